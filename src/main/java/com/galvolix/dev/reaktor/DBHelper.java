/*
 * Stores question-and-answer rows in a local SQLite table through SQLiteOpenHelper, which creates
 * the table the first time the database is opened, at schema version 1. Each method opens the
 * database with getReadableDatabase or getWritableDatabase and runs one statement: insert a row,
 * read one row by id, count the rows, read all rows into Question objects, or delete every row.
 */
package com.galvolix.dev.reaktor;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "db_reaktor.db";
    public static final String TABLE_NAME = "tb_pitanja2";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_Q = "pitanje";
    public static final String COLUMN_A = "odgovor";
    private HashMap hp;

    public DBHelper(Context context) {
        // Version 1 has no upgrade steps because onUpgrade is empty, so raising this number would
        // leave the existing table unchanged.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " +
                "(id INTEGER PRIMARY KEY, pitanje TEXT, odgovor TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        // Unlike onCreate, this has no IF NOT EXISTS, so it succeeds only while the table is
        // absent; SQLite raises an error once onCreate has made the table.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " " +
                "(id INTEGER PRIMARY KEY, pitanje TEXT, odgovor TEXT)");
    }

    /**
     * id is an int, so the concatenated WHERE clause holds only a number. The caller owns the
     * returned cursor, which has not been moved to a row yet, and must position and close it.
     */
    public Cursor getQ(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " +
                COLUMN_ID + "=" + id, null);
        return res;
    }

    public int numberOfRows() {

        SQLiteDatabase db = this.getReadableDatabase();
        // queryNumEntries returns a long, which is cast here to int.
        int numRows = (int) DatabaseUtils.queryNumEntries(db, TABLE_NAME);
        return numRows;

    }

    public ArrayList<Question> getAll() {

        ArrayList<Question> array_list = new ArrayList<Question>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor res = db.rawQuery("SELECT * FROM " + TABLE_NAME, null);

        // On an empty table moveToFirst finds no row and isAfterLast is already true, so the loop
        // is skipped and an empty list is returned.
        res.moveToFirst();

        while (res.isAfterLast() == false) {
            Question Q = new Question();

            // Only the question and answer columns are copied; the id column is not read.
            Q.setQuestion(res.getString(res.getColumnIndex(COLUMN_Q)));
            Q.setAnswer(res.getString(res.getColumnIndex(COLUMN_A)));

            array_list.add(Q);

            res.moveToNext();

        }
        res.close();

        return array_list;
    }


    public void insertNewQuestion(Question q)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        contentValues.put(COLUMN_Q, q.getQuestion());
        contentValues.put(COLUMN_A, q.getAnswer());

        // id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY.
        db.insert(TABLE_NAME, null, contentValues);
    }

    public void clearDB() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause deletes every row but keeps the table.
        db.delete(TABLE_NAME, null, null);
    }

}
