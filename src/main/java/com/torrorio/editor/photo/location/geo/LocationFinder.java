/*
 * Asks the system for a single location fix, delivered on the main looper, and forwards it to the
 * caller's listener. Each call stores a fresh random id in requestId, and the wrapping listener
 * keeps the id it was created with. Once requestLocation is called again, callbacks from earlier
 * requests are dropped. If there is no location service or the permission is not granted, the call
 * returns without ever calling the listener.
 */
package com.torrorio.editor.photo.location.geo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.torrorio.editor.photo.location.StringDecoder;

import java.util.UUID;

public final class LocationFinder {
    private Context context;
    private String requestId;

    public LocationFinder(Context context) {
        this.context = context;
    }

    public void requestLocation(final LocationListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(""));
        if (locationManager == null) {
            // location manager not available.
            return;
        }
        if (ContextCompat.checkSelfPermission(context, StringDecoder.decode("")) != PackageManager.PERMISSION_GRANTED) {
            // no permission.
            return;
        }
        // The id must be set before the wrapper is created, because the wrapper's id field copies
        // it at construction.
        requestId = UUID.randomUUID().toString();
        // Only the most recent request forwards its callbacks to the listener.
        locationManager.requestSingleUpdate(StringDecoder.decode(""), new LocationListener() {
            // This is copied once at creation, while requestId changes with every later call;
            // comparing the two is what marks a callback as stale.
            private String id = requestId;

            @Override
            public void onLocationChanged(Location location) {
                if (id.equals(requestId)) {
                    listener.onLocationChanged(location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
                if (id.equals(requestId)) {
                    listener.onStatusChanged(provider, status, extras);
                }
            }

            @Override
            public void onProviderEnabled(String provider) {
                if (id.equals(requestId)) {
                    listener.onProviderEnabled(provider);
                }
            }

            @Override
            public void onProviderDisabled(String provider) {
                if (id.equals(requestId)) {
                    listener.onProviderDisabled(provider);
                }
            }
        }, Looper.getMainLooper());
    }
}
