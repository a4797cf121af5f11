/*
 * Declares Room data access for the app_key table: inserting keys, deleting and looking up by key,
 * and listing all rows oldest timestamp first.
 */
package com.alnobex.nuai.common.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.alnobex.nuai.common.db.entity.AppKeyEntity;

import java.util.List;

@Dao
public interface AppKeyDao {

    /**
     * REPLACE overwrites any existing row the new one conflicts with, and the returned list holds
     * one row id per inserted entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insert(AppKeyEntity... users);

    // parameter name is bound by the query placeholder
    @Query("delete from app_key where appKey = :arg0")
    void deleteAppKey(String arg0);

    @Query("select * from app_key  order by timestamp asc")
    List<AppKeyEntity> loadAllAppKeys();

    @Query("select * from app_key where appKey = :arg0")
    List<AppKeyEntity> queryKey(String arg0);
}
