package com.netease.gl.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.gl.R;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceshortvideo.bean.RequestOpenMiniGamePage;
import com.netease.xcrash.Util;

import java.util.ArrayList;

/**
 * Opens the post page for a video recorded in a mini game. The short video page posts its result
 * (path, size, duration, width, height) in a PostFeedForMiniGameEvent, as no page waits for it;
 * the draft goes to the mini game's circle.
 */
public class MiniGamePostFeedManager {

    public static void postFeed(Intent data, RequestOpenMiniGamePage page, Activity activity) {
        if (data == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        String path = data.getStringExtra(Util.d(""));
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(activity, activity.getString(R.string.video_take_fail));
            return;
        }
        ArrayList<YixinImage> images = new ArrayList<>();
        images.add(YixinImage.Builder.newBuilder()
                .setAddTime(TimeUtil.getNow_millisecond())
                .setModTime(TimeUtil.getNow_millisecond())
                .setPath(path)
                .setMimeType(Util.d(""))
                .setSize(data.getLongExtra(Util.d(""), 0))
                .setDuration(data.getIntExtra(Util.d(""), 0))
                .setWidth(data.getIntExtra(Util.d(""), 0))
                .setHeight(data.getIntExtra(Util.d(""), 0))
                .build());
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(2, images,
                data.getBooleanExtra(Util.d(""), false), null, null, null, null);
        PostParams postParams = new PostParams(activity)
                .setAppConfigEntityId(page == null ? null : page.squareId)
                .setFeedDraftEntity(feedDraftEntity);
        PostFeedActivity.start(postParams);
    }
}
