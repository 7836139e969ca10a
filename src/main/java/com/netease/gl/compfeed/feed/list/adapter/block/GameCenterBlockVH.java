/*
 * Feed block view holder that shows a game-center title and a set of tags from app config data,
 * and opens the game classification screen from either the more button or a tapped tag. findViews
 * wires both click paths, and each one logs a find-game click with the page id of the hosting
 * fragment. logExposure logs the matching exposure. The generic onBindViewHolder casts its
 * arguments and forwards them to the typed overload, which sets the title and tags only when a new
 * data object arrives.
 */
package com.netease.gl.compfeed.feed.list.adapter.block;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.loggers.DiscoveryLogger;
import com.netease.gl.compfeed.widget.GameCenterTagLayout;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData;
import com.netease.xcrash.Util;

import java.util.List;

import tracking.ViewClickTracker;

public class GameCenterBlockVH extends AbsConfigBlockVH {
    /**
     * Read by each PatchProxy check below; when a check reports the call as supported, the method
     * body is skipped and the method returns at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private GameCenterTagLayout mTagLayout;

    public GameCenterBlockVH(ViewGroup parent, GLFragment fragment) {
        super(parent, R.layout.item_block_game_center_layout, fragment);
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.findViews();
        setOnClickListener(R.id.tv_more, v -> {
            // Unlike the tag listener, this early-return path still reports the click to
            // ViewClickTracker.
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34604, new Class[]{View.class}, Void.TYPE).isSupported) {
                ViewClickTracker.trackClick(v);
                return;
            }
            Sdks.serviceGameCenterSdk.startGameClassifyActivity(context);
            DiscoveryLogger.clkFindGame(PageUtils.findPageId(mGLFragment),Util.d(""));
            ViewClickTracker.trackClick(v);
        });

        // The tag layout must be found here before any bind, since the typed onBindViewHolder uses
        // mTagLayout without a null check.
        mTagLayout = (GameCenterTagLayout) getView(R.id.tag_layout);
        // The listener gets a string, which is logged as the click label, and an int, which is
        // passed to startGameClassifyActivity; the more button calls the overload without the int.
        mTagLayout.setItemClickListener((k, v) -> {
            if (PatchProxy.proxy(new Object[]{k, new Integer(v)}, this, changeQuickRedirect, false, 34603, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            Sdks.serviceGameCenterSdk.startGameClassifyActivity(context, v);
            DiscoveryLogger.clkFindGame(PageUtils.findPageId(mGLFragment), k);
        });
    }

    @Override
    public void logExposure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DiscoveryLogger.expFindGame(PageUtils.findPageId(mGLFragment));
    }

    public void onBindViewHolder(AppConfigWrapData data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 34600, new Class[]{AppConfigWrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a config nothing is bound, so the views keep whatever they showed before.
        if (data.mConfig == null) {
            return;
        }
        // This is a reference comparison, and payloads are ignored, so binding the same object
        // again does not reset the title or the tags.
        if (mOldBindData != data) {
            // update once
            setText(R.id.tv_title, Util.d(""));
            mTagLayout.bindTagData(data.mConfig.getItemList());
        }
    }

    @Override
    public void onBindViewHolder(Object obj, List list) {
        if (PatchProxy.proxy(new Object[]{obj, list}, this, changeQuickRedirect, false, 34602, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // These are unchecked casts: an obj that is not an AppConfigWrapData throws
        // ClassCastException here.
        onBindViewHolder((AppConfigWrapData) obj, (List<Object>) list);
    }
}
