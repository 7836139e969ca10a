/*
 * Connects one inflated tree of layout_match_subject_header_new to the abstract binding's fields.
 * mapBindings fills a 13-slot array: sViewsWithIds places the id-bearing views in slots 2 to 12,
 * and tags supply slot 0 (the root topLayout) and slot 1 (rvMatchSchedule). The private
 * constructor casts each slot to its field's type. The layout has no variables or observed fields,
 * so invalidateAll only sets one dirty bit and requests a rebind. executeBindings then just clears
 * that bit.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.NewMatchDragMoreRecycleView;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

import eightbitlab.com.blurview.BlurView;

public class LayoutMatchSubjectHeaderNewBindingImpl extends LayoutMatchSubjectHeaderNewBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fl_live, 2);
        sViewsWithIds.put(R.id.fl_loading, 3);
        sViewsWithIds.put(R.id.iv_cover, 4);
        sViewsWithIds.put(R.id.cover_mask, 5);
        sViewsWithIds.put(R.id.ll_loading, 6);
        sViewsWithIds.put(R.id.iv_ccLiv_loading, 7);
        sViewsWithIds.put(R.id.fl_cc_live, 8);
        sViewsWithIds.put(R.id.fl_live_player, 9);
        sViewsWithIds.put(R.id.iv_volume_switch, 10);
        sViewsWithIds.put(R.id.llTitle, 11);
        sViewsWithIds.put(R.id.ccRoomTitle, 12);
    }

    public LayoutMatchSubjectHeaderNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 13 slots cover indices 0 through 12, where 12 is the highest slot in sViewsWithIds
        // (ccRoomTitle).
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 13, sIncludes, sViewsWithIds));
    }
    private LayoutMatchSubjectHeaderNewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 is the root and becomes topLayout, and slot 1 becomes rvMatchSchedule. In this
        // layout slot 2 is flLive, unlike the schedule header, where slot 2 was flScheduleMore.
        super(bindingComponent, roots[0]
            , 0
            , (TextView) bindings[12]

            , (BlurView) bindings[5]

            , (RelativeLayout) bindings[8]

            , (FrameLayout) bindings[2]

            , (FrameLayout) bindings[9]

            , (RelativeLayout) bindings[3]

            , (PullDownLoadingView) bindings[7]

            , (ImageView) bindings[4]

            , (ImageView) bindings[10]

            , (LinearLayout) bindings[6]

            , (LinearLayout) bindings[11]

            , (NewMatchDragMoreRecycleView) bindings[1]

            , (RoundClipRelativeLayout) bindings[0]

            );
        // Clears the tags that were used to locate these two views during mapping.
        this.rvMatchSchedule.setTag(null);
        this.topLayout.setTag(null);
        // Stores this binding as a tag on the root so bind() on that view can return it later.
        setRootTag(roots);
        // Overwrites the all-ones initial flags with 1 and schedules a binding pass that only
        // clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31139, new Class[0], Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // A single bit suffices because the layout has nothing else that can become dirty.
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
        // Reports success for any id without storing anything, since this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, and hasPendingBindings turns false afterward.
            mDirtyFlags = 0;
        }
    }

    /**
     * Assigned after super() returns, so the constructor's invalidateAll replaces this value with
     * 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
