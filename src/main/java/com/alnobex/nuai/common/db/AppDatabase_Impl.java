package com.alnobex.nuai.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alnobex.nuai.common.db.dao.AppKeyDao;
import com.alnobex.nuai.common.db.dao.AppKeyDao_Impl;

/**
 * Written by hand in place of Room's generated implementation of {@link AppDatabase}, which
 * Room.databaseBuilder loads by this name.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String IDENTITY_HASH = "app_key_v1";
    private volatile AppKeyDao appKeyDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_key` (`appKey` TEXT NOT NULL, `timestamp` REAL NOT NULL, PRIMARY KEY(`appKey`))");
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `app_key`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(new RoomOpenHelper(config, delegate, IDENTITY_HASH, IDENTITY_HASH)).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "app_key");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `app_key`"));
    }

    @Override
    public AppKeyDao appKeyDao() {
        if (appKeyDao == null) {
            synchronized (this) {
                if (appKeyDao == null) appKeyDao = new AppKeyDao_Impl(this);
            }
        }
        return appKeyDao;
    }
}
