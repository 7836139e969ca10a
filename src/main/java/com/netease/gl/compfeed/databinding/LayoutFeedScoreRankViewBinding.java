/*
 * Holds typed references to the rank image and title text of the feed score rank layout, and
 * provides static factories that build the binding from a LayoutInflater or from a view already
 * inflated from that layout. The three factories without a component parameter consult the Robust
 * PatchProxy first and return a patch's result whenever it is supported. Otherwise they pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding's bind or inflateInternal with the layout id and cast what comes back.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutFeedScoreRankViewBinding extends ViewDataBinding {
  // Robust hotfix hook; a loaded patch can take over the proxied methods
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivScoreRank;

  @NonNull
  public final TextView tvRankTitle;

  /**
   * Stores the two child views after handing the component, root and observed-field count to
   * ViewDataBinding, and subclasses must pass the views in this order.
   */
  public LayoutFeedScoreRankViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivScoreRank, TextView tvRankTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivScoreRank = ivScoreRank;
    this.tvRankTitle = tvRankTitle;
  }

  public static LayoutFeedScoreRankViewBinding bind(@NonNull View view) {
    // A patch that reports isSupported wins, and its result is returned unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31118, new Class[]{View.class}, LayoutFeedScoreRankViewBinding.class);
    if (result.isSupported) {
        return (LayoutFeedScoreRankViewBinding) result.result;
    } else {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static LayoutFeedScoreRankViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id layout_feed_score_rank_view selects which binding ViewDataBinding builds for
    // the given view.
    return (LayoutFeedScoreRankViewBinding)bind(component, view, R.layout.layout_feed_score_rank_view);
  }

  @NonNull
  public static LayoutFeedScoreRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31117, new Class[]{LayoutInflater.class}, LayoutFeedScoreRankViewBinding.class);
    if (result.isSupported) {
        return (LayoutFeedScoreRankViewBinding) result.result;
    } else {
        // Inflates with no parent and without attaching, via the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static LayoutFeedScoreRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte of 1 or 0 to fit the Object argument array, while the declared
    // parameter type stays boolean.class.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31116, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutFeedScoreRankViewBinding.class);
    if (result.isSupported) {
        return (LayoutFeedScoreRankViewBinding) result.result;
    } else {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static LayoutFeedScoreRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root provides layout params, and attachToRoot true also adds the inflated view to
    // root.
    return (LayoutFeedScoreRankViewBinding)inflateInternal(inflater, R.layout.layout_feed_score_rank_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFeedScoreRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the root overload called with null and false.
    return (LayoutFeedScoreRankViewBinding)inflateInternal(inflater, R.layout.layout_feed_score_rank_view, null, false, component);
  }
}
