package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Stand-in for the phone's contacts provider, which Robolectric lacks (on a phone it is the
 * device's). Keeps the rows inserted into it and answers every query from them, with the
 * columns asked for. Tests register it under ContactsContract.AUTHORITY.
 */
public class ContactsProviderStub extends ContentProvider {
    private final ArrayList<ContentValues> rows = new ArrayList<ContentValues>();

    @Override
    public boolean onCreate() {
        return true;
    }
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        rows.add(values);
        return uri;
    }
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor res = new MatrixCursor(projection);
        for (ContentValues row : rows) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            res.addRow(values);
        }
        return res;
    }
    @Override
    public String getType(Uri uri) {
        return null;
    }
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }
}
