package com.alnobex.nuai.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.alnobex.nuai.common.db.dao.AppKeyDao;
import com.alnobex.nuai.common.db.entity.AppKeyEntity;

/**
 * The member's local database. Room's annotation processor does not run in this build: the
 * implementation is the hand-written AppDatabase_Impl beside it.
 */
@Database(entities = {AppKeyEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract AppKeyDao appKeyDao();
}
