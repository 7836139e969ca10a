/*
 * Concrete binding for layout_creation_ability_card_v2. It resolves thirteen views by id plus the
 * root, passes them to the abstract binding's constructor, tags the root and marks itself dirty.
 * There are no variables or observed fields, so executeBindings does nothing beyond clearing the
 * dirty flag that hasPendingBindings reads.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutCreationAbilityCardV2BindingImpl extends LayoutCreationAbilityCardV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so ids 1 to 13 plus
        // the root need the 14 slots requested below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_creation_title, 1);
        sViewsWithIds.put(R.id.tv_detail, 2);
        sViewsWithIds.put(R.id.ll_read_count, 3);
        sViewsWithIds.put(R.id.tv_read_count, 4);
        sViewsWithIds.put(R.id.ll_play_count, 5);
        sViewsWithIds.put(R.id.tv_play_count, 6);
        sViewsWithIds.put(R.id.ll_fans_count, 7);
        sViewsWithIds.put(R.id.tv_fans_count, 8);
        sViewsWithIds.put(R.id.view_divider, 9);
        sViewsWithIds.put(R.id.fl_entrance1, 10);
        sViewsWithIds.put(R.id.fl_entrance2, 11);
        sViewsWithIds.put(R.id.fl_entrance3, 12);
        sViewsWithIds.put(R.id.view_creation_bubble_tip, 13);
    }

    public LayoutCreationAbilityCardV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LayoutCreationAbilityCardV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order: slots 10 to 12 are the entrance
        // items, slot 0 (the root) becomes layoutEntranceContainer, and slot 9 (view_divider)
        // comes last. These indexes must stay in step with sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.netease.gl.self.ui.view.CreationEntranceItem) bindings[10]
            , (com.netease.gl.self.ui.view.CreationEntranceItem) bindings[11]
            , (com.netease.gl.self.ui.view.CreationEntranceItem) bindings[12]
            , (com.netease.gl.self.ui.view.ShadowCardConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[8]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[6]
            , (com.netease.gl.service.base.base.ui.FontTextView) bindings[4]
            , (com.netease.gl.self.ui.view.SelfPageBubbleTipView) bindings[13]
            , (android.view.View) bindings[9]
        );
        // layoutEntranceContainer is the root view, so its tag is cleared here before setRootTag
        // stores this binding on it.
        this.layoutEntranceContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so a first executeBindings pass gets
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces this body entirely, so neither the flag change nor the
        // rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72749, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change
        // ever causes a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
