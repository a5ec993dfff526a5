/*
 * Wraps a Bundle of event parameters that Analytics reads through getBundle. Builder writes
 * directly into the Bundle it was given, not a copy, so building from an existing Bundle or
 * EventParams adds to that same object. Each add method stores one string under a decoded key and
 * returns the builder, so calls can be chained.
 */
package com.torrorio.editor.photo.location.analytics;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.torrorio.core.resources.util.AppInfo;
import com.torrorio.resources.util.DateUtils;
import com.torrorio.editor.photo.location.PLEditorApplication;
import com.torrorio.editor.photo.location.StringDecoder;

public final class EventParams {
    private Bundle bundle;

    private EventParams(Bundle bundle) {
        this.bundle = bundle;
    }


    Bundle getBundle() {
        return bundle;
    }


    public static final class Builder {
        private Context context;
        private Bundle bundle;

        public Builder() {
            this(new Bundle());
        }

        public Builder(Bundle bundle) {
            this.bundle = bundle;
            // The context comes from PLEditorApplication rather than the caller, and only addAppId
            // uses it.
            this.context = PLEditorApplication.getContext();
        }

        public Builder(EventParams eventParams) {
            this(eventParams.getBundle());
        }

        public Builder addAppId() {
            put(StringDecoder.decode(""), AppInfo.getAppId(context));
            return this;
        }

        public Builder addDeviceModel() {
            // Brand and model are joined with a single space.
            put(StringDecoder.decode(""), Build.BRAND + " " + Build.MODEL);
            return this;
        }

        public Builder addOsVersion() {
            put(StringDecoder.decode(""), Build.VERSION.RELEASE);
            return this;
        }

        public Builder addTimeStamp() {
            put(StringDecoder.decode(""), DateUtils.formatDefault());
            return this;
        }

        public Builder put(String key, Object value) {
            // Every value is stored as a string, with null becoming an empty string, so the Bundle
            // holds only strings.
            bundle.putString(key, value != null ? value.toString() : "");
            return this;
        }

        public EventParams build() {
            return new EventParams(bundle);
        }
    }
}
