/*
 * Checks small helpers. PermissionUtils must answer the same whether the app targets a recent SDK
 * or 22. MarketLauncher starts a view intent, or shows a toast when nothing can take it.
 * ToastUtils shows text or a string resource and tells finished or destroyed activities apart from
 * live ones, and DateUtils formats a date with a pattern.
 */
package com.torrorio.resources.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.torrorio.editor.photo.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void permissionThroughPlatformOrSupportCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA));
        assertFalse(PermissionUtils.hasPermission(app, Manifest.permission.READ_CONTACTS));
        // With target 22, below API 23 where runtime permissions start, the answers must still
        // match the ones above.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.targetSdkVersion = 22;
        assertTrue(PermissionUtils.hasPermission(app, Manifest.permission.CAMERA));
        assertFalse(PermissionUtils.hasPermission(app, Manifest.permission.READ_CONTACTS));
    }

    @Test
    public void marketIntentOrToastWhenNoAppTakesIt() {
        MarketLauncher.openMarket(app, "com.example.app");
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The package string becomes the intent's data exactly as given, with no scheme added.
        assertEquals(Uri.parse("com.example.app"), intent.getData());
        // Started from an application context, the intent carries FLAG_ACTIVITY_NEW_TASK, which
        // the platform requires when starting an activity from outside an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MarketLauncher.openMarket(activity, "com.example.app");
        // Started from an activity, the intent is left without the flag.
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // With activity checking on, Robolectric throws when no activity resolves the intent, and
        // openMarket answers with the error toast.
        shadowOf(app).checkActivities(true);
        MarketLauncher.openMarket(app, "com.example.app");
        assertEquals(app.getString(R.string.error_no_market_app), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void toastsAndDeadActivities() {
        ToastUtils.showToast(app, R.string.empty_list_photo);
        assertEquals(app.getString(R.string.empty_list_photo), ShadowToast.getTextOfLatestToast());
        ToastUtils.showToast(app, "plain");
        assertEquals("plain", ShadowToast.getTextOfLatestToast());

        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(ToastUtils.isActivityDead(controller.get()));
        // A context that is not an activity counts as alive.
        assertFalse(ToastUtils.isActivityDead(app));
        controller.get().finish();
        assertTrue(ToastUtils.isActivityDead(controller.get()));
        // An activity destroyed without an explicit finish also counts as dead.
        Activity destroyed = Robolectric.buildActivity(Activity.class).setup().destroy().get();
        assertTrue(ToastUtils.isActivityDead(destroyed));
    }

    @Test
    public void formatsDateWithPattern() {
        // The instant lies in the middle of a month, so the formatted month holds in any default
        // time zone.
        assertEquals("2026-06", DateUtils.format("yyyy-MM", new Date(1781000000000L)));
    }
}
