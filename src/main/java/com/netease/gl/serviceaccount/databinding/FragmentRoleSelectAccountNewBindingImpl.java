/*
 * Binds the views of one fragment layout. Seven view ids are mapped to slots 1 to 7 of an array
 * that mapBindings fills, with slot 0 holding the ConstraintLayout root, and those views are
 * handed to the base binding's constructor. No variables or observed fields are bound, so the
 * rebind cycle only moves mDirtyFlags: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentRoleSelectAccountNewBindingImpl extends FragmentRoleSelectAccountNewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. Each value
        // must stay below the size 8 passed in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_bind_tip, 2);
        sViewsWithIds.put(R.id.iv_game_icon, 3);
        sViewsWithIds.put(R.id.tv_game_auth, 4);
        sViewsWithIds.put(R.id.tv_other_account, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.rl_account_bind_divider, 7);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentRoleSelectAccountNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root in slot 0 plus the seven ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentRoleSelectAccountNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor's parameters, not the slot numbers. For
        // example, R.id.recycler_view was mapped to 6, so bindings[6] becomes the RecyclerView
        // argument.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (Toolbar) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag, so afterwards the root carries this binding
        // instead of its earlier tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, and leaves a rebind pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch registered through changeQuickRedirect reports this call as supported, the
        // method returns early and the flags stay as they were.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96840, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and any id and any value, null included, is answered with true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only clears the pending state that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
