package android.com.gpswatteedinc;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        // Version 1; raising it runs onUpgrade, which drops all stored rows.
        super(context, "data", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //create the table the first time
        db.execSQL("CREATE TABLE members(No INTEGER PRIMARY KEY" +
                " AUTOINCREMENT , Date TEXT(2), Month TEXT(2), Year TEXT(4), Area TEXT(30), Cost" +
                " TEXT(30));");
        Log.d("CREATE TABLE", "Create Table Successfully.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards existing data rather than migrating it.
        db.execSQL("DROP TABLE IF EXISTS members");
        onCreate(db);
    }

    //insert a new row; returns its row id, or -1 on failure
    public long insertRecord
    (String No, String Date, String Month, String Year,
     String Area, String Cost) {
        long id;
        try {
            //assembles the String parameters into a database ready "row"
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            // No is the autoincrement key; putting an explicit value makes the insert fail on a
            // duplicate number.
            values.put("No", No);
            values.put("Date", Date);
            values.put("Month", Month);
            values.put("Year", Year);
            values.put("Area", Area);
            values.put("Cost", Cost);


            // insert returns -1 on a constraint failure without throwing, so -1 covers both
            // failure paths.
            id = db.insert("members", null, values);
            db.close();
            return id;
        } catch (Exception e) {
            // Any exception, including failing to open the database, is reported as -1.
            return -1;
        }
    }


    //delete the row with the given number; returns the number of deleted rows, or -1 on failure
    public long deleteRecord(String mgID) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            // Returns 0 when no row matches, which callers must tell apart from -1.
            long id = db.delete("members", "No = ?",
                    new String[]{String.valueOf(mgID)});
            db.close();
            return id;
        } catch (Exception e) {
            return -1;
        }
    }
}
