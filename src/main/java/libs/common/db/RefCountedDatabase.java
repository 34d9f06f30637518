/*
 * Counts the users of one SQLiteOpenHelper. The database opens on the first acquire and the helper
 * closes when the count falls back to zero.
 */
package libs.common.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RefCountedDatabase<E extends RefCountedDatabase<?>>{
    private final SQLiteOpenHelper helper;
    private final String name;

    private int refCount;
    protected SQLiteDatabase database;

    protected RefCountedDatabase(String name, SQLiteOpenHelper helper){
        this.name = name;
        this.helper = helper;
    }

    public synchronized void release(){
        // The count is clamped at zero so extra releases cannot push it negative; for example, two
        // acquires then two releases give 2, 1, 0, and only the last one closes.
        if (--refCount <= 0){
            refCount = 0;
            try{
                helper.close();
            } catch (Exception ex){
                ex.printStackTrace();
            }
            database = null;
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized E acquire(){
        if (database == null){
            database = helper.getWritableDatabase();
            refCount = 0;
        }

        refCount++;
        return (E)this;
    }

    /**
     * Runs the runnable inside of a transaction.
     */
    public void runInTransaction(Runnable callback){
        // Not synchronized and reads the field directly, so an acquire must be in effect; a
        // throwing callback skips setTransactionSuccessful and the transaction rolls back.
        database.beginTransaction();
        try{
            callback.run();
            database.setTransactionSuccessful();
        } finally{
            database.endTransaction();
        }
    }
}
