/*
 * Stand-in for the device's media store, which Robolectric does not have: a ContentProvider
 * for the "media" authority that serves the files of one folder, a row a file, in name order.
 * The app's column names reach it hidden (empty), so each requested column holds the file's
 * absolute path; the selection and sort order are not applied.
 */
package stubs.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

public class FolderMediaProvider extends ContentProvider {
    private File folder;

    public FolderMediaProvider setFolder(File folder) {
        this.folder = folder;
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        File[] files = folder == null ? null : folder.listFiles(File::isFile);
        if (files == null) {
            return cursor;
        }
        Arrays.sort(files);
        for (File file : files) {
            Object[] row = new Object[projection.length];
            Arrays.fill(row, file.getAbsolutePath());
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserting stores nothing and gives null here, whereas the platform media store adds a
        // row and returns its content Uri.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
