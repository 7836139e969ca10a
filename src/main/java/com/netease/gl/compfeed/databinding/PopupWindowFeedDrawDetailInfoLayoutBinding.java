/*
 * Declares the views of the feed draw detail info popup and the static factories that produce
 * them. The inflate overloads all reach inflateInternal with
 * popup_window_feed_draw_detail_info_layout. The bind overloads attach a binding to a view already
 * inflated from that layout. Only the overloads without a component parameter go through
 * PatchProxy first. When it does not report isSupported, they fill in DataBindingUtil's default
 * component and call their deprecated counterparts.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class PopupWindowFeedDrawDetailInfoLayoutBinding extends ViewDataBinding {
  /**
   * Redirect shared by the static entry points as the argument to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View divider;

  /**
   * Typed as a plain View rather than an ImageView, so callers must cast it themselves to use
   * image methods.
   */
  @NonNull
  public final View icon;

  @NonNull
  public final TextView ok;

  @NonNull
  public final TextView title;

  /**
   * Six final view fields, each set once from the subclass's cast slots; a _localFieldCount of 0
   * from the subclass means no observed fields.
   */
  public PopupWindowFeedDrawDetailInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout contentArea, LinearLayout contentLayout, View divider,
      View icon, TextView ok, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentArea = contentArea;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.icon = icon;
    this.ok = ok;
    this.title = title;
  }

  @NonNull
  public static PopupWindowFeedDrawDetailInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A proxy result marked isSupported is returned directly in place of inflation.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31458, new Class[] { LayoutInflater.class }, PopupWindowFeedDrawDetailInfoLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowFeedDrawDetailInfoLayoutBinding) result.result;
    }
    // The default component flows into the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowFeedDrawDetailInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as 1 or 0 so it fits in the Object array for the proxy.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, root, attachFlag }, null, changeQuickRedirect, true, 31457, new Class[] { LayoutInflater.class, ViewGroup.class, Boolean.TYPE }, PopupWindowFeedDrawDetailInfoLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowFeedDrawDetailInfoLayoutBinding) result.result;
    }
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowFeedDrawDetailInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If root is null, attachToRoot has no effect in LayoutInflater, and the popup's root comes
    // back unattached.
    return ViewDataBinding.<PopupWindowFeedDrawDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.popup_window_feed_draw_detail_info_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupWindowFeedDrawDetailInfoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller owns placing the returned root view.
    return ViewDataBinding.<PopupWindowFeedDrawDetailInfoLayoutBinding>inflateInternal(inflater, R.layout.popup_window_feed_draw_detail_info_layout, null, false, component);
  }

  public static PopupWindowFeedDrawDetailInfoLayoutBinding bind(@NonNull View view) {
    // The proxy is consulted before binding, as in the inflate overloads.
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31459, new Class[] { View.class }, PopupWindowFeedDrawDetailInfoLayoutBinding.class);
    if (result.isSupported)
     {
      return (PopupWindowFeedDrawDetailInfoLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowFeedDrawDetailInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the base bind builds for view, and the cast assumes that
    // id belongs to this class.
    return (PopupWindowFeedDrawDetailInfoLayoutBinding)bind(component, view, R.layout.popup_window_feed_draw_detail_info_layout);
  }
}
