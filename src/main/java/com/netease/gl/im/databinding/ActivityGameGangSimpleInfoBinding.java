/*
 * Declares the view fields for the simple gang info screen and the static ways to get a binding
 * for it. Every inflate and bind overload ends in the library's inflateInternal or bind with the
 * activity_game_gang_simple_info layout, filling in the default DataBindingComponent when the
 * caller gives none. Each of the three non-deprecated entry points first asks PatchProxy.proxy,
 * and when the returned result is supported, that result is cast and returned instead. The fields
 * are set once by the constructor and include two nested bindings for the header and body include
 * layouts.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ActivityGameGangSimpleInfoBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final Button btnSendMsg;
  /**
   * Nested binding of an included layout, not a plain view; its own views are reached through it.
   */
  @NonNull
  public final LayoutSimpleGangInfoBodyBinding includeGangInfoBody;
  @NonNull
  public final LayoutSimpleGangInfoHeaderBinding includeGangInfoHeader;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final ImageView ivGroupAvatar;
  @NonNull
  public final RelativeLayout layoutTitleBar;
  @NonNull
  public final NestedScrollView nestedScrollView;
  @NonNull
  public final Toolbar toolBar;
  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final View vMask;
  public ActivityGameGangSimpleInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppBarLayout appBarLayout
      , Button btnSendMsg
      , LayoutSimpleGangInfoBodyBinding includeGangInfoBody
      , LayoutSimpleGangInfoHeaderBinding includeGangInfoHeader
      , ImageView ivBack
      , ImageView ivGroupAvatar
      , RelativeLayout layoutTitleBar
      , NestedScrollView nestedScrollView
      , Toolbar toolBar
      , CollapsingToolbarLayout toolbarLayout
      , TextView tvTitle
      , View vMask
  ) {
    // The concrete subclass passes 2 here, one observed slot per nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btnSendMsg = btnSendMsg;
    this.includeGangInfoBody = includeGangInfoBody;
    this.includeGangInfoHeader = includeGangInfoHeader;
    this.ivBack = ivBack;
    this.ivGroupAvatar = ivGroupAvatar;
    this.layoutTitleBar = layoutTitleBar;
    this.nestedScrollView = nestedScrollView;
    this.toolBar = toolBar;
    this.toolbarLayout = toolbarLayout;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }
  @NonNull
  public static ActivityGameGangSimpleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 77491, new Class[]{ LayoutInflater.class }, ActivityGameGangSimpleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangSimpleInfoBinding) proxyResult.result;
    }
    // Delegates to the deprecated two-argument overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGameGangSimpleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits the Object array of
    // proxy arguments.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ inflater,root,new Byte(attachToRoot? (byte)1:(byte)0) }, null, changeQuickRedirect, true, 77490, new Class[]{ LayoutInflater.class,ViewGroup.class,boolean.class }, ActivityGameGangSimpleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangSimpleInfoBinding) proxyResult.result;
    }
    // Same delegation as the one-argument form, but it keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityGameGangSimpleInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent and returns the binding built for
    // its root.
    return ViewDataBinding.<ActivityGameGangSimpleInfoBinding>inflateInternal(inflater, R.layout.activity_game_gang_simple_info, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ActivityGameGangSimpleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is returned unattached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ActivityGameGangSimpleInfoBinding>inflateInternal(inflater, R.layout.activity_game_gang_simple_info, null, false, component);
  }
  public static ActivityGameGangSimpleInfoBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 77492, new Class[]{ View.class }, ActivityGameGangSimpleInfoBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGangSimpleInfoBinding) proxyResult.result;
    }
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityGameGangSimpleInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class for the view; the cast holds only if
    // the view came from this layout.
    return (ActivityGameGangSimpleInfoBinding)bind(component, view, R.layout.activity_game_gang_simple_info);
  }
}
