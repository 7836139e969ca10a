package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class WidgetVoiceRoomTitleBinding extends ViewDataBinding {

    protected WidgetVoiceRoomTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static WidgetVoiceRoomTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetVoiceRoomTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WidgetVoiceRoomTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_voice_room_title, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetVoiceRoomTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetVoiceRoomTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetVoiceRoomTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_voice_room_title, null, false, component);
    }

    public static WidgetVoiceRoomTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetVoiceRoomTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetVoiceRoomTitleBinding) ViewDataBinding.bind(component, view, R.layout.widget_voice_room_title);
    }
}
