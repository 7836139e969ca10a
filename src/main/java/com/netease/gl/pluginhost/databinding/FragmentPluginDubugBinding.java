/*
 * Abstract binding for the fragment_plugin_dubug layout, holding final references to a
 * RecyclerView and a TextView, with static inflate and bind factories. The one- and three-argument
 * inflate methods and the one-argument bind first consult PatchProxy. If no redirect handles the
 * call, they add DataBindingUtil's default component and fall through to deprecated overloads that
 * pass R.layout.fragment_plugin_dubug to ViewDataBinding. A concrete subclass looks up the two
 * views and passes them in.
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

public abstract class FragmentPluginDubugBinding extends ViewDataBinding {
  /**
   * Static redirect handle consulted by the factories through PatchProxy.proxy; their own bodies
   * run only when the result is not supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvGod;

  /**
   * Keeps the two views given by the subclass; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  public FragmentPluginDubugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, TextView tvGod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.tvGod = tvGod;
  }

  @NonNull
  public static FragmentPluginDubugBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result replaces the normal inflate and is returned after a cast.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80784, new Class[]{LayoutInflater.class}, FragmentPluginDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginDubugBinding) result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPluginDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 or 0, to fit the Object array, while the Class array
    // still declares boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80783, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentPluginDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginDubugBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPluginDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into the optional parent; attachToRoot decides whether the new view is
    // added to root.
    return ViewDataBinding.<FragmentPluginDubugBinding>inflateInternal(inflater, R.layout.fragment_plugin_dubug, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPluginDubugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller receives a detached root view.
    return ViewDataBinding.<FragmentPluginDubugBinding>inflateInternal(inflater, R.layout.fragment_plugin_dubug, null, false, component);
  }

  public static FragmentPluginDubugBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80785, new Class[]{View.class}, FragmentPluginDubugBinding.class);
    if(result.isSupported)
      return (FragmentPluginDubugBinding) result.result;
    // The default component is filled in before delegating, so callers of this form never supply
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPluginDubugBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, which should come from fragment_plugin_dubug because that layout id
    // is passed.
    return (FragmentPluginDubugBinding)bind(component, view, R.layout.fragment_plugin_dubug);
  }
}
