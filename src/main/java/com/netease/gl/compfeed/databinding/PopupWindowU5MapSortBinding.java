/*
 * Holds the views of the U5 map sort popup and the static factories that create or attach its
 * binding. Each inflate overload ends in inflateInternal with popup_window_u5_map_sort, and bind
 * wraps an existing view of that layout. The overloads without a component argument try PatchProxy
 * first and return its result when it reports isSupported. Otherwise they use DataBindingUtil's
 * default component and forward to the deprecated overloads, which take the component directly.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class PopupWindowU5MapSortBinding extends ViewDataBinding {
  /**
   * Redirect passed to PatchProxy.proxy by every non-deprecated static method below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView bottomArrow;

  /**
   * The layout is given in the arguments as llContent, between the two arrows and ahead of the
   * three text options.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView topArrow;

  @NonNull
  public final TextView tvLatestComment;

  @NonNull
  public final TextView tvLatestPost;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Parameter order is bottomArrow, llContent, topArrow, then the three TextViews. A subclass must
   * cast its slots into exactly this order, or the views land in the wrong fields.
   */
  public PopupWindowU5MapSortBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomArrow, LinearLayout llContent, ImageView topArrow, TextView tvLatestComment,
      TextView tvLatestPost, TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.llContent = llContent;
    this.topArrow = topArrow;
    this.tvLatestComment = tvLatestComment;
    this.tvLatestPost = tvLatestPost;
    this.tvRecommend = tvRecommend;
  }

  @NonNull
  public static PopupWindowU5MapSortBinding inflate(@NonNull LayoutInflater inflater) {
    // On isSupported, the proxy's result is cast and returned, and nothing is inflated here.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31462, new Class[] { LayoutInflater.class }, PopupWindowU5MapSortBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowU5MapSortBinding) result.result;
    }
    // Forwards with the default component to the overload that uses no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowU5MapSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes the boolean as 1 or 0 so it can be placed in the Object array for the proxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, attachFlag }, null, changeQuickRedirect, true, 31461, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, PopupWindowU5MapSortBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowU5MapSortBinding) result.result;
    }
    // root and attachToRoot pass through unchanged; only the default component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowU5MapSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root leaves attachToRoot without effect, so the returned root is unattached.
    return ViewDataBinding.<PopupWindowU5MapSortBinding>inflateInternal(inflater, R.layout.popup_window_u5_map_sort, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupWindowU5MapSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root view comes back detached, so showing it, for example as popup content, is the
    // caller's job.
    return ViewDataBinding.<PopupWindowU5MapSortBinding>inflateInternal(inflater, R.layout.popup_window_u5_map_sort, null, false, component);
  }

  public static PopupWindowU5MapSortBinding bind(@NonNull View view) {
    // Consults the proxy first, exactly as the inflate overloads do.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31463, new Class[] { View.class }, PopupWindowU5MapSortBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowU5MapSortBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowU5MapSortBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to create for view, and the cast assumes
    // that id matches this class.
    return (PopupWindowU5MapSortBinding)bind(component, view, R.layout.popup_window_u5_map_sort);
  }
}
