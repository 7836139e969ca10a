package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of fragment_search_voice_room_hint that its screen binds. */
public abstract class FragmentSearchVoiceRoomHintBinding extends ViewDataBinding {

  @NonNull
  public final com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout;

  protected FragmentSearchVoiceRoomHintBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget emptyView, androidx.recyclerview.widget.RecyclerView recyclerview, com.netease.gl.service.base.widget.refresh.GLRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentSearchVoiceRoomHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSearchVoiceRoomHintBinding>inflateInternal(inflater, R.layout.fragment_search_voice_room_hint, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSearchVoiceRoomHintBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentSearchVoiceRoomHintBinding>inflateInternal(inflater, R.layout.fragment_search_voice_room_hint, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSearchVoiceRoomHintBinding bind(@NonNull View view) {
    return (FragmentSearchVoiceRoomHintBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_search_voice_room_hint);
  }
}
