package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class ItemVoiceRoomThemeBinding extends ViewDataBinding {

    protected ItemVoiceRoomThemeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemVoiceRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemVoiceRoomThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_room_theme, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceRoomThemeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceRoomThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemVoiceRoomThemeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_voice_room_theme, null, false, component);
    }

    public static ItemVoiceRoomThemeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceRoomThemeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemVoiceRoomThemeBinding) ViewDataBinding.bind(component, view, R.layout.item_voice_room_theme);
    }
}
