package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.im.R;

/**
 * Holds the views of activity_chatroom_welcome.
 */
public abstract class ActivityChatroomWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bottomSpace;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView channelList;

  @NonNull
  public final com.netease.gl.service.base.widget.lightdialog.DragDownToolbar dragToolbar;

  @NonNull
  public final android.widget.ImageView ivBgImg;

  @NonNull
  public final android.widget.ImageView ivFgMask;

  @NonNull
  public final android.widget.ImageView ivIcon;

  @NonNull
  public final android.widget.ImageView ivIconMask;

  @NonNull
  public final android.widget.RelativeLayout rlContainer;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.widget.TextView tvDesc;

  @NonNull
  public final android.widget.TextView tvMemberCount;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.view.View viewDragBar;

  public ActivityChatroomWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View bottomSpace,
      androidx.recyclerview.widget.RecyclerView channelList,
      com.netease.gl.service.base.widget.lightdialog.DragDownToolbar dragToolbar,
      android.widget.ImageView ivBgImg,
      android.widget.ImageView ivFgMask,
      android.widget.ImageView ivIcon,
      android.widget.ImageView ivIconMask,
      android.widget.RelativeLayout rlContainer,
      android.widget.FrameLayout rootLayout,
      android.widget.TextView tvDesc,
      android.widget.TextView tvMemberCount,
      android.widget.TextView tvName,
      android.view.View viewDragBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpace = bottomSpace;
    this.channelList = channelList;
    this.dragToolbar = dragToolbar;
    this.ivBgImg = ivBgImg;
    this.ivFgMask = ivFgMask;
    this.ivIcon = ivIcon;
    this.ivIconMask = ivIconMask;
    this.rlContainer = rlContainer;
    this.rootLayout = rootLayout;
    this.tvDesc = tvDesc;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
    this.viewDragBar = viewDragBar;
  }

  @NonNull
  public static ActivityChatroomWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChatroomWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatroomWelcomeBinding>inflateInternal(inflater, R.layout.activity_chatroom_welcome, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityChatroomWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityChatroomWelcomeBinding>inflateInternal(inflater, R.layout.activity_chatroom_welcome, null, false, component);
  }

  public static ActivityChatroomWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatroomWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChatroomWelcomeBinding) bind(component, view, R.layout.activity_chatroom_welcome);
  }
}
