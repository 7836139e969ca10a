/*
 * Declares the views of the guild member list screen, which are a status bar, a back icon, a
 * title, a RecyclerView and a ListItemLoadWidget, and the static ways to build a binding for it.
 * The inflate and bind overloads all end in the library's inflateInternal or bind with the
 * activity_game_guild_member_activity layout, filling in the default component when none is given.
 * The three non-deprecated entry points first ask PatchProxy.proxy and return its cast result when
 * it reports the call as supported.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public abstract class ActivityGameGuildMemberActivityBinding extends ViewDataBinding {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ListItemLoadWidget emptyView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final StatusBarView statusBar;
  @NonNull
  public final TextView tvTitle;
  public ActivityGameGuildMemberActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ListItemLoadWidget emptyView
      , ImageView ivBack
      , RecyclerView recyclerView
      , StatusBarView statusBar
      , TextView tvTitle
  ) {
    // The concrete subclass passes 0 here, so this binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.statusBar = statusBar;
    this.tvTitle = tvTitle;
  }
  @NonNull
  public static ActivityGameGuildMemberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 77499, new Class[]{ LayoutInflater.class }, ActivityGameGuildMemberActivityBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGuildMemberActivityBinding) proxyResult.result;
    }
    // Falls through to the deprecated two-argument overload with the default component, which
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityGameGuildMemberActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, because the proxy takes its arguments as an Object
    // array.
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ inflater,root,new Byte(attachToRoot? (byte)1:(byte)0) }, null, changeQuickRedirect, true, 77498, new Class[]{ LayoutInflater.class,ViewGroup.class,boolean.class }, ActivityGameGuildMemberActivityBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGuildMemberActivityBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityGameGuildMemberActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root and returns the binding built for it; with attachToRoot false
    // the view takes layout params from root but is not added to it.
    return ViewDataBinding.<ActivityGameGuildMemberActivityBinding>inflateInternal(inflater, R.layout.activity_game_guild_member_activity, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static ActivityGameGuildMemberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false attach gives a detached view with no parent layout params.
    return ViewDataBinding.<ActivityGameGuildMemberActivityBinding>inflateInternal(inflater, R.layout.activity_game_guild_member_activity, null, false, component);
  }
  public static ActivityGameGuildMemberActivityBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 77500, new Class[]{ View.class }, ActivityGameGuildMemberActivityBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityGameGuildMemberActivityBinding) proxyResult.result;
    }
    // Binds a view that is already inflated rather than making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityGameGuildMemberActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout.
    return (ActivityGameGuildMemberActivityBinding)bind(component, view, R.layout.activity_game_guild_member_activity);
  }
}
