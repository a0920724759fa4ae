// Stand-in for Android's media store provider (authority "media"), which Robolectric lacks: rows
// are kept in memory, files under Environment.getExternalStorageDirectory() at the DATA path each
// row reports. Tests and the start command register it as the host's part:
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaStoreProvider extends ContentProvider {
    /**
     * A null projection yields only these six columns, whereas the real provider returns all of
     * its columns.
     */
    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.TITLE};
    private final List<ContentValues> rows = new ArrayList<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * A row with DATA keeps that path; otherwise the file goes to RELATIVE_PATH/DISPLAY_NAME under
     * external storage, as "name (n).ext" when that name is taken, like the media store does.
     */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put(MediaStore.MediaColumns._ID, id);
        if (row.getAsString(MediaStore.MediaColumns.DATA) == null) {
            String relativePath = row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
            File dir = new File(Environment.getExternalStorageDirectory(),
                    relativePath != null ? relativePath : Environment.DIRECTORY_PICTURES);
            String name = row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
            if (name == null) {
                name = String.valueOf(id);
            }
            int dot = name.lastIndexOf('.') < 0 ? name.length() : name.lastIndexOf('.');
            File file = new File(dir, name);
            for (int n = 1; file.exists() || !find(MediaStore.MediaColumns.DATA, file.getAbsolutePath()).isEmpty(); n++) {
                file = new File(dir, name.substring(0, dot) + " (" + n + ")" + name.substring(dot));
            }
            row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : select(uri, selection, selectionArgs)) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    /** Removes the rows and their files. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> matches = select(uri, selection, selectionArgs);
        for (ContentValues row : matches) {
            new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
            rows.remove(row);
        }
        return matches.size();
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<ContentValues> matches = find(MediaStore.MediaColumns._ID, String.valueOf(uri.getLastPathSegment()));
        if (matches.isEmpty()) {
            throw new FileNotFoundException("No media row for " + uri);
        }
        File file = new File(matches.get(0).getAsString(MediaStore.MediaColumns.DATA));
        if (mode.contains("w")) {
            file.getParentFile().mkdirs();
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        List<ContentValues> matches = find(MediaStore.MediaColumns._ID, String.valueOf(uri.getLastPathSegment()));
        return matches.isEmpty() ? null : matches.get(0).getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /** The row of a ".../id" uri, else all rows; a selection has the form "column = ?". */
    private List<ContentValues> select(Uri uri, String selection, String[] selectionArgs) {
        String last = uri.getLastPathSegment();
        // Apart from a trailing id, the uri is not used, so an images or video collection uri sees
        // rows of every kind, which the real provider keeps apart.
        List<ContentValues> matches = last != null && last.matches("\\d+")
                ? find(MediaStore.MediaColumns._ID, last) : new ArrayList<>(rows);
        if (selection != null) {
            // Only the column before '=' and selectionArgs[0] are used, whereas the real provider
            // accepts full SQL where clauses.
            String column = selection.split("=")[0].trim();
            for (Iterator<ContentValues> it = matches.iterator(); it.hasNext(); ) {
                if (!selectionArgs[0].equals(it.next().getAsString(column))) {
                    it.remove();
                }
            }
        }
        return matches;
    }

    private List<ContentValues> find(String column, String value) {
        List<ContentValues> matches = new ArrayList<>();
        for (ContentValues row : rows) {
            if (value.equals(row.getAsString(column))) {
                matches.add(row);
            }
        }
        return matches;
    }
}
