package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The views of widget_u5_map_creator_card that the code uses. */
public abstract class WidgetU5MapCreatorCardBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View clChatroom;
    @NonNull
    public final android.view.View clLevel;
    @NonNull
    public final android.view.View clManagement;
    @NonNull
    public final android.view.View clObject;
    @NonNull
    public final android.view.View clRepresentMap;
    @NonNull
    public final android.view.View clSubject;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCopyRoleName;
    @NonNull
    public final android.widget.ImageView ivRepresent;
    @NonNull
    public final android.widget.RadioGroup radioGroupSwitch;
    @NonNull
    public final android.widget.RadioButton radioHistory;
    @NonNull
    public final android.widget.RadioButton radioYesterday;
    @NonNull
    public final android.widget.TextView tvChatroomMemberCount;
    @NonNull
    public final android.widget.TextView tvLevel;
    @NonNull
    public final android.widget.TextView tvPublishCount;
    @NonNull
    public final android.widget.TextView tvRepresentLike;
    @NonNull
    public final android.widget.TextView tvRepresentMap;
    @NonNull
    public final android.widget.TextView tvRepresentPlay;
    @NonNull
    public final android.widget.TextView tvRoleName;
    @NonNull
    public final android.widget.TextView tvRoleNum;
    @NonNull
    public final android.widget.TextView tvVisitCount;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vFav;
    @NonNull
    public final android.view.View vHeadTag;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vLike;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vObjectiveLike;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vObjectivePlay;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vPlay;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vSearch;
    @NonNull
    public final com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vSubscribe;

    protected WidgetU5MapCreatorCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View clChatroom, android.view.View clLevel, android.view.View clManagement, android.view.View clObject, android.view.View clRepresentMap, android.view.View clSubject, android.widget.ImageView ivAvatar, android.widget.ImageView ivCopyRoleName, android.widget.ImageView ivRepresent, android.widget.RadioGroup radioGroupSwitch, android.widget.RadioButton radioHistory, android.widget.RadioButton radioYesterday, android.widget.TextView tvChatroomMemberCount, android.widget.TextView tvLevel, android.widget.TextView tvPublishCount, android.widget.TextView tvRepresentLike, android.widget.TextView tvRepresentMap, android.widget.TextView tvRepresentPlay, android.widget.TextView tvRoleName, android.widget.TextView tvRoleNum, android.widget.TextView tvVisitCount, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vFav, android.view.View vHeadTag, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vLike, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vObjectiveLike, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vObjectivePlay, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vPlay, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vSearch, com.netease.gl.compfeed.home.view.U5MapCreatorCardDataView vSubscribe) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clChatroom = clChatroom;
        this.clLevel = clLevel;
        this.clManagement = clManagement;
        this.clObject = clObject;
        this.clRepresentMap = clRepresentMap;
        this.clSubject = clSubject;
        this.ivAvatar = ivAvatar;
        this.ivCopyRoleName = ivCopyRoleName;
        this.ivRepresent = ivRepresent;
        this.radioGroupSwitch = radioGroupSwitch;
        this.radioHistory = radioHistory;
        this.radioYesterday = radioYesterday;
        this.tvChatroomMemberCount = tvChatroomMemberCount;
        this.tvLevel = tvLevel;
        this.tvPublishCount = tvPublishCount;
        this.tvRepresentLike = tvRepresentLike;
        this.tvRepresentMap = tvRepresentMap;
        this.tvRepresentPlay = tvRepresentPlay;
        this.tvRoleName = tvRoleName;
        this.tvRoleNum = tvRoleNum;
        this.tvVisitCount = tvVisitCount;
        this.vFav = vFav;
        this.vHeadTag = vHeadTag;
        this.vLike = vLike;
        this.vObjectiveLike = vObjectiveLike;
        this.vObjectivePlay = vObjectivePlay;
        this.vPlay = vPlay;
        this.vSearch = vSearch;
        this.vSubscribe = vSubscribe;
    }

    @NonNull
    public static WidgetU5MapCreatorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetU5MapCreatorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WidgetU5MapCreatorCardBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_u5_map_creator_card, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetU5MapCreatorCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WidgetU5MapCreatorCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WidgetU5MapCreatorCardBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.widget_u5_map_creator_card, null, false, component);
    }

    public static WidgetU5MapCreatorCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetU5MapCreatorCardBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetU5MapCreatorCardBinding) bind(component, view, com.netease.gl.compfeed.R.layout.widget_u5_map_creator_card);
    }
}
