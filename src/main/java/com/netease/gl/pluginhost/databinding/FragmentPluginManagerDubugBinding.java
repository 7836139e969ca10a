/*
 * Abstract binding for the fragment_plugin_manager_dubug layout, holding final references to a
 * RecyclerView and two TextViews, with static inflate and bind factories. The short forms first
 * check PatchProxy and return a supported redirect result. Otherwise they supply DataBindingUtil's
 * default component and delegate to deprecated overloads that hand
 * R.layout.fragment_plugin_manager_dubug to ViewDataBinding's inflateInternal or bind. A concrete
 * subclass fills in the three views.
 */
package com.netease.gl.pluginhost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.pluginhost.R;

public abstract class FragmentPluginManagerDubugBinding extends ViewDataBinding {
  /**
   * Static redirect handle shared by the factories in this class and checked through
   * PatchProxy.proxy before each of them runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvGod;

  @NonNull
  public final TextView tvPluginManager;

  /**
   * Stores the three views as given; the subclass chooses which inflated view goes into each
   * parameter.
   */
  public FragmentPluginManagerDubugBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, TextView tvGod, TextView tvPluginManager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvGod = tvGod;
    this.tvPluginManager = tvPluginManager;
  }

  @NonNull
  public static FragmentPluginManagerDubugBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is cast and returned in place of the default inflate.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80788, new Class[]{LayoutInflater.class}, FragmentPluginManagerDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginManagerDubugBinding) result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPluginManagerDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag travels as a Byte, 1 for true and 0 for false, inside the Object array,
    // with boolean.class naming its type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80787, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentPluginManagerDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginManagerDubugBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPluginManagerDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the optional parent, and the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentPluginManagerDubugBinding>inflateInternal(inflater, R.layout.fragment_plugin_manager_dubug, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPluginManagerDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false, so the view comes back detached.
    return ViewDataBinding.<FragmentPluginManagerDubugBinding>inflateInternal(inflater, R.layout.fragment_plugin_manager_dubug, null, false, component);
  }

  public static FragmentPluginManagerDubugBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80789, new Class[]{View.class}, FragmentPluginManagerDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginManagerDubugBinding) result.result;
    // Falls back to binding with the default component when no redirect handles the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPluginManagerDubugBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view and casts the result; the view should come from
    // fragment_plugin_manager_dubug, since that layout id is used.
    return (FragmentPluginManagerDubugBinding)bind(component, view, R.layout.fragment_plugin_manager_dubug);
  }
}
