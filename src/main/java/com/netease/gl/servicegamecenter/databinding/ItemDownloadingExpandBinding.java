/*
 * Gives typed access to the single tvExpandMore text view of the item_downloading_expand layout,
 * plus static ways to get a binding for it. inflate(inflater), inflate(inflater, root,
 * attachToRoot) and bind(view) each ask PatchProxy.proxy first. They return its result when
 * isSupported is set, and otherwise delegate to a deprecated overload with DataBindingUtil's
 * default component. Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.item_downloading_expand.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadingExpandBinding extends ViewDataBinding {
  /**
   * Passed as the redirect to each PatchProxy.proxy call below and never assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView tvExpandMore;

  /**
   * tvExpandMore is final and set only here from the view the subclass found in the layout.
   */
  public ItemDownloadingExpandBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvExpandMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExpandMore = tvExpandMore;
  }

  @NonNull
  public static ItemDownloadingExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy result is supported it is returned as is; otherwise inflation proceeds
    // without a parent using the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109122, new Class[]{LayoutInflater.class}, ItemDownloadingExpandBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingExpandBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadingExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried to the proxy as a Byte of 1 or 0, matching Boolean.TYPE in the
    // declared parameter types.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109121, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDownloadingExpandBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingExpandBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a non-null root with attachToRoot true adds the inflated view to that parent; with
    // false, root only informs the new view's layout params.
    return ViewDataBinding.<ItemDownloadingExpandBinding>inflateInternal(inflater, R.layout.item_downloading_expand, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false, so the returned root is detached.
    return ViewDataBinding.<ItemDownloadingExpandBinding>inflateInternal(inflater, R.layout.item_downloading_expand, null, false, component);
  }

  public static ItemDownloadingExpandBinding bind(@NonNull View view) {
    // Offers the call to PatchProxy first, then binds using the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109123, new Class[]{View.class}, ItemDownloadingExpandBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingExpandBinding) proxyResult.result;
        }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadingExpandBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an item_downloading_expand layout, because the result is cast to
    // this binding type.
    return (ItemDownloadingExpandBinding)bind(component, view, R.layout.item_downloading_expand);
  }
}
