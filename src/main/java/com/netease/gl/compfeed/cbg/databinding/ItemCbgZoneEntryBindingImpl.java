/*
 * Concrete binding for the entry layout: it maps its FrameLayout root and three id'd views into a
 * four-slot array and hands slots 1 to 3 to ItemCbgZoneEntryBinding. The layout binds no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear
 * mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemCbgZoneEntryBindingImpl extends ItemCbgZoneEntryBinding {public static ChangeQuickRedirect changeQuickRedirect;@Nullable private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // iv_bg is slot 1 and becomes ivBg, iv_icon is slot 2 and becomes ivIcon, and tv_name is
        // slot 3 and becomes tvName.
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_bg, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.iv_icon, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.tv_name, 3);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public ItemCbgZoneEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCbgZoneEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind request comes only after every field, including
        // rootLayout, is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {if(PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,14712,new Class[0],Void.TYPE).isSupported) return;synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag counts as pending, and the constructor leaves bit 0 set until
        // executeBindings runs.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
