/*
 * Drives the album screens end to end over real PNG files in a temporary folder, which launch
 * serves as the media store. Each list test first waits with loaded until the progress view hides,
 * then reads rows straight from the adapter. The pick test follows the whole result chain: a list
 * click starts AlbumGridActivity for a result, a grid click finishes the grid with the image path,
 * and passing that result back to the list finishes the list with the same path under its own
 * extra.
 */
package com.torrorio.editor.photo.location.album;

import static com.torrorio.editor.photo.location.AppStart.idleUntil;
import static com.torrorio.editor.photo.location.AppStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrorio.editor.photo.location.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Writes a small PNG. */
    static File photo(File dir, String name) throws Exception {
        File file = new File(dir, name);
        // A real 4x4 image is written, not an empty file, because ImageFileFilter rejects files
        // with no content.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /**
     * Returns the same activity once its progress view leaves VISIBLE, so a test can wrap launch
     * in it.
     */
    private static Activity loaded(Activity list) throws Exception {
        View progress = list.findViewById(R.id.progress);
        idleUntil(() -> progress.getVisibility() != View.VISIBLE);
        return list;
    }

    @Test
    public void listShowsOneRowAnAlbumWithCoverNameAndCount() throws Exception {
        File a = photo(folder.getRoot(), "a.png");
        photo(folder.getRoot(), "b.png");
        // The log is cleared here so that the later check for an "event" line can only match
        // events logged while this screen loads.
        ShadowLog.clear();
        Activity list = loaded(launch(folder.getRoot()));
        ListView listView = list.findViewById(R.id.list);
        // Two files give two rows: the media store here puts the file path in every column, so
        // each file forms its own album, named by its path and holding one photo.
        assertEquals(2, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        assertEquals(a.getAbsolutePath(), ((TextView) row.findViewById(R.id.album_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.album_photo_count)).getText().toString());
        ImageView cover = row.findViewById(R.id.album_cover);
        // The cover loads after the row is built, so the test waits for the drawable instead of
        // checking it at once.
        idleUntil(() -> cover.getDrawable() != null);
        assertEquals(View.INVISIBLE, list.findViewById(R.id.empty_text).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("b").stream().anyMatch(log -> log.msg.startsWith("event")));
    }

    @Test
    public void listWithoutPhotosShowsTheEmptyText() throws Exception {
        // No photos are written, so the media query returns no rows.
        Activity list = loaded(launch(folder.getRoot()));
        TextView empty = list.findViewById(R.id.empty_text);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(list.getString(R.string.empty_list_photo), empty.getText().toString());
    }

    @Test
    public void gridPickComesBackOutOfTheList() throws Exception {
        File a = photo(folder.getRoot(), "a.png");
        Activity list = loaded(launch(folder.getRoot()));
        ListView listView = list.findViewById(R.id.list);
        // A click on row 0 must start the grid for a result, which getNextStartedActivityForResult
        // below picks up.
        listView.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(AlbumGridActivity.class.getName(), started.intent.getComponent().getClassName());

        // The grid is built from the very intent the list sent, so it sees whatever extras the
        // list put in.
        Activity grid = Robolectric.buildActivity(AlbumGridActivity.class, started.intent).setup().get();
        GridView gridView = grid.findViewById(R.id.grid);
        // The album's single photo makes one cell, and the cells fill in after setup, so the test
        // waits for it.
        idleUntil(() -> gridView.getChildCount() == 1);
        ImageView cell = (ImageView) gridView.getChildAt(0);
        idleUntil(() -> cell.getDrawable() != null);
        // A click on the cell must finish the grid at once, with RESULT_OK and the photo's
        // absolute path.
        gridView.performItemClick(cell, 0, 0);
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        Intent picked = shadowOf(grid).getResultIntent();
        assertEquals(a.getAbsolutePath(), picked.getStringExtra(AlbumGridActivity.EXTRA_IMAGE_PATH));

        // Robolectric matches the started intent to its request code and calls the list's
        // onActivityResult with the grid's result.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, picked);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(a.getAbsolutePath(), shadowOf(list).getResultIntent().getStringExtra(AlbumListActivity.EXTRA_PATH));
    }

    @Test
    public void imageScreenShowsItsPath() throws Exception {
        File a = photo(folder.getRoot(), "a.png");
        // ImageActivity takes the file path as a string extra.
        Intent intent = new Intent().putExtra(ImageActivity.EXTRA_IMAGE_PATH, a.getAbsolutePath());
        Activity screen = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView image = screen.findViewById(R.id.image);
        idleUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void imageScreenWithoutPathFinishes() {
        // Built with no intent at all, so the screen gets no path.
        Activity screen = Robolectric.buildActivity(ImageActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
