/*
 * Declares a typed holder for the views of R.layout.fragment_feed, with one public final field per
 * view that has an id, plus static factories that produce it. Each field is set once by the
 * constructor, and the binding never changes it after that. The inflate and bind overloads that
 * take no component first ask PatchProxy for a result. If PatchProxy supplies none, they pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal, or ViewDataBinding.bind, with the layout id.
 * FragmentFeedBindingImpl calls the constructor with views taken from the mapped tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CircleFeedCpsView;
import com.netease.gl.compfeed.feed.post.view.SquareAdButtonView;
import com.netease.gl.compfeed.widget.FeedFragmentTitlebar;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  /**
   * Read by each PatchProxy.proxy call in this class and never assigned here.
   * FragmentFeedBindingImpl declares its own field with this name, which hides this one inside
   * that class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CircleFeedCpsView cpsView;

  @NonNull
  public final FrameLayout gameDownloadLayout;

  @NonNull
  public final ImageView icPost;

  @NonNull
  public final ImageView icQrCode;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView ivGameDownloadStatus;

  @NonNull
  public final ImageView ivGameDownloadStatusRedDot;

  @NonNull
  public final ImageView ivNewTip;

  @NonNull
  public final ImageView ivNewTipRedDot;

  @NonNull
  public final ConstraintLayout llBtns;

  @NonNull
  public final FrameLayout newTipImgLayout;

  @NonNull
  public final LinearLayout newTipLayout;

  @NonNull
  public final SquareAdButtonView squareAdButton;

  @NonNull
  public final StatusBarView statusBarView;

  @NonNull
  public final FeedFragmentTitlebar titlebar;

  @NonNull
  public final TextView tvNewTip;

  @NonNull
  public final View vAnchor;

  @NonNull
  public final HomeViewPager viewpager;

  @NonNull
  public final FrameLayout cpsLayout;

  @NonNull
  public final CircleFeedCpsView matchCpsView;

  public FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleFeedCpsView cpsView, FrameLayout gameDownloadLayout, ImageView icPost,
      ImageView icQrCode, ImageView icSearch, ImageView ivGameDownloadStatus,
      ImageView ivGameDownloadStatusRedDot, ImageView ivNewTip, ImageView ivNewTipRedDot,
      ConstraintLayout llBtns, FrameLayout newTipImgLayout, LinearLayout newTipLayout,
      SquareAdButtonView squareAdButton, StatusBarView statusBarView,
      FeedFragmentTitlebar titlebar, TextView tvNewTip, View vAnchor, HomeViewPager viewpager,
      FrameLayout cpsLayout, CircleFeedCpsView matchCpsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpsView = cpsView;
    this.gameDownloadLayout = gameDownloadLayout;
    this.icPost = icPost;
    this.icQrCode = icQrCode;
    this.icSearch = icSearch;
    this.ivGameDownloadStatus = ivGameDownloadStatus;
    this.ivGameDownloadStatusRedDot = ivGameDownloadStatusRedDot;
    this.ivNewTip = ivNewTip;
    this.ivNewTipRedDot = ivNewTipRedDot;
    this.llBtns = llBtns;
    this.newTipImgLayout = newTipImgLayout;
    this.newTipLayout = newTipLayout;
    this.squareAdButton = squareAdButton;
    this.statusBarView = statusBarView;
    this.titlebar = titlebar;
    this.tvNewTip = tvNewTip;
    this.vAnchor = vAnchor;
    this.viewpager = viewpager;
    this.cpsLayout = cpsLayout;
    this.matchCpsView = matchCpsView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // PatchProxy receives the arguments, their types and the return type. If it reports
    // isSupported, its result is cast and returned, and the default path below is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28750, new Class[]{LayoutInflater.class}, FragmentFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedBinding) proxyResult.result;
    }
    // With no component given, the default component is passed through the two-argument overload,
    // which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the Object[] as a Byte: 1 for true, 0 for false.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28749, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Neither deprecated overload consults PatchProxy, so calling one directly bypasses any result
    // that PatchProxy would supply.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attachToRoot, so the returned binding's root view is not
    // added to any ViewGroup.
    return ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, null, false, component);
  }

  public static FragmentFeedBinding bind(@NonNull View view) {
    // Uses the same PatchProxy short-circuit as inflate, with only the view as its argument.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28751, new Class[]{View.class}, FragmentFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentFeedBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general ViewDataBinding type, which is cast here to this
    // class.
    return (FragmentFeedBinding)bind(component, view, R.layout.fragment_feed);
  }
}
