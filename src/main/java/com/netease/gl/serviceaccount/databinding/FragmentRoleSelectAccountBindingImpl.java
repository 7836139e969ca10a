/*
 * Concrete binding for fragment_role_select_account. ViewDataBinding.mapBindings fills a
 * twelve-slot array from the root: slot 0 holds the root ConstraintLayout, and slots 1 to 11 hold
 * the views whose ids appear in sViewsWithIds. The private constructor casts those slots into the
 * parent's fields. With no variables or observed fields, the dirty flags only mark whether a pass
 * is pending: invalidateAll sets them, executeBindings clears them, and hasPendingBindings reads
 * them.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentRoleSelectAccountBindingImpl extends FragmentRoleSelectAccountBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_official_account, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.tv_other_account, 4);
        sViewsWithIds.put(R.id.other_bind_group, 5);
        sViewsWithIds.put(R.id.rl_other_bind_divider, 6);
        sViewsWithIds.put(R.id.layout_other_bind, 7);
        sViewsWithIds.put(R.id.rv_third_game_auth, 8);
        sViewsWithIds.put(R.id.tv_channel_game_auth, 9);
        sViewsWithIds.put(R.id.tv_channel_bind, 10);
        sViewsWithIds.put(R.id.tv_third_part_bind, 11);
    }

    public FragmentRoleSelectAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the root slot plus eleven mapped ids. No included layouts are mapped, so
        // sIncludes stays null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRoleSelectAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order. For example, layoutOtherBind comes first but
        // reads slot 7, and a mismatch between these indexes and sViewsWithIds would put the wrong
        // view in a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            );
        // The root always lands in slot 0. Its tag is cleared, and setRootTag then attaches this
        // binding to root so it can be found from the view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pass pending immediately after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A redirect that accepts the call replaces the method entirely, so no flag is set and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96836, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Writes are made under the binding's own monitor, which is also the lock
                // hasPendingBindings and executeBindings take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, including the all-ones starting value.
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
            // Resetting the flags is all a pass does, and no view properties are set.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit set means the binding is dirty from creation until the first executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
