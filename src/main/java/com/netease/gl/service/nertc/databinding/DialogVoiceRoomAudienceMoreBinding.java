package com.netease.gl.service.nertc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.service.nertc.R;

public abstract class DialogVoiceRoomAudienceMoreBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackToTop;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layoutContent;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvUser;
    @NonNull
    public final TextView tvTitle;

    protected DialogVoiceRoomAudienceMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivBackToTop, ImageView ivClose, LinearLayout layoutContent, ListItemLoadWidget loadingWidget, GLRefreshLayout refreshLayout, RecyclerView rvUser, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackToTop = ivBackToTop;
        this.ivClose = ivClose;
        this.layoutContent = layoutContent;
        this.loadingWidget = loadingWidget;
        this.refreshLayout = refreshLayout;
        this.rvUser = rvUser;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogVoiceRoomAudienceMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomAudienceMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogVoiceRoomAudienceMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_audience_more, root, attachToRoot, component);
    }

    @NonNull
    public static DialogVoiceRoomAudienceMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogVoiceRoomAudienceMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogVoiceRoomAudienceMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_voice_room_audience_more, null, false, component);
    }

    public static DialogVoiceRoomAudienceMoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVoiceRoomAudienceMoreBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogVoiceRoomAudienceMoreBinding) ViewDataBinding.bind(component, view, R.layout.dialog_voice_room_audience_more);
    }
}
