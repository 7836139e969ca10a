/*
 * Collects two flags, order changed and cropped, from event-bus events and reports them when a
 * post is logged. The constructor registers the instance on the event bus. DragDropChangeLogEvent
 * and DragDropCropLogEvent, posted elsewhere, update isChangeOrder and isCrop on the main thread,
 * and logPost reads the flags into one tracked event. onDestroy unregisters the instance from the
 * bus.
 */
package com.netease.gl.compfeed.log;

import android.view.MotionEvent;
import android.view.View;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostFeedDragDropLogHelper {
    /**
     * Guards onDestroy so the instance is unregistered at most once.
     */
    private boolean isUnregisterBefore = false;
    /**
     * Both flags start false and change only through the subscribers; nothing in this class sets
     * them back.
     */
    private boolean isChangeOrder = false;
    private boolean isCrop = false;

    public PostFeedDragDropLogHelper() {
        try {
            EventbusUtil.register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any touch on the attached view posts a crop event with true. Returning false leaves the
     * touch unconsumed, so the view still handles it.
     */
    public static View.OnTouchListener getPictureCropChangeListener() {
        return new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                EventbusUtil.post(new PostFeedDragDropLogHelper.DragDropCropLogEvent(true));
                return false;
            }
        };
    }

    public void logPost (FeedDraftEntity feedDraftEntity) {
        if (feedDraftEntity == null) {
            return;
        }
        try {
            //记录图片拖拽
            ArrayList<YixinImage> entityArrayList = feedDraftEntity.getDraftMedias();
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            // This first pair is always put. The item count and both flags are added only when the
            // draft has media and its first item is not a video.
            mapBuilder.put(Util.d(""), Util.d(""));
            if (entityArrayList != null && entityArrayList.size() > 0) {
                // Only the first item decides. A list that starts with a picture counts all of its
                // items, including any videos after it.
                if (!entityArrayList.get(0).isVideo()) {
                    mapBuilder.put(Util.d(""), String.valueOf(entityArrayList.size()));
                    // Each flag selects one of two values from Util.d.
                    mapBuilder.put(Util.d(""), this.isCrop ?Util.d("") : Util.d(""));
                    mapBuilder.put(Util.d(""), this.isChangeOrder ? Util.d("") :Util.d(""));
                }
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""),mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        try {
            // The guard is set only after unregister returns. If unregister throws, the error is
            // printed and a later call tries again.
            if (!isUnregisterBefore) {
                EventbusUtil.unregister(this);
                isUnregisterBefore = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragDropChangeLogEvent logEvent) {
        // A null event leaves the flag unchanged.
        if (logEvent != null) {
            isChangeOrder = logEvent.isChangeOrder;
        }
    }

    public static class DragDropChangeLogEvent {
        public boolean isChangeOrder = false;

        public DragDropChangeLogEvent(boolean isChangeOrder) {
            this.isChangeOrder = isChangeOrder;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DragDropCropLogEvent logEvent) {
        if (logEvent != null) {
            isCrop = logEvent.isCrop;
        }
    }

    public static class DragDropCropLogEvent {
        public boolean isCrop = false;

        public DragDropCropLogEvent(boolean isCrop) {
            this.isCrop = isCrop;
        }
    }
}
