package com.netease.gl.serviceshortvideo.event;

import com.netease.gl.geo.model.YixinImage;

/** Posted when the video editor is done: the edited video, or null when nothing was edited. */
public class VideoEditDoneEvent {
    public final YixinImage mYixinImage;

    public VideoEditDoneEvent(YixinImage yixinImage) {
        mYixinImage = yixinImage;
    }
}
