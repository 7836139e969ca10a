package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.R;

/**
 * Binding for view_interaction_notification_filter. It exposes fifteen views with ids: a
 * container, content, a mask, and four filter rows, each with a layout, a check icon and a label.
 * The layout declares no variables.
 */
public abstract class ViewInteractionNotificationFilterBinding extends ViewDataBinding {
  /**
   * This is the hook every PatchProxy.proxy call below checks. When the proxy does not report a
   * call as supported, the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final LinearLayout filterContent;

  /**
   * This is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View filterMask;

  @NonNull
  public final ImageView ivCheckAll;

  @NonNull
  public final ImageView ivCheckComment;

  @NonNull
  public final ImageView ivCheckForMe;

  @NonNull
  public final ImageView ivCheckLike;

  @NonNull
  public final RelativeLayout layoutFilterAll;

  @NonNull
  public final RelativeLayout layoutFilterComment;

  @NonNull
  public final RelativeLayout layoutFilterForMe;

  @NonNull
  public final RelativeLayout layoutFilterLike;

  @NonNull
  public final TextView tvFilterAll;

  @NonNull
  public final TextView tvFilterComment;

  @NonNull
  public final TextView tvFilterForMe;

  @NonNull
  public final TextView tvFilterLike;

  /**
   * Assignment follows argument order. Four same-typed views per row kind mean a swapped pair
   * would compile but bind the wrong row, such as ivCheckLike taking ivCheckComment's view.
   */
  public ViewInteractionNotificationFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout filterContainer, LinearLayout filterContent,
      View filterMask, ImageView ivCheckAll, ImageView ivCheckComment, ImageView ivCheckForMe,
      ImageView ivCheckLike, RelativeLayout layoutFilterAll, RelativeLayout layoutFilterComment,
      RelativeLayout layoutFilterForMe, RelativeLayout layoutFilterLike, TextView tvFilterAll,
      TextView tvFilterComment, TextView tvFilterForMe, TextView tvFilterLike) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterContainer = filterContainer;
    this.filterContent = filterContent;
    this.filterMask = filterMask;
    this.ivCheckAll = ivCheckAll;
    this.ivCheckComment = ivCheckComment;
    this.ivCheckForMe = ivCheckForMe;
    this.ivCheckLike = ivCheckLike;
    this.layoutFilterAll = layoutFilterAll;
    this.layoutFilterComment = layoutFilterComment;
    this.layoutFilterForMe = layoutFilterForMe;
    this.layoutFilterLike = layoutFilterLike;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterComment = tvFilterComment;
    this.tvFilterForMe = tvFilterForMe;
    this.tvFilterLike = tvFilterLike;
  }

  @NonNull
  public static ViewInteractionNotificationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult ret = null;
    // A result reported as supported by the proxy is returned in place of inflating.
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 72843, new Class[]{LayoutInflater.class}, ViewInteractionNotificationFilterBinding.class)).isSupported) {
      return (ViewInteractionNotificationFilterBinding)ret.result;
    }
    // No parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewInteractionNotificationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret = null;
    // The boolean is passed to the proxy as a Byte of 1 or 0.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 72842, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ViewInteractionNotificationFilterBinding.class)).isSupported) {
      return (ViewInteractionNotificationFilterBinding)ret.result;
    }
    // If attachToRoot is true, root must be non-null, or LayoutInflater throws.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewInteractionNotificationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends in one of these two overloads, both using the same layout resource.
    return ViewDataBinding.<ViewInteractionNotificationFilterBinding>inflateInternal(inflater, R.layout.view_interaction_notification_filter, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewInteractionNotificationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewInteractionNotificationFilterBinding>inflateInternal(inflater, R.layout.view_interaction_notification_filter, null, false, component);
  }

  /**
   * Only the root of an inflated view_interaction_notification_filter binds here. For any other
   * view, the cast below fails.
   */
  public static ViewInteractionNotificationFilterBinding bind(@NonNull View view) {
    PatchProxyResult ret = null;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 72844, new Class[]{View.class}, ViewInteractionNotificationFilterBinding.class)).isSupported) {
      return (ViewInteractionNotificationFilterBinding)ret.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewInteractionNotificationFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from this layout.
    return (ViewInteractionNotificationFilterBinding)bind(component, view, R.layout.view_interaction_notification_filter);
  }
}
