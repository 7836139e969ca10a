package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** dialog_circle_sign_in_v3_layout declares no variables: a rebind only clears the dirty flag. */
public class DialogCircleSignInV3LayoutBindingImpl extends DialogCircleSignInV3LayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_get_coin, 1);
        sViewsWithIds.put(R.id.content_root, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_remind, 4);
        sViewsWithIds.put(R.id.iv_reward_1, 5);
        sViewsWithIds.put(R.id.iv_reward_2, 6);
        sViewsWithIds.put(R.id.iv_reward_3, 7);
        sViewsWithIds.put(R.id.layout_reward, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
        sViewsWithIds.put(R.id.tv_sign_in_complete, 10);
        sViewsWithIds.put(R.id.tv_sign_rank_and_exp, 11);
    }

    public DialogCircleSignInV3LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogCircleSignInV3LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.view.View) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (android.view.View) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
