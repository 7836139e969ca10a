/*
 * Exposes three views of the fragment_child_search_video layout and provides static factories to
 * inflate that layout or bind an existing view to it. The no-component factories first consult
 * PatchProxy.proxy and return its result when it is supported. Otherwise they delegate to the
 * overload taking DataBindingUtil's default component. That overload calls
 * ViewDataBinding.inflateInternal or bind with the layout id, and these calls build the concrete
 * binding whose constructor fills the fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentChildSearchVideoBinding extends ViewDataBinding {
  /**
   * PatchProxy.proxy reads this static field on every proxied factory call to decide whether that
   * call is redirected.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final View vToolbarPlaceholder;

  /**
   * Receives the views already resolved by the subclass, and _localFieldCount goes to the
   * ViewDataBinding constructor. The fields are final, so the stored views stay fixed for the life
   * of the binding.
   */
  public FragmentChildSearchVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, StatusBarView statusBarView,
      View vToolbarPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.statusBarView = statusBarView;
    this.vToolbarPlaceholder = vToolbarPlaceholder;
  }

  @NonNull
  public static FragmentChildSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchVideoBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    // The argument array and the parameterTypes array list the same single parameter in the same
    // position.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28584, parameterTypes, FragmentChildSearchVideoBinding.class);
    // When the proxy does not handle the call, it inflates with no parent, no attach and the
    // default component.
    return (proxyResult.isSupported ? (FragmentChildSearchVideoBinding) proxyResult.result : 
        inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static FragmentChildSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Object[] holds attachToRoot as a Byte (1 if true, 0 if false), while parameterTypes
    // records it as boolean.class.
    Byte b = new Byte((byte)(attachToRoot ? 1:0));
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchVideoBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 28583, parameterTypes, FragmentChildSearchVideoBinding.class);
    // Fallback forwards root and attachToRoot unchanged and adds the default component.
    return (proxyResult.isSupported ? (FragmentChildSearchVideoBinding) proxyResult.result : 
        inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the video layout under the nullable root, attaching it only when
    // attachToRoot is true, and returns it typed as this binding.
    return ViewDataBinding.<FragmentChildSearchVideoBinding>inflateInternal(inflater, R.layout.fragment_child_search_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must place the returned
    // root view into a hierarchy.
    return ViewDataBinding.<FragmentChildSearchVideoBinding>inflateInternal(inflater, R.layout.fragment_child_search_video, null, false, component);
  }

  public static FragmentChildSearchVideoBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildSearchVideoBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28585, parameterTypes, FragmentChildSearchVideoBinding.class);
    // Fallback binds with the default component when the proxy result is not supported.
    return (proxyResult.isSupported ? (FragmentChildSearchVideoBinding) proxyResult.result : 
        bind(view, DataBindingUtil.getDefaultComponent()));
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentChildSearchVideoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to pick the binding for the given view, and the
    // result is cast to this type.
    return (FragmentChildSearchVideoBinding)bind(component, view, R.layout.fragment_child_search_video);
  }
}
