package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of view_comp_achievements_pvx that the code uses. */
public abstract class ViewCompAchievementsPvxBinding extends ViewDataBinding {
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout authDataLayout;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView compRecommendView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer compTipsView;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout explorationsDataLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupAuth;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupExplorations;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupManor;
    @NonNull
    public final com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout manorDataLayout;
    @NonNull
    public final android.widget.TextView tvAuth;
    @NonNull
    public final android.widget.TextView tvManor;
    @NonNull
    public final android.widget.TextView tvMyExplorations;
    @NonNull
    public final android.view.View vAuthRedDot;
    @NonNull
    public final android.view.View vExplorationsRedDot;
    @NonNull
    public final android.view.View vManorRedDot;

    protected ViewCompAchievementsPvxBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout authDataLayout, com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsRecommendView compRecommendView, com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsTipsContainer compTipsView, com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout explorationsDataLayout, androidx.constraintlayout.widget.Group groupAuth, androidx.constraintlayout.widget.Group groupExplorations, androidx.constraintlayout.widget.Group groupManor, com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.CompAchievementsDataLayout manorDataLayout, android.widget.TextView tvAuth, android.widget.TextView tvManor, android.widget.TextView tvMyExplorations, android.view.View vAuthRedDot, android.view.View vExplorationsRedDot, android.view.View vManorRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authDataLayout = authDataLayout;
        this.compRecommendView = compRecommendView;
        this.compTipsView = compTipsView;
        this.explorationsDataLayout = explorationsDataLayout;
        this.groupAuth = groupAuth;
        this.groupExplorations = groupExplorations;
        this.groupManor = groupManor;
        this.manorDataLayout = manorDataLayout;
        this.tvAuth = tvAuth;
        this.tvManor = tvManor;
        this.tvMyExplorations = tvMyExplorations;
        this.vAuthRedDot = vAuthRedDot;
        this.vExplorationsRedDot = vExplorationsRedDot;
        this.vManorRedDot = vManorRedDot;
    }

    @NonNull
    public static ViewCompAchievementsPvxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCompAchievementsPvxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCompAchievementsPvxBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.view_comp_achievements_pvx, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCompAchievementsPvxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCompAchievementsPvxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCompAchievementsPvxBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.view_comp_achievements_pvx, null, false, component);
    }

    public static ViewCompAchievementsPvxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCompAchievementsPvxBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCompAchievementsPvxBinding) bind(component, view, com.netease.gl.compfeed.R.layout.view_comp_achievements_pvx);
    }
}
