package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class ViewVoiceFloatingBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivIcon;

    protected ViewVoiceFloatingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flContainer, ImageView ivAvatar, ImageView ivIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flContainer = flContainer;
        this.ivAvatar = ivAvatar;
        this.ivIcon = ivIcon;
    }

    @NonNull
    public static ViewVoiceFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVoiceFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewVoiceFloatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_voice_floating, root, attachToRoot, component);
    }

    @NonNull
    public static ViewVoiceFloatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVoiceFloatingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewVoiceFloatingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_voice_floating, null, false, component);
    }

    public static ViewVoiceFloatingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewVoiceFloatingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVoiceFloatingBinding) ViewDataBinding.bind(component, view, R.layout.view_voice_floating);
    }
}
