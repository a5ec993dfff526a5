/*
 * Checks that ImageFileFilter keeps a file that has bytes and rejects both an empty file and a
 * file that does not exist.
 */
package com.torrorio.editor.photo.location.album;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class ImageFileFilterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void acceptsFilesWithContentOnly() throws Exception {
        ImageFileFilter filter = new ImageFileFilter();
        File photo = folder.newFile("a.jpg");
        // These three bytes are not a decodable image, yet the file is accepted, so the test shows
        // that content alone is what counts.
        Files.write(photo.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1});
        assertTrue(filter.accept(photo));
        assertFalse(filter.accept(folder.newFile("empty.jpg")));
        assertFalse(filter.accept(new File(folder.getRoot(), "missing.jpg")));
    }
}
