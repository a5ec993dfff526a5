/*
 * Routes every event through the last trackEvent overload. The shorter overloads supply an empty
 * Bundle or EventParams and turn the default parameters on. The final method flattens the
 * parameters into a string map and passes it with the event name to b.a. init is a separate entry
 * point that takes a Context.
 */
package com.torrorio.editor.photo.location.analytics;

import android.content.Context;
import android.os.Bundle;

import com.b.a.b;
import com.torrorio.editor.photo.location.StringDecoder;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public static void init(Context context) {
        new b.a().a(false).a(context, StringDecoder.decode(""));
    }

    public static void trackEvent(String eventName) {
        trackEvent(eventName, true);
    }

    public static void trackEvent(String eventName, boolean includeDefaultParams) {
        trackEvent(eventName, new Bundle(), includeDefaultParams);
    }

    public static void trackEvent(String eventName, Bundle params) {
        trackEvent(eventName, params, true);
    }

    public static void trackEvent(String eventName, Bundle params, boolean includeDefaultParams) {
        EventParams.Builder builder = new EventParams.Builder(params != null ? params : new Bundle());
        trackEvent(eventName, builder.build(), includeDefaultParams);
    }

    public static void trackEvent(String eventName, EventParams params, boolean includeDefaultParams) {
        if (params == null) {
            params = new EventParams.Builder().build();
        }
        if (includeDefaultParams) {
            // This builder writes into the caller's own Bundle. The app id, device model, OS
            // version and timestamp therefore overwrite any caller values under the same keys.
            params = new EventParams.Builder(params)
                    .addAppId()
                    .addDeviceModel()
                    .addOsVersion()
                    .addTimeStamp()
                    .build();
        }
        Bundle bundle = params.getBundle();
        Map<String, String> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Null values become empty strings, so the map never holds null; every other value is
            // stored through toString.
            map.put(key, value != null ? value.toString() : "");
        }
        b.a(eventName, map);
    }
}
