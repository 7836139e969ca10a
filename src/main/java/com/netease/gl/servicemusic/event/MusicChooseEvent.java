package com.netease.gl.servicemusic.event;

import com.netease.gl.servicemusic.bean.MusicEntity;

/**
 * Posted when the user picked a music (null for none); replace is false when the picker was only closed.
 */
public class MusicChooseEvent {
    public final MusicEntity data;
    public final boolean replace;

    public MusicChooseEvent(MusicEntity data) {
        this(data, true);
    }

    public MusicChooseEvent(MusicEntity data, boolean replace) {
        this.data = data;
        this.replace = replace;
    }
}
