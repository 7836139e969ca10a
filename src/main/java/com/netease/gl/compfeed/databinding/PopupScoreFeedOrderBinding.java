/*
 * Holds typed references to the views of the popup_score_feed_order layout: a ShadowLayout root
 * holding a latest-reply row and a latest-publish row, each with a LinearLayout container, a
 * TextView and an ImageView. Instances come only from the static inflate and bind factories. Each
 * public overload lets PatchProxy answer first and returns that result if it does; otherwise it
 * fills in the default binding component and calls the deprecated overload that inflates or binds
 * the layout. The view fields are set once by the subclass constructor and never change.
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

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class PopupScoreFeedOrderBinding extends ViewDataBinding {
  /**
   * Shared patch hook for the static factories; when it is null every proxy call reports
   * unsupported and the ordinary code runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout itemLatestPublish;

  @NonNull
  public final LinearLayout itemLatestReply;

  @NonNull
  public final ImageView ivLatestPublish;

  @NonNull
  public final ImageView ivLatestReply;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvLatestPublish;

  @NonNull
  public final TextView tvLatestReply;

  /**
   * Fields are final and set only here, so the parameter order must match what the subclass
   * passes: publish views come before reply views.
   */
  public PopupScoreFeedOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemLatestPublish, LinearLayout itemLatestReply, ImageView ivLatestPublish,
      ImageView ivLatestReply, LinearLayout layoutRoot, ShadowLayout shadowLayout,
      TextView tvLatestPublish, TextView tvLatestReply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLatestPublish = itemLatestPublish;
    this.itemLatestReply = itemLatestReply;
    this.ivLatestPublish = ivLatestPublish;
    this.ivLatestReply = ivLatestReply;
    this.layoutRoot = layoutRoot;
    this.shadowLayout = shadowLayout;
    this.tvLatestPublish = tvLatestPublish;
    this.tvLatestReply = tvLatestReply;
  }

  @NonNull
  public static PopupScoreFeedOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch claims this call, its result replaces the whole method; the argument and type
    // arrays identify which overload is being asked.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31430, new Class[] { LayoutInflater.class }, PopupScoreFeedOrderBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreFeedOrderBinding)proxy.result;
    }
    // Delegates with no parent view, so the result is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupScoreFeedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A boolean cannot sit in the object array, so it is boxed as a Byte holding 1 or 0, and
    // boolean.class records the real parameter type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 31429, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, PopupScoreFeedOrderBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreFeedOrderBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupScoreFeedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the fixed popup_score_feed_order layout and attaches it to root only
    // when attachToRoot is true.
    return ViewDataBinding.<PopupScoreFeedOrderBinding>inflateInternal(inflater, R.layout.popup_score_feed_order, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupScoreFeedOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing root null with attachToRoot false yields a detached view with no parent layout
    // params.
    return ViewDataBinding.<PopupScoreFeedOrderBinding>inflateInternal(inflater, R.layout.popup_score_feed_order, null, false, component);
  }

  public static PopupScoreFeedOrderBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31431, new Class[] { View.class }, PopupScoreFeedOrderBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreFeedOrderBinding)proxy.result;
    }
    // Without a patch, binding uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupScoreFeedOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is told this layout id, and the cast relies on view having come from
    // that layout.
    return (PopupScoreFeedOrderBinding)bind(component, view, R.layout.popup_score_feed_order);
  }
}
