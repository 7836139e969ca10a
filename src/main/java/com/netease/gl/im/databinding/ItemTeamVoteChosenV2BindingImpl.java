/*
 * Holds the views of the team-vote chosen-option row and tracks whether a rebind is pending. The
 * public constructor has mapBindings fill an 8-slot array from the view tree, with the root in
 * slot 0 and slots 1 to 7 taken from sViewsWithIds. The private constructor then casts each slot
 * and passes the views to the parent. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock, and executeBindings only clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemTeamVoteChosenV2BindingImpl extends ItemTeamVoteChosenV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array; for example R.id.option_progress
        // goes to slot 4, which the constructor casts to ProgressBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_option, 1);
        sViewsWithIds.put(R.id.tv_option_count, 2);
        sViewsWithIds.put(R.id.tv_option_progress, 3);
        sViewsWithIds.put(R.id.option_progress, 4);
        sViewsWithIds.put(R.id.ll_users, 5);
        sViewsWithIds.put(R.id.v_divider, 6);
        sViewsWithIds.put(R.id.layer_option_result, 7);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1L marks every bit dirty until the constructor's invalidateAll sets it to 1L; any nonzero
     * value counts as a pending rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemTeamVoteChosenV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemTeamVoteChosenV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.helper.widget.Layer) bindings[7]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[6]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout set on the root view, then setRootTag records this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as handled through changeQuickRedirect, the method
        // returns without touching the flags or scheduling a rebind.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78323, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing to 0 makes hasPendingBindings report false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
