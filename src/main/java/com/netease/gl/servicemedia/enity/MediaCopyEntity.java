package com.netease.gl.servicemedia.enity;

import com.netease.gl.geo.model.YixinMedia;

/** A picked medium and the path of its copy in the app's own folder (empty until copied). */
public class MediaCopyEntity {
    private final YixinMedia yixinMedia;
    private String copyPath;

    public MediaCopyEntity(YixinMedia yixinMedia) {
        this.yixinMedia = yixinMedia;
    }

    public YixinMedia getYixinMedia() {
        return yixinMedia;
    }

    public String getCopyPath() {
        return copyPath;
    }

    public void setCopyPath(String copyPath) {
        this.copyPath = copyPath;
    }
}
