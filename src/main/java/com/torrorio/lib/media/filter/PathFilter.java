/*
 * Decides for each file whether it is kept, true meaning keep.
 */
package com.torrorio.lib.media.filter;

import java.io.File;

public interface PathFilter {
    boolean accept(File file);
}
