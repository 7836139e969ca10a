/*
 * Holds typed, final references to the ten views of the fragment_cooperative_commission layout,
 * plus static factories that build an instance from a LayoutInflater or from an already inflated
 * root view. Each public factory first passes its arguments to PatchProxy.proxy and, when the
 * result isSupported, returns that object instead of running its own body. Otherwise it delegates
 * to the deprecated overload that takes a binding component, supplying
 * DataBindingUtil.getDefaultComponent(). Those overloads give the layout id to the data binding
 * library, which builds the concrete subclass; that subclass then passes the mapped views into
 * this constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.compfeed.feed.list.view.MediaList;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

/**
 * Abstract because instances only come from the data binding library through the factories below,
 * and the concrete subclass supplies the dirty-flag and rebind logic.
 */
public abstract class FragmentCooperativeCommissionBinding extends ViewDataBinding {
  // Robust hotfix redirect hook
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is assigned exactly once in the constructor and points into the view tree this
   * binding was created for.
   */
  @NonNull
  public final MediaList feedList;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadVideoPlay;

  @NonNull
  public final RelativeLayout layoutHead;

  @NonNull
  public final RelativeLayout layoutHeadVideo;

  @NonNull
  public final ListItemLoadWidget loadingWidget;

  @NonNull
  public final DefaultVideoReceiver playerHead;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewOuterPlayerMask;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields;
   * the concrete subclass passes 0 for this layout.
   */
  public FragmentCooperativeCommissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MediaList feedList, ImageView ivHead, ImageView ivHeadVideoPlay, RelativeLayout layoutHead,
      RelativeLayout layoutHeadVideo, ListItemLoadWidget loadingWidget,
      DefaultVideoReceiver playerHead, GLRefreshLayout refreshLayout, Toolbar toolbar,
      View viewOuterPlayerMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedList = feedList;
    this.ivHead = ivHead;
    this.ivHeadVideoPlay = ivHeadVideoPlay;
    this.layoutHead = layoutHead;
    this.layoutHeadVideo = layoutHeadVideo;
    this.loadingWidget = loadingWidget;
    this.playerHead = playerHead;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.viewOuterPlayerMask = viewOuterPlayerMask;
  }

  @NonNull
  public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Arguments are boxed into an Object[] with a null receiver and true because the method is
    // static; the parameter types and return class let a registered replacement match this exact
    // signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 24164, new Class[]{LayoutInflater.class}, FragmentCooperativeCommissionBinding.class);
    if (result.isSupported) {
      return (FragmentCooperativeCommissionBinding)result.result;
    }
    // The default component is whatever was set on DataBindingUtil, or null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while boolean.class still
    // declares its parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 24163, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentCooperativeCommissionBinding.class);
    if (result.isSupported) {
      return (FragmentCooperativeCommissionBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; a non-null root also supplies the
    // layout params for the inflated root element.
    return ViewDataBinding.<FragmentCooperativeCommissionBinding>inflateInternal(inflater, R.layout.fragment_cooperative_commission, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCooperativeCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view detached from any parent.
    return ViewDataBinding.<FragmentCooperativeCommissionBinding>inflateInternal(inflater, R.layout.fragment_cooperative_commission, null, false, component);
  }

  public static FragmentCooperativeCommissionBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 24165, new Class[]{View.class}, FragmentCooperativeCommissionBinding.class);
    if (result.isSupported) {
      return (FragmentCooperativeCommissionBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCooperativeCommissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding, hence the cast; the view passed in should be
    // the root of an inflated instance of this layout.
    return (FragmentCooperativeCommissionBinding)bind(component, view, R.layout.fragment_cooperative_commission);
  }
}
