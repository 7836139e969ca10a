/*
 * Gives typed access to five id-bearing views of the activity_top_feed layout, together with the
 * static factories that produce that access. The overloads without a component first offer the
 * call to PatchProxy.proxy and return its result when it is supported. They otherwise fall through
 * to the overload that takes a component, using DataBindingUtil's default. Those overloads pass
 * the activity_top_feed layout id to ViewDataBinding to inflate or bind the tree, yielding the
 * concrete binding whose constructor assigns the fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ActivityTopFeedBinding extends ViewDataBinding {

  /**
   * Each static factory here hands this value to PatchProxy.proxy and returns the patched result
   * only when isSupported is set.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final ImageView ivQuestion;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final LinearLayout llTitle;
  @NonNull
  public final EmojiAppCompatTextView tvTitle;

  /**
   * The argument order differs from the fields: relativeLayout becomes container, imageView
   * becomes ivQuestion and linearLayout becomes llTitle. The subclass must pass views in exactly
   * this order.
   */
  public ActivityTopFeedBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout relativeLayout, ImageView imageView, LinearLayout linearLayout, Toolbar toolbar, EmojiAppCompatTextView emojiAppCompatTextView) {
    super(bindingComponent, view, localFieldCount);
    this.container = relativeLayout;
    this.ivQuestion = imageView;
    this.llTitle = linearLayout;
    this.toolbar = toolbar;
    this.tvTitle = emojiAppCompatTextView;
  }

  @NonNull
  public static ActivityTopFeedBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    // The call is static, so the receiver is null; the argument array and Class arrays let a patch
    // recognise this one-argument overload.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect2, true, 28220, new Class[]{cls}, ActivityTopFeedBinding.class);
    if (proxy.isSupported) {
      return (ActivityTopFeedBinding) proxy.result;
    }
    // Reached only when the proxy reports no patch for this overload.
    return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root still has to be placed
    // by the caller.
    return (ActivityTopFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_top_feed, null, false, component);
  }

  public static ActivityTopFeedBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<ActivityTopFeedBinding> cls = ActivityTopFeedBinding.class;
    Class<View> cls2 = View.class;
    // Patch check for bind, described by View as its parameter type and this binding class as its
    // return type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 28221, new Class[]{cls2}, cls);
    if (proxy.isSupported) {
      return (ActivityTopFeedBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must already be the root of an inflated activity_top_feed tree.
    return (ActivityTopFeedBinding) ViewDataBinding.bind(component, view, R.layout.activity_top_feed);
  }

  @NonNull
  public static ActivityTopFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class<LayoutInflater> cls = LayoutInflater.class;
    Class<Boolean> cls2 = boolean.class;
    // attachToRoot travels to the proxy as a Byte of value 1 or 0, while the Class array still
    // declares primitive boolean.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 28219, new Class[]{cls, ViewGroup.class, cls2}, ActivityTopFeedBinding.class);
    if (proxy.isSupported) {
      return (ActivityTopFeedBinding) proxy.result;
    }
    // Forwards the parent and attach flag unchanged, adding only the default component.
    return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopFeedBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // Attaches to viewGroup only when attachToRoot is true.
    return (ActivityTopFeedBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_top_feed, viewGroup, attachToRoot, component);
  }
}
