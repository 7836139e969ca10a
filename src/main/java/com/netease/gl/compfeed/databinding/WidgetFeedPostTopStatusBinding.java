/*
 * Holds the view handles for the top post-status layout (close and cover images, a progress view,
 * a RelativeLayout and a status TextView) and the static ways to get a binding for it. Each public
 * entry point first asks PatchProxy for a replacement result. If none is supported, it forwards
 * with DataBindingUtil's default component to a deprecated overload, which calls ViewDataBinding's
 * inflateInternal or bind with the widget_feed_post_top_status layout id. The fields are final and
 * set once in the constructor, which WidgetFeedPostTopStatusBindingImpl calls with the views it
 * found.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.compfeed.feed.post.view.PostStatusProgressView;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class WidgetFeedPostTopStatusBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final PostStatusProgressView pgbPost;

  @NonNull
  public final RelativeLayout rlTopPost;

  @NonNull
  public final TextView tvStatus;

  public WidgetFeedPostTopStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           ImageView ivClose, RoundedImageView ivCover,
                                           PostStatusProgressView pgbPost, RelativeLayout rlTopPost,
                                           TextView tvStatus) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track. The
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.pgbPost = pgbPost;
    this.rlTopPost = rlTopPost;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static WidgetFeedPostTopStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy reports the call as supported, its result is cast and returned and no inflation
    // happens. Otherwise the call falls through to the component overload with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31887, new Class[]{LayoutInflater.class}, WidgetFeedPostTopStatusBinding.class);
    if (result.isSupported) {
      return (WidgetFeedPostTopStatusBinding) result.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static WidgetFeedPostTopStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the Class array still
    // lists boolean.class to describe the exact signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31886, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetFeedPostTopStatusBinding.class);
    if (result.isSupported) {
      return (WidgetFeedPostTopStatusBinding) result.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static WidgetFeedPostTopStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // These deprecated overloads make no proxy check, so they always inflate directly.
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true.
    return ViewDataBinding.<WidgetFeedPostTopStatusBinding>inflateInternal(inflater, R.layout.widget_feed_post_top_status, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetFeedPostTopStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the
    // returned root is not attached anywhere.
    return ViewDataBinding.<WidgetFeedPostTopStatusBinding>inflateInternal(inflater, R.layout.widget_feed_post_top_status, null, false, component);
  }

  public static WidgetFeedPostTopStatusBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31888, new Class[]{View.class}, WidgetFeedPostTopStatusBinding.class);
    if (result.isSupported) {
      return (WidgetFeedPostTopStatusBinding) result.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static WidgetFeedPostTopStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from widget_feed_post_top_status. The result of
    // ViewDataBinding.bind is cast to this type without a check.
    return (WidgetFeedPostTopStatusBinding) bind(component, view, R.layout.widget_feed_post_top_status);
  }
}
