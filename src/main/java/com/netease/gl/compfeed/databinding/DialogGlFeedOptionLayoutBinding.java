package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of dialog_gl_feed_option_layout that the code uses. */
public abstract class DialogGlFeedOptionLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View bottomDotLayout;
    @NonNull
    public final android.widget.LinearLayout optionLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewFeedback;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewNotInterest;
    @NonNull
    public final android.view.View topDotLayout;

    protected DialogGlFeedOptionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bottomDotLayout, android.widget.LinearLayout optionLayout, androidx.recyclerview.widget.RecyclerView recyclerViewFeedback, androidx.recyclerview.widget.RecyclerView recyclerViewNotInterest, android.view.View topDotLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomDotLayout = bottomDotLayout;
        this.optionLayout = optionLayout;
        this.recyclerViewFeedback = recyclerViewFeedback;
        this.recyclerViewNotInterest = recyclerViewNotInterest;
        this.topDotLayout = topDotLayout;
    }

    @NonNull
    public static DialogGlFeedOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGlFeedOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGlFeedOptionLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gl_feed_option_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGlFeedOptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGlFeedOptionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogGlFeedOptionLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.dialog_gl_feed_option_layout, null, false, component);
    }

    public static DialogGlFeedOptionLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGlFeedOptionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGlFeedOptionLayoutBinding) bind(component, view, com.netease.gl.compfeed.R.layout.dialog_gl_feed_option_layout);
    }
}
