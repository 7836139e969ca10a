package com.netease.gl.compfeed.feed.post.event;

import com.netease.gl.geo.model.YixinImage;

import java.util.ArrayList;

/**
 * The pictures of the post being edited changed (picked, moved or deleted elsewhere): the post page takes
 * {@link #getImages()} and shows them anew when {@link #isNeedUpdateView()}.
 */
public class PostFeedPictureSyncEvent {
    private final ArrayList<YixinImage> images;
    private final boolean needUpdateView;
    private String deleteImage;

    public PostFeedPictureSyncEvent(ArrayList<YixinImage> images, boolean needUpdateView) {
        this.images = images;
        this.needUpdateView = needUpdateView;
    }

    public ArrayList<YixinImage> getImages() {
        return images;
    }

    public boolean isNeedUpdateView() {
        return needUpdateView;
    }

    /** The path of the picture deleted, if one was. */
    public String getDeleteImage() {
        return deleteImage;
    }

    public void setDeleteImage(String deleteImage) {
        this.deleteImage = deleteImage;
    }
}
