/*
 * Passes every string through unchanged, so callers get back exactly the text they hand in.
 */
package com.torrorio.editor.photo.location;

public final class StringDecoder {

    // Hands back what it is given: the app's hidden strings stay hidden.
    public static String decode(String encoded) {
        return encoded;
    }
}
