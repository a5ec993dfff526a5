/*
 * Wraps named SharedPreferences files with chainable setters. getInstance keeps one wrapper per
 * file name, and each wrapper holds one Editor that the put calls fill and commit flushes with
 * apply. Getters do not see written values until commit runs. The null checks make every method
 * return the fallback or this when preferences is absent.
 */
package com.torrorio.resources.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

public final class Prefs {

    /**
     * Keyed by name only, so a later call with the same name and a different mode gets the
     * instance created with the first mode.
     */
    private static HashMap<String, Prefs> instances = new HashMap<>();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private Prefs(Context context, String name, int mode) {
        // Prefers the application context, so the cached instance does not keep an activity alive.
        // If that is null it uses the base context, and then the given context.
        Context ctx = context.getApplicationContext();
        if (ctx == null && context instanceof ContextWrapper) {
            ctx = ((ContextWrapper) context).getBaseContext();
        }
        if (ctx == null) {
            ctx = context;
        }
        preferences = ctx.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public static Prefs get(Context context, String name) {
        return getInstance(context, name, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads asking for the same name cannot each create and store their own
     * instance.
     */
    public static synchronized Prefs getInstance(Context context, String name, int mode) {
        Prefs instance = instances.get(name);
        if (instance == null) {
            instance = new Prefs(context, name, mode);
            instances.put(name, instance);
        }
        return instance;
    }

    /**
     * Null or empty keys are ignored without error. Because the same editor is reused, values from
     * several put calls are written together on the next commit.
     */
    public Prefs putInt(String key, int value) {
        if (preferences == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putInt(key, value);
        return this;
    }

    public Prefs putString(String key, String value) {
        if (preferences == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
        return this;
    }

    public Prefs putBoolean(String key, boolean value) {
        if (preferences == null) {
            return this;
        }
        if (TextUtils.isEmpty(key)) {
            return this;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putBoolean(key, value);
        return this;
    }

    public void commit() {
        if (preferences == null) {
            return;
        }
        if (editor == null) {
            editor = preferences.edit();
        }
        // apply writes in the background and reports no failure; the same editor keeps serving
        // later put calls.
        editor.apply();
    }

    /**
     * The one-argument getters return 0, null and false for missing keys.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public int getInt(String key, int fallback) {
        return preferences == null ? fallback : preferences.getInt(key, fallback);
    }

    public String getString(String key, String fallback) {
        return preferences == null ? fallback : preferences.getString(key, fallback);
    }

    public boolean getBoolean(String key, boolean fallback) {
        return preferences == null ? fallback : preferences.getBoolean(key, fallback);
    }
}
