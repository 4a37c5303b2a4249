package com.lorvator.overpostermaker.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media store (a host part): answers the image queries of the album and
 * gallery screens (content://media/external/images/media) from the image files under one folder.
 * Each subfolder holding images is a bucket (id: hash of its lower-cased path, name: its own name);
 * dates come from the files' modification times. Each query loads the current files into an
 * in-memory SQLite table and runs the caller's projection, selection and sort order on it, so added
 * files show up in the next query. Read-only.
 * Register it (Robolectric) with {@code MediaStoreProvider.register(folder)}.
 */
public class MediaStoreProvider extends ContentProvider {

    /** The MediaStore image columns that the stand-in fills (names as in MediaStore.Images.ImageColumns). */
    private static final String TABLE = "CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
            + " _size INTEGER, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER,"
            + " bucket_display_name TEXT)";

    private final File folder;

    public MediaStoreProvider(File folder) {
        this.folder = folder;
    }

    /** Answers the "media" authority for the ContentResolver of the running Robolectric test. */
    public static MediaStoreProvider register(File folder) {
        MediaStoreProvider provider = new MediaStoreProvider(folder);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
        return provider;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL(TABLE);
            for (File file : images()) {
                File bucket = file.getParentFile();
                ContentValues row = new ContentValues();
                row.put(ImageColumns.DATA, file.getAbsolutePath());
                row.put(ImageColumns.DISPLAY_NAME, file.getName());
                row.put(ImageColumns.SIZE, file.length());
                // Added and modified dates both come from the file's modification time, unlike the
                // real store, where date_added records when the item was indexed.
                row.put(ImageColumns.DATE_ADDED, file.lastModified() / 1000);
                row.put(ImageColumns.DATE_MODIFIED, file.lastModified() / 1000);
                row.put(ImageColumns.DATE_TAKEN, file.lastModified());
                row.put(ImageColumns.BUCKET_ID, bucket.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
                row.put(ImageColumns.BUCKET_DISPLAY_NAME, bucket.getName());
                // The _id values are numbered afresh from 1 in path order on each query, so adding
                // a file can shift the ids of others, unlike the stable ids of the real store.
                db.insert("images", null, row);
            }
            // Copied out so that the database can be closed before the caller reads the rows.
            Cursor cursor = db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
            MatrixCursor result = new MatrixCursor(cursor.getColumnNames());
            while (cursor.moveToNext()) {
                Object[] values = new Object[cursor.getColumnCount()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = cursor.getType(i) == Cursor.FIELD_TYPE_INTEGER ? cursor.getLong(i) : cursor.getString(i);
                }
                result.addRow(values);
            }
            cursor.close();
            return result;
        } finally {
            db.close();
        }
    }

    /** The image files under the folder, sorted by path. */
    private List<File> images() {
        List<File> images = new ArrayList<>();
        collect(folder, images);
        Collections.sort(images);
        return images;
    }

    private static void collect(File dir, List<File> images) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, images);
            } else if (file.getName().toLowerCase(Locale.ROOT).matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(file);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // Gives no MIME type here, unlike the real media store, which reports a type for its image
        // URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only media store stand-in");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store stand-in");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only media store stand-in");
    }
}
