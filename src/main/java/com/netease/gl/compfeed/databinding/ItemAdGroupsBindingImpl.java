/*
 * Binds a LinearLayout-rooted item layout that holds three AdHotGroupView children and hands them
 * to ItemAdGroupsBinding's constructor. The children are found through sViewsWithIds. The layout
 * has no variables or observed fields, so the only state is mDirtyFlags. For example, it starts at
 * all ones, the constructor's invalidateAll sets it to 0x1 and requests a rebind, and
 * executeBindings later sets it to 0. Every read and write of mDirtyFlags holds this object's
 * monitor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemAdGroupsBindingImpl extends ItemAdGroupsBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // so slots 1 to 3 must match the three casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group0, 1);
        sViewsWithIds.put(R.id.group1, 2);
        sViewsWithIds.put(R.id.group2, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemAdGroupsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root plus the three id-mapped views. Adding or removing an id
        // means changing this count, the map and the casts together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemAdGroupsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.group.view.AdHotGroupView) bindings[1]
            , (com.netease.gl.compfeed.group.view.AdHotGroupView) bindings[2]
            , (com.netease.gl.compfeed.group.view.AdHotGroupView) bindings[3]
            );
        // Slot 0 holds the root itself, so this is the same view as root.
        this.rootLayout =  (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy result reports isSupported, the body is skipped: the flag is not set
        // and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29788, new Class[0], Void.TYPE).isSupported) {      }else{
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until the first executeBindings, whether the value is
            // the initial all-ones or the 0x1 set by invalidateAll.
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
