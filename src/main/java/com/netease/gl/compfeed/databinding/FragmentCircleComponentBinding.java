/*
 * Declares the typed binding for the fragment_circle_component layout: a RecyclerView, a
 * CircleHeaderRoleView and a ListItemLoadWidget exposed as final fields. Callers reach it through
 * inflate or bind. Each non-deprecated factory first gives PatchProxy a chance to answer through
 * changeQuickRedirect, and returns that answer when isSupported is set. Otherwise it forwards to a
 * deprecated overload with DataBindingUtil's default component, and that overload asks
 * ViewDataBinding to inflate or bind by this layout's id.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.widget.CircleHeaderRoleView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;

public abstract class FragmentCircleComponentBinding extends ViewDataBinding {
  /**
   * Hook shared by the three non-deprecated static factories below; the deprecated overloads never
   * consult it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView compRecyclerView;

  @NonNull
  public final CircleHeaderRoleView headerRole;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  /**
   * Receives views already located by the subclass; the fields are final, so each view is fixed
   * for the life of the binding.
   */
  public FragmentCircleComponentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView compRecyclerView, CircleHeaderRoleView headerRole,
      ListItemLoadWidget loadWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.compRecyclerView = compRecyclerView;
    this.headerRole = headerRole;
    this.loadWidget = loadWidget;
  }

  @NonNull
  public static FragmentCircleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxed as a Byte, 1 or 0, because PatchProxy takes the arguments as an Object[].
    Byte attachToRootBoxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
         ChangeQuickRedirect changeQuickRedirect = FragmentCircleComponentBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    // A null receiver and true signal a static method; the call also lists the parameter types and
    // names the return class for the redirect's result.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootBoxed}, null, changeQuickRedirect, true, 28595, paramClasses, FragmentCircleComponentBinding.class);
    if (patchProxyResult.isSupported) {
                     return (FragmentCircleComponentBinding)patchProxyResult.result;
    } else {
            // Fallback path: use the process-wide default component, null unless
            // DataBindingUtil.setDefaultComponent installed one.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static FragmentCircleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleComponentBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{LayoutInflater.class};
    // Same redirect check as the three-argument form, with only the inflater in the argument
    // array.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28596, paramClasses, FragmentCircleComponentBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleComponentBinding)patchProxyResult.result;
    } else {
        // Without a parent, the chained overload inflates with a null root and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static FragmentCircleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and builds its binding; root supplies layout
    // params when non-null, and the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<FragmentCircleComponentBinding>inflateInternal(inflater, R.layout.fragment_circle_component, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCircleComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a standalone view whose layout params are not
    // resolved against a parent.
    return ViewDataBinding.<FragmentCircleComponentBinding>inflateInternal(inflater, R.layout.fragment_circle_component, null, false, component);
  }

  public static FragmentCircleComponentBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleComponentBinding.changeQuickRedirect;
    Class paramClasses[] = new Class[]{View.class};
    // Same redirect check as the factories above, here for binding an existing view.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28597, paramClasses, FragmentCircleComponentBinding.class);
    if (patchProxyResult.isSupported) {
             return (FragmentCircleComponentBinding)patchProxyResult.result;
    } else {
            // Wraps a view tree that already exists rather than inflating a new one.
            return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static FragmentCircleComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding class from the layout id; view must be a tree inflated
    // from fragment_circle_component, or the cast does not match.
    return (FragmentCircleComponentBinding)bind(component, view,R.layout.fragment_circle_component);
  }
}
