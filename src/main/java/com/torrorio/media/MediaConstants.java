/*
 * Shared settings for image queries against the device media store: the external image content URI
 * plus column, projection and sort-order strings, each decoded once when the class loads.
 */
package com.torrorio.media;

import android.net.Uri;
import android.provider.MediaStore;

import com.torrorio.editor.photo.location.StringDecoder;

public class MediaConstants {
    public static final String dataColumn = StringDecoder.decode("");
    public static final String[] projection = new String[]{StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("")};
    public static final String sortOrder = StringDecoder.decode("");
    public static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
}
