/*
 * Turns a PostVerticalComicData into an AddVerticalComicProto builder and returns what the feed
 * repository's addVerticalComic produces for it. The comic group supplies both the tags and the
 * group id, and the icon's path is sent as the icon URL. getPictureWidthAndHeight is a helper that
 * reads an image file's bounds without decoding its pixels.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData;
import com.netease.gl.servicefeed.feed.proto.AddVerticalComicProto;

public class VerticalComicViewModel extends DefaultViewModel {

    public VerticalComicViewModel(Application application) {
        super(application);
    }

    /**
     * Sets inJustDecodeBounds so that decodeFile fills outWidth and outHeight without allocating a
     * bitmap. For an empty path, or if decoding throws, the options come back with their defaults.
     */
    private BitmapFactory.Options getPictureWidthAndHeight(String filePath) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            if (!TextUtils.isEmpty(filePath)) {
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, opts);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return opts;
    }

    /**
     * data must carry a non-null icon and comic group, since both are dereferenced while building.
     * The builder is handed to the repository unbuilt.
     */
    public AddVerticalComicProto addVerticalComic(PostVerticalComicData data) {
        AddVerticalComicProto.Builder builder = new AddVerticalComicProto.Builder()
                                                        .setBody(data.getBody())
                                                        .setDesc(data.getDesc())
                                                        .setTitle(data.getTitle())
                                                        .setIconUrl(data.getIcon().getPath())
                                                        .setParentId(data.getParentId())
                                                        .setTags(data.getComicGroup().getTags())
                                                        .setGroupId(data.getComicGroup().getId());
        return getFeedRepo().addVerticalComic(builder);
    }


}
