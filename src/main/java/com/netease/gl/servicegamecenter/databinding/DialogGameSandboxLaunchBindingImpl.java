/*
 * Fills DialogGameSandboxLaunchBinding from an inflated tree. A static table maps eighteen view
 * ids to slots 1 to 18, mapBindings collects them plus the root in slot 0, and the private
 * constructor casts each slot into a parent field. The layout has no variables, includes or
 * observed fields, so the dirty-flag cycle only records that a bind is pending. invalidateAll sets
 * a bit and requests a rebind, executeBindings clears it, and no view is changed.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class DialogGameSandboxLaunchBindingImpl extends DialogGameSandboxLaunchBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // These slot numbers are the indices the constructor reads; for example, tv_launch is slot
        // 18 and is passed as tvLaunch.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.bg_tips, 3);
        sViewsWithIds.put(R.id.iv_tips, 4);
        sViewsWithIds.put(R.id.tv_ips, 5);
        sViewsWithIds.put(R.id.layout_sandbox, 6);
        sViewsWithIds.put(R.id.iv_sandbox_icon, 7);
        sViewsWithIds.put(R.id.tv_sandbox_name, 8);
        sViewsWithIds.put(R.id.tv_sandbox_label, 9);
        sViewsWithIds.put(R.id.tv_sandbox_label2, 10);
        sViewsWithIds.put(R.id.layout_sandbox_action, 11);
        sViewsWithIds.put(R.id.layout_sandbox_action_timer, 12);
        sViewsWithIds.put(R.id.tv_sandbox_action_timer, 13);
        sViewsWithIds.put(R.id.layout_game, 14);
        sViewsWithIds.put(R.id.iv_game_icon, 15);
        sViewsWithIds.put(R.id.tv_game_name, 16);
        sViewsWithIds.put(R.id.tv_game_label, 17);
        sViewsWithIds.put(R.id.tv_launch, 18);
    }

    public DialogGameSandboxLaunchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus ids 1 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogGameSandboxLaunchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, since nothing is observed, which is why onFieldChange always
        // returns false. Arguments follow the parent's alphabetical order, so slots are out of
        // sequence: ivGameIcon comes from slot 15 and rootLayout from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the root's marker tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109040, new Class[0], Void.TYPE).isSupported) return;
        synchronized(this) {
                // Sets the only flag, which maps to no variable, so this just marks a rebind as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flags start as
            // all ones and invalidateAll sets 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here: every id reports true and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind, since no view depends on data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
