package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout widget_u5_party_config: its views with ids, assigned once and non-null (WidgetU5PartyConfigBindingImpl binds them).
 */
public abstract class WidgetU5PartyConfigBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMask;

    @NonNull
    public final android.widget.ImageView contentMask0;

    @NonNull
    public final android.widget.ImageView contentMask1;

    @NonNull
    public final android.widget.ImageView ivTitleIcon;

    @NonNull
    public final android.widget.ImageView ivTitleText;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final View titleMask;

    protected WidgetU5PartyConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout clMask,
            android.widget.ImageView contentMask0,
            android.widget.ImageView contentMask1,
            android.widget.ImageView ivTitleIcon,
            android.widget.ImageView ivTitleText,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            View titleMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMask = clMask;
        this.contentMask0 = contentMask0;
        this.contentMask1 = contentMask1;
        this.ivTitleIcon = ivTitleIcon;
        this.ivTitleText = ivTitleText;
        this.recyclerView = recyclerView;
        this.titleMask = titleMask;
    }
}
