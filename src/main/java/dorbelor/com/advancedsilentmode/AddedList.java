/*
 * Shows the entries kept in the "opd.db" store as a list and deletes an entry when its row is
 * tapped. Rows come from db.getList() and display through Employee.toString(), with the name above
 * the number.
 */
package dorbelor.com.advancedsilentmode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the allowed contacts; tapping one removes it.
 */
public class AddedList extends Activity {
    /**
     * ClientList and the tests open the same store name and version, so a contact added there
     * appears here.
     */
    public final ExepData db = new ExepData(this, "opd.db", null, 2);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_list);
        final ListView list = findViewById(R.id.listView);
        list.setAdapter(new ArrayAdapter<Employee>(this, android.R.layout.simple_list_item_1, db.getList()));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Employee emp = (Employee) parent.getItemAtPosition(position);
                db.delcont(emp.getName(), emp.getNumber());
                // The old adapter still holds the list fetched before the delete, so a fresh one
                // is built from the store; without it the removed row would stay on screen.
                list.setAdapter(new ArrayAdapter<Employee>(AddedList.this, android.R.layout.simple_list_item_1, db.getList()));
            }
        });
    }
}
