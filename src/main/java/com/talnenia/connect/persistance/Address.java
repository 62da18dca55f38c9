package com.talnenia.connect.persistance;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A delivery address saved on this device. */
@Entity
public class Address {
    @PrimaryKey(autoGenerate = true)
    public int id;
}
