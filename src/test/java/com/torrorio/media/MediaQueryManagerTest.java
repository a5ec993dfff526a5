/*
 * Checks MediaQueryManager's album and image queries against a media store that lists every file
 * of a temporary folder twice. Three files are written, two with content and one empty, so each
 * query meets six rows; a filter, when given, sees every row and drops the two empty ones. Results
 * reach the callbacks only after the main looper runs, so each test waits with idleUntil. The
 * manager is one shared instance, which is why cancelAll is checked to leave later queries
 * working.
 */
package com.torrorio.media;

import static com.torrorio.editor.photo.location.AppStart.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;

import com.torrorio.lib.media.album.Album;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubs.media.FolderMediaProvider;

@RunWith(RobolectricTestRunner.class)
public class MediaQueryManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MediaQueryManager manager = MediaQueryManager.getInstance();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> delivered = new ArrayList<>();

    /** The media store listing each file twice, as two photos of one bucket. */
    public static class TwiceProvider extends FolderMediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MergeCursor chains the two identical cursors, so the rows run a, b and empty.jpg,
            // then the same three again.
            return new MergeCursor(new Cursor[]{super.query(uri, projection, selection, args, sortOrder),
                    super.query(uri, projection, selection, args, sortOrder)});
        }
    }

    @Before
    public void photos() throws Exception {
        Files.write(folder.newFile("a.jpg").toPath(), new byte[]{1, 2});
        Files.write(folder.newFile("b.jpg").toPath(), new byte[]{3, 4});
        // The empty file is the one that the length filters below reject.
        folder.newFile("empty.jpg");
    }

    private void serve(File dir) {
        Robolectric.setupContentProvider(TwiceProvider.class, "media").setFolder(dir);
    }

    @Test
    public void albumsAreGroupedByBucketAndCountedThroughTheFilter() throws Exception {
        serve(folder.getRoot());
        List<File> filtered = new ArrayList<>();
        manager.queryAlbums(context, (albums, paths) -> delivered.add(albums), file -> {
            filtered.add(file);
            // Keeps files with at least one byte, which drops empty.jpg.
            return file.length() > 0;
        });
        idleUntil(() -> !delivered.isEmpty());
        List<Album> albums = (List<Album>) delivered.get(0);
        // Each file path is its own bucket, and empty.jpg's rows are filtered out, which leaves
        // two albums, each counting its two rows.
        assertEquals(2, albums.size());
        // Albums follow row order, so a.jpg's album comes first, with its path as the cover.
        assertEquals(new File(folder.getRoot(), "a.jpg").getPath(), albums.get(0).cover);
        assertEquals(2, albums.get(0).getPhotoCount());
        assertEquals(2, albums.get(1).getPhotoCount());
        // The filter ran once per row, six times in all, the two empty.jpg rows included.
        assertEquals(6, filtered.size());
    }

    @Test
    public void imagesWithAndWithoutFilter() throws Exception {
        serve(folder.getRoot());
        manager.queryImages(context, folder.getRoot().getPath(), delivered::add);
        manager.queryImages(context, null, delivered::add, file -> file.length() > 0);
        idleUntil(() -> delivered.size() == 2);
        // Deliveries are read in call order: unfiltered, all six rows come back; filtered, the two
        // empty.jpg rows drop out, which leaves four.
        assertEquals(6, ((List<?>) delivered.get(0)).size());
        assertEquals(4, ((List<?>) delivered.get(1)).size());
    }

    @Test
    public void noRowsDeliverNull() throws Exception {
        // A new empty folder makes the provider return a cursor with no rows.
        serve(folder.newFolder());
        manager.queryAlbums(context, (albums, paths) -> delivered.add(albums), null);
        manager.queryImages(context, null, delivered::add);
        idleUntil(() -> delivered.size() == 2);
        // No rows give null, not an empty list, for both kinds of query.
        assertNull(delivered.get(0));
        assertNull(delivered.get(1));
    }

    @Test
    public void cancelAllStopsPendingDeliveries() throws Exception {
        serve(folder.getRoot());
        manager.queryAlbums(context, (albums, paths) -> delivered.add("albums"), null);
        manager.queryImages(context, null, images -> delivered.add("images"));
        // Both queries are cancelled before the looper has run, so neither may deliver.
        manager.cancelAll();
        manager.queryImages(context, null, images -> delivered.add("after"));
        // Waiting for the later query gives the cancelled ones the same chance to deliver, so the
        // exact list shows that they never did.
        idleUntil(() -> delivered.contains("after"));
        assertEquals(List.of("after"), delivered);
    }

    @Test
    public void badCallsReturnMinusOne() throws Exception {
        // A null context or a null callback gives -1; the filter may be null.
        assertEquals(-1, manager.queryAlbums(null, (albums, paths) -> { }, null));
        assertEquals(-1, manager.queryAlbums(context, null, null));
        assertEquals(-1, manager.queryImages(null, null, images -> { }));
        assertEquals(-1, manager.queryImages(context, null, null));
        int[] offMain = new int[2];
        // Calls from a thread other than the main one also give -1; join makes the stored results
        // visible before the asserts.
        Thread thread = new Thread(() -> {
            offMain[0] = manager.queryAlbums(context, (albums, paths) -> { }, null);
            offMain[1] = manager.queryImages(context, null, images -> { });
        });
        thread.start();
        thread.join();
        assertEquals(-1, offMain[0]);
        assertEquals(-1, offMain[1]);
    }
}
