/*
 * Stand-in for the analytics SDK that the app reports to: the real SDK refuses to start with the
 * app's API key, which is hidden (empty).
 * It starts nothing and sends nothing: it logs, under the tag "b", what it is given.
 */
package com.b.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class b {
    private static final String TAG = "b";

    public static void a(String eventName, Map<String, String> params) {
        Log.i(TAG, "event " + eventName + " " + params);
    }

    public static final class a {
        private boolean logEnabled;

        public a a(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public void a(Context context, String apiKey) {
            Log.i(TAG, "init " + context.getPackageName() + " log=" + logEnabled);
        }
    }
}
