/*
 * Declares the Room schema at version 1 with the Address and OfflineVideo entities, and hands out
 * one DAO per concern; Room generates the implementations. Changing an entity's columns needs a
 * raised version and a migration.
 */
package com.talnenia.connect.persistance.local;

import androidx.room.RoomDatabase;

import com.talnenia.connect.persistance.Address;
import com.talnenia.connect.persistance.dao.AddressDao;
import com.talnenia.connect.persistance.dao.ApplicationDao;
import com.talnenia.connect.persistance.dao.OfflineVideoDao;
import com.talnenia.connect.persistance.model.OfflineVideo;

/** The app's local Room database ("talnenia.db"): saved addresses and offline videos. */
@androidx.room.Database(entities = {Address.class, OfflineVideo.class}, version = 1, exportSchema = false)
public abstract class Database extends RoomDatabase {
    // Clears both tables inside one transaction.
    public abstract ApplicationDao getApplicationDao();

    public abstract AddressDao getAddressDao();

    public abstract OfflineVideoDao getOfflineVideoDao();
}
