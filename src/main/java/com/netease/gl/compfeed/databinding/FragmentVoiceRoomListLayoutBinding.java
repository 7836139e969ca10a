package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

/** Holds the views of fragment_voice_room_list_layout that SearchVoiceRoomListFragment binds. */
public abstract class FragmentVoiceRoomListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRoom;

  protected FragmentVoiceRoomListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView, GLRefreshLayout refreshLayout, RecyclerView rvRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.refreshLayout = refreshLayout;
    this.rvRoom = rvRoom;
  }

  @NonNull
  public static FragmentVoiceRoomListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentVoiceRoomListLayoutBinding>inflateInternal(inflater, R.layout.fragment_voice_room_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVoiceRoomListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentVoiceRoomListLayoutBinding>inflateInternal(inflater, R.layout.fragment_voice_room_list_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentVoiceRoomListLayoutBinding bind(@NonNull View view) {
    return (FragmentVoiceRoomListLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_voice_room_list_layout);
  }
}
