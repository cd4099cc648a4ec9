/*
 * Stores the data behind the silent mode in SQLite: a contacts table of name and number pairs that
 * may ring, and an onoroff table holding the mode flag. setoroff seeds the flag row only when the
 * table is empty, updateoroff rewrites it and getstat reads it back, so setoroff must run before
 * getstat on a fresh database. The contact methods insert, delete, list and look up pairs,
 * matching on exact name and number.
 */
package dorbelor.com.advancedsilentmode;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class ExepData extends SQLiteOpenHelper {

    public ExepData(Context ctxt, String dbName, SQLiteDatabase.CursorFactory fact, int version) {
        super(ctxt, dbName, fact, version);


    }
    @Override
    public void onCreate(SQLiteDatabase db) {



        db.execSQL("create table IF NOT EXISTS contacts (id INTEGER primary key,name TEXT,number TEXT)");
        db.execSQL("create table IF NOT EXISTS onoroff (id INTEGER primary key,onoff TEXT)");
    }

    /**
     * Upgrading reruns the same create-if-not-exists statements, so existing rows survive and an
     * older database gains whichever table it lacked.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("create table IF NOT EXISTS contacts (id INTEGER primary key,name TEXT,number TEXT)");
        db.execSQL("create table IF NOT EXISTS onoroff (id INTEGER primary key,onoff TEXT)");

    }


    /**
     * Inserting only when empty keeps a single row, and repeated calls such as the one at each
     * screen start leave a stored value untouched.
     */
    public void setoroff(String onoff) {
        SQLiteDatabase db1=getWritableDatabase();
        Cursor res = db1.rawQuery("select * from onoroff", null);
        res.moveToFirst();
        if(res.getCount()==0){
        db1.execSQL("insert into onoroff (onoff) values (?)", new Object[]{onoff});}
        res.close();
    }
    public void updateoroff(String onoff) {
        SQLiteDatabase db1=getWritableDatabase();
            // With no where clause every row is set, which with the single row setoroff keeps is
            // the flag itself.
            db1.execSQL("update onoroff set onoff = ?", new Object[]{onoff});
    }
    public String getstat() {
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor res = db1.rawQuery("select * from onoroff", null);
        res.moveToFirst();
        // Only the first row's value is returned.
        String stat = res.getString(res.getColumnIndex("onoff"));
        res.close();
        return stat;

    }
    public void storecont(String name,String numb) {
        SQLiteDatabase db1=getWritableDatabase();
        db1.execSQL("insert into contacts (name,number) values (?,?)", new Object[]{name, numb});
    }

    /**
     * Both name and number must match, and every matching copy of a pair stored twice is removed.
     */
    public void delcont(String name,String numb) {
        SQLiteDatabase db=getWritableDatabase();
        db.execSQL("delete from contacts where name=? and number=?", new Object[]{name, numb});
    }
    public ArrayList<Employee> getList() {
        ArrayList<Employee> liste = new ArrayList<Employee>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor res =  db1.rawQuery( "select * from contacts", null );
        res.moveToFirst();
        // After moveToFirst on an empty table the cursor is already after the last row, so an
        // empty list is returned.
        while(res.isAfterLast() == false){
            Employee emp = new Employee(res.getString(res.getColumnIndex("name")),res.getString(res.getColumnIndex("number")));
            liste.add(emp);
            res.moveToNext();
        }
        res.close();
        return liste;
    }
    /**
     * True when at least one row has exactly this name and number.
     */
    public boolean checkifexist(String name,String numb) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        Cursor res =  db1.rawQuery( "select name from contacts where name=? and number=?", new String[]{name, numb} );
        res.moveToFirst();
        if(res.getCount()==0){
            res.close();
            return false;
        }
        res.close();
        return true;
    }


}
