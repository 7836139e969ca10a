/*
 * Holds typed references to the seven id-bearing views of the product evaluation layout, including
 * two FeedStrategyView instances and a header RelativeLayout, and offers static factories that
 * inflate or bind R.layout.view_product_evaluation_layout. The one-argument bind and the one- and
 * three-argument inflate ask PatchProxy first and return its result if the call is supported.
 * Otherwise they delegate to the deprecated overload of the same shape, passing
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads do the work through
 * ViewDataBinding's bind or inflateInternal. All view fields are final, so a binding keeps the
 * views it was built with for its whole life.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.service.base.widget.feed.FeedStrategyView;

public abstract class ViewProductEvaluationLayoutBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FeedStrategyView firstComment;

  /**
   * Typed as plain View, like moreAction, so callers must cast to reach any subclass API.
   */
  @NonNull
  public final View more;

  @NonNull
  public final View moreAction;

  @NonNull
  public final TextView moreTip;

  @NonNull
  public final FeedStrategyView secondComment;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Parameters run in name order, firstComment through topLayout; a subclass must pass each view
   * in that position whatever slot it came from.
   */
  public ViewProductEvaluationLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedStrategyView firstComment, View more, View moreAction,
      TextView moreTip, FeedStrategyView secondComment, TextView title, RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstComment = firstComment;
    this.more = more;
    this.moreAction = moreAction;
    this.moreTip = moreTip;
    this.secondComment = secondComment;
    this.title = title;
    this.topLayout = topLayout;
  }

  public static ViewProductEvaluationLayoutBinding bind(@NonNull View view) {
    // A supported proxy result replaces the whole call; otherwise the view is bound with the
    // default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14811, new Class[]{View.class}, ViewProductEvaluationLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductEvaluationLayoutBinding) proxyResult.result;
    } else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewProductEvaluationLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null; the cast assumes the layout resource resolves to this binding
    // type.
    return (ViewProductEvaluationLayoutBinding)bind(component, view, R.layout.view_product_evaluation_layout);
  }

  @NonNull
  public static ViewProductEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Fallback inflates with no parent and does not attach, through the two-argument deprecated
    // overload.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14810, new Class[]{LayoutInflater.class}, ViewProductEvaluationLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductEvaluationLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewProductEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels as a Byte (1 or 0) in the argument array next to a boolean.class type
    // entry.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14809, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductEvaluationLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ViewProductEvaluationLayoutBinding) proxyResult.result;
    } else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewProductEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies LayoutParams for the layout's root and, when attachToRoot is true, receives
    // the inflated views.
    return (ViewProductEvaluationLayoutBinding)inflateInternal(inflater, R.layout.view_product_evaluation_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewProductEvaluationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (ViewProductEvaluationLayoutBinding)inflateInternal(inflater, R.layout.view_product_evaluation_layout, null, false, component);
  }
}
