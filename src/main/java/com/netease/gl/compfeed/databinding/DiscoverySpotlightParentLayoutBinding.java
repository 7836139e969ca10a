package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of discovery_spotlight_parent_layout that its screen binds. */
public abstract class DiscoverySpotlightParentLayoutBinding extends ViewDataBinding {

  @NonNull
  public final com.netease.gl.compfeed.game.discovery.view.DiscoveryHeaderView headerAd;

  @NonNull
  public final android.widget.FrameLayout headerLayout;

  @NonNull
  public final android.widget.FrameLayout recyclerLayout;

  @NonNull
  public final com.netease.gl.service.base.widget.refresh.RefreshHeadView refreshHead;

  @NonNull
  public final android.widget.FrameLayout refreshLayout;

  @NonNull
  public final android.widget.RelativeLayout rlLayoutForTransform;

  protected DiscoverySpotlightParentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.game.discovery.view.DiscoveryHeaderView headerAd, android.widget.FrameLayout headerLayout, android.widget.FrameLayout recyclerLayout, com.netease.gl.service.base.widget.refresh.RefreshHeadView refreshHead, android.widget.FrameLayout refreshLayout, android.widget.RelativeLayout rlLayoutForTransform) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerAd = headerAd;
    this.headerLayout = headerLayout;
    this.recyclerLayout = recyclerLayout;
    this.refreshHead = refreshHead;
    this.refreshLayout = refreshLayout;
    this.rlLayoutForTransform = rlLayoutForTransform;
  }

  @NonNull
  public static DiscoverySpotlightParentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DiscoverySpotlightParentLayoutBinding>inflateInternal(inflater, R.layout.discovery_spotlight_parent_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DiscoverySpotlightParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DiscoverySpotlightParentLayoutBinding>inflateInternal(inflater, R.layout.discovery_spotlight_parent_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DiscoverySpotlightParentLayoutBinding bind(@NonNull View view) {
    return (DiscoverySpotlightParentLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.discovery_spotlight_parent_layout);
  }
}
