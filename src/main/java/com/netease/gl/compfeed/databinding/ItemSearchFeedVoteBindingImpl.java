/*
 * Concrete binding for the vote search item: static tables place the root in slot 0, the bottom
 * actions include in slot 1 and the text, vote, live and advertising views in slots 2 to 5, and
 * the constructor hands those slots to the parent class and links the include. No expressions are
 * bound here, so a rebind only runs the nested bottom actions binding. mDirtyFlags, accessed under
 * synchronized(this), has two bits: 0x1 when bottomActions reports a change and 0x2 for a full
 * invalidation.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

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
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedVoteBindingImpl extends ItemSearchFeedVoteBinding  {public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 6 is the root plus one include plus four views with ids, and is also passed
        // to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The bottom actions include hangs under the root in slot 0 and fills slot 1.
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")},
            new int[] {1},
            new int[] {R.layout.include_search_feed_bottom});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.vote_view, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.advertising_view, 5);
    }
    /**
     * Root layout kept here because the parent class has no root field; it comes from slot 0 of
     * the mapped array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSearchFeedVoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSearchFeedVoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only id 0, bottomActions, is observed. Slots are cast in parameter
        // order, e.g. bindings[5] becomes advertisingView and bindings[2] tvContent.
        super(bindingComponent, root, 1
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[5]
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) bindings[1]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.widget.ExpandableTextViewForSearch) bindings[2]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag mapBindings read on the root before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setContainedBinding(this.bottomActions);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is folded into the full rebind.
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated as well, otherwise executeBindingsOn would find
        // nothing pending in it and skip it.
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBindingImpl.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30662, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no own bits set, the item is still pending when its nested binding is.
        if (bottomActions.hasPendingBindings()) {
            return true;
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
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBindingImpl.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30664, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        switch (localFieldId) {
            case 0:
                // Any other localFieldId falls through to false.
                return onChangeBottomActions((com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomActions(com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding BottomActions, int fieldId) {
        // Only BR._all marks the include dirty; e.g. flags 0 become 0x1 and flags 0x2 become 0x3.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before the nested pass, so a change raised during it leaves a bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(bottomActions);
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedVoteBindingImpl.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30663, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The include follows the same lifecycle owner as this binding.
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomActions
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
