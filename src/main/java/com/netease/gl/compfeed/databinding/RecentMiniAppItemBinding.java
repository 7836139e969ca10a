/*
 * Holds the icon, name and recommendation-mark views of a recent mini-app item, and inflates that
 * item layout through the data binding helpers.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class RecentMiniAppItemBinding extends ViewDataBinding {

    @NonNull
    public final RoundedImageView recentIcon;

    @NonNull
    public final TextView recentName;

    @NonNull
    public final TextView recommendMark;

    protected RecentMiniAppItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundedImageView recentIcon, TextView recentName, TextView recommendMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recentIcon = recentIcon;
        this.recentName = recentName;
        this.recommendMark = recommendMark;
    }

    @NonNull
    public static RecentMiniAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RecentMiniAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RecentMiniAppItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_gl_drawer_recent_mini_app, root, attachToRoot, bindingComponent);
    }
}
