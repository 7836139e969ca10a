package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** view_comp_achievements_pvp declares no variables: a rebind only clears the dirty flag. */
public class ViewCompAchievementsPvpBindingImpl extends ViewCompAchievementsPvpBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.comp_recommend_view, 1);
        sViewsWithIds.put(R.id.comp_tips_view, 2);
        sViewsWithIds.put(R.id.iv_bg_martial, 3);
        sViewsWithIds.put(R.id.iv_bg_sword, 4);
        sViewsWithIds.put(R.id.iv_divider, 5);
        sViewsWithIds.put(R.id.iv_icon_martial, 6);
        sViewsWithIds.put(R.id.iv_icon_sword, 7);
        sViewsWithIds.put(R.id.martial_data_layout, 8);
        sViewsWithIds.put(R.id.sword_data_layout, 9);
        sViewsWithIds.put(R.id.tv_martial_level, 10);
        sViewsWithIds.put(R.id.tv_martial_show_data1, 11);
        sViewsWithIds.put(R.id.tv_martial_show_data2, 12);
        sViewsWithIds.put(R.id.tv_sword_level, 13);
        sViewsWithIds.put(R.id.tv_sword_show_data1, 14);
        sViewsWithIds.put(R.id.tv_sword_show_data2, 15);
    }

    public ViewCompAchievementsPvpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, sIncludes, sViewsWithIds));
    }

    private ViewCompAchievementsPvpBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView) bindings[1], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer) bindings[2], (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.ImageView) bindings[7], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout) bindings[8], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout) bindings[9], (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[10], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataView) bindings[11], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataView) bindings[12], (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[13], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataView) bindings[14], (com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataView) bindings[15]);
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
