/*
 * Binds the long-text feed item layout. It maps nine id'd views plus one included layout into a
 * ten-slot array and wires the included layout in as a child binding. The include lands in slot 1
 * as an IncludeSearchFeedBottomBinding and is also local field 0, so onFieldChange hears when it
 * is replaced as a whole. mDirtyFlags uses two bits, 0x1L for bottomActions and 0x2L for a full
 * invalidation. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also
 * forward to bottomActions, so the parent and child bindings move together.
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
import com.netease.xcrash.StringDecrept;

public class ItemStrategyFeedLongTextBindingImpl extends ItemStrategyFeedLongTextBinding {

    /**
     * PatchProxy hook: each proxied method returns early, or returns the hook's result, when
     * isSupported is reported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten binding slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The include nested in the view at slot 0 is mapped into slot 1 as a binding of
        // include_search_feed_bottom rather than as a plain view.
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")}, 
            new int[] {1}, 
            new int[] {com.netease.gl.compfeed.R.layout.include_search_feed_bottom});
        sViewsWithIds = new SparseIntArray();
        // The ids fill slots 2 to 9. Slot 1 is already taken by the include and slot 0 by the
        // root.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_title, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_content, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_content, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_image, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.image_cover, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_tag, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cc_live_view, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.advertising_view, 9);
    }

    public ItemStrategyFeedLongTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: root, include, and eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemStrategyFeedLongTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for bottomActions; the casts follow the
        // parent's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[9]
            , (com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) bindings[1]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[8]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Registers bottomActions as this binding's child, so it is rebound through this binding
        // rather than on its own.
        setContainedBinding(this.bottomActions);
        // this.root is the ConstraintLayout field from slot 0. The bare root on the next line is
        // the constructor's View parameter, which shadows that field.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets only the 0x2L flag; the child is not flagged through 0x1L here but is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30916, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when either this binding or the included one has work left; e.g. flags at 0
        // while the child is dirty still returns true.
        if (bottomActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30917, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding follows the parent's lifecycle.
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30918, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Local field 0 is the only one declared, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeBottomActions((com.netease.gl.compfeed.databinding.IncludeSearchFeedBottomBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBottomActions(IncludeSearchFeedBottomBinding BottomActions, int fieldId) {
        // Only a whole-object change (BR._all) marks this binding dirty; any specific field id of
        // the child is left to the child and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // ORs in the bit so a pending 0x2L invalidation is kept; e.g. 0x2L becomes
                    // 0x3L.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before running the child, so a change raised while the child rebinds sets a
            // fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // This layout has no expressions of its own, so the only work is running the included
        // binding's pending bindings.
        ViewDataBinding.executeBindingsOn(bottomActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bottomActions
        flag 1 (0x2L): null
    flag mapping end*/
}
