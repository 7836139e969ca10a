/*
 * Declares the abstract binding type for the contact-list fragment layout, exposing its
 * RecyclerView and ListItemLoadWidget as final fields set once in the constructor. The static
 * inflate and bind methods are its factories. The non-deprecated overloads first let PatchProxy
 * return a replacement result and otherwise fall through to the deprecated overloads with
 * DataBindingUtil's default component. Those call ViewDataBinding.inflateInternal or bind with the
 * fragment_wework_contact_list layout id to produce the binding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentWeworkContactListBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ListItemLoadWidget emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0
   * because it observes no fields.
   */
  public FragmentWeworkContactListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListItemLoadWidget emptyView,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentWeworkContactListBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments reach PatchProxy as an Object array with a matching Class array; if the result
    // is marked supported, its value is returned in place of inflating.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72567, new Class[]{LayoutInflater.class}, FragmentWeworkContactListBinding.class);
    if (result.isSupported) {
      return (FragmentWeworkContactListBinding) result.result;
    }
    // With no parent, the inflated root is not attached and its XML layout params are not applied;
    // callers that need them should use the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWeworkContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array still
    // declares Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 72566, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentWeworkContactListBinding.class);
    if (result.isSupported) {
      return (FragmentWeworkContactListBinding) result.result;
    }
    // With attachToRoot true, the inflated view is added to root; a binding is returned in both
    // cases.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWeworkContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated overloads take component as a plain Object and leave its handling to
    // inflateInternal.
    return ViewDataBinding.<FragmentWeworkContactListBinding>inflateInternal(inflater, R.layout.fragment_wework_contact_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWeworkContactListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeworkContactListBinding>inflateInternal(inflater, R.layout.fragment_wework_contact_list, null, false, component);
  }

  public static FragmentWeworkContactListBinding bind(@NonNull View view) {
    // bind wraps a view already inflated from this layout instead of inflating a new one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72568, new Class[]{View.class}, FragmentWeworkContactListBinding.class);
    if (result.isSupported) {
      return (FragmentWeworkContactListBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeworkContactListBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (FragmentWeworkContactListBinding)bind(component, view, R.layout.fragment_wework_contact_list);
  }
}
