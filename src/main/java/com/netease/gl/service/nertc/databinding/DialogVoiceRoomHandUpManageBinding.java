package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.nertc.R;

public abstract class DialogVoiceRoomHandUpManageBinding extends ViewDataBinding {
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final RecyclerView rvUser;
    @NonNull
    public final TextView tvHandUpModify;
    @NonNull
    public final TextView tvHandUpScope;

    protected DialogVoiceRoomHandUpManageBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget loadingWidget, RecyclerView rvUser, TextView tvHandUpModify, TextView tvHandUpScope) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingWidget = loadingWidget;
        this.rvUser = rvUser;
        this.tvHandUpModify = tvHandUpModify;
        this.tvHandUpScope = tvHandUpScope;
    }

    @NonNull
    public static DialogVoiceRoomHandUpManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomHandUpManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVoiceRoomHandUpManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_hand_up_manage, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceRoomHandUpManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomHandUpManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVoiceRoomHandUpManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_hand_up_manage, null, false, component);
    }

    public static DialogVoiceRoomHandUpManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceRoomHandUpManageBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVoiceRoomHandUpManageBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice_room_hand_up_manage);
    }
}
