/*
 * Adapts a game IM message to the audio player's Playable interface. The constructor reads the
 * game key and content from the message's attachment and has GameVoiceManager parse them into a
 * RecordBean, which then supplies the duration and the file path. Two playables count as the same
 * audio when their messages are the same.
 */
package com.netease.gl.media.audio;

import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.common.media.audioplayer.Playable;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.RecordBean;
import com.netease.gl.session.game.manager.GameVoiceManager;

public class GameAudioMessagePlayable implements Playable {
    private String appKey;

    private Context context;
    private IMMessage message;
    private RecordBean recordBean;

    public GameAudioMessagePlayable(Context context, IMMessage message) {
        this.context = context;
        this.message = message;
        // Precondition: the attachment must be a GameAttachment, or this cast throws
        // ClassCastException and the object is never built.
        final GameAttachment attachment = (GameAttachment)message.getAttachment();
        this.appKey = attachment.getGame();
        this.recordBean = GameVoiceManager.getInstance().parseGame(appKey, attachment.getContent());
    }

    public String getAppKey() {
        return appKey;
    }

    @Override
    public long getDuration() {
        return recordBean.duration;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public String getPath() {
        // A path stored in the parsed record wins; only when it is null or empty does
        // GameVoiceManager work out a path from the app key and the record.
        if(!TextUtils.isEmpty(recordBean.path)) {
            return recordBean.path;
        }
        return GameVoiceManager.getInstance().getRecordPath(appKey, context, recordBean);
    }

    public RecordBean getRecordBean() {
        return recordBean;
    }

    @Override
    public boolean isAudioEqual(Playable playable) {
        boolean result = false;
        try {
            // isInstance is false for null and for any other Playable type, so those cases return
            // false.
            if(GameAudioMessagePlayable.class.isInstance(playable)) {
                result = message.isTheSame(((GameAudioMessagePlayable) playable).getMessage());
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return result;
    }
}
