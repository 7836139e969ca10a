/*
 * Concrete binding for the score-rank layout. It finds the six id'd views plus the root in one
 * mapBindings pass, passes them to the base constructor, and tracks pending work in a single
 * dirty-flag long. The layout declares no variables, so invalidateAll only sets the flag and
 * schedules a rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderDualColumScoreRankV3BindingImpl extends HolderDualColumScoreRankV3Binding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why
     * numbering starts at 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
        sViewsWithIds.put(R.id.cl_loading, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
        sViewsWithIds.put(R.id.iv_empty_icon,5);
        sViewsWithIds.put(R.id.tv_empty_text,6);
    }

    public HolderDualColumScoreRankV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root at index 0 plus the six ids above; sIncludes is null, so
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HolderDualColumScoreRankV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: cl_loading is slot 3, so
        // bindings[3] fills clLoading, the second view parameter.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag on the root view before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty, so the binding reports pending work until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch hook takes the call, the whole body is skipped and the flags stay as they
        // were.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29361, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }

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
        // No variables exist here; every id is reported as set and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to push to the views, so clearing the flags is the whole bind, after
        // which hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
