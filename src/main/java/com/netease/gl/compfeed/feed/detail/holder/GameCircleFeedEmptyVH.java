/*
 * Shows the empty, error and loading states of a game-circle feed row on top of FeedEmptyVH.
 * setEmptyView sets the text, a retry button and a picture for two error types, and passes every
 * other type to the parent. On click, the parent handles the click first. Then two particular data
 * types switch the row to a loading state, and any other non-empty type hides and stops a loading
 * image that is already shown. The loading ImageView is inflated lazily from a ViewStub and cached
 * in a field.
 */
package com.netease.gl.compfeed.feed.detail.holder;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class GameCircleFeedEmptyVH extends FeedEmptyVH {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GameCircleFeedEmptyVH(ViewGroup parent) {
        super(parent);
    }

    /**
     * Null until getIvLoading inflates the stub; stays null if the inflated view is not an
     * ImageView.
     */
    private ImageView ivLoading;

    /**
     * An inflated ViewStub removes itself from the layout, so a second lookup finds nothing; the
     * cached field is what lets later calls reach the loading view.
     */
    private ImageView getIvLoading() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39028, new Class[0], ImageView.class);
        if (result.isSupported) {
            return (ImageView) result.result;
        }
        if (ivLoading == null) {
            ViewStub viewStub = itemView.findViewById(R.id.vs_iv_loading);
            View realLoading = null;
            if (viewStub != null) {
                realLoading = viewStub.inflate();
            }
            if (realLoading instanceof ImageView) {
                ivLoading = (ImageView) realLoading;
            }
        }
        return ivLoading;
    }

    @Override
    public void onClick(View v) {
        // Click tracking runs before the patch check, so it is recorded even when a patch takes
        // over.
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 39030, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The parent click runs first, and data.type is read only after it.
        super.onClick(v);
        String type = data.type;
        // A null or empty type skips both branches and leaves the loading view as it is.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(Util.d("")) || type.equals(Util.d(""))) {
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(tvTitle.getContext().getString(R.string.loading_text));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.GONE);
                // The getter is used here so that the first loading click inflates the stub.
                ImageView ivLoading = getIvLoading();
                if (ivLoading != null) {
                    ivLoading.setVisibility(View.VISIBLE);
                    if (ivLoading.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable)ivLoading.getDrawable()).start();
                    }
                }
            } else {
                // The field is read directly so that hiding never inflates a stub that was never
                // shown; null means there is nothing to hide.
                if (this.ivLoading != null) {
                    this.ivLoading.setVisibility(View.GONE);
                    if (this.ivLoading.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable)this.ivLoading.getDrawable()).stop();
                    }
                }
            }
        }
    }

    @Override
    public void setEmptyView(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 39029, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (type.equals(Util.d(""))) {
            ivAvatar.setVisibility(View.GONE);
            tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_circle_feed_empty_v_h_no_network__please_open_network_connection));
            btnAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_circle_feed_empty_v_h_retry));
            btnAction.setVisibility(View.VISIBLE);
            center.setVisibility(View.VISIBLE);
            // Both error layouts take their bottom padding from the parent's centerPaddingBottom.
            center.setPadding(0, 0, 0, centerPaddingBottom);
            ivEmpty.setImageResource(R.drawable.pic_net_error);
            ivEmpty.setVisibility(View.VISIBLE);
            changeBtnStyle(true);
        } else if (type.equals(Util.d(""))) {
            ivAvatar.setVisibility(View.GONE);
            tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_circle_feed_empty_v_h_system_busy__please_try_again));
            btnAction.setText(ContextProvider.getGlobalContext().getString(R.string.main_game_circle_feed_empty_v_h_retry));
            btnAction.setVisibility(View.VISIBLE);
            center.setVisibility(View.VISIBLE);
            center.setPadding(0, 0, 0, centerPaddingBottom);
            ivEmpty.setImageResource(R.drawable.pic_defeat);
            ivEmpty.setVisibility(View.VISIBLE);
            changeBtnStyle(true);
        } else {
            // Every other type gets the parent's layout, including its own button style.
            super.setEmptyView(type);
        }
    }
}
