/*
 * Holds the six views of the layout_feed_detail_bottom_action_new_dark layout and the factory
 * methods that build a binding for it. The bind(View), inflate(LayoutInflater) and three-argument
 * inflate entry points first ask the Robust redirect; if it does not handle the call they pass the
 * default component to the deprecated overloads. Those deprecated overloads do the real work
 * through ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class LayoutFeedDetailBottomActionNewDarkBinding extends ViewDataBinding {
  /**
   * Consulted as a static redirect with a null target by the three non-deprecated factories.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainerSmall;
  
  @NonNull
  public final FeedDetailActionButton tvComment;
  
  @NonNull
  public final TextView tvCommentInput;
  
  @NonNull
  public final FeedDetailActionButton tvFav;
  
  @NonNull
  public final FeedDetailActionButton tvLike;
  
  @NonNull
  public final CenterDrawableTextView tvReport;
  
  /**
   * Each view goes into the final field of the same name; the subclass decides which mapped slot
   * feeds which parameter.
   */
  public LayoutFeedDetailBottomActionNewDarkBinding(Object bindingComponent, View root, int localFieldCount, IncentiveTaskContainer incentiveTaskContainerSmall, FeedDetailActionButton tvComment, TextView tvCommentInput, FeedDetailActionButton tvFav, FeedDetailActionButton tvLike, CenterDrawableTextView tvReport) {
    super(bindingComponent, root, localFieldCount);
    this.incentiveTaskContainerSmall = incentiveTaskContainerSmall;
    this.tvComment = tvComment;
    this.tvCommentInput = tvCommentInput;
    this.tvFav = tvFav;
    this.tvLike = tvLike;
    this.tvReport = tvReport;
  }
  
  @Deprecated
  public static LayoutFeedDetailBottomActionNewDarkBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree against this layout id.
    return (LayoutFeedDetailBottomActionNewDarkBinding)ViewDataBinding.bind(component, view, R.layout.layout_feed_detail_bottom_action_new_dark);
  }
  
  /**
   * Delegates to the two-argument bind with DataBindingUtil's default component unless the
   * redirect supplies a result.
   */
  public static LayoutFeedDetailBottomActionNewDarkBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedDetailBottomActionNewDarkBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = View.class;
    // The redirect receives the view, its declared class and the expected return type; a handled
    // result is cast to this binding type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { view }, null, changeQuickRedirect, true, 31110, parameterTypes, LayoutFeedDetailBottomActionNewDarkBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedDetailBottomActionNewDarkBinding)patchProxyResult.result;
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutFeedDetailBottomActionNewDarkBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedDetailBottomActionNewDarkBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = LayoutInflater.class;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater }, null, changeQuickRedirect, true, 31109, parameterTypes, LayoutFeedDetailBottomActionNewDarkBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedDetailBottomActionNewDarkBinding)patchProxyResult.result;
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @NonNull
  public static LayoutFeedDetailBottomActionNewDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels boxed as a Byte of 1 or 0 inside the argument array; false yields a
    // Byte of 0.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = LayoutFeedDetailBottomActionNewDarkBinding.changeQuickRedirect;
    Class[] parameterTypes = new Class[3];
    parameterTypes[0] = LayoutInflater.class;
    parameterTypes[1] = ViewGroup.class;
    parameterTypes[2] = boolean.class;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { inflater, root, attachFlag }, null, changeQuickRedirect, true, 31108, parameterTypes, LayoutFeedDetailBottomActionNewDarkBinding.class);
    if (patchProxyResult.isSupported)
      return (LayoutFeedDetailBottomActionNewDarkBinding)patchProxyResult.result;
    // Default-component path, taken when the redirect leaves the call unhandled.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  @NonNull
  public static LayoutFeedDetailBottomActionNewDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id; only when attachToRoot is true and root is non-null is the
    // new view added to root.
    return (LayoutFeedDetailBottomActionNewDarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_detail_bottom_action_new_dark, root, attachToRoot, component);
  }
  
  @Deprecated
  @NonNull
  public static LayoutFeedDetailBottomActionNewDarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, giving a detached view.
    return (LayoutFeedDetailBottomActionNewDarkBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_feed_detail_bottom_action_new_dark, null, false, component);
  }
}
