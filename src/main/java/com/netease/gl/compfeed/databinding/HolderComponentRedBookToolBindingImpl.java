/*
 * Concrete binding for the red book tool layout. It fills a three-slot view array with
 * mapBindings, hands the slots to the parent constructor and keeps one dirty flag. The layout
 * binds no variables, so invalidateAll only sets the flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentRedBookToolBindingImpl extends HolderComponentRedBookToolBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static  {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view_pager takes slot 1 and indicator_view slot 2. Slot 0 is the root, which is why
        // mapBindings is given a count of 3.
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }
    /**
     * All bits start set, so pending bindings are reported until the first executeBindings. Later
     * accesses happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public HolderComponentRedBookToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HolderComponentRedBookToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout from slot 0 becomes rootLayout, so no separate root field is kept
        // here, unlike the quadruple binding.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.service.base.widget.WrapContentViewPager) bindings[1]
            );
        // Clears the data binding tag on the root so the view's tag can be reused.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag, and requestRebind then schedules executeBindings.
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
        // There is nothing to assign: any id is accepted and true is returned.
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
            // With no expressions to apply, resetting the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
