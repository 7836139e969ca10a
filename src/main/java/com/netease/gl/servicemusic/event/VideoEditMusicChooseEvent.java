package com.netease.gl.servicemusic.event;

import com.netease.gl.servicemusic.bean.MusicEntity;

/**
 * Posted when a music was picked in the video editor's list (null for none); downloading while its file is
 * still being fetched.
 */
public class VideoEditMusicChooseEvent {
    public final MusicEntity data;
    public final boolean downloading;

    public VideoEditMusicChooseEvent(MusicEntity data) {
        this(data, false);
    }

    public VideoEditMusicChooseEvent(MusicEntity data, boolean downloading) {
        this.data = data;
        this.downloading = downloading;
    }
}
