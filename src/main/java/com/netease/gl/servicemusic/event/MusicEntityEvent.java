package com.netease.gl.servicemusic.event;

import com.netease.gl.servicemusic.bean.MusicEntity;

/**
 * Posted when a music of the lists was selected or changed state; fromDownloadJob when its download ended.
 */
public class MusicEntityEvent {
    public final MusicEntity data;
    public final boolean fromDownloadJob;

    public MusicEntityEvent(MusicEntity data) {
        this(data, false);
    }

    public MusicEntityEvent(MusicEntity data, boolean fromDownloadJob) {
        this.data = data;
        this.fromDownloadJob = fromDownloadJob;
    }
}
