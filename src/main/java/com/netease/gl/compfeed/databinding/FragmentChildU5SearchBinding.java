/*
 * Gives typed access to the empty view and the search parent of the fragment_child_u5_search
 * layout, plus static factories that inflate the layout or bind an already inflated view. A
 * factory without a component asks PatchProxy.proxy first and returns the proxied object when the
 * result is supported. Otherwise it calls the overload with DataBindingUtil's default component.
 * That path reaches ViewDataBinding.inflateInternal or bind, which builds the concrete binding
 * that fills the two fields.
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
import com.netease.gl.compfeed.search.widget.SearchU5MapParentLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentChildU5SearchBinding extends ViewDataBinding {
  /**
   * Static field handed to PatchProxy.proxy by each proxied factory, which uses it to decide
   * whether the call is replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final SearchU5MapParentLayout searchParent;

  /**
   * The subclass supplies both views already cast to their types, and _localFieldCount is passed
   * up unchanged. Both fields are final and set once here.
   */
  public FragmentChildU5SearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListItemLoadWidget emptyView, SearchU5MapParentLayout searchParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.searchParent = searchParent;
  }

  @NonNull
  public static FragmentChildU5SearchBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildU5SearchBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class};
    // Arguments and their types are passed as parallel arrays of length one.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28588, parameterTypes, FragmentChildU5SearchBinding.class);
    // Default path: no parent, no attach, default component.
    return (proxyResult.isSupported ? (FragmentChildU5SearchBinding) proxyResult.result : 
        inflate(inflater, DataBindingUtil.getDefaultComponent()));
  }

  @NonNull
  public static FragmentChildU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes attachToRoot into a Byte, 1 for true and 0 for false, to place it in the Object[]; the
    // declared type stays boolean.class.
    Byte b = new Byte((byte)(attachToRoot ? 1:0));
    ChangeQuickRedirect changeQuickRedirect = FragmentChildU5SearchBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 28587, parameterTypes, FragmentChildU5SearchBinding.class);
    // Forwards all three arguments plus the default component when the proxy does not handle the
    // call.
    return (proxyResult.isSupported ? (FragmentChildU5SearchBinding) proxyResult.result : 
        inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
  }

  @Deprecated
  @NonNull
  public static FragmentChildU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the U5 search layout, adding it to root only when attachToRoot is
    // true and root is given, and returns it as this binding type.
    return ViewDataBinding.<FragmentChildU5SearchBinding>inflateInternal(inflater, R.layout.fragment_child_u5_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentChildU5SearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the returned binding's root view is detached.
    return ViewDataBinding.<FragmentChildU5SearchBinding>inflateInternal(inflater, R.layout.fragment_child_u5_search, null, false, component);
  }

  public static FragmentChildU5SearchBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentChildU5SearchBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28589, parameterTypes, FragmentChildU5SearchBinding.class);
    // Falls back to binding with the default component.
    return (proxyResult.isSupported ? (FragmentChildU5SearchBinding) proxyResult.result : 
        bind(view, DataBindingUtil.getDefaultComponent()));
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentChildU5SearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by this layout id and casts the ViewDataBinding that comes back.
    return (FragmentChildU5SearchBinding)bind(component, view, R.layout.fragment_child_u5_search);
  }
}
