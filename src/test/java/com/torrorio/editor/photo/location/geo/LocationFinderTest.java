/*
 * Checks LocationFinder against Robolectric's location manager. A newer request must replace the
 * older listener, and a request must be dropped when the context gives no location manager or the
 * permission is denied. withLocationService returns the manager for any service name. updateComes
 * enables the provider, posts a location and then runs the main looper, so queued callbacks reach
 * whichever listeners are still registered.
 */
package com.torrorio.editor.photo.location.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LocationFinderTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager locationManager = app.getSystemService(LocationManager.class);
    private final List<String> heard = new ArrayList<>();

    /** A context that hands out the location manager under the service name that the code asks for. */
    private final Context withLocationService = new ContextWrapper(app) {
        @Override
        public Object getSystemService(String name) {
            return locationManager;
        }
    };

    private LocationListener listener(String name) {
        return location -> heard.add(name);
    }

    private void updateComes() {
        shadowOf(locationManager).setProviderEnabled("", true);
        shadowOf(locationManager).simulateLocation(new Location(""));
        // Listener calls are posted to the main looper, so nothing is heard until it idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onlyTheLatestRequestHearsTheUpdate() {
        shadowOf(app).grantPermissions("");
        LocationFinder finder = new LocationFinder(withLocationService);
        finder.requestLocation(listener("first"));
        // The second request must replace the first listener, not add to it, as the assertion
        // below checks.
        finder.requestLocation(listener("second"));
        updateComes();
        assertEquals(List.of("second"), heard);
    }

    @Test
    public void returnsEarlyWithoutLocationServiceOrPermission() {
        shadowOf(app).grantPermissions("");
        // Under its hidden service name the app's own context has no location manager.
        new LocationFinder(app).requestLocation(listener("app"));
        shadowOf(app).denyPermissions("");
        // A denied permission alone, with the manager available, must still stop the request.
        new LocationFinder(withLocationService).requestLocation(listener("denied"));
        updateComes();
        // Neither listener hears the later update, so both requests returned before registering
        // anything.
        assertTrue(heard.isEmpty());
    }
}
