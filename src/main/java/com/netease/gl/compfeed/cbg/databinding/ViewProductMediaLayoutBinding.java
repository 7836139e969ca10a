/*
 * Holds typed references to the views of the product media layout (two TextViews and a ViewPager)
 * and provides the static factories that create or attach a binding for that layout. Each public
 * factory first offers its call to a Robust patch through PatchProxy. Only when the returned
 * result reports isSupported is the patched binding returned. Otherwise the call falls through to
 * the overload that takes an explicit binding component, using
 * DataBindingUtil.getDefaultComponent(). Those overloads hand the layout resource id to
 * ViewDataBinding, which builds the concrete binding.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ViewProductMediaLayoutBinding extends ViewDataBinding {
  /**
   * Shared patch hook passed to each PatchProxy.proxy call in this class, with null as the
   * receiver because every caller is static.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView extraName;

  @NonNull
  public final TextView index;

  @NonNull
  public final ViewPager pager;

  /**
   * Stores the views exactly as given and does no lookup or null check itself, so the caller must
   * pass views already found in the inflated layout, in this parameter order.
   */
  public ViewProductMediaLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView extraName, TextView index, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraName = extraName;
    this.index = index;
    this.pager = pager;
  }

  public static ViewProductMediaLayoutBinding bind(@NonNull View view) {
    // a hot-fix patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14819,
        new Class[]{View.class}, ViewProductMediaLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaLayoutBinding) result.result;
    }
    // Falls through here whenever no patch handled the call, so an unpatched app always gets the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewProductMediaLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the layout id so that ViewDataBinding resolves the matching binding type for a view
    // that already exists; the cast relies on the view having come from view_product_media_layout.
    return (ViewProductMediaLayoutBinding)ViewDataBinding.bind(component, view, R.layout.view_product_media_layout);
  }

  @NonNull
  public static ViewProductMediaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14818,
        new Class[]{LayoutInflater.class}, ViewProductMediaLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewProductMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array holds
    // only objects.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 14817, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewProductMediaLayoutBinding.class);
    if (result.isSupported) {
      return (ViewProductMediaLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewProductMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewProductMediaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_media_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductMediaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false, so the new view
    // is returned detached from any parent.
    return (ViewProductMediaLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_product_media_layout, null, false, component);
  }
}
