package com.netease.gl.media.audio;

import com.netease.gl.common.media.audioplayer.Playable;
import com.netease.gl.coreim.chat.common.attach.AudioAttachment;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

/**
 * A voice message of a chat (not a game session) as the audio control plays it: the file and the
 * length of its AudioAttachment.
 */
public class AudioMessagePlayable implements Playable {

    private final IMMessage message;

    public AudioMessagePlayable(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    @Override
    public long getDuration() {
        return ((AudioAttachment) message.getAttachment()).getDuration();
    }

    @Override
    public String getPath() {
        return ((AudioAttachment) message.getAttachment()).getPath();
    }

    @Override
    public boolean isAudioEqual(Playable playable) {
        return playable instanceof AudioMessagePlayable
                && message.isTheSame(((AudioMessagePlayable) playable).getMessage());
    }
}
