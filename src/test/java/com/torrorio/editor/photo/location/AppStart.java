/*
 * Runs the app's launcher screen under Robolectric from a plain command line and prints what it
 * shows. main hands the photo folder to the Screen test through the "photos" system property,
 * because JUnitCore creates the test itself and passes it no arguments. launch serves the folder
 * as the media store before the activity starts, and idleUntil waits for background loading to
 * reach the main thread; the album and media tests reuse both.
 */
package com.torrorio.editor.photo.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torrorio.resources.ResourceIds;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.media.FolderMediaProvider;

/** Starts the app under Robolectric over a folder of photos (args[0]) and prints its first screen. */
public class AppStart {

    public static void main(String[] args) {
        // args[0] must be given; an empty array throws before any test runs.
        System.setProperty("photos", args[0]);
        Result result = JUnitCore.runClasses(Screen.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Exits with 0 only when every test passed, and with 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Starts the launcher activity that the manifest names, with the media stand-in over the folder. */
    public static Activity launch(File photos) throws Exception {
        // The provider is registered before the activity starts, since the screen may query it
        // during setup; setFolder is called on the instance that Robolectric created.
        Robolectric.setupContentProvider(FolderMediaProvider.class, "media").setFolder(photos);
        Context app = RuntimeEnvironment.getApplication();
        // Asking the manifest for the launch intent, instead of naming a class, makes the run
        // follow whichever activity the manifest marks as launcher; a package without one gives
        // null, and the next line throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, post-create, resume and visible, so the views exist when this
        // returns.
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper until the condition holds, while background work goes on (5 s at most). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round first runs every queued main-looper task and then checks, so a condition met
        // after the first idle returns without sleeping.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The sleep gives background threads time to post their results to the main looper.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {
        @Test
        public void show() throws Exception {
            Activity activity = launch(new File(System.getProperty("photos")));
            View progress = activity.findViewById(R.id.progress);
            // Loading is taken as finished once the progress view is no longer visible.
            idleUntil(() -> progress.getVisibility() != View.VISIBLE);
            System.out.println(activity.getTitle());
            TextView empty = activity.findViewById(R.id.empty_text);
            if (empty.getVisibility() == View.VISIBLE) {
                System.out.println(empty.getText());
            }
            // Each row is built by the adapter with no view to reuse, so the printout does not
            // depend on which rows the ListView has laid out.
            ListView list = activity.findViewById(ResourceIds.ViewIds.list);
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                View row = adapter.getView(i, null, list);
                TextView name = row.findViewById(R.id.album_name);
                TextView count = row.findViewById(R.id.album_photo_count);
                System.out.println(name.getText() + "  " + count.getText());
            }
        }
    }
}
