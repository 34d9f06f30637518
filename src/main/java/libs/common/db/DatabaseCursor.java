/*
 * Wraps a query cursor so that it holds one reference on a RefCountedDatabase for its whole
 * lifetime, and gives that reference back on a background thread when the cursor is closed.
 */
package libs.common.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import libs.common.utils.Threads;

public class DatabaseCursor extends CursorWrapper{
    private final RefCountedDatabase<?> database;
    private boolean closed;

    /**
     * Instantiate a cursor that holds on to a reference to a database.
     */
    public DatabaseCursor(RefCountedDatabase<?> database, Cursor cursor){
        super(cursor);
        this.database = database.acquire();
        // The count is discarded; the call only touches the wrapped cursor once while the database
        // reference is held.
        getCount();
    }

    @Override
    public void close(){
        // Later calls return here, so the reference is released only once per cursor.
        if (closed){
            return;
        }
        closed = true;
        Threads.BackgroundExecutor.execute(new Runnable(){
            @Override
            public void run(){
                try{
                    if (!isClosed()){
                        DatabaseCursor.super.close();
                    }
                } catch (Throwable t){
                    t.printStackTrace();
                }

                if (database != null){
                    database.release();
                }
            }
        });
    }
}
