/*
 * Shows short toasts from a resource id or from text, always through the application context so
 * the toast does not hold the caller's activity. isActivityDead lets callers skip UI work when an
 * activity is finishing or destroyed; contexts that are not activities are never treated as dead.
 */
package com.torrorio.resources.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private static long lastToastTime;

    private static Toast makeToast(Context context, int msgId, int duration) {
        return Toast.makeText(context.getApplicationContext(), msgId, duration);
    }

    private static Toast makeToast(Context context, CharSequence msg, int duration) {
        return Toast.makeText(context.getApplicationContext(), msg, duration);
    }

    public static void showToast(Context context, int msgId) {
        makeToast(context, msgId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, CharSequence msg) {
        makeToast(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isActivityDead(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
