/*
 * Concrete binding for the single live preview layout. The static table maps twenty-five view ids
 * to slots 1 to 25, mapBindings fills a 26-slot array with the root CardView at slot 0, and the
 * private constructor passes those slots to the parent as typed views. No variables are stored and
 * onFieldChange never reports a change, so the dirty flag only records whether a rebind is
 * pending, and executeBindings does nothing but clear it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingActionView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;

public class IncludeMatchZoneSingleLivePreviewBindingImpl extends IncludeMatchZoneSingleLivePreviewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
     * why the indexes start at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, every bit set, so a fresh binding already reports pending work; invalidateAll
     * sets it to 1 and executeBindings resets it to 0, each inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    /**
     * Root of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final CardView mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.container_match_schedule, 1);
        sViewsWithIds.put(R.id.view_schedule_gradient_mask, 2);
        sViewsWithIds.put(R.id.tv_match_schedule_time, 3);
        sViewsWithIds.put(R.id.tv_match_schedule_title, 4);
        sViewsWithIds.put(R.id.btn_match_schedule_reserve, 5);
        sViewsWithIds.put(R.id.fl_preview_container, 6);
        sViewsWithIds.put(R.id.iv_live_cover, 7);
        sViewsWithIds.put(R.id.fl_live_player, 8);
        sViewsWithIds.put(R.id.view_bottom_gradient_mask, 9);
        sViewsWithIds.put(R.id.ll_top_info, 10);
        sViewsWithIds.put(R.id.ll_living_tag, 11);
        sViewsWithIds.put(R.id.lottie_living_tag, 12);
        sViewsWithIds.put(R.id.tv_live_name, 13);
        sViewsWithIds.put(R.id.iv_mute_toggle, 14);
        sViewsWithIds.put(R.id.fl_task_award_bar, 15);
        sViewsWithIds.put(R.id.view_task_award_bg, 16);
        sViewsWithIds.put(R.id.container_task_award, 17);
        sViewsWithIds.put(R.id.tv_task_desc, 18);
        sViewsWithIds.put(R.id.tv_task_award_enter_room, 19);
        sViewsWithIds.put(R.id.container_fudai, 20);
        sViewsWithIds.put(R.id.tv_fudai_enter_room, 21);
        sViewsWithIds.put(R.id.fudai_icon, 22);
        sViewsWithIds.put(R.id.fudai_fafang_text, 23);
        sViewsWithIds.put(R.id.fudai_fafang_split, 24);
        sViewsWithIds.put(R.id.fudai_countdown_text, 25);
    }

    /**
     * 26 is the array size: the root at slot 0 plus the 25 views with ids, matching the highest
     * index, 25, in sViewsWithIds.
     */
    public IncludeMatchZoneSingleLivePreviewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 26, sIncludes, sViewsWithIds));
    }

    private IncludeMatchZoneSingleLivePreviewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match the slot put into sViewsWithIds for the view that the parent
        // parameter expects; for example slot 5 is R.id.btn_match_schedule_reserve and goes first
        // as btnMatchScheduleReserve, and a mismatch either fails the cast or wires the wrong
        // view. The 0 is the local field count, as no fields are observed.
        super(dataBindingComponent, view, 0, (MatchLivingActionView) bindings[5], (RelativeLayout) bindings[20], (RelativeLayout) bindings[1], (LinearLayout) bindings[17], (FrameLayout) bindings[8], (RelativeLayout) bindings[6], (FrameLayout) bindings[15], (TextView) bindings[25], (TextView) bindings[24], (TextView) bindings[23], (ImageView) bindings[22], (FixedRatioImageView) bindings[7], (ImageView) bindings[14], (LinearLayout) bindings[11], (LinearLayout) bindings[10], (LottieAnimationView) bindings[12], (ShapeTextView) bindings[21], (TextView) bindings[13], (TextView) bindings[3], (TextView) bindings[4], (ShapeTextView) bindings[19], (TextView) bindings[18], (View) bindings[9], (View) bindings[2], (View) bindings[16]);
        CardView cardView = (CardView) bindings[0];
        this.mboundView0 = cardView;
        // Clears any tag on the root CardView before setRootTag records this binding on the view.
        cardView.setTag(null);
        setRootTag(view);
        // Runs last, once every field is set, so the rebind it requests sees a fully built
        // binding.
        invalidateAll();
    }

    /**
     * There are no expressions to evaluate, so executing the bindings only marks the state clean.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When the proxy reports isSupported, the whole body is skipped, leaving the flag and the
        // rebind request to the patch.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29716, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    /**
     * Returns false for every change, so no field change ever triggers a rebind here.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Accepts any id and value and stores nothing; true is returned regardless of the input.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
