/*
 * Binds the dual-column feed card layout: one pass finds the root and 28 id-tagged views, casts
 * each to its widget type and hands them to the base binding class. No variables or observable
 * fields are bound, so the dirty flag only records whether a rebind was requested. The constructor
 * and invalidateAll set it, executeBindings clears it, and hasPendingBindings reports which state
 * it is in.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.NewRecommendReasonView;
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.AdaptiveTextView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

import eightbitlab.com.blurview.BlurView;

public class HolderDualColumFeedV2BindingImpl extends HolderDualColumFeedV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1, which already counts as pending before the constructor's invalidateAll sets it
     * to 1. Only 0 means up to date. Every read and write in the methods below holds the lock on
     * this.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.tv_header_title, 2);
        sViewsWithIds.put(R.id.layout_cover, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.iv_state, 5);
        sViewsWithIds.put(R.id.bv_cover_mask, 6);
        sViewsWithIds.put(R.id.bgContent, 7);
        sViewsWithIds.put(R.id.gl_player_receiver, 8);
        sViewsWithIds.put(R.id.tvContent, 9);
        sViewsWithIds.put(R.id.iv_play, 10);
        sViewsWithIds.put(R.id.iv_select, 11);
        sViewsWithIds.put(R.id.tv_feed_type_tag, 12);
        sViewsWithIds.put(R.id.tv_transcode, 13);
        sViewsWithIds.put(R.id.iv_video_volume_switch, 14);
        sViewsWithIds.put(R.id.newRecommendReasonView, 15);
        sViewsWithIds.put(R.id.iv_loading, 16);
        sViewsWithIds.put(R.id.fl_media_state2, 17);
        sViewsWithIds.put(R.id.background, 18);
        sViewsWithIds.put(R.id.ivMediaStateLoading, 19);
        sViewsWithIds.put(R.id.tv_title, 20);
        sViewsWithIds.put(R.id.v_layout_info, 21);
        sViewsWithIds.put(R.id.svgaLiving, 22);
        sViewsWithIds.put(R.id.avatar, 23);
        sViewsWithIds.put(R.id.nick, 24);
        sViewsWithIds.put(R.id.iv_tag, 25);
        sViewsWithIds.put(R.id.iv_like, 26);
        sViewsWithIds.put(R.id.tv_like_count, 27);
        sViewsWithIds.put(R.id.holderCoverForeground, 28);
    }

    public HolderDualColumFeedV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy once and returns the 29-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private HolderDualColumFeedV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // the avatar ImageView comes from slot 23 and the root ConstraintLayout from slot 0. A
        // cast that disagrees with the layout's real widget throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[23]
            , (View) bindings[18]
            , (ImageView) bindings[7]
            , (BlurView) bindings[6]
            , (RoundClipFrameLayout) bindings[17]
            , (DefaultVideoReceiver) bindings[8]
            , (ImageView) bindings[28]
            , (RoundedImageView) bindings[4]
            , (ImageView) bindings[26]
            , (ImageView) bindings[16]
            , (ImageView) bindings[19]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ShapeTextView) bindings[25]
            , (ImageView) bindings[14]
            , (RelativeLayout) bindings[3]
            , (LinearLayout) bindings[1]
            , (NewRecommendReasonView) bindings[15]
            , (TextView) bindings[24]
            , (ConstraintLayout) bindings[0]
            , (SVGAImageView) bindings[22]
            , (AdaptiveTextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[2]
            , (TextView) bindings[27]
            , (TextView) bindings[20]
            , (TextView) bindings[13]
            , (View) bindings[21]
            );
        // Clears the marker tag the root carried during mapping, then setRootTag stores this
        // binding on root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as handled, the flag is left as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29329, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so executing only clears the dirty state.
            // hasPendingBindings then returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
