package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** dialog_circle_sign_in_v2_layout declares no variables: a rebind only clears the dirty flag. */
public class DialogCircleSignInV2LayoutBindingImpl extends DialogCircleSignInV2LayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_action, 1);
        sViewsWithIds.put(R.id.content_bg, 2);
        sViewsWithIds.put(R.id.content_root, 3);
        sViewsWithIds.put(R.id.iv_close, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
        sViewsWithIds.put(R.id.sign_in_btn, 6);
        sViewsWithIds.put(R.id.sign_panel, 7);
        sViewsWithIds.put(R.id.tv_reward, 8);
        sViewsWithIds.put(R.id.tv_sign_days, 9);
        sViewsWithIds.put(R.id.tv_sign_rank_and_exp, 10);
        sViewsWithIds.put(R.id.tv_top_tips, 11);
    }

    public DialogCircleSignInV2LayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogCircleSignInV2LayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.view.View) bindings[2], (android.view.View) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.view.View) bindings[6], (com.netease.gl.compfeed.circle.view.CircleSignInPanelView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11]);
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
