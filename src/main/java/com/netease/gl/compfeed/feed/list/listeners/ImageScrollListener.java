/*
 * Pauses image loading while the user drags or flings a media list on a non-Wi-Fi network, and
 * resumes it once scrolling stops. The listener attaches itself to the list when it is built, then
 * reacts only to scroll-state changes. Pausing also needs an A/B-test flag from the service
 * config.
 */
package com.netease.gl.compfeed.feed.list.listeners;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.xcrash.Util;

public class ImageScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The constructor registers this instance, so callers need not call addOnScrollListener
     * themselves.
     */
    public ImageScrollListener(MediaList mediaList) {
        mediaList.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        Context mContext = recyclerView.getContext();
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                // On Wi-Fi, or when the flag is false, requests keep loading during a scroll.
                if (!NetworkUtil.isWifi(mContext)) {// 非wifi网络下
                    boolean isEnabled = Sdks.serviceConfigSdk.abtestHelper().isFeedLoadImage();
                    if (isEnabled)
                        pauseRequests(mContext);
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                // Resume runs on every idle state, even if no pause happened.
                resumeRequests(mContext);
                break;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    private void pauseRequests(Context context) {

        LogUtil.d(Util.d(""), Util.d(""));
        // Any exception from the image loader is logged by message and swallowed, so a scroll
        // callback never throws.
        try {
            GLImageLoader.pauseRequests(context);
        } catch (Exception e) {
            Log.e(Util.d(""), e.getMessage());
        }
    }

    private void resumeRequests(Context context) {

        LogUtil.d(Util.d(""), Util.d(""));
        try {
            GLImageLoader.resumeRequest(context);
        } catch (Exception e) {
            Log.e(Util.d(""), e.getMessage());
        }
    }
}
