/*
 * Gives typed access to the title TextView of the item_one_key_header layout and static factories
 * for inflating that layout or wrapping an existing view of it. In the factories without a
 * component argument, the call is first offered to PatchProxy.proxy with changeQuickRedirect, and
 * the proxy's result is returned when isSupported is set. Otherwise the call moves on to the
 * deprecated component overload with DataBindingUtil's default component, and ViewDataBinding
 * performs the inflation or binding.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemOneKeyHeaderBinding extends ViewDataBinding {
  /**
   * Read by each public factory through PatchProxy.proxy. Only an isSupported result
   * short-circuits the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the title view taken from the header layout and passes the local field count up
   * unchanged.
   */
  public ItemOneKeyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean flag is carried as a Byte, 1 for true and 0 for false, inside the Object array
    // given to the proxy.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot  ? (byte) 1:(byte)0) }, null, changeQuickRedirect, true, 96953, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemOneKeyHeaderBinding.class);
    if (patchProxyResult.isSupported){
      return (ItemOneKeyHeaderBinding) patchProxyResult.result;
    }
    // Without a redirect, this reuses the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is the prospective parent: it receives the view only when attachToRoot is true,
    // otherwise it just supplies layout parameters.
    return ViewDataBinding.<ItemOneKeyHeaderBinding>inflateInternal(inflater, R.layout.item_one_key_header, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96954, new Class[]{LayoutInflater.class},ItemOneKeyHeaderBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyHeaderBinding) patchProxyResult.result;
    }
    // This routes to the two-argument overload, which always inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOneKeyHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false leave the header view detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ItemOneKeyHeaderBinding>inflateInternal(inflater, R.layout.item_one_key_header, null, false, component);
  }

  public static ItemOneKeyHeaderBinding bind(@NonNull View view) {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96955, new Class[]{View.class}, ItemOneKeyHeaderBinding.class);
    if(patchProxyResult.isSupported){
      return (ItemOneKeyHeaderBinding)patchProxyResult.result;
    }
    // Binds an existing view instead of inflating, after the same redirect check as the inflate
    // factories.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOneKeyHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The header layout id is what the view is bound against, so the argument should be that
    // layout's root.
    return (ItemOneKeyHeaderBinding)ViewDataBinding.<ItemOneKeyHeaderBinding>bind(component, view, R.layout.item_one_key_header);
  }
}
