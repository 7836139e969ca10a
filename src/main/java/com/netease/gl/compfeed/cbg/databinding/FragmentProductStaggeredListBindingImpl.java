/*
 * Concrete binding for the staggered product list layout. mapBindings fills four slots: slot 0 is
 * the root RelativeLayout, and the refresh layout, list and load widget come from the id table.
 * The layout has no variables and no observed fields, so binding work is only dirty-flag
 * bookkeeping around a single bit.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class FragmentProductStaggeredListBindingImpl extends FragmentProductStaggeredListBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no included layouts, so only the id table drives mapBindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the private constructor: refresh layout 1, list 2,
        // load widget 3.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.feed_list, 2);
        sViewsWithIds.put(R.id.load_widget, 3);
    }

    public FragmentProductStaggeredListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root in slot 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentProductStaggeredListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
                , (com.netease.gl.compfeed.mall.ui.widget.ProductStaggeredList) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
                , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[1]
        );
        // The root slot is the listRoot field itself, so its tag is cleared through the field.
        this.listRoot.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first rebind runs, even though execution only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14688, new Class[]{}, void.class).isSupported){
            return;
        }
        synchronized (this) {
            // Bit 0 is the only flag; invalidation replaces the value with it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The check is made under the lock because invalidateAll and executeBindings write the
        // flags inside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables; any id is accepted and ignored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, executing only clears the pending bit.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
