/*
 * Declares the typed view fields for the item_search_card_composite layout and the static entry
 * points that inflate that layout or bind an existing view to it. Most game-related views come in
 * pairs, a plain one and an "Immersion" one, while the tool row, the sound icon, the placeholder
 * and the dividers have single fields. The convenience overloads first give a Robust PatchProxy
 * hook the chance to return a result. Otherwise they fill in the default binding component and
 * delegate to ViewDataBinding.inflateInternal or bind, which build the concrete binding for this
 * layout.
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
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

/**
 * Abstract because it declares only views; the subclass that fills these fields and runs the
 * bindings is created through inflateInternal or bind.
 */
public abstract class ItemSearchCardCompositeBinding extends ViewDataBinding {
  /**
   * Robust's redirect handle, read by every PatchProxy.proxy call in this class; while it is null
   * the proxy reports unsupported and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Wrappers for the three config slots, indexed 0–2; each has an Immersion twin at
   * flConfig0Immersion and onward.
   */
  @NonNull
  public final FrameLayout flConfig0;

  @NonNull
  public final FrameLayout flConfig0Immersion;

  @NonNull
  public final FrameLayout flConfig1;

  @NonNull
  public final FrameLayout flConfig1Immersion;

  @NonNull
  public final FrameLayout flConfig2;

  @NonNull
  public final FrameLayout flConfig2Immersion;

  /**
   * Project-specific action view, kept in a plain and an Immersion copy like the other game views.
   */
  @NonNull
  public final ItemGameActionView gameSearchAction;

  @NonNull
  public final ItemGameActionView gameSearchActionImmersion;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivGameIconImmersion;

  /**
   * Sound toggle icon; unlike most game views it has no Immersion counterpart.
   */
  @NonNull
  public final ImageView ivGameVideoSound;

  @NonNull
  public final ImageView ivSearchGameConfig0;

  @NonNull
  public final ImageView ivSearchGameConfig0Immersion;

  @NonNull
  public final ImageView ivSearchGameConfig1;

  @NonNull
  public final ImageView ivSearchGameConfig1Immersion;

  @NonNull
  public final ImageView ivSearchGameConfig2;

  @NonNull
  public final ImageView ivSearchGameConfig2Immersion;

  /**
   * The tool row's arrow, icon, name, container and divider exist only once.
   */
  @NonNull
  public final ImageView ivToolArrow;

  @NonNull
  public final ImageView ivToolIcon;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llGameConfig;

  @NonNull
  public final LinearLayout llGameConfigImmersion;

  @NonNull
  public final LinearLayout llGameImmersion;

  @NonNull
  public final RelativeLayout rlGameInfo;

  @NonNull
  public final RelativeLayout rlGameInfoImmersion;

  /**
   * Root of the layout; the subclass takes it from slot 0 of the mapped bindings.
   */
  @NonNull
  public final RelativeLayout rlSearchCard;

  @NonNull
  public final RelativeLayout rlTool;

  @NonNull
  public final TextView tvEnterSquare;

  @NonNull
  public final TextView tvEnterSquareImmersion;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameNameImmersion;

  @NonNull
  public final TextView tvSearchGameConfig0;

  @NonNull
  public final TextView tvSearchGameConfig0Immersion;

  @NonNull
  public final TextView tvSearchGameConfig1;

  @NonNull
  public final TextView tvSearchGameConfig1Immersion;

  @NonNull
  public final TextView tvSearchGameConfig2;

  @NonNull
  public final TextView tvSearchGameConfig2Immersion;

  @NonNull
  public final TextView tvToolName;

  /**
   * A plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vPlaceHolder;

  @NonNull
  public final View viewDividerGame;

  @NonNull
  public final View viewDividerTool;

  /**
   * Parameters arrive in alphabetical field order, and every one is stored unchanged;
   * _localFieldCount tells the superclass how many observable fields to track.
   */
  public ItemSearchCardCompositeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flConfig0, FrameLayout flConfig0Immersion, FrameLayout flConfig1,
      FrameLayout flConfig1Immersion, FrameLayout flConfig2, FrameLayout flConfig2Immersion,
      ItemGameActionView gameSearchAction, ItemGameActionView gameSearchActionImmersion,
      ImageView ivGameIcon, ImageView ivGameIconImmersion, ImageView ivGameVideoSound,
      ImageView ivSearchGameConfig0, ImageView ivSearchGameConfig0Immersion,
      ImageView ivSearchGameConfig1, ImageView ivSearchGameConfig1Immersion,
      ImageView ivSearchGameConfig2, ImageView ivSearchGameConfig2Immersion, ImageView ivToolArrow,
      ImageView ivToolIcon, LinearLayout llGame, LinearLayout llGameConfig,
      LinearLayout llGameConfigImmersion, LinearLayout llGameImmersion, RelativeLayout rlGameInfo,
      RelativeLayout rlGameInfoImmersion, RelativeLayout rlSearchCard, RelativeLayout rlTool,
      TextView tvEnterSquare, TextView tvEnterSquareImmersion, TextView tvGameName,
      TextView tvGameNameImmersion, TextView tvSearchGameConfig0,
      TextView tvSearchGameConfig0Immersion, TextView tvSearchGameConfig1,
      TextView tvSearchGameConfig1Immersion, TextView tvSearchGameConfig2,
      TextView tvSearchGameConfig2Immersion, TextView tvToolName, View vPlaceHolder,
      View viewDividerGame, View viewDividerTool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flConfig0 = flConfig0;
    this.flConfig0Immersion = flConfig0Immersion;
    this.flConfig1 = flConfig1;
    this.flConfig1Immersion = flConfig1Immersion;
    this.flConfig2 = flConfig2;
    this.flConfig2Immersion = flConfig2Immersion;
    this.gameSearchAction = gameSearchAction;
    this.gameSearchActionImmersion = gameSearchActionImmersion;
    this.ivGameIcon = ivGameIcon;
    this.ivGameIconImmersion = ivGameIconImmersion;
    this.ivGameVideoSound = ivGameVideoSound;
    this.ivSearchGameConfig0 = ivSearchGameConfig0;
    this.ivSearchGameConfig0Immersion = ivSearchGameConfig0Immersion;
    this.ivSearchGameConfig1 = ivSearchGameConfig1;
    this.ivSearchGameConfig1Immersion = ivSearchGameConfig1Immersion;
    this.ivSearchGameConfig2 = ivSearchGameConfig2;
    this.ivSearchGameConfig2Immersion = ivSearchGameConfig2Immersion;
    this.ivToolArrow = ivToolArrow;
    this.ivToolIcon = ivToolIcon;
    this.llGame = llGame;
    this.llGameConfig = llGameConfig;
    this.llGameConfigImmersion = llGameConfigImmersion;
    this.llGameImmersion = llGameImmersion;
    this.rlGameInfo = rlGameInfo;
    this.rlGameInfoImmersion = rlGameInfoImmersion;
    this.rlSearchCard = rlSearchCard;
    this.rlTool = rlTool;
    this.tvEnterSquare = tvEnterSquare;
    this.tvEnterSquareImmersion = tvEnterSquareImmersion;
    this.tvGameName = tvGameName;
    this.tvGameNameImmersion = tvGameNameImmersion;
    this.tvSearchGameConfig0 = tvSearchGameConfig0;
    this.tvSearchGameConfig0Immersion = tvSearchGameConfig0Immersion;
    this.tvSearchGameConfig1 = tvSearchGameConfig1;
    this.tvSearchGameConfig1Immersion = tvSearchGameConfig1Immersion;
    this.tvSearchGameConfig2 = tvSearchGameConfig2;
    this.tvSearchGameConfig2Immersion = tvSearchGameConfig2Immersion;
    this.tvToolName = tvToolName;
    this.vPlaceHolder = vPlaceHolder;
    this.viewDividerGame = viewDividerGame;
    this.viewDividerTool = viewDividerTool;
  }

  @NonNull
  public static ItemSearchCardCompositeBinding inflate(@NonNull LayoutInflater inflater) {
    // The static proxy call passes null as the target and true as the static flag; when a patch
    // claims the call, its result is returned as the binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30559, new Class[]{LayoutInflater.class}, ItemSearchCardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchCardCompositeBinding) result.result;
    }
    // Uses the default component and, through the two-argument overload, inflates with no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte 1 or 0 for the proxy's argument array, while the declared
    // parameter type stays Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 30558, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchCardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchCardCompositeBinding) result.result;
    }
    // Delegates to the deprecated four-argument form with the default component, so root and
    // attachToRoot are passed through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that supply their own component; inflateInternal inflates
   * R.layout.item_search_card_composite under the given parent.
   */
  @Deprecated
  @NonNull
  public static ItemSearchCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type without a cast.
    return ViewDataBinding.<ItemSearchCardCompositeBinding>inflateInternal(inflater, R.layout.item_search_card_composite, root, attachToRoot, component);
  }

  /**
   * Inflates detached: root is null and attachToRoot is false, so the caller must add the returned
   * root view to a parent.
   */
  @Deprecated
  @NonNull
  public static ItemSearchCardCompositeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout ID as the other overloads, so every inflate path produces the same view tree.
    return ViewDataBinding.<ItemSearchCardCompositeBinding>inflateInternal(inflater, R.layout.item_search_card_composite, null, false, component);
  }

  public static ItemSearchCardCompositeBinding bind(@NonNull View view) {
    // When no patch intervenes, binding falls back to the default component.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30560, new Class[]{View.class}, ItemSearchCardCompositeBinding.class);
    if (result.isSupported) {
      return (ItemSearchCardCompositeBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCardCompositeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast relies on the view having
    // been inflated from this layout.
    return (ItemSearchCardCompositeBinding)bind(component, view, R.layout.item_search_card_composite);
  }
}
