/*
 * Abstract binding for the activity_plugin_debug layout: it keeps final references to a status
 * bar, a tab layout, a toolbar and a view pager, and offers static inflate and bind factories. The
 * short factories first ask PatchProxy whether a redirect handles the call. If not, they fill in
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those overloads
 * call ViewDataBinding.inflateInternal or bind with R.layout.activity_plugin_debug. A concrete
 * subclass looks up the views and passes them to the constructor.
 */
package com.netease.gl.pluginhost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.pluginhost.R;

public abstract class ActivityPluginDebugBinding extends ViewDataBinding {
  /**
   * Static redirect handle passed to each PatchProxy.proxy call in this class; a factory runs its
   * own body unless the proxy result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Stores the views handed in by the subclass as they are. _localFieldCount goes to
   * ViewDataBinding, and the subclass passes 0 because it observes no fields.
   */
  public ActivityPluginDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StatusBarView statusBar, CustomTabLayout tabLayout, Toolbar toolbar, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @NonNull
  public static ActivityPluginDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy result is supported, its result is cast and returned and the
    // default-component path below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80780, new Class[]{LayoutInflater.class}, ActivityPluginDebugBinding.class);
    if(result.isSupported)
      return (ActivityPluginDebugBinding) result.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes an
    // Object array; the Class array still lists boolean.class to describe the parameter.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80779, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityPluginDebugBinding.class);
    if(result.isSupported)
      return (ActivityPluginDebugBinding) result.result;
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller chooses the parent and whether the inflated view is added to it; with a null root
    // there is no parent to attach to.
    return ViewDataBinding.<ActivityPluginDebugBinding>inflateInternal(inflater, R.layout.activity_plugin_debug, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPluginDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the returned root
    // view is detached and the caller must add it.
    return ViewDataBinding.<ActivityPluginDebugBinding>inflateInternal(inflater, R.layout.activity_plugin_debug, null, false, component);
  }

  public static ActivityPluginDebugBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80781, new Class[]{View.class}, ActivityPluginDebugBinding.class);
    if(result.isSupported)
      return (ActivityPluginDebugBinding) result.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPluginDebugBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating one; the view is expected to come
    // from activity_plugin_debug, since that layout id is passed.
    return (ActivityPluginDebugBinding)bind(component, view, R.layout.activity_plugin_debug);
  }
}
