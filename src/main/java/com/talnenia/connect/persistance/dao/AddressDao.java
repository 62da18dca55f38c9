/*
 * Returns every locally stored Address row synchronously, unfiltered and in no set order.
 */
package com.talnenia.connect.persistance.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talnenia.connect.persistance.Address;

import java.util.List;

/** Addresses saved on this device. */
@Dao
public interface AddressDao {
    @Query("SELECT * FROM Address")
    List<Address> getAllAddress();
}
