/*
 * Runs image lookups against the device media store on background AsyncTasks and hands the results
 * to caller callbacks on the main thread. queryAlbums groups each accepted image by bucket into
 * Album objects, while queryImages lists image paths, optionally narrowed by one selection
 * argument. Both entry points must be called on the main thread; each bumps a shared request
 * counter and stores its task under that id, so cancelAll can cancel unfinished tasks and reset
 * the counter. The single instance comes from getInstance, through a lazily loaded holder class.
 */
package com.torrorio.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.torrorio.editor.photo.location.StringDecoder;
import com.torrorio.lib.media.album.Album;
import com.torrorio.lib.media.filter.PathFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MediaQueryManager {
    /**
     * Last issued request id. It starts at 0, so the first request gets 1, and cancelAll resets it
     * so ids start again from 1.
     */
    private int requestId;
    /**
     * Launched tasks keyed by request id, kept so cancelAll can reach them.
     */
    private SparseArray<AsyncTask> tasks = new SparseArray<>();

    private MediaQueryManager() {
    }

    public static MediaQueryManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Returns the new request id, or -1 without starting anything when context or callback is null
     * or the call is off the main thread. The main-thread check matters because AsyncTask.execute
     * must be called there.
     */
    public int queryAlbums(Context context, AlbumCallback callback, PathFilter filter) {
        if (context == null) {
            return -1;
        }
        if (callback == null) {
            return -1;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return -1;
        }
        // The counter is incremented before the task is stored, so the returned value equals the
        // SparseArray key.
        requestId++;
        AlbumQueryTask task = new AlbumQueryTask(context, callback, filter);
        task.execute();
        tasks.put(requestId, task);
        return requestId;
    }

    /**
     * Overload with no filter, so every path the query returns is delivered.
     */
    public int queryImages(Context context, String dir, ImageCallback callback) {
        return queryImages(context, dir, callback, null);
    }

    /**
     * Rejects input and returns -1 in the same cases as queryAlbums; dir is passed to the
     * background step and becomes the single selection argument when it is non-empty.
     */
    public int queryImages(Context context, String dir, ImageCallback callback, PathFilter filter) {
        if (context == null) {
            return -1;
        }
        if (callback == null) {
            return -1;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            return -1;
        }
        requestId++;
        ImageQueryTask task = new ImageQueryTask(context, callback, filter);
        task.execute(dir);
        tasks.put(requestId, task);
        return requestId;
    }

    /**
     * Cancels, with interruption, each stored task that has not finished, then forgets all of
     * them. Cancelled tasks deliver nothing because their delivery step checks isCancelled first.
     */
    public void cancelAll() {
        for (int index = 0; index < tasks.size(); index++) {
            AsyncTask task = tasks.valueAt(index);
            if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
                task.cancel(true);
            }
        }
        tasks.clear();
        requestId = 0;
    }

    public interface AlbumCallback {
        void onAlbumsLoaded(List<Album> albums, List<String> imagePaths);
    }

    public interface ImageCallback {
        void onImagesLoaded(List<String> imagePaths);
    }

    /**
     * The background step runs the media query; onPostExecute hands the resulting list to the
     * callback on the main thread.
     */
    private class ImageQueryTask extends AsyncTask<String, Void, List<String>> {
        private Context context;
        private ImageCallback callback;
        private PathFilter filter;

        private ImageQueryTask(Context context, ImageCallback callback, PathFilter filter) {
            this.context = context;
            this.callback = callback;
            this.filter = filter;
        }

        @Override
        protected List<String> doInBackground(String... params) {
            return loadImagePaths(params);
        }

        @Override
        protected void onPostExecute(List<String> paths) {
            deliverImages(paths);
        }

        /**
         * A null or empty dir means no selection, so every image in the store is considered.
         * Returns null, not an empty list, when the cursor is null or has no rows; a filter that
         * rejects every row yields an empty list instead.
         */
        protected List<String> loadImagePaths(String... params) {
            String dir = params[0];
            String selection = null, args[] = null;
            if (!TextUtils.isEmpty(dir)) {
                selection = StringDecoder.decode("");
                args = new String[]{dir};
            }
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(MediaConstants.imageUri, MediaConstants.projection, selection, args, StringDecoder.decode(""));
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }

            int dataColumnIndex = cursor.getColumnIndex(StringDecoder.decode(""));

            List<String> images = new ArrayList<>();

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String imagePath = cursor.getString(dataColumnIndex);
                // Each path is wrapped in a File only for the filter check; the raw string is what
                // gets stored.
                if (filter == null || filter.accept(new File(imagePath))) {
                    images.add(imagePath);
                }
                cursor.moveToNext();
            }
            cursor.close();

            return images;
        }

        /**
         * Runs on the main thread. After delivery the context is dropped, so the finished task no
         * longer references it.
         */
        protected void deliverImages(List<String> paths) {
            if (isCancelled()) {
                return;
            }
            callback.onImagesLoaded(paths);
            context = null;
        }
    }

    /**
     * Builds the album list and, alongside it, the flat list of accepted paths in cursor order.
     */
    private class AlbumQueryTask extends AsyncTask<Void, Void, List<Album>> {
        /**
         * Filled in the background step and read by deliverAlbums on the main thread, which
         * AsyncTask runs only after doInBackground has returned.
         */
        private List<String> paths = new ArrayList<>();
        private Context context;
        private AlbumCallback callback;
        private PathFilter filter;

        private AlbumQueryTask(Context context, AlbumCallback callback, PathFilter filter) {
            this.context = context;
            this.callback = callback;
            this.filter = filter;
        }

        @Override
        protected List<Album> doInBackground(Void... params) {
            return loadAlbums(params);
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            deliverAlbums(albums);
        }

        /**
         * Queries every image with no selection. Returns null when the cursor is null or empty,
         * and in that case paths stays empty.
         */
        protected List<Album> loadAlbums(Void... params) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(MediaConstants.imageUri, MediaConstants.projection, null, null, StringDecoder.decode(""));
            if (cursor == null) {
                return null;
            }
            if (cursor.getCount() <= 0) {
                cursor.close();
                return null;
            }

            // LinkedHashMap keeps albums in the order their first image appears in the sorted
            // cursor, and that first accepted image's path is the one passed to the Album
            // constructor.
            Map<String, Album> albumsByBucket = new LinkedHashMap<>();

            int idColumn = cursor.getColumnIndex(StringDecoder.decode(""));
            int nameColumn = cursor.getColumnIndex(StringDecoder.decode(""));
            int dataColumn = cursor.getColumnIndex(StringDecoder.decode(""));

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String imagePath = cursor.getString(dataColumn);
                if (filter == null || filter.accept(new File(imagePath))) {
                    String bucketId = cursor.getString(idColumn);
                    // Example: three accepted rows from bucket A and one from bucket B give two
                    // albums with counts 3 and 1. Rows the filter rejects add to neither the
                    // counts nor paths.
                    if (albumsByBucket.containsKey(bucketId)) {
                        albumsByBucket.get(bucketId).increaseCount();
                    } else {
                        Album album = new Album(bucketId, cursor.getString(nameColumn), imagePath);
                        album.increaseCount();
                        albumsByBucket.put(bucketId, album);
                    }
                    paths.add(imagePath);
                }
                cursor.moveToNext();
            }

            List<Album> albums = new ArrayList<>(albumsByBucket.values());

            cursor.close();

            return albums;
        }

        /**
         * Passes the albums, which may be null, together with the collected paths. Nothing is
         * delivered if the task was cancelled.
         */
        protected void deliverAlbums(List<Album> albums) {
            if (isCancelled()) {
                return;
            }
            callback.onAlbumsLoaded(albums, paths);
            context = null;
        }
    }

    /**
     * Created when getInstance first touches this class; the JVM does this once and thread-safely.
     */
    private static class InstanceHolder {
        private static MediaQueryManager INSTANCE = new MediaQueryManager();
    }
}
