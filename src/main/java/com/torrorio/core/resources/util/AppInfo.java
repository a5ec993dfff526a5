/*
 * Reports the app's identifier by reading the given context's package name.
 */
package com.torrorio.core.resources.util;

import android.content.Context;

public final class AppInfo {

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
