/*
 * Binds a layout whose root is a ConstraintLayout and whose seven id-tagged child views are found
 * once by mapBindings and passed to the parent constructor. The binding has no variables or
 * expressions. Its only state is mDirtyFlags, guarded by the instance monitor: invalidateAll sets
 * it and executeBindings clears it. hasPendingBindings is therefore true only between those two
 * calls, and because the constructor ends with invalidateAll, a new binding starts out pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentTopicSetBindingImpl extends HolderComponentTopicSetBinding  {
	public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 is the root, so
        // slots 1 to 7 plus the root make the 8 slots requested from mapBindings.
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.view_pager, 2);
        sViewsWithIds.put(R.id.indicator_view, 3);
        sViewsWithIds.put(R.id.v_framework_content, 4);
        sViewsWithIds.put(R.id.v_framework_banner_1, 5);
        sViewsWithIds.put(R.id.v_framework_banner_2, 6);
        sViewsWithIds.put(R.id.group_loading, 7);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starting at -1L sets every bit, so hasPendingBindings is already true before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public HolderComponentTopicSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // sIncludes is null, so mapBindings fills the 8-slot array from view ids alone and handles
        // no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderComponentTopicSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are registered, so onFieldChange
        // below has nothing to react to.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (com.netease.gl.service.base.ui.widget.viewpager.FiniteLoopViewPager) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's tag before setRootTag records this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported, the patched code has handled it and the
        // body below is skipped.
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,29245,new Class[0],Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag and stands for "rebind everything".
                this.mDirtyFlags = 0x1L;
        }
        // Asks the framework to schedule a rebind, which ends in executeBindings.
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
            // Clearing the flags is all the work there is, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
