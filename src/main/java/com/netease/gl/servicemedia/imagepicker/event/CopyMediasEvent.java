package com.netease.gl.servicemedia.imagepicker.event;

import com.netease.gl.geo.model.YixinMedia;

import java.util.List;

/** Posted when the picked media have been copied and can be attached to a post. */
public class CopyMediasEvent {
    private final List<YixinMedia> images;

    public CopyMediasEvent(List<YixinMedia> images) {
        this.images = images;
    }

    public List<YixinMedia> getImages() {
        return images;
    }
}
