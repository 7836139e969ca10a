/*
 * Concrete binding for the two-set zone layout: it maps the LinearLayout root and six id'd views
 * into a seven-slot array and passes them on in ItemCbgZoneDoubleBinding's parameter order. The
 * layout binds no variables, so mDirtyFlags is the only state: invalidateAll sets it,
 * hasPendingBindings checks it and executeBindings clears it.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemCbgZoneDoubleBindingImpl extends ItemCbgZoneDoubleBinding {public static ChangeQuickRedirect changeQuickRedirect;@Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots follow the layout's nesting. Set 0 takes slots 1 to 3 with layout_0 first, and set
        // 1 takes slots 4 to 6. The private constructor reads the views by these numbers.
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.layout_0, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_0, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.tv_bottom_0, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.layout_1, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_1, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.tv_bottom_1, 6);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemCbgZoneDoubleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemCbgZoneDoubleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the superclass's order: images 2 and 5, layouts 1 and 4,
        // text views 3 and 6. A local field count of 0 agrees with onFieldChange, which observes
        // nothing.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[6]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * If the PatchProxy redirect reports the call handled, this method neither sets the flag nor
     * requests a rebind; otherwise bit 0 is set under the lock, and requestRebind runs after the
     * lock is released.
     */
    @Override
    public void invalidateAll() {if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,14708,new Class[0],Void.TYPE).isSupported) return;synchronized(this) {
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
        // Returns true for any variable id, and the value is dropped.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
