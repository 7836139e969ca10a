/*
 * Holds typed references to the views of the popup_score_comment_filter layout: a ShadowLayout
 * root around two rows, default and latest, each built from a LinearLayout, a TextView and an
 * ImageView. Callers get an instance only through the static inflate and bind factories. The
 * public overloads first offer the call to PatchProxy and return the patched result if one handles
 * it; otherwise they add the default binding component and pass to the deprecated overloads, which
 * do the actual inflating or binding. A subclass constructor supplies the concrete views.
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

public abstract class PopupScoreCommentFilterBinding extends ViewDataBinding {
  /**
   * Patch hook shared by every proxied factory below; while it is null the proxy calls report
   * unsupported and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayout itemDefault;

  @NonNull
  public final LinearLayout itemLatest;

  @NonNull
  public final ImageView ivDefault;

  @NonNull
  public final ImageView ivLatest;

  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvLatest;

  /**
   * Only stores the views the subclass hands in; the component, root and observed-field count go
   * to ViewDataBinding unchanged.
   */
  public PopupScoreCommentFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemDefault, LinearLayout itemLatest, ImageView ivDefault, ImageView ivLatest,
      LinearLayout layoutRoot, ShadowLayout shadowLayout, TextView tvDefault, TextView tvLatest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDefault = itemDefault;
    this.itemLatest = itemLatest;
    this.ivDefault = ivDefault;
    this.ivLatest = ivLatest;
    this.layoutRoot = layoutRoot;
    this.shadowLayout = shadowLayout;
    this.tvDefault = tvDefault;
    this.tvLatest = tvLatest;
  }

  @NonNull
  public static PopupScoreCommentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument values and their declared types are both passed so a patch can match this exact
    // overload; when isSupported is true its result is returned as is.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31426, new Class[] { LayoutInflater.class }, PopupScoreCommentFilterBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreCommentFilterBinding)proxy.result;
    }
    // Goes through the component overload with no parent, so the inflated view starts detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupScoreCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array holds objects, so the boolean travels boxed as a Byte of 1 or 0, while
    // boolean.class keeps the primitive signature for matching.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 31425, new Class[] { LayoutInflater.class, ViewGroup.class, boolean.class }, PopupScoreCommentFilterBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreCommentFilterBinding)proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupScoreCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<PopupScoreCommentFilterBinding>inflateInternal(inflater, R.layout.popup_score_comment_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupScoreCommentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null here, so LayoutInflater applies no parent layout params to the new view.
    return ViewDataBinding.<PopupScoreCommentFilterBinding>inflateInternal(inflater, R.layout.popup_score_comment_filter, null, false, component);
  }

  public static PopupScoreCommentFilterBinding bind(@NonNull View view) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31427, new Class[] { View.class }, PopupScoreCommentFilterBinding.class);
    if (proxy.isSupported) {
        return (PopupScoreCommentFilterBinding)proxy.result;
    }
    // Same fallback pattern as inflate: no patch means the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupScoreCommentFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from popup_score_comment_filter, since that layout id
    // is what ViewDataBinding.bind is given.
    return (PopupScoreCommentFilterBinding)bind(component, view, R.layout.popup_score_comment_filter);
  }
}
