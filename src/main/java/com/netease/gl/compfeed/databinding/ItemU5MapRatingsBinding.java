package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of item_u5_map_ratings that the code uses. */
public abstract class ItemU5MapRatingsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRatePlease;
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRatingResult;
    @NonNull
    public final android.view.View layoutMyRating;
    @NonNull
    public final android.widget.ProgressBar pbRatingsResult1;
    @NonNull
    public final android.widget.ProgressBar pbRatingsResult2;
    @NonNull
    public final android.widget.ProgressBar pbRatingsResult3;
    @NonNull
    public final android.widget.ProgressBar pbRatingsResult4;
    @NonNull
    public final android.widget.ProgressBar pbRatingsResult5;
    @NonNull
    public final android.widget.TextView tvCommentPlease;
    @NonNull
    public final android.widget.TextView tvMyRating;
    @NonNull
    public final android.widget.TextView tvRatingsCount;
    @NonNull
    public final android.widget.TextView tvRatingsScore;
    @NonNull
    public final android.widget.TextView tvToRate;
    @NonNull
    public final android.widget.TextView tvToRateUnlock;
    @NonNull
    public final android.widget.TextView tvUnlockRatioPercent;
    @NonNull
    public final android.view.View vStar1;
    @NonNull
    public final android.view.View vStar2;
    @NonNull
    public final android.view.View vStar3;
    @NonNull
    public final android.view.View vStar4;
    @NonNull
    public final android.view.View vStar5;

    protected ItemU5MapRatingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group groupRatePlease, androidx.constraintlayout.widget.Group groupRatingResult, android.view.View layoutMyRating, android.widget.ProgressBar pbRatingsResult1, android.widget.ProgressBar pbRatingsResult2, android.widget.ProgressBar pbRatingsResult3, android.widget.ProgressBar pbRatingsResult4, android.widget.ProgressBar pbRatingsResult5, android.widget.TextView tvCommentPlease, android.widget.TextView tvMyRating, android.widget.TextView tvRatingsCount, android.widget.TextView tvRatingsScore, android.widget.TextView tvToRate, android.widget.TextView tvToRateUnlock, android.widget.TextView tvUnlockRatioPercent, android.view.View vStar1, android.view.View vStar2, android.view.View vStar3, android.view.View vStar4, android.view.View vStar5) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupRatePlease = groupRatePlease;
        this.groupRatingResult = groupRatingResult;
        this.layoutMyRating = layoutMyRating;
        this.pbRatingsResult1 = pbRatingsResult1;
        this.pbRatingsResult2 = pbRatingsResult2;
        this.pbRatingsResult3 = pbRatingsResult3;
        this.pbRatingsResult4 = pbRatingsResult4;
        this.pbRatingsResult5 = pbRatingsResult5;
        this.tvCommentPlease = tvCommentPlease;
        this.tvMyRating = tvMyRating;
        this.tvRatingsCount = tvRatingsCount;
        this.tvRatingsScore = tvRatingsScore;
        this.tvToRate = tvToRate;
        this.tvToRateUnlock = tvToRateUnlock;
        this.tvUnlockRatioPercent = tvUnlockRatioPercent;
        this.vStar1 = vStar1;
        this.vStar2 = vStar2;
        this.vStar3 = vStar3;
        this.vStar4 = vStar4;
        this.vStar5 = vStar5;
    }

    @NonNull
    public static ItemU5MapRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapRatingsBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_ratings, root, attachToRoot, component);
    }

    @NonNull
    public static ItemU5MapRatingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapRatingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemU5MapRatingsBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.item_u5_map_ratings, null, false, component);
    }

    public static ItemU5MapRatingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapRatingsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemU5MapRatingsBinding) bind(component, view, com.netease.gl.compfeed.R.layout.item_u5_map_ratings);
    }
}
