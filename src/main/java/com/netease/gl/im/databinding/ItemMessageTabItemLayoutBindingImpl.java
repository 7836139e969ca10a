/*
 * Wires one message-tab item layout to its two included red-dot layouts and holds no variables of
 * its own. The static tables tell mapBindings which of ten view slots come from includes and which
 * come from ids. The constructor casts those slots into the parent fields, adopts both included
 * bindings and calls invalidateAll. Each public override first asks PatchProxy and returns at once
 * when the result is supported. Otherwise mDirtyFlags records what changed, and executeBindings
 * clears it and pushes the rebind into both includes.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class ItemMessageTabItemLayoutBindingImpl extends ItemMessageTabItemLayoutBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots match the count passed to mapBindings. Slot 3 hosts the default red-dot
        // include, whose binding lands in slot 6, and slot 4 hosts the mini one in slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(3, 
            new String[] {StringDecrept.de("")},
            new int[] {6},
            new int[] {R.layout.item_message_tab_def_red_dot});
        sIncludes.setIncludes(4, 
            new String[] {StringDecrept.de("")},
            new int[] {7},
            new int[] {R.layout.item_message_tab_mini_red_dot});
        // These views are found by resource id, not by binding tag: the folder preview goes to
        // slot 5 and the two icons to slots 8 and 9, the indexes the constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_tab_folder_preview, 5);
        sViewsWithIds.put(R.id.iv_icon, 8);
        sViewsWithIds.put(R.id.iv_selected_in_folder, 9);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.FrameLayout mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;

    public ItemMessageTabItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes here must match the tables above; for example, bindings[6] is the default
     * red-dot binding because setIncludes put it there. The 2 passed up is the local field count,
     * for the two includes watched as ids 0 and 1.
     */
    private ItemMessageTabItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 2
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.gl.im.databinding.ItemMessageTabDefRedDotBinding) bindings[6]
            , (com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBinding) bindings[7]
            , (android.view.View) bindings[5]
            );
        // Clearing the tags removes the markers that mapBindings matched these views by.
        this.ivIndicator.setTag(null);
        this.ivSelected.setTag(null);
        // Registering the includes as contained bindings ties their rebinds to this parent, which
        // runs them from executeBindings.
        setContainedBinding(this.layoutDefRedDot);
        setContainedBinding(this.layoutMiniRedDot);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78131, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This overwrites the flags with bit 2 (invalidate all) rather than or-ing it in, then
        // invalidates both includes before scheduling one rebind.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        layoutDefRedDot.invalidateAll();
        layoutMiniRedDot.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78132, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Pending if this binding has any dirty bit or either include has work. For example, flags
        // 0 with the mini red dot at 0x1 still give true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutDefRedDot.hasPendingBindings()) {
            return true;
        }
        if (layoutMiniRedDot.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id.
        return true;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 78133, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutDefRedDot.setLifecycleOwner(lifecycleOwner);
        this.layoutMiniRedDot.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 78134, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Local field 0 is the mini red dot and 1 is the default red dot, matching bits 0x1 and
        // 0x2. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutMiniRedDot((com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBinding) object, fieldId);
            case 1 :
                return onChangeLayoutDefRedDot((com.netease.gl.im.databinding.ItemMessageTabDefRedDotBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutMiniRedDot(com.netease.gl.im.databinding.ItemMessageTabMiniRedDotBinding LayoutMiniRedDot, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. Changes to a single
        // field return false and leave the flags as they are.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutDefRedDot(com.netease.gl.im.databinding.ItemMessageTabDefRedDotBinding LayoutDefRedDot, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flags are cleared before the includes run, so a change raised while they bind sets a
        // fresh bit.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutDefRedDot);
        executeBindingsOn(layoutMiniRedDot);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutMiniRedDot
        flag 1 (0x2L): layoutDefRedDot
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
