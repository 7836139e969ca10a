/*
 * Gives typed access to the two id-bearing child views of the item_today_hot_search layout,
 * through static factories that either bind an existing view or inflate the layout. Each factory
 * without a component argument first asks the Robust PatchProxy whether a redirect handles the
 * call, and returns that result if so. Otherwise it falls through, with DataBindingUtil's default
 * component, to the deprecated overload that resolves against R.layout.item_today_hot_search. The
 * concrete subclass does the view lookup and fills the final fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemTodayHotSearchBinding extends ViewDataBinding {
  /**
   * While this stays null, each PatchProxy check below reports unsupported and the regular path
   * runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llGameList;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass looks the views up and passes them in; _localFieldCount sizes the base class's
   * table of observed fields.
   */
  public ItemTodayHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llGameList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llGameList = llGameList;
    this.tvTitle = tvTitle;
  }

  public static ItemTodayHotSearchBinding bind(@NonNull View view) {
    // The view must be the root of an item_today_hot_search layout inflated for data binding,
    // because the delegated bind resolves the binding by that layout id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30946, new Class[]{View.class}, ItemTodayHotSearchBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTodayHotSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTodayHotSearchBinding)bind(component, view, R.layout.item_today_hot_search);
  }

  @NonNull
  public static ItemTodayHotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30945, new Class[]{LayoutInflater.class}, ItemTodayHotSearchBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTodayHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean goes into the proxy's argument array boxed as a Byte, so attachToRoot true
    // becomes 1 and false becomes 0, while the Class array still names boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30944, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTodayHotSearchBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTodayHotSearchBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTodayHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with true,
    // the inflated view is also added to root.
    return (ItemTodayHotSearchBinding) inflateInternal(inflater, R.layout.item_today_hot_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTodayHotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view that has no parent layout params.
    return (ItemTodayHotSearchBinding)inflateInternal(inflater, R.layout.item_today_hot_search, null, false, component);
  }
}
