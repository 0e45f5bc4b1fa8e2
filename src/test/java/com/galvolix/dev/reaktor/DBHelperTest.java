/*
 * Checks DBHelper's round trip under Robolectric. Two questions are inserted, counted, read back
 * one by id and then all together, and finally the table is cleared and found empty. The single
 * test runs these calls in this order, so each assertion depends on the rows the earlier steps
 * left.
 */
package com.galvolix.dev.reaktor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesReadsAndClearsQuestions() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertNewQuestion(new Question("A spider has eight legs", "true"));
        db.insertNewQuestion(new Question("Bats are birds", "false"));

        assertEquals(2, db.numberOfRows());
        // The second insert is expected to have id 2, so ids start at 1 and follow insertion
        // order; try-with-resources closes the cursor.
        try (Cursor second = db.getQ(2)) {
            assertTrue(second.moveToFirst());
            assertEquals("Bats are birds", second.getString(second.getColumnIndex(DBHelper.COLUMN_Q)));
            assertEquals("false", second.getString(second.getColumnIndex(DBHelper.COLUMN_A)));
        }
        // getAll is expected to return the rows in insertion order.
        List<Question> all = db.getAll();
        assertEquals(2, all.size());
        assertEquals("A spider has eight legs", all.get(0).getQuestion());
        assertEquals("true", all.get(0).getAnswer());
        assertEquals("Bats are birds", all.get(1).getQuestion());
        assertEquals("false", all.get(1).getAnswer());

        db.clearDB();
        assertEquals(0, db.numberOfRows());
        assertTrue(db.getAll().isEmpty());
    }
}
