/*
 * Opens one named Prefs store with the application context on every call, and also exposes a
 * public key constant.
 */
package com.torrorio.editor.photo.location.storage;

import com.torrorio.resources.util.Prefs;
import com.torrorio.editor.photo.location.PLEditorApplication;
import com.torrorio.editor.photo.location.StringDecoder;

public final class CacheHolder {
    public static final String key = StringDecoder.decode("");
    private static final String cacheName = StringDecoder.decode("");

    public static Prefs getCache() {
        return Prefs.get(PLEditorApplication.getContext(), cacheName);
    }
}
