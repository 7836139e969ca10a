/*
 * Concrete binding for holder_dual_colum_feed that locates the layout's views once and binds no
 * variables. A static table maps each view id to a slot in the array filled by mapBindings. The
 * private constructor casts those slots into the parent's positional constructor, with slot 0
 * holding the root, then marks the binding dirty and asks for a rebind. mDirtyFlags is guarded by
 * the instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears
 * it without touching any view.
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
import com.netease.gl.compfeed.widget.sudoku.CornerView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

import eightbitlab.com.blurview.BlurView;

public class HolderDualColumFeedBindingImpl extends HolderDualColumFeedBinding {
    /**
     * Hides the parent's static field of the same name. The PatchProxy call in invalidateAll reads
     * this one, not the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 1 through 29, which the constructor's casts must match. For example,
     * R.id.avatar maps to 24, so views[24] becomes avatar, and R.id.iv_like maps to 28, which
     * becomes ivLike.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending. The code only ever writes -1, 1 or 0.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.layout_header, 1);
        sViewsWithIds.put(R.id.iv_header_icon, 2);
        sViewsWithIds.put(R.id.tv_header_title, 3);
        sViewsWithIds.put(R.id.layout_cover, 4);
        sViewsWithIds.put(R.id.iv_cover, 5);
        sViewsWithIds.put(R.id.iv_state, 6);
        sViewsWithIds.put(R.id.bv_cover_mask, 7);
        sViewsWithIds.put(R.id.bgContent, 8);
        sViewsWithIds.put(R.id.iv_play, 9);
        sViewsWithIds.put(R.id.tv_feed_type_tag, 10);
        sViewsWithIds.put(R.id.gl_player_receiver, 11);
        sViewsWithIds.put(R.id.tv_transcode, 12);
        sViewsWithIds.put(R.id.tvContent, 13);
        sViewsWithIds.put(R.id.iv_video_volume_switch, 14);
        sViewsWithIds.put(R.id.newRecommendReasonView, 15);
        sViewsWithIds.put(R.id.iv_loading, 16);
        sViewsWithIds.put(R.id.fl_media_state2, 17);
        sViewsWithIds.put(R.id.ivMediaStateLoading, 18);
        sViewsWithIds.put(R.id.corner_top_left, 19);
        sViewsWithIds.put(R.id.corner_top_right, 20);
        sViewsWithIds.put(R.id.tv_title, 21);
        sViewsWithIds.put(R.id.v_layout_info, 22);
        sViewsWithIds.put(R.id.svgaLiving, 23);
        sViewsWithIds.put(R.id.avatar, 24);
        sViewsWithIds.put(R.id.nick, 25);
        sViewsWithIds.put(R.id.tv_create_time, 26);
        sViewsWithIds.put(R.id.iv_tag, 27);
        sViewsWithIds.put(R.id.iv_like, 28);
        sViewsWithIds.put(R.id.tv_like_count, 29);
    }

    public HolderDualColumFeedBindingImpl(@Nullable DataBindingComponent dataBindingComponent,
                                          @NonNull View view) {
        // 30 is the array size: slot 0 for the root plus the 29 table slots numbered 1 through 29.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 30, sIncludes,
                sViewsWithIds));
    }

    private HolderDualColumFeedBindingImpl(DataBindingComponent dataBindingComponent, View view,
                                           Object[] views) {
        // The casts follow the parent constructor's parameter order, not slot order. views[0] is
        // the root and goes to rootLayout, and each cast type must match the view the layout puts
        // at that slot.
        super(dataBindingComponent, view, 0, (ImageView) views[24], (ImageView) views[8],
                (BlurView) views[7], (CornerView) views[19],
                (CornerView) views[20], (RoundClipFrameLayout) views[17],
                (DefaultVideoReceiver) views[11],
                (RoundedImageView) views[5], (ImageView) views[2],
                (ImageView) views[28], (ImageView) views[16],
                (ImageView) views[18], (ImageView) views[9],
                (ImageView) views[6], (ImageView) views[27],
                (ImageView) views[14], (RelativeLayout) views[4],
                (LinearLayout) views[1], (NewRecommendReasonView) views[15],
                (TextView) views[25], (ConstraintLayout) views[0],
                (SVGAImageView) views[23], (AdaptiveTextView) views[13],
                (TextView) views[26], (TextView) views[10],
                (TextView) views[3], (TextView) views[29],
                (TextView) views[21], (TextView) views[12],
                (View) views[22]);
        // -1 sets every bit, and invalidateAll then narrows it to 1. Either value makes
        // hasPendingBindings return true.
        this.mDirtyFlags = -1;
        // Clears any tag the inflated layout left on the root view.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so later binding lookups for that view return this
        // instance.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Instance call offered to PatchProxy, with this as receiver and a Void return. The flag
        // update and the rebind request run only when no supported patch result comes back.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29325,
                new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs after the lock is released and schedules executeBindings through the library.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending = false;
            if (this.mDirtyFlags != 0) {
                pending = true;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the constructor passed 0, so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Only clears the flag and writes no view. After this, hasPendingBindings returns
            // false until invalidateAll runs again.
            this.mDirtyFlags = 0;
        }
    }
}
