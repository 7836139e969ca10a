package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** view_comp_achievements_pvx declares no variables: a rebind only clears the dirty flag. */
public class ViewCompAchievementsPvxBindingImpl extends ViewCompAchievementsPvxBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.auth_data_layout, 1);
        sViewsWithIds.put(R.id.comp_recommend_view, 2);
        sViewsWithIds.put(R.id.comp_tips_view, 3);
        sViewsWithIds.put(R.id.explorations_data_layout, 4);
        sViewsWithIds.put(R.id.group_auth, 5);
        sViewsWithIds.put(R.id.group_explorations, 6);
        sViewsWithIds.put(R.id.group_manor, 7);
        sViewsWithIds.put(R.id.manor_data_layout, 8);
        sViewsWithIds.put(R.id.tv_auth, 9);
        sViewsWithIds.put(R.id.tv_manor, 10);
        sViewsWithIds.put(R.id.tv_my_explorations, 11);
        sViewsWithIds.put(R.id.v_auth_red_dot, 12);
        sViewsWithIds.put(R.id.v_explorations_red_dot, 13);
        sViewsWithIds.put(R.id.v_manor_red_dot, 14);
    }

    public ViewCompAchievementsPvxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }

    private ViewCompAchievementsPvxBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout) bindings[1], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView) bindings[2], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer) bindings[3], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout) bindings[4], (androidx.constraintlayout.widget.Group) bindings[5], (androidx.constraintlayout.widget.Group) bindings[6], (androidx.constraintlayout.widget.Group) bindings[7], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout) bindings[8], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[11], (android.view.View) bindings[12], (android.view.View) bindings[13], (android.view.View) bindings[14]);
        setRootTag(roots);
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
