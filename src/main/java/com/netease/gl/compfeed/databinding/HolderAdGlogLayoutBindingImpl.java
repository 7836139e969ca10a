/*
 * Concrete binding for holder_ad_glog_layout. The static block records that slot 1 holds an
 * included include_glog_bottom_actions layout and that slots 2 to 5 are the views with ids cards,
 * share, share_action and share_icon. mapBindings fills a six-entry array from the view tree using
 * those tables, and the private constructor passes its entries to the base fields. State is kept
 * in mDirtyFlags under synchronized(this). invalidateAll and changes to the include set bits;
 * executeBindings clears them and runs the include; hasPendingBindings reports this binding's bits
 * or the include's pending work.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlodRecyclerView;
import com.netease.xcrash.StringDecrept;

public class HolderAdGlogLayoutBindingImpl extends HolderAdGlogLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the include changed and bit 2 means a full invalidation; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;

    static {
        // Six slots: 0 is the root, 1 the include and 2 to 5 the id views; this count must equal
        // the one given to mapBindings.
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        // The include sits under slot 0, is stored at slot 1 and is inflated from
        // include_glog_bottom_actions.
        includedLayouts.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.include_glog_bottom_actions});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id maps to the array slot that receives its view; the constructor reads slots 2 to
        // 5 with these same indices.
        sparseIntArray.put(R.id.cards, 2);
        sViewsWithIds.put(R.id.share, 3);
        sViewsWithIds.put(R.id.share_action, 4);
        sViewsWithIds.put(R.id.share_icon, 5);
    }

    public HolderAdGlogLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns the six-slot array that the private
        // constructor unpacks.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private HolderAdGlogLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot order decides which view lands in which field: bindings[0] is the root
        // LinearLayout, bindings[1] the include, and 2 to 5 follow the id table; the 1 is the
        // local field count, covering the one observed include.
        super(dataBindingComponent, view, 1, (ItemGlodRecyclerView) bindings[2], (IncludeGlogBottomActionsBinding) bindings[1], (LinearLayout) bindings[0], (RelativeLayout) bindings[3], (LinearLayout) bindings[4], (View) bindings[5]);
        // Starts with every bit set; invalidateAll below overwrites it with 2.
        this.mDirtyFlags = -1;
        // Links the include to this binding as its container before any invalidation reaches it.
        setContainedBinding(this.includeActions);
        this.root.setTag(null);
        // Tags the root view with this binding, after clearing the root's own tag in the line
        // before.
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Only BR._all sets bit 1 and reports the change as handled; any other field id returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeIncludeActions(IncludeGlogBottomActionsBinding includeGlogBottomActionsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // A supported patch replaces the whole method, including the reset of the flags.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29152, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Flags are cleared under the lock before forwarding, so a change that arrives while
            // the include executes sets a new bit.
            this.mDirtyFlags = 0L;
        }
        // The layout has no expressions of its own, so executing the include is the only binding
        // work.
        executeBindingsOn(this.includeActions);
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 29149, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this) {
            // Example: flags of 0 fall through to the include, so true can still come from the
            // include's own pending work.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includeActions.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29148, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced by 2; either way the flags
            // become non-zero.
            this.mDirtyFlags = 2L;
        }
        // The include is invalidated before the rebind request, so both bindings are pending when
        // it runs.
        this.includeActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect2, false, 29151, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only local field 0, the include, is observed; any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeIncludeActions((IncludeGlogBottomActionsBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 29150, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on to the include so its observers follow the same lifecycle owner as this
        // binding.
        this.includeActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }
}
