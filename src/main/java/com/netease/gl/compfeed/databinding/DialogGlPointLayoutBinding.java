package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/**
 * Base binding for dialog_gl_point_layout (GlPointDialog: the points a notice grants).
 */
public abstract class DialogGlPointLayoutBinding extends ViewDataBinding {

    @NonNull
    public final com.netease.cc.svgaplayer.SVGAImageView svgaImageView;

    @NonNull
    public final android.widget.TextView tvPointAmount;

    @NonNull
    public final android.widget.TextView tvPointType;

    @NonNull
    public final android.widget.TextView tvConfirm;

    @NonNull
    public final android.view.View vClose;

    public DialogGlPointLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.cc.svgaplayer.SVGAImageView svgaImageView, android.widget.TextView tvPointAmount, android.widget.TextView tvPointType, android.widget.TextView tvConfirm, android.view.View vClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.svgaImageView = svgaImageView;
        this.tvPointAmount = tvPointAmount;
        this.tvPointType = tvPointType;
        this.tvConfirm = tvConfirm;
        this.vClose = vClose;
    }

    @NonNull
    public static DialogGlPointLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGlPointLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGlPointLayoutBinding>inflateInternal(inflater, R.layout.dialog_gl_point_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGlPointLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGlPointLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogGlPointLayoutBinding>inflateInternal(inflater, R.layout.dialog_gl_point_layout, null, false, component);
    }

    public static DialogGlPointLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGlPointLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogGlPointLayoutBinding) bind(component, view, R.layout.dialog_gl_point_layout);
    }
}
