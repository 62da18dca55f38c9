package com.talnenia.connect.persistance.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A lecture video downloaded for offline viewing, with its download worker and progress. */
@Entity
public class OfflineVideo {
    /** Percent downloaded, 0 to 100; 100 means the file is complete. */
    public Integer downloadProgress;
    /** The id of the notification that shows this download's progress. */
    public Integer notificationId;
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String videoId;
    public String uri;
    public String workerUUID;
}
