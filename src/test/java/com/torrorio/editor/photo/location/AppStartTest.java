/*
 * Checks that launching runs inside the manifest's application: PLEditorApplication is the running
 * application, its static context is set, analytics logged an init line under tag "b", and the
 * launcher opens AlbumListActivity with its list.
 */
package com.torrorio.editor.photo.location;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torrorio.editor.photo.location.album.AlbumListActivity;
import com.torrorio.resources.ResourceIds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launcherActivityStartsInTheManifestsApplication() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PLEditorApplication);
        assertSame(RuntimeEnvironment.getApplication(), PLEditorApplication.getContext());
        // Robolectric creates the application before each test, so the init line from onCreate is
        // already logged.
        assertTrue(ShadowLog.getLogsForTag("b").stream().anyMatch(log -> log.msg.startsWith("init")));
        // An empty temporary folder is enough, because only the screen's views are checked.
        Activity activity = AppStart.launch(folder.getRoot());
        assertTrue(activity instanceof AlbumListActivity);
        assertNotNull(activity.findViewById(ResourceIds.ViewIds.list));
    }
}
