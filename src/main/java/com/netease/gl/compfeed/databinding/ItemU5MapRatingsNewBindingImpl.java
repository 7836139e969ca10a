package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** item_u5_map_ratings_new declares no variables: a rebind only clears the dirty flag. */
public class ItemU5MapRatingsNewBindingImpl extends ItemU5MapRatingsNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.group_my_score, 1);
        sViewsWithIds.put(R.id.group_radar, 2);
        sViewsWithIds.put(R.id.group_unlock, 3);
        sViewsWithIds.put(R.id.group_unrate, 4);
        sViewsWithIds.put(R.id.iv_common_maintitle, 5);
        sViewsWithIds.put(R.id.tv_comment_lock, 6);
        sViewsWithIds.put(R.id.tv_comment_rated, 7);
        sViewsWithIds.put(R.id.tv_common_subtitle, 8);
        sViewsWithIds.put(R.id.tv_edit_rate, 9);
        sViewsWithIds.put(R.id.tv_my_score, 10);
        sViewsWithIds.put(R.id.v_bg_right, 11);
        sViewsWithIds.put(R.id.v_people_count, 12);
        sViewsWithIds.put(R.id.v_radar, 13);
    }

    public ItemU5MapRatingsNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemU5MapRatingsNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[1], (androidx.constraintlayout.widget.Group) bindings[2], (androidx.constraintlayout.widget.Group) bindings[3], (androidx.constraintlayout.widget.Group) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.view.View) bindings[11], (android.widget.TextView) bindings[12], (com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapRatingRadarView) bindings[13]);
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
