/*
 * Keeps a shopping cart in one SQLite table, "mycart", with an integer id key and all other
 * columns stored as TEXT. A (pid, vendorid) pair may appear only once, and addContact inserts with
 * INSERT OR IGNORE, so adding an existing pair changes nothing. Reads rebuild Mycart objects from
 * fixed column positions. Updates match rows either by id or by pid plus vendorid, and deleteone
 * matches by pid alone. addContact, deleteContact and deleteone close the database after use, and
 * the other methods leave it open.
 */
package com.example.sachin.drtaj.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.sachin.drtaj.Model.Mycart;

import java.util.ArrayList;
import java.util.List;

public class DatabaseManager extends SQLiteOpenHelper
{
    /**
     * Raising this number runs onUpgrade on existing installs, which discards every stored cart
     * row.
     */
    private static final int DATABASE_VERSION = 6;
    private static final String DATABASE_NAME = "clinicapp";
    private static final String TABLE_CONTACTS = "mycart";
    private static final String KEY_ID = "id";
    private static final String KEY_PID = "pid";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMG = "img";
    private static final String KEY_PRICE = "price";
    private static final String KEY_SIZE = "size";
    private static final String KEY_QTY = "qty";
    private static final String KEY_VENDORID = "vendorid";
    public DatabaseManager(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // The column order here fixes the cursor indexes 0 to 7 read in getContact and
        // getAllContacts, and UNIQUE(pid, vendorid) is what makes the insert in addContact skip
        // duplicates.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS +
                "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_PID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_IMG + " TEXT," + KEY_PRICE + " TEXT," + KEY_SIZE + " TEXT," + KEY_QTY + " TEXT," + KEY_VENDORID + " TEXT," + "UNIQUE(pid, vendorid)" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    /**
     * Any version bump drops the table and recreates it empty, with no copying of old rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        // Create tables again
        onCreate(db);
    }
    /**
     * A second call with the same pid and vendorid is silently ignored, so quantity changes must
     * go through updateqty instead.
     */
    public void addContact(Mycart contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PID, contact.getPID());
        values.put(KEY_NAME, contact.getName());
        values.put(KEY_IMG,contact.getimg());
        values.put(KEY_PRICE,contact.getprice());
        values.put(KEY_SIZE,contact.getsize());
        values.put(KEY_QTY, contact.getqty());
        values.put(KEY_VENDORID, contact.getvendorid());
        // Values are bound as text so they are stored exactly as before; vendorid keeps its leading space
        db.execSQL("INSERT OR IGNORE INTO mycart"+"(pid, name, img,price,size,qty,vendorid) VALUES"+"(?, ?, ?, ?, ?, ?, ?)",
                new Object[] { String.valueOf(contact.getPID()), String.valueOf(contact.getName()),
                        String.valueOf(contact.getimg()), String.valueOf(contact.getprice()),
                        String.valueOf(contact.getsize()), String.valueOf(contact.getqty()),
                        " " + contact.getvendorid() });
        db.close();
    }
    /**
     * Returns null when no row has this id.
     */
    Mycart getContact(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_CONTACTS, new String[] { KEY_ID,
                        KEY_PID, KEY_NAME,KEY_IMG,KEY_PRICE,KEY_SIZE,KEY_QTY,KEY_VENDORID }, KEY_ID + "=?",
                new String[] { String.valueOf(id) }, null, null, null, null);
        Mycart contact = null;
        // moveToFirst is false when nothing matched, so contact stays null in that case.
        if (cursor.moveToFirst())
            contact = new Mycart(Integer.parseInt(cursor.getString(0)),
                cursor.getString(1), cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6),cursor.getString(7));
        cursor.close();
        return contact;
    }
    /**
     * Returns an empty list, never null, for an empty table, with rows in SQLite's default order
     * because the query has no ORDER BY.
     */
    public List<Mycart> getAllContacts() {
        List<Mycart> contactList = new ArrayList<Mycart>();
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor.moveToFirst()) {
            do {
                Mycart contact = new Mycart();
                // Column 0 is the INTEGER PRIMARY KEY, so parsing its text gives back the row id.
                contact.setID(Integer.parseInt(cursor.getString(0)));
                contact.setPID(cursor.getString(1));
                contact.setName(cursor.getString(2));
                contact.setimg(cursor.getString(3));
                contact.setprice(cursor.getString(4));
                contact.setsize(cursor.getString(5));
                contact.setqty(cursor.getString(6));
                contact.setvendorid(cursor.getString(7));
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return contactList;
    }
    /**
     * Matches by id and rewrites pid, price, size and qty, leaving name, img and vendorid as
     * stored. Returns the number of rows changed, 0 when the id is absent.
     */
    public int updateContact(Mycart contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PID, contact.getPID());
        values.put(KEY_PRICE,contact.getprice());
        values.put(KEY_SIZE,contact.getsize());
        values.put(KEY_QTY, contact.getqty());
        return db.update(TABLE_CONTACTS, values, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
    }
    /**
     * Matches pid and vendorid exactly, and addContact stored vendorid with a leading space. A row
     * added with vendorid "7" therefore needs vid " 7" here, otherwise the update returns 0.
     */
    public int updateqty(String pid,String qty,String vid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_QTY, qty);
        return db.update(TABLE_CONTACTS, values, KEY_PID + " = ? AND " + KEY_VENDORID + " = ?",
                new String[] { pid, vid });
    }
    /**
     * Sets price and size together on the row found by pid and vendorid. The same leading-space
     * rule as in updateqty applies to vid.
     */
    public int updatesize(String pid,String size,String price,String vid) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_PRICE, price);
        values.put(KEY_SIZE, size);
        return db.update(TABLE_CONTACTS, values, KEY_PID + " = ? AND " + KEY_VENDORID + " = ?",
                new String[] { pid, vid });
    }
    /**
     * Removes only the single row whose id matches.
     */
    public void deleteContact(Mycart contact) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_ID + " = ?",
                new String[] { String.valueOf(contact.getID()) });
        db.close();
    }
    /**
     * Matches on pid alone, so rows with this pid are removed for every vendorid.
     */
    public void deleteone(String pid) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_CONTACTS, KEY_PID + " = ?",
                new String[] { pid });
        db.close();
    }
    /**
     * Counts by fetching every row and reading the cursor size, so an empty cart gives 0.
     */
    public int getContactsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_CONTACTS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
