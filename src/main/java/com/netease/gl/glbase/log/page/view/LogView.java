/*
 * A plain View that reports its visibility to PageManager as a page. VISIBLE starts the record,
 * any other visibility stops it if it was visible before, and detaching from the window stops a
 * visible record and destroys it by id. The record is built once on first use and kept in the
 * public pageViewInfo field.
 */
package com.netease.gl.glbase.log.page.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.xcrash.Util;

public class LogView extends View implements PageItem {
    public PageViewInfo pageViewInfo;

    public LogView(Context context) {
        super(context);
    }

    public LogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LogView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Last visibility seen by onVisibilityChanged; it is not reset on detach.
     */
    private boolean visibleToUser = false;

    @Override
    public PageViewInfo buildPageInfo() {
        return PageUtils.getDefaultPageInfo();
    }

    @Override
    public String generateId() {
        return PageUtils.getId(this);
    }

    @Override
    public PageViewInfo getSinglePageInfo() {
        if (pageViewInfo == null) {
            pageViewInfo = buildPageInfo();
            pageViewInfo.name = PageUtils.getName(this);
            pageViewInfo.activityId = PageUtils.getActivityId(this);
            pageViewInfo.id = generateId();
            pageViewInfo.type = Util.d("");
        }
        return pageViewInfo;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (visibleToUser) {
            PageManager.stop(getSinglePageInfo());
        }
        PageManager.destroy(generateId());
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibility == View.VISIBLE) {
            PageManager.start(getSinglePageInfo());
        } else {
            if (visibleToUser) {
                PageManager.stop(getSinglePageInfo());
            }
        }
        visibleToUser = (visibility == View.VISIBLE);
    }
}
