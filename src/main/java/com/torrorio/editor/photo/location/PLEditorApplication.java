/*
 * Holds the running application in a static field, set in onCreate before analytics starts, so
 * getContext gives null until then.
 */
package com.torrorio.editor.photo.location;

import android.app.Application;
import android.content.Context;

import com.torrorio.editor.photo.location.analytics.Analytics;

public class PLEditorApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Analytics.init(this);
    }
}
