/*
 * Maps the plaza layout's inflated views into the FragmentPlazaBinding fields and keeps a rebind
 * cycle with nothing to evaluate, since the layout binds no variables or expressions. mapBindings
 * fills a 15-slot array: slot 0 is the root RelativeLayout and slots 1 to 14 are the ids in
 * sViewsWithIds. The private constructor casts each slot into the parent's field order.
 * Construction ends with invalidateAll, which sets one dirty bit and requests a rebind;
 * executeBindings clears the bit, and hasPendingBindings reports whether it is set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentPlazaBindingImpl extends FragmentPlazaBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts below. For example, R.id.cl_skeleton is 4, so
        // bindings[4] becomes clSkeleton, the first parent argument, while status_bar_view at slot
        // 1 becomes the fifth.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.cl_skeleton, 4);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_1, 5);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_2, 6);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_3, 7);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_4, 8);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_5, 9);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_6, 10);
        sViewsWithIds.put(R.id.tv_plaza_skeleton_7, 11);
        sViewsWithIds.put(R.id.refresh_layout, 12);
        sViewsWithIds.put(R.id.feed_list, 13);
        sViewsWithIds.put(R.id.incentive_task_container, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentPlazaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is root slot 0 plus the 14 mapped ids; adding an id to the table means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentPlazaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view type in the layout no longer matches the
        // type named here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.netease.gl.compfeed.feed.list.view.StaggeredMediaList) bindings[13]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[14]
            , (com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout) bindings[12]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, it stands in for this body and no rebind
        // is requested here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28909, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Bit 0 is the only flag used; any nonzero value counts as pending in
                // hasPendingBindings.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does, since no bound values exist to push into
            // views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
