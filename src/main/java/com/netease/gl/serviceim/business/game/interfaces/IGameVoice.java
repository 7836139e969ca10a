package com.netease.gl.serviceim.business.game.interfaces;

import android.content.Context;
import android.util.Pair;

import com.netease.gl.coreim.media.audio.RecordType;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RecordBean;

import java.io.File;

/**
 * 一个游戏的语音处理，由 GameVoiceManager 按游戏分派
 */
public interface IGameVoice {

    boolean ifGame(String content);

    boolean ifGameNative(String content);

    RecordBean parseGame(String content);

    Pair<String, Boolean> toGameContent(RecordBean recordBean, boolean channel);

    Pair<String, Boolean> makeGameNativeContent(RecordBean recordBean);

    boolean isAudioEnable();

    boolean isAudioLimit(Context context, ChatRoleEntity chatRoleEntity);

    int getAudioRecordMaxTime();

    RecordType getAudioRecordType();

    File getRecordFile(Context context, RecordBean recordBean);

    void uploadVoice(Context context, GameAttachment attachment, String host, String usernum, UploadVoiceCallback callback);

    void downloadVoice(Context context, RecordBean recordBean, String host, String usernum, DownloadVoiceCallback callback);
}
