/*
 * Holds the view lookup for the theater fragment layout. A static table assigns 23 view ids to
 * slots 1 to 23, and the constructor lets mapBindings fill a 24-slot array from the root view.
 * Each slot is then cast and handed to the FragmentTheaterBinding constructor, with slot 0 (the
 * root) kept as rlRoot. A single dirty-flag word drives the rebind cycle: invalidateAll sets it
 * and requests a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings
 * clears it without touching any view, because this binding has no variables or observed fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentTheaterBindingImpl extends FragmentTheaterBinding  {

    /**
     * Hot-fix hook checked at the start of invalidateAll; when a patch installed here handles the
     * call, the default body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots must stay unique and below
        // the 24 passed to mapBindings, e.g. R.id.feed_list goes to slot 11, which the constructor
        // casts to StaggeredMediaList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_background, 1);
        sViewsWithIds.put(R.id.refresh_wrapper, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.translation_layout, 4);
        sViewsWithIds.put(R.id.ll_theater_header, 5);
        sViewsWithIds.put(R.id.theater_banner, 6);
        sViewsWithIds.put(R.id.theater_search_bar, 7);
        sViewsWithIds.put(R.id.scroll_layout, 8);
        sViewsWithIds.put(R.id.refresh_head_classic_arrow, 9);
        sViewsWithIds.put(R.id.filter_tab_bar, 10);
        sViewsWithIds.put(R.id.feed_list, 11);
        sViewsWithIds.put(R.id.incentive_task_container, 12);
        sViewsWithIds.put(R.id.refresh_head, 13);
        sViewsWithIds.put(R.id.headerBackground, 14);
        sViewsWithIds.put(R.id.cl_skeleton, 15);
        sViewsWithIds.put(R.id.banner_skeleton, 16);
        sViewsWithIds.put(R.id.skeletonMaskBottom, 17);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_3, 18);
        sViewsWithIds.put(R.id.skeleton_two_column_container, 19);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_4, 20);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_5, 21);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_6, 22);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_7, 23);
    }

    public FragmentTheaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the array size: slot 0 for the root plus the 23 id-mapped slots, so adding an id
        // entry without raising it would overrun the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentTheaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent constructor's parameters, not by slot
        // number, so slot 16 comes first and root slot 0 is thirteenth; each cast must match the
        // view actually found at that id or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.netease.gl.compfeed.feed.list.view.StaggeredMediaList) bindings[11]
            , (com.netease.gl.compfeed.theater.view.TheaterFilterTabBar) bindings[10]
            , (android.view.View) bindings[14]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (com.netease.gl.compfeed.theater.view.TheaterRefreshHeadView) bindings[13]
            , (com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView) bindings[9]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[3]
            , (com.netease.gl.compfeed.theater.view.TheaterRefreshWrapper) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.netease.gl.compfeed.theater.view.TheaterBannerView) bindings[6]
            , (com.netease.gl.compfeed.theater.view.TheaterSearchBarView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            );
        // Clears the root's tag after mapping, then setRootTag attaches this binding to the root
        // view; invalidateAll comes last so the first rebind is requested only after every field
        // is set.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; setting it marks a full rebind as
                // pending until executeBindings runs.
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
        // Accepts any variable id and reports it as set without storing it; no binding expression
        // here reads variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, since there are no expressions to apply to views;
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
