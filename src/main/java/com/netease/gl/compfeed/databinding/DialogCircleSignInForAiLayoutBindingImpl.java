package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** dialog_circle_sign_in_for_ai_layout declares no variables: a rebind only clears the dirty flag. */
public class DialogCircleSignInForAiLayoutBindingImpl extends DialogCircleSignInForAiLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.btn_get_coin, 1);
        sViewsWithIds.put(R.id.content_root, 2);
        sViewsWithIds.put(R.id.dialog_root, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.divination_content_bucket, 5);
        sViewsWithIds.put(R.id.divination_result_container, 6);
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.iv_remind, 8);
        sViewsWithIds.put(R.id.layout_remind, 9);
        sViewsWithIds.put(R.id.layout_sign_in_number, 10);
        sViewsWithIds.put(R.id.star_rating_view, 11);
        sViewsWithIds.put(R.id.tv_divination_result, 12);
        sViewsWithIds.put(R.id.tv_divination_title, 13);
        sViewsWithIds.put(R.id.tv_sign_in_combo, 14);
        sViewsWithIds.put(R.id.tv_sign_in_complete, 15);
        sViewsWithIds.put(R.id.tv_sign_rank_and_exp, 16);
        sViewsWithIds.put(R.id.tv_sign_success, 17);
        sViewsWithIds.put(R.id.video_bucket, 18);
        sViewsWithIds.put(R.id.video_tip, 19);
        sViewsWithIds.put(R.id.video_tip_icon, 20);
    }

    public DialogCircleSignInForAiLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private DialogCircleSignInForAiLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (android.widget.LinearLayout) bindings[3], (android.view.View) bindings[4], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10], (com.netease.gl.compfeed.circle.view.StarRatingView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.widget.LinearLayout) bindings[18], (android.widget.TextView) bindings[19], (android.widget.ImageView) bindings[20]);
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
