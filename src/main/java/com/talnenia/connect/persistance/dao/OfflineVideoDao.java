/*
 * Splits offline video rows into complete ones (progress exactly 100) and incomplete ones (null or
 * under 100). Each set comes as newest-first LiveData or as a plain list. Rows are inserted,
 * deleted, and updated for progress by row id or by videoId.
 */
package com.talnenia.connect.persistance.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.talnenia.connect.persistance.model.OfflineVideo;

/** Videos downloaded for offline viewing. */
@Dao
public interface OfflineVideoDao {
    @Query("SELECT * FROM OfflineVideo WHERE downloadProgress = 100 ORDER BY id DESC")
    androidx.lifecycle.LiveData<java.util.List<OfflineVideo>> getCompletedVideos();

    /**
     * IS NULL is needed because a NULL progress fails "< 100" in SQL, so a row with no progress
     * yet would otherwise be in neither list. A value above 100 is in neither list.
     */
    @Query("SELECT * FROM OfflineVideo WHERE downloadProgress IS NULL OR downloadProgress < 100 ORDER BY id DESC")
    androidx.lifecycle.LiveData<java.util.List<OfflineVideo>> getIncompleteVideos();

    @Query("SELECT * FROM OfflineVideo WHERE downloadProgress = 100")
    java.util.List<OfflineVideo> getCompletedVideoList();

    @Query("SELECT * FROM OfflineVideo WHERE downloadProgress IS NULL OR downloadProgress < 100")
    java.util.List<OfflineVideo> getIncompleteVideoList();

    /**
     * Removes every row with that videoId, not only the first one that getVideo would return.
     */
    @Query("DELETE FROM OfflineVideo WHERE videoId = :videoId")
    void deleteByVideoId(String videoId);

    @Query("DELETE FROM OfflineVideo WHERE id = :id")
    void deleteById(int id);

    @Query("SELECT * FROM OfflineVideo WHERE videoId = :videoId LIMIT 1")
    OfflineVideo getVideo(String videoId);

    @androidx.room.Insert
    long insert(OfflineVideo video);

    @Query("UPDATE OfflineVideo SET downloadProgress = :progress WHERE id = :id")
    void setProgress(int id, int progress);
}
