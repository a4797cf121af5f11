package com.alnobex.nuai.common.db;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.room.Room;

/**
 * Holds the local database of the member who is logged in: one database file per username.
 */
public class DemoDbHelper {
    private static DemoDbHelper instance;
    private final Context context;
    private final MutableLiveData<Boolean> databaseCreated = new MutableLiveData<>();
    private String currentUser;
    private AppDatabase database;

    private DemoDbHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DemoDbHelper getInstance(Context context) {
        if (instance == null) instance = new DemoDbHelper(context);
        return instance;
    }

    /** Opens the database of this user, closing another user's first; a null user opens none. */
    public synchronized void initDb(String user) {
        if (currentUser != null && !currentUser.equals(user)) closeDb();
        if (database != null || TextUtils.isEmpty(user)) return;
        currentUser = user;
        database = Room.databaseBuilder(context, AppDatabase.class, user + "_demo.db")
                .allowMainThreadQueries().build();
        databaseCreated.postValue(true);
    }

    public LiveData<Boolean> getDatabaseCreatedObservable() {
        return databaseCreated;
    }

    public synchronized void closeDb() {
        if (database != null) database.close();
        database = null;
        currentUser = null;
    }
}
