/*
 * Concrete binding for the normal challenge item: it finds the root and nine views by id in one
 * pass and hands them to the superclass constructor. Unlike the other item bindings, its root is
 * exposed publicly as layoutRoot, so it keeps no private root field. A single dirty-flag field
 * tracks pending rebinds: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under this object's lock, because nothing else is bound.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemGlChallengeNormalBindingImpl extends ItemGlChallengeNormalBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Nine ids take slots 1 to 9, and the root keeps slot 0.
        sViewsWithIds.put(R.id.tv_rank, 1);
        sViewsWithIds.put(R.id.layout_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.iv_role_avatar, 5);
        sViewsWithIds.put(R.id.tv_role_name, 6);
        sViewsWithIds.put(R.id.tv_pass_record_title, 7);
        sViewsWithIds.put(R.id.tv_pass_record, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
    }

    public ItemGlChallengeNormalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemGlChallengeNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the constructor's order, not the slot order; for example, ivAvatar
        // comes from slot 3, while layoutRoot comes from slot 0, the root itself.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            );
        // The root is reached through layoutRoot, which the superclass set from bindings[0].
        this.layoutRoot.setTag(null);
        // setRootTag records this binding on the root view once the tag is cleared.
        setRootTag(root);
        // Runs after every view is assigned so the first rebind request sees complete state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30232, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // A nonzero value marks a pending rebind; 1 replaces the all-ones starting value.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
