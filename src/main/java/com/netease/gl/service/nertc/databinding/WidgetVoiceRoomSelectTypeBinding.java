package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class WidgetVoiceRoomSelectTypeBinding extends ViewDataBinding {

    protected WidgetVoiceRoomSelectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WidgetVoiceRoomSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetVoiceRoomSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WidgetVoiceRoomSelectTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_voice_room_select_type, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetVoiceRoomSelectTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetVoiceRoomSelectTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetVoiceRoomSelectTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_voice_room_select_type, null, false, component);
    }

    public static WidgetVoiceRoomSelectTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetVoiceRoomSelectTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetVoiceRoomSelectTypeBinding) ViewDataBinding.bind(component, view, R.layout.widget_voice_room_select_type);
    }
}
