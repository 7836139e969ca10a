package com.netease.gl.compfeed.game.databinding;

import com.netease.gl.compfeed.game.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityGameDetailV2BindingImpl extends ActivityGameDetailV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_game_feed, 1);
        sViewsWithIds.put(R.id.cl_game_gift, 2);
        sViewsWithIds.put(R.id.cl_game_introduce, 3);
        sViewsWithIds.put(R.id.cl_get_gift, 4);
        sViewsWithIds.put(R.id.cl_manufacturer_info, 5);
        sViewsWithIds.put(R.id.cover_view, 6);
        sViewsWithIds.put(R.id.feed_fragment, 7);
        sViewsWithIds.put(R.id.game_details_toolbar_action, 8);
        sViewsWithIds.put(R.id.game_hot_event, 9);
        sViewsWithIds.put(R.id.game_info_view, 10);
        sViewsWithIds.put(R.id.header_view, 11);
        sViewsWithIds.put(R.id.introduce_divider, 12);
        sViewsWithIds.put(R.id.introduce_left_divider, 13);
        sViewsWithIds.put(R.id.introduce_right_divider, 14);
        sViewsWithIds.put(R.id.iv_back, 15);
        sViewsWithIds.put(R.id.iv_cover, 16);
        sViewsWithIds.put(R.id.iv_feed_arrow, 17);
        sViewsWithIds.put(R.id.iv_image_preview, 18);
        sViewsWithIds.put(R.id.iv_introduce_arrow, 19);
        sViewsWithIds.put(R.id.iv_share, 20);
        sViewsWithIds.put(R.id.ll_download, 21);
        sViewsWithIds.put(R.id.media_bar, 22);
        sViewsWithIds.put(R.id.nested_parent_layout, 23);
        sViewsWithIds.put(R.id.player_head, 24);
        sViewsWithIds.put(R.id.rv_game_gift, 25);
        sViewsWithIds.put(R.id.status_bar, 26);
        sViewsWithIds.put(R.id.tool_layout, 27);
        sViewsWithIds.put(R.id.toolbar, 28);
        sViewsWithIds.put(R.id.transition_layout, 29);
        sViewsWithIds.put(R.id.tv_check_gift, 30);
        sViewsWithIds.put(R.id.tv_check_introduce, 31);
        sViewsWithIds.put(R.id.tv_game_feed, 32);
        sViewsWithIds.put(R.id.tv_game_gift, 33);
        sViewsWithIds.put(R.id.tv_introduce_content, 34);
        sViewsWithIds.put(R.id.tv_introduce_left_content, 35);
        sViewsWithIds.put(R.id.tv_introduce_left_title, 36);
        sViewsWithIds.put(R.id.tv_introduce_right_content, 37);
        sViewsWithIds.put(R.id.tv_introduce_right_title, 38);
        sViewsWithIds.put(R.id.tv_introduce_title, 39);
        sViewsWithIds.put(R.id.tv_open_square, 40);
        sViewsWithIds.put(R.id.tv_title, 41);
        sViewsWithIds.put(R.id.v_mask_media_preview, 42);
        sViewsWithIds.put(R.id.video_receiver, 43);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityGameDetailV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityGameDetailV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
            (com.netease.gl.compfeed.game.game.video.GameCenterVideoCoverView) bindings[6],
            (android.widget.FrameLayout) bindings[7],
            (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[8],
            (com.netease.gl.compfeed.game.widget.game.GameDetailHotEventView) bindings[9],
            (com.netease.gl.compfeed.game.widget.game.GameDetailInfoView) bindings[10],
            (android.widget.LinearLayout) bindings[11],
            (android.view.View) bindings[12],
            (android.widget.TextView) bindings[13],
            (android.widget.TextView) bindings[14],
            (android.widget.ImageView) bindings[15],
            (android.widget.ImageView) bindings[16],
            (android.widget.ImageView) bindings[17],
            (android.widget.ImageView) bindings[18],
            (android.widget.ImageView) bindings[19],
            (android.widget.ImageView) bindings[20],
            (android.widget.LinearLayout) bindings[21],
            (com.netease.gl.compfeed.game.widget.game.GameDetailMediaListBar) bindings[22],
            (androidx.core.widget.NestedScrollView) bindings[23],
            (android.widget.FrameLayout) bindings[24],
            (androidx.recyclerview.widget.RecyclerView) bindings[25],
            (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[26],
            (android.widget.RelativeLayout) bindings[27],
            (android.widget.RelativeLayout) bindings[28],
            (android.widget.RelativeLayout) bindings[29],
            (android.widget.TextView) bindings[30],
            (android.widget.TextView) bindings[31],
            (android.widget.TextView) bindings[32],
            (android.widget.TextView) bindings[33],
            (androidx.emoji.widget.EmojiAppCompatTextView) bindings[34],
            (android.widget.TextView) bindings[35],
            (android.widget.TextView) bindings[36],
            (android.widget.TextView) bindings[37],
            (android.widget.TextView) bindings[38],
            (android.widget.TextView) bindings[39],
            (android.widget.TextView) bindings[40],
            (android.widget.TextView) bindings[41],
            (android.view.View) bindings[42],
            (com.netease.gl.compfeed.game.game.video.GameCenterVideoReceiver) bindings[43]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
