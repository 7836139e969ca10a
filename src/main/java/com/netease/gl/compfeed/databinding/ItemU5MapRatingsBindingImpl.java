package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** item_u5_map_ratings declares no variables: a rebind only clears the dirty flag. */
public class ItemU5MapRatingsBindingImpl extends ItemU5MapRatingsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.group_rate_please, 1);
        sViewsWithIds.put(R.id.group_rating_result, 2);
        sViewsWithIds.put(R.id.layout_my_rating, 3);
        sViewsWithIds.put(R.id.pb_ratings_result_1, 4);
        sViewsWithIds.put(R.id.pb_ratings_result_2, 5);
        sViewsWithIds.put(R.id.pb_ratings_result_3, 6);
        sViewsWithIds.put(R.id.pb_ratings_result_4, 7);
        sViewsWithIds.put(R.id.pb_ratings_result_5, 8);
        sViewsWithIds.put(R.id.tv_comment_please, 9);
        sViewsWithIds.put(R.id.tv_my_rating, 10);
        sViewsWithIds.put(R.id.tv_ratings_count, 11);
        sViewsWithIds.put(R.id.tv_ratings_score, 12);
        sViewsWithIds.put(R.id.tv_to_rate, 13);
        sViewsWithIds.put(R.id.tv_to_rate_unlock, 14);
        sViewsWithIds.put(R.id.tv_unlock_ratio_percent, 15);
        sViewsWithIds.put(R.id.v_star_1, 16);
        sViewsWithIds.put(R.id.v_star_2, 17);
        sViewsWithIds.put(R.id.v_star_3, 18);
        sViewsWithIds.put(R.id.v_star_4, 19);
        sViewsWithIds.put(R.id.v_star_5, 20);
    }

    public ItemU5MapRatingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ItemU5MapRatingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[1], (androidx.constraintlayout.widget.Group) bindings[2], (android.view.View) bindings[3], (android.widget.ProgressBar) bindings[4], (android.widget.ProgressBar) bindings[5], (android.widget.ProgressBar) bindings[6], (android.widget.ProgressBar) bindings[7], (android.widget.ProgressBar) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[15], (android.view.View) bindings[16], (android.view.View) bindings[17], (android.view.View) bindings[18], (android.view.View) bindings[19], (android.view.View) bindings[20]);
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
