/*
 * Declares the abstract binding for the search_video_card_layout resource, with one final field
 * for each identified view: the status bar, the head video area with its player and overlay
 * images, the game info row, and three config slots. Callers get instances only through the static
 * inflate and bind factories. Each plain overload first offers the call to PatchProxy. If the
 * proxy declines, it forwards to the overload that takes a component, passing DataBindingUtil's
 * default component. Those overloads give this layout id to ViewDataBinding, which builds the
 * concrete subclass, and that subclass fills every field through the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class SearchVideoCardLayoutBinding extends ViewDataBinding {
  /**
   * Patch hook read by the three non-deprecated factories below and passed to PatchProxy.proxy;
   * whenever the proxy reports isSupported false, each factory falls through to its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final FrameLayout flConfig0Immersion;

  @NonNull
  public final FrameLayout flConfig1Immersion;

  @NonNull
  public final FrameLayout flConfig2Immersion;

  @NonNull
  public final ItemGameActionView gameSearchActionImmersion;

  @NonNull
  public final ImageView ivGameIconImmersion;

  @NonNull
  public final ImageView ivGameVideoSound;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivHeadVideoLoading;

  @NonNull
  public final ImageView ivHeadVideoPlay;

  @NonNull
  public final ImageView ivMaskBottom;

  @NonNull
  public final ImageView ivMaskShade;

  @NonNull
  public final ImageView ivMaskTop;

  @NonNull
  public final ImageView ivSearchGameConfig0Immersion;

  @NonNull
  public final ImageView ivSearchGameConfig1Immersion;

  @NonNull
  public final ImageView ivSearchGameConfig2Immersion;

  @NonNull
  public final RelativeLayout layoutHeadVideo;

  @NonNull
  public final LinearLayout llGameConfigImmersion;

  @NonNull
  public final LinearLayout llGameImmersion;

  /**
   * The only field typed as the feed's own video receiver class, so code that drives head playback
   * reaches the player through this reference.
   */
  @NonNull
  public final DefaultVideoReceiver playerHead;

  @NonNull
  public final RelativeLayout rlGameInfoImmersion;

  @NonNull
  public final StatusBarView statusBarViewHead;

  @NonNull
  public final TextView tvEnterSquareImmersion;

  @NonNull
  public final TextView tvGameNameImmersion;

  @NonNull
  public final TextView tvSearchGameConfig0Immersion;

  @NonNull
  public final TextView tvSearchGameConfig1Immersion;

  @NonNull
  public final TextView tvSearchGameConfig2Immersion;

  /**
   * Parameters follow the field names in alphabetical order, not the order of the views in the
   * layout, so a subclass must pass each view in exactly this position or the casts will mismatch.
   * _localFieldCount tells ViewDataBinding how many observable fields it will track.
   */
  public SearchVideoCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flConfig0Immersion, FrameLayout flConfig1Immersion,
      FrameLayout flConfig2Immersion, ItemGameActionView gameSearchActionImmersion,
      ImageView ivGameIconImmersion, ImageView ivGameVideoSound, ImageView ivHead,
      ImageView ivHeadVideoLoading, ImageView ivHeadVideoPlay, ImageView ivMaskBottom,
      ImageView ivMaskShade, ImageView ivMaskTop, ImageView ivSearchGameConfig0Immersion,
      ImageView ivSearchGameConfig1Immersion, ImageView ivSearchGameConfig2Immersion,
      RelativeLayout layoutHeadVideo, LinearLayout llGameConfigImmersion,
      LinearLayout llGameImmersion, DefaultVideoReceiver playerHead,
      RelativeLayout rlGameInfoImmersion, StatusBarView statusBarViewHead,
      TextView tvEnterSquareImmersion, TextView tvGameNameImmersion,
      TextView tvSearchGameConfig0Immersion, TextView tvSearchGameConfig1Immersion,
      TextView tvSearchGameConfig2Immersion) {
    // The base class takes the root and component first. The assignments after it only copy the
    // view references passed in and do no lookup of their own.
    super(_bindingComponent, _root, _localFieldCount);
    this.flConfig0Immersion = flConfig0Immersion;
    this.flConfig1Immersion = flConfig1Immersion;
    this.flConfig2Immersion = flConfig2Immersion;
    this.gameSearchActionImmersion = gameSearchActionImmersion;
    this.ivGameIconImmersion = ivGameIconImmersion;
    this.ivGameVideoSound = ivGameVideoSound;
    this.ivHead = ivHead;
    this.ivHeadVideoLoading = ivHeadVideoLoading;
    this.ivHeadVideoPlay = ivHeadVideoPlay;
    this.ivMaskBottom = ivMaskBottom;
    this.ivMaskShade = ivMaskShade;
    this.ivMaskTop = ivMaskTop;
    this.ivSearchGameConfig0Immersion = ivSearchGameConfig0Immersion;
    this.ivSearchGameConfig1Immersion = ivSearchGameConfig1Immersion;
    this.ivSearchGameConfig2Immersion = ivSearchGameConfig2Immersion;
    this.layoutHeadVideo = layoutHeadVideo;
    this.llGameConfigImmersion = llGameConfigImmersion;
    this.llGameImmersion = llGameImmersion;
    this.playerHead = playerHead;
    this.rlGameInfoImmersion = rlGameInfoImmersion;
    this.statusBarViewHead = statusBarViewHead;
    this.tvEnterSquareImmersion = tvEnterSquareImmersion;
    this.tvGameNameImmersion = tvGameNameImmersion;
    this.tvSearchGameConfig0Immersion = tvSearchGameConfig0Immersion;
    this.tvSearchGameConfig1Immersion = tvSearchGameConfig1Immersion;
    this.tvSearchGameConfig2Immersion = tvSearchGameConfig2Immersion;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates this layout id and returns its binding. root and
    // attachToRoot keep their usual LayoutInflater meaning, so a null root with attachToRoot false
    // gives a view with no parent.
    return ViewDataBinding.<SearchVideoCardLayoutBinding>inflateInternal(inflater, R.layout.search_video_card_layout, root, attachToRoot, component);
  }

  /**
   * Preferred three-argument form: it tries the patch first and otherwise supplies the default
   * binding component itself.
   */
  @NonNull
  public static SearchVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = SearchVideoCardLayoutBinding.changeQuickRedirect;
    // These parameter types describe the signature to the proxy. The boolean is listed as
    // Boolean.TYPE even though its value is boxed as a Byte on the next line.
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // attachToRoot travels as a Byte, 1 for true and 0 for false. The null receiver goes with the
    // true flag that follows, as this is a static method.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31485, clsArr, SearchVideoCardLayoutBinding.class);
    // If a patch handles the call, its result is cast and returned as is, and the
    // default-component path below never runs.
    if (proxy.isSupported) {
      return (SearchVideoCardLayoutBinding) proxy.result;
    }
    // DataBindingUtil.getDefaultComponent() returns the app-wide component, or null if none was
    // set; either value is passed on unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false, so the returned
    // binding's root view has no parent.
    return ViewDataBinding.<SearchVideoCardLayoutBinding>inflateInternal(inflater, R.layout.search_video_card_layout, null, false, component);
  }

  @NonNull
  public static SearchVideoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = SearchVideoCardLayoutBinding.changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31486, clsArr, SearchVideoCardLayoutBinding.class);
    // The same patch-then-default pattern as the three-argument form, ending in a detached
    // inflation.
    return proxy.isSupported ? (SearchVideoCardLayoutBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchVideoCardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds or finds the binding for a view already inflated from this
    // layout; the cast depends on that layout id matching this class.
    return (SearchVideoCardLayoutBinding)bind(component, view, R.layout.search_video_card_layout);
  }

  public static SearchVideoCardLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = SearchVideoCardLayoutBinding.changeQuickRedirect;
    Class[] clsArr = {View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31487, clsArr, SearchVideoCardLayoutBinding.class);
    return proxy.isSupported ? (SearchVideoCardLayoutBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }
}
