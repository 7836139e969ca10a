/*
 * Binds a layout whose root ConstraintLayout holds one included bottom-action layout and four
 * id-mapped views, and evaluates no expressions of its own. The static tables drive mapBindings
 * into a six-slot array. The private constructor casts those slots into the base class's fields
 * and then calls invalidateAll. mDirtyFlags is guarded by synchronized(this): invalidateAll and
 * whole-object changes from the included binding set it, hasPendingBindings reads it, and
 * executeBindings clears it before running the included binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedCbgBindingImpl extends ItemSearchFeedCbgBinding  {
/**
 * Hot-patch hook read by every PatchProxy.proxy call below; when a call reports isSupported, the
 * method returns the patch's result and skips its own body.
 */
public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 the included binding, and 2 to 5 the views in sViewsWithIds.
        // This count must match the 6 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{StringDecrept.de("")},
                new int[]{1},
                new int[]{R.layout.include_search_feed_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.cbg_equip_view, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.advertising_view, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bit 0 marks a change from bottomActions and bit 1 a full invalidation; starting at -1L keeps
     * every bit set until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchFeedCbgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchFeedCbgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers bottomActions, which onFieldChange knows as localFieldId 0.
        // Each cast index must agree with the slot tables, or the cast fails at runtime.
        super(bindingComponent, root, 1
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[5]
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) bindings[1]
            , (com.netease.gl.compfeed.cbg.EquipCardView) bindings[3]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.widget.ExpandableTextViewForSearch) bindings[2]
            );
        setContainedBinding(this.bottomActions);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last because it uses bottomActions and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30605,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigns rather than ORs, so a mask of 3 (bit 0 from bottomActions plus bit 1)
                // becomes 2, which still counts as pending.
                mDirtyFlags = 2L;
        }
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30606,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bottomActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 30608,
                new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (localFieldId) {
            case 0 :
                return onChangeBottomActions((com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomActions(com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding BottomActions, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0 and returns true; a single-property
        // change returns false and does not rebind this layout.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30607,
                new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before the included binding runs, so a change reported during the pass sets
            // a new bit and counts as pending again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomActions);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): bottomActions
        flag 1 (0x2L): null
    flag mapping end*/
}
