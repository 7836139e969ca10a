package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.service.nertc.R;

public abstract class DialogVoiceRoomMoreBinding extends ViewDataBinding {
    @NonNull
    public final View divide2;
    @NonNull
    public final View root;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvChangeRoomType;
    @NonNull
    public final TextView tvChangeTitle;
    @NonNull
    public final TextView tvQuitRoom;

    protected DialogVoiceRoomMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, View divide2, View root, TextView tvCancel, TextView tvChangeRoomType, TextView tvChangeTitle, TextView tvQuitRoom) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divide2 = divide2;
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvChangeRoomType = tvChangeRoomType;
        this.tvChangeTitle = tvChangeTitle;
        this.tvQuitRoom = tvQuitRoom;
    }

    @NonNull
    public static DialogVoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVoiceRoomMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_more, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVoiceRoomMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_more, null, false, component);
    }

    public static DialogVoiceRoomMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceRoomMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVoiceRoomMoreBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice_room_more);
    }
}
