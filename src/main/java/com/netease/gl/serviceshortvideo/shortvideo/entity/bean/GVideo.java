/*
 * Tracks a clip list with a playback position and a total duration. The total duration is derived
 * from the media list when it is set, and the current time is set and read on its own.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinMedia;

import java.util.List;

public class GVideo{
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<YixinMedia> mediaList;
    private long currentTime;
    private long totalDuration;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setMediaList(List<YixinMedia> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 120443, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mediaList = mediaList;
        // Only the first item's duration is used, for example 15000 for a list whose first item
        // reports 15000. A null or empty list, or a null first item, keeps the previous total.
        if(mediaList != null && mediaList.size() > 0){
            YixinMedia yixinMedia = mediaList.get(0);
            if(yixinMedia != null){
                this.totalDuration = yixinMedia.getDuration();
            }
        }
    }
}
