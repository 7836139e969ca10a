/*
 * Declares the voice-room data calls the voice-room module uses, adding login hooks, search,
 * square recommendations and an unread-notification count to the feed module's repository. List
 * calls return either an Rx Observable or a LiveData wrapping GLResult.
 */
package com.netease.gl.servicenertc.repo;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

import io.reactivex.Observable;

/**
 * The voice-room repository as the voice-room module sees it: the user side's VoiceRoomRepo plus the room lists.
 */
public interface VoiceRoomRepo extends com.netease.gl.servicefeed.feed.repo.VoiceRoomRepo {

    void onLogin();

    void onLogout();

    int ROOM_DISMISSED_CODE = 91101;
    int MEMBER_NOT_EXIST_CODE = 91100;

    /**
     * A page size constant of ten; the list methods still take their page size or page as
     * arguments instead of reading it.
     */
    int VOICE_ROOM_PAGE_SIZE = 10;

    Observable<GLResult<List<VoiceRoomCardData>>> getRecommendRoomBySquareRx(int recommendType, int pageSize, String cursor);

    MutableLiveData<GLResult<List<VoiceRoomCardData>>> searchRoom(int page,String keyword,@Nullable String cursor);

    LiveData<Integer> getUnreadCountLd();

    void readNotification(String notiId);


}
