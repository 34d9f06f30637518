/*
 * Wraps one private SharedPreferences file with typed getters and setters that each require a
 * non-empty key. The file is opened through CommonApplication.getInstance(), so an instance can
 * only be built after the application's onCreate has stored itself there. Each setter opens its
 * own editor and applies one value.
 */
package libs.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import libs.common.application.CommonApplication;
import libs.common.debug.Preconditions;

/**
 * Abstraction for a preferences file.
 */
public class Preferences{
    private SharedPreferences prefs;

    /**
     * Instantiates a new file based preferences object.
     * 
     * @param name The name of the file to store values in.
     */
    public Preferences(String name){
        Preconditions.checkNotEmpty(name);

        // MODE_PRIVATE limits the file to this app, and the same name always maps to the same
        // file.
        prefs =
            CommonApplication.getInstance().getSharedPreferences(name,
                                Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue){
        Preconditions.checkNotEmpty(key);

        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value){
        Preconditions.checkNotEmpty(key);

        Editor store = prefs.edit();
        store.putString(key, value);
        // apply updates the in-memory values at once and writes to disk asynchronously, so a later
        // get sees the new value but a write failure is not reported.
        store.apply();
    }
    
    public int getInt(String key){
        // Missing keys read as 0.
        return getInt(key, 0);
    }
    
    public int getInt(String key, int defValue){
        Preconditions.checkNotEmpty(key);

        // The default comes back only when the key is absent; a key stored with a different type
        // makes SharedPreferences throw ClassCastException.
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value){
        Preconditions.checkNotEmpty(key);

        Editor store = prefs.edit();
        store.putInt(key, value);
        store.apply();
    }

    public long getLong(String key, long defValue){
        Preconditions.checkNotEmpty(key);

        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value){
        Preconditions.checkNotEmpty(key);

        Editor store = prefs.edit();
        store.putLong(key, value);
        store.apply();
    }

    public float getFloat(String key, float defValue){
        Preconditions.checkNotEmpty(key);

        return prefs.getFloat(key, defValue);
    }

    public void putFloat(String key, float value){
        Preconditions.checkNotEmpty(key);

        Editor store = prefs.edit();
        store.putFloat(key, value);
        store.apply();
    }

    public boolean getBoolean(String key, boolean defValue){
        Preconditions.checkNotEmpty(key);

        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value){
        Preconditions.checkNotEmpty(key);

        Editor store = prefs.edit();
        store.putBoolean(key, value);
        store.apply();
    }
}
