/*
 * Declares the music data source. It offers the remote song list as LiveData or as an Rx
 * Observable, a single-song lookup through a proto, and lookups by square id. It also reads and
 * inserts history entries and finds stored entities by id.
 */
package com.netease.gl.servicemusic.repo;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.proto.GetMusicProto;
import com.netease.gl.servicemusic.proto.MusicListProto;

import java.util.List;

public interface MusicRepo {
    LiveData<MusicListProto> getMusicList(String category, int page, int size);
    Observable<MusicListProto> getMusicListRx(String category, int page, int size);
    /**
     * The caller builds the proto with a song id and reads the song from the returned proto
     * through getMusicEntity.
     */
    GetMusicProto getMusic(GetMusicProto proto);

    /**
     * 获取广场歌曲历史记录
     */
    LiveData<List<MusicEntity>> getHistoryMusicList();

    /**
     * 获取视频创作:音乐，历史记录
     */
    LiveData<List<MusicEntity>> getVideoEditHistoryMusicList();

    /**
     * 获取视频创作:音乐，历史记录
     *
     * @param limitCount 返回中最多元素个数
     */
    List<MusicEntity> getVideoEditHistoryMusicList(int limitCount);


    void insertMusicEntity(MusicEntity music);

    MusicEntity getMusicEntityById(String musicId);

    /**
     * 通过广场id获取音乐列表
     */
    Observable<List<MusicEntity>> getMusicListBySquareId(String squareId, int page, int size);
}
