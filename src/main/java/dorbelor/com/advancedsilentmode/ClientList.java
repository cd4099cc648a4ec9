/*
 * Reads every name and number from the phone's contacts provider into an in-memory list and shows
 * it. A tap stores that contact in the shared "opd.db" store unless the same name and number are
 * already there. AddedList lists and deletes from that store.
 */
package dorbelor.com.advancedsilentmode;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists the phone's contacts; tapping one adds it to the allowed list.
 */
public class ClientList extends Activity {
    public final ExepData db = new ExepData(this, "opd.db", null, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);
        final ArrayList<Employee> liste = new ArrayList<Employee>();
        // Only the display name and number are projected, in that order, so column 0 is the name
        // and column 1 the number below. With no selection, every contact row is returned.
        Cursor res = getContentResolver().query(Phone.CONTENT_URI, new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, null);
        // A null cursor leaves the list empty instead of throwing.
        while (res != null && res.moveToNext()) {
            liste.add(new Employee(res.getString(0), res.getString(1)));
        }
        if (res != null) {
            res.close();
        }
        ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<Employee>(this, android.R.layout.simple_list_item_1, liste));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is backed by liste, so the tapped position indexes the same Employee
                // shown in that row.
                Employee emp = liste.get(position);
                // The existence check keeps duplicates out: tapping one contact twice stores one
                // entry, and the toast shows either way.
                if (!db.checkifexist(emp.getName(), emp.getNumber())) {
                    db.storecont(emp.getName(), emp.getNumber());
                }
                Toast.makeText(ClientList.this, getString(R.string.added), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
