/*
 * Concrete binding for the item_channel_group_sort tree, whose root is a ConstraintLayout. The
 * constructor finds the four views with ids through mapBindings, passes them up to the parent's
 * fields, retags the root and starts a bind pass. The only state kept is a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, all under synchronized(this).
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelGroupSortBindingImpl extends ItemChannelGroupSortBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_channel_group_name, 1);
        sViewsWithIds.put(R.id.iv_modify, 2);
        sViewsWithIds.put(R.id.tv_add_channel, 3);
        // Slots 1 to 4 plus the root in slot 0 give the 5 slots requested below.
        sViewsWithIds.put(R.id.iv_operation, 4);
    }

    public ItemChannelGroupSortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemChannelGroupSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the map, not the parameter order: ivModify is slot 2, ivOperation 4,
        // tvAddChannel 3 and tvChannelGroupName 1. A wrong index would cast a mismatched view and
        // throw ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
        );
        // Slot 0 is the root; the layout root must be a ConstraintLayout for this cast.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch may take over this method
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Any nonzero value marks pending work; here bit 0 is enough.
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 observed fields passed up, no change notification can arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
