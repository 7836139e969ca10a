/*
 * Concrete binding for the ability card. A static table maps the card's view ids to slots 1 to 12
 * of a 13-entry array, and the library fills that array from the inflated views. The private
 * constructor hands the slots to the abstract parent in its parameter order. The layout declares
 * no variables and observes no fields, so the binding cycle tracks a single dirty bit.
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is still set.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

@SuppressWarnings("ALL")
public class LayoutHeartEaseAbilityCardBindingImpl extends LayoutHeartEaseAbilityCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is missing because it holds the root ConstraintLayout. For example, R.id.pb_level
     * maps to slot 6, and the constructor casts bindings[6] to ProgressBar and passes it as
     * pbLevel.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_card_background, 1);
        sViewsWithIds.put(R.id.ic_level_decorate, 2);
        sViewsWithIds.put(R.id.ic_title_level_icon, 3);
        sViewsWithIds.put(R.id.ic_title_level_text, 4);
        sViewsWithIds.put(R.id.area_level_click, 5);
        sViewsWithIds.put(R.id.pb_level, 6);
        sViewsWithIds.put(R.id.tv_level, 7);
        sViewsWithIds.put(R.id.tv_level_description, 8);
        sViewsWithIds.put(R.id.group_level, 9);
        sViewsWithIds.put(R.id.group_grow_up, 10);
        sViewsWithIds.put(R.id.tv_load_fail, 11);
        sViewsWithIds.put(R.id.container_horizontal_scrollview, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutHeartEaseAbilityCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size: root slot 0 plus the twelve mapped ids. Adding an id to the table
        // without raising this count leaves its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutHeartEaseAbilityCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.HorizontalScrollView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root view once mapping is done, then setRootTag records
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void invalidateAll() {
        // A handled patch returns before the flag is set or a rebind is requested, so the
        // binding's state is left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every read and write of mDirtyFlags in this class holds the same lock on this binding.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout. Any id is reported as set and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is copied into views, so clearing the flag is the whole binding pass.
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is no observable whose change could reach
        // here.
        return false;
    }

}
