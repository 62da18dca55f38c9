package com.talnenia.connect.persistance.dao;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

/** Operations on the whole local database. */
@Dao
public abstract class ApplicationDao {
    @Query("DELETE FROM Address")
    abstract void deleteAllAddresses();

    @Query("DELETE FROM OfflineVideo")
    abstract void deleteAllOfflineVideos();

    /** Empties every table, as on logout. */
    @Transaction
    public void deleteAllData() {
        deleteAllAddresses();
        deleteAllOfflineVideos();
    }
}
