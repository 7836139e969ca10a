/*
 * Exposes the views of the layout_message_feed_action layout as final typed fields, plus static
 * inflate and bind entry points. Each public entry point first lets PatchProxy try
 * changeQuickRedirect. If that does not apply, it falls back to an overload that takes an explicit
 * component, using DataBindingUtil's default. Those overloads give
 * R.layout.layout_message_feed_action to ViewDataBinding, which builds the concrete subclass and
 * passes the located views into the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.CircleImageView;

/**
 * Only a subclass can be built. It supplies every view reference at construction, and the
 * references never change afterwards. changeQuickRedirect is one static value consulted by all
 * redirect-aware methods here.
 */
public abstract class LayoutMessageFeedActionBinding extends ViewDataBinding {public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLike;

  /**
   * The three head views are separate CircleImageView fields, numbered 1 to 3, each a fixed view
   * in the layout.
   */
  @NonNull
  public final CircleImageView ivStateMachineHead1;

  @NonNull
  public final CircleImageView ivStateMachineHead2;

  @NonNull
  public final CircleImageView ivStateMachineHead3;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llCommenter;

  @NonNull
  public final LinearLayout llCommenterHead;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLike;

  /**
   * Copies each argument into its field in the order given, so the caller's argument order decides
   * which view lands in which field.
   */
  public LayoutMessageFeedActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivComment, ImageView ivLike,
      CircleImageView ivStateMachineHead1, CircleImageView ivStateMachineHead2,
      CircleImageView ivStateMachineHead3, LinearLayout llAction, LinearLayout llCommenter,
      LinearLayout llCommenterHead, LinearLayout llLike, RelativeLayout rlComment,
      RelativeLayout rlLike, TextView tvComment, TextView tvLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivComment = ivComment;
    this.ivLike = ivLike;
    this.ivStateMachineHead1 = ivStateMachineHead1;
    this.ivStateMachineHead2 = ivStateMachineHead2;
    this.ivStateMachineHead3 = ivStateMachineHead3;
    this.llAction = llAction;
    this.llCommenter = llCommenter;
    this.llCommenterHead = llCommenterHead;
    this.llLike = llLike;
    this.rlComment = rlComment;
    this.rlLike = rlLike;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
  }

  @NonNull
  public static LayoutMessageFeedActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Packs the inflater and its class so a redirect can match this signature; if the redirect
    // reports support, its result is cast and returned.
    PatchProxyResult proxyResult_0 = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78441, new Class[]{LayoutInflater.class}, LayoutMessageFeedActionBinding.class);
    if(proxyResult_0.isSupported){
      return (LayoutMessageFeedActionBinding) proxyResult_0.result;
    }else {
    // Passes the default component to the overload that inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
      }
    }

  @NonNull
  public static LayoutMessageFeedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte holding 1 or 0 for the object array, while boolean.class
    // keeps the declared signature for matching.
    PatchProxyResult proxyResult_1 = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 78440, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, LayoutMessageFeedActionBinding.class);
    if(proxyResult_1.isSupported){
      return (LayoutMessageFeedActionBinding) proxyResult_1.result;
    }else {
    // With attachToRoot false, root only supplies layout params; with true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
    }

  @Deprecated
  @NonNull
  public static LayoutMessageFeedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Skips any redirect check, so a direct call here bypasses whatever changeQuickRedirect
    // supplies for the public overloads.
    return ViewDataBinding.<LayoutMessageFeedActionBinding>inflateInternal(inflater, R.layout.layout_message_feed_action, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMessageFeedActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false.
    return ViewDataBinding.<LayoutMessageFeedActionBinding>inflateInternal(inflater, R.layout.layout_message_feed_action, null, false, component);
  }

  public static LayoutMessageFeedActionBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult_3 = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78442, new Class[]{View.class}, LayoutMessageFeedActionBinding.class);
    if(proxyResult_3.isSupported){
      return (LayoutMessageFeedActionBinding) proxyResult_3.result;
    }else {
    // For a view inflated elsewhere; forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
    }

  @Deprecated
  public static LayoutMessageFeedActionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding resolves the binding for the view against this layout id, and the result is
    // cast, so the view must come from this layout.
    return (LayoutMessageFeedActionBinding)bind(component, view, R.layout.layout_message_feed_action);
  }
}
