package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of item_u5_map_ratings_new that the code uses. */
public abstract class ItemU5MapRatingsNewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Group groupMyScore;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRadar;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupUnlock;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupUnrate;
    @NonNull
    public final android.widget.ImageView ivCommonMaintitle;
    @NonNull
    public final android.widget.TextView tvCommentLock;
    @NonNull
    public final android.widget.TextView tvCommentRated;
    @NonNull
    public final android.widget.TextView tvCommonSubtitle;
    @NonNull
    public final android.widget.TextView tvEditRate;
    @NonNull
    public final android.widget.TextView tvMyScore;
    @NonNull
    public final android.view.View vBgRight;
    @NonNull
    public final android.widget.TextView vPeopleCount;
    @NonNull
    public final com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapRatingRadarView vRadar;

    protected ItemU5MapRatingsNewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group groupMyScore, androidx.constraintlayout.widget.Group groupRadar, androidx.constraintlayout.widget.Group groupUnlock, androidx.constraintlayout.widget.Group groupUnrate, android.widget.ImageView ivCommonMaintitle, android.widget.TextView tvCommentLock, android.widget.TextView tvCommentRated, android.widget.TextView tvCommonSubtitle, android.widget.TextView tvEditRate, android.widget.TextView tvMyScore, android.view.View vBgRight, android.widget.TextView vPeopleCount, com.netease.gl.compfeed.creation.catalog.u5party.view.U5MapRatingRadarView vRadar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupMyScore = groupMyScore;
        this.groupRadar = groupRadar;
        this.groupUnlock = groupUnlock;
        this.groupUnrate = groupUnrate;
        this.ivCommonMaintitle = ivCommonMaintitle;
        this.tvCommentLock = tvCommentLock;
        this.tvCommentRated = tvCommentRated;
        this.tvCommonSubtitle = tvCommonSubtitle;
        this.tvEditRate = tvEditRate;
        this.tvMyScore = tvMyScore;
        this.vBgRight = vBgRight;
        this.vPeopleCount = vPeopleCount;
        this.vRadar = vRadar;
    }

    @NonNull
    public static ItemU5MapRatingsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapRatingsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapRatingsNewBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_ratings_new, root, attachToRoot, component);
    }

    @NonNull
    public static ItemU5MapRatingsNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapRatingsNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapRatingsNewBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_ratings_new, null, false, component);
    }

    public static ItemU5MapRatingsNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapRatingsNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemU5MapRatingsNewBinding) bind(component, view, com.netease.gl.compfeed.R.layout.item_u5_map_ratings_new);
    }
}
