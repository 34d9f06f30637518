/*
 * Checks reference counting in RefCountedDatabase together with DatabaseCursor. A committed
 * transaction and a rolled-back one leave a single row, and a cursor keeps the database open after
 * the test's own release. Closing the cursor then lets the database close. NumbersDatabase is a
 * minimal subclass over a one-table SQLite file that exposes the protected handle, so the test can
 * watch it.
 */
package libs.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import libs.common.TestApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class DatabaseCursorTest {

    private static class NumbersDatabase extends RefCountedDatabase<NumbersDatabase> {
        NumbersDatabase() {
            super("numbers", new SQLiteOpenHelper(RuntimeEnvironment.getApplication(), "numbers.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE n (v INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            });
        }

        SQLiteDatabase database() {
            return database;
        }
    }

    @Test
    public void databaseStaysOpenWhileACursorLivesAndClosesAfterTheLastRelease() throws Exception {
        NumbersDatabase db = new NumbersDatabase().acquire();
        db.runInTransaction(() -> db.database().execSQL("INSERT INTO n VALUES (?)", new Object[] {7}));
        try {
            db.runInTransaction(() -> {
                db.database().execSQL("INSERT INTO n VALUES (?)", new Object[] {8});
                // Throwing inside the block makes runInTransaction roll back the 8 and rethrow;
                // the count of 1 and the value 7 below depend on this.
                throw new IllegalStateException("rolled back");
            });
        } catch (IllegalStateException expected) {
        }

        Cursor cursor = new DatabaseCursor(db, db.database().rawQuery("SELECT v FROM n", null));
        // Drops the reference that acquire took above, leaving only the cursor's.
        db.release();

        // The cursor's own reference keeps the database open.
        SQLiteDatabase open = db.database();
        assertNotNull(open);
        assertTrue(open.isOpen());
        assertEquals(1, cursor.getCount());
        assertTrue(cursor.moveToFirst());
        assertEquals(7, cursor.getInt(0));

        cursor.close();
        // The second close must not throw for the test to reach its checks.
        cursor.close();
        long until = System.currentTimeMillis() + 5000;
        // Polls every 10 ms for up to five seconds, so the database may close some time after the
        // last release rather than at once.
        while (db.database() != null && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertNull(db.database());
        assertFalse(open.isOpen());
    }
}
