/*
 * Room data-access interface for the music_history table. insert stores a row and replaces any row
 * it conflicts with. The queries read one row by id, or the newest rows ordered by insertSqlTime
 * descending.
 */
package com.netease.gl.servicemusic.dao;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.netease.gl.servicemusic.bean.MusicEntity;

import java.util.List;

@Dao
public interface MusicDao {
    @WorkerThread
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MusicEntity musicEntity);
    /**
     * Returns null when no row has that id.
     */
    @WorkerThread
    @Query("SELECT * From music_history WHERE `id`=:id")
    @Nullable
    MusicEntity queryMusicEntityById(@Nullable String id);
    /**
     * Room re-emits the observed list when the table changes. The two queries without arguments
     * run the same SQL and return the newest ten rows first.
     */
    @Query("SELECT * From music_history ORDER BY insertSqlTime DESC limit 10")
    LiveData<List<MusicEntity>> queryHistoryMusicLimit();

    /**
     * 查询历史配乐
     */
    @Query("SELECT * From music_history ORDER BY insertSqlTime DESC limit 10")
    LiveData<List<MusicEntity>> queryVideoEditMusicHistory();


    /**
     * 查询历史配乐
     */
    @WorkerThread
    @Query("SELECT * From music_history ORDER BY insertSqlTime DESC limit (:limit)")
    List<MusicEntity> queryVideoEditMusicHistory(int limit);

}
