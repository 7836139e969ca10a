package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class MergeVoiceRoomCardBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout layoutAvatar;

    @NonNull
    public final android.widget.LinearLayout layoutRoomInfo;

    protected MergeVoiceRoomCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout layoutAvatar, android.widget.LinearLayout layoutRoomInfo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutAvatar = layoutAvatar;
        this.layoutRoomInfo = layoutRoomInfo;
    }

    @NonNull
    public static MergeVoiceRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeVoiceRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MergeVoiceRoomCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_voice_room_card, root, attachToRoot, component);
    }

    @NonNull
    public static MergeVoiceRoomCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeVoiceRoomCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MergeVoiceRoomCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_voice_room_card, null, false, component);
    }

    public static MergeVoiceRoomCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeVoiceRoomCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (MergeVoiceRoomCardBinding) ViewDataBinding.bind(component, view, R.layout.merge_voice_room_card);
    }
}
