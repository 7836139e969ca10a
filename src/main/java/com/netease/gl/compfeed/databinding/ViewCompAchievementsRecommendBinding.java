package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of view_comp_achievements_recommend that the code uses. */
public abstract class ViewCompAchievementsRecommendBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvRecommendDesc;
    @NonNull
    public final android.widget.TextView tvRecommendTag;

    protected ViewCompAchievementsRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvRecommendDesc, android.widget.TextView tvRecommendTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvRecommendDesc = tvRecommendDesc;
        this.tvRecommendTag = tvRecommendTag;
    }

    @NonNull
    public static ViewCompAchievementsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCompAchievementsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCompAchievementsRecommendBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.view_comp_achievements_recommend, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCompAchievementsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCompAchievementsRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCompAchievementsRecommendBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.view_comp_achievements_recommend, null, false, component);
    }

    public static ViewCompAchievementsRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCompAchievementsRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCompAchievementsRecommendBinding) bind(component, view, com.netease.gl.compfeed.R.layout.view_comp_achievements_recommend);
    }
}
