/*
 * Decides whether a file is an image by its first bytes, not its name. accept reads the leading
 * two bytes, toHex turns them into an uppercase hex string, and that string is compared against a
 * fixed prefix.
 */
package com.torrorio.editor.photo.location.album;

import com.torrorio.lib.media.filter.PathFilter;
import com.torrorio.editor.photo.location.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

class ImageFileFilter implements PathFilter {
    private static final String HEADER_PREFIX = StringDecoder.decode("");

    /**
     * Each byte is masked to 0..255 and padded to two digits, so 0x0A gives "0A" and -1 gives
     * "FF". Two bytes always give four characters. A null or empty array returns null.
     */
    private String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        for (byte aByte : bytes) {
            String hex = Integer.toHexString(aByte & 0xff);
            if (hex.length() < 2) {
                builder.append(0);
            }
            builder.append(hex);
        }
        return builder.toString().toUpperCase();
    }

    // Accepts a file when the hex form of its first two bytes starts with the header prefix.
    @Override
    public boolean accept(File file) {
        byte[] bytes = new byte[2];
        try {
            InputStream in = new FileInputStream(file);
            try {
                // A one-byte file passes this check and leaves the second byte as 0. An empty
                // file, or any open or read error, is rejected.
                if (in.read(bytes) == -1) {
                    return false;
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return false;
        }
        String hex = toHex(bytes);
        return hex != null && hex.startsWith(HEADER_PREFIX);
    }
}
