/*
 * Reports whether a runtime permission is granted. Below API 23 (M) it always returns true.
 * Otherwise the app's targetSdkVersion decides whether the platform check or the support-library
 * PermissionChecker is used.
 */
package com.torrorio.resources.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.PermissionChecker;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String perm) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // If the package lookup fails, target stays 0, so the support-library path is taken.
        int target = 0;
        try {
            target = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        boolean isPermitted;
        // Apps targeting below M are checked through the support library instead of the platform call
        if (target >= Build.VERSION_CODES.M) {
            isPermitted = PackageManager.PERMISSION_GRANTED ==
                    context.checkSelfPermission(perm);
        } else {
            isPermitted = PackageManager.PERMISSION_GRANTED ==
                    PermissionChecker.checkSelfPermission(context, perm);
        }
        return isPermitted;
    }
}
