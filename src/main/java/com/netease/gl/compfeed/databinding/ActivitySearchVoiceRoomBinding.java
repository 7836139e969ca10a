package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.widget.SearchViewGroup;

/** Holds the views of activity_search_voice_room that VoiceRoomSearchActivity binds. */
public abstract class ActivitySearchVoiceRoomBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final SearchViewGroup searchViewGroup;

  protected ActivitySearchVoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout childFragmentContainer, SearchViewGroup searchViewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childFragmentContainer = childFragmentContainer;
    this.searchViewGroup = searchViewGroup;
  }

  @NonNull
  public static ActivitySearchVoiceRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivitySearchVoiceRoomBinding>inflateInternal(inflater, R.layout.activity_search_voice_room, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySearchVoiceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySearchVoiceRoomBinding>inflateInternal(inflater, R.layout.activity_search_voice_room, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySearchVoiceRoomBinding bind(@NonNull View view) {
    return (ActivitySearchVoiceRoomBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_search_voice_room);
  }
}
