/*
 * Holds typed references to seven views of the feed-detail bottom action layout and offers static
 * factories that build the binding from a LayoutInflater or from a view already inflated from that
 * layout. The three factories without a component parameter first ask the Robust PatchProxy
 * whether a loaded patch replaces them, and return the patch's result when it does. Otherwise they
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads give the
 * layout id to ViewDataBinding's bind or inflateInternal helper and cast the returned binding to
 * this type.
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
import com.netease.gl.compfeed.feed.list.view.FeedDetailBottomScoreRankView;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class LayoutFeedDetailBottomActionNewLightBinding extends ViewDataBinding {
  // Robust hotfix hook; a loaded patch can take over the proxied methods
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FeedDetailBottomScoreRankView feedScoreRankView;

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
   * Hands the component, root view and observed-field count to ViewDataBinding, then stores each
   * child view. A subclass must pass the views in this exact order, since the three action buttons
   * share a type and a swap would still compile.
   */
  public LayoutFeedDetailBottomActionNewLightBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FeedDetailBottomScoreRankView feedScoreRankView,
      IncentiveTaskContainer incentiveTaskContainerSmall, FeedDetailActionButton tvComment,
      TextView tvCommentInput, FeedDetailActionButton tvFav, FeedDetailActionButton tvLike,
      CenterDrawableTextView tvReport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feedScoreRankView = feedScoreRankView;
    this.incentiveTaskContainerSmall = incentiveTaskContainerSmall;
    this.tvComment = tvComment;
    this.tvCommentInput = tvCommentInput;
    this.tvFav = tvFav;
    this.tvLike = tvLike;
    this.tvReport = tvReport;
  }

  public static LayoutFeedDetailBottomActionNewLightBinding bind(@NonNull View view) {
    // A patch that reports isSupported takes over the whole call, and its result is returned
    // unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31114, new Class[]{View.class}, LayoutFeedDetailBottomActionNewLightBinding.class);
    if (result.isSupported) {
        return (LayoutFeedDetailBottomActionNewLightBinding) result.result;
    } else {
        // Without a patch, the view is bound using DataBindingUtil.getDefaultComponent().
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static LayoutFeedDetailBottomActionNewLightBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for a view inflated from
    // layout_feed_detail_bottom_action_new_light.
    return (LayoutFeedDetailBottomActionNewLightBinding)bind(component, view, R.layout.layout_feed_detail_bottom_action_new_light);
  }

  @NonNull
  public static LayoutFeedDetailBottomActionNewLightBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31113, new Class[]{LayoutInflater.class}, LayoutFeedDetailBottomActionNewLightBinding.class);
    if (result.isSupported) {
        return (LayoutFeedDetailBottomActionNewLightBinding) result.result;
    } else {
        // Goes through the component overload, which inflates with no parent and does not attach,
        // so the caller must add the root view to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static LayoutFeedDetailBottomActionNewLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy takes its arguments as an Object array, so the flag is boxed as a Byte holding 1
    // for true or 0 for false, while the Class array keeps boolean.class as the declared parameter
    // type.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31112, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutFeedDetailBottomActionNewLightBinding.class);
    if (result.isSupported) {
        return (LayoutFeedDetailBottomActionNewLightBinding) result.result;
    } else {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static LayoutFeedDetailBottomActionNewLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params during inflation, and attachToRoot true also adds the
    // inflated view to root.
    return (LayoutFeedDetailBottomActionNewLightBinding)inflateInternal(inflater, R.layout.layout_feed_detail_bottom_action_new_light, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFeedDetailBottomActionNewLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the root overload called with a null parent and attachToRoot false.
    return (LayoutFeedDetailBottomActionNewLightBinding)inflateInternal(inflater, R.layout.layout_feed_detail_bottom_action_new_light, null, false, component);
  }
}
