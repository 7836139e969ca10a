/*
 * Gives typed access to ten views of the item_downloading_game layout and static ways to create or
 * attach a binding for them. These include the game image and name, version and progress texts,
 * the action view, the more icon and an update dot. inflate(inflater), inflate(inflater, root,
 * attachToRoot) and bind(view) consult PatchProxy.proxy first and return its result when
 * isSupported is set. Otherwise they pass DataBindingUtil's default component to deprecated
 * overloads. Those overloads reach ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.item_downloading_game.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.servicegamecenter.R;

@SuppressWarnings("unchecked")
public abstract class ItemDownloadingGameBinding extends ViewDataBinding {
  /**
   * Redirect passed to every PatchProxy.proxy call here; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gamaVersion;

  @NonNull
  public final ItemGameActionView gameAction;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final FakeBoldEmojiTextView gameName;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutPackageInfo;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvGameDownloadProgress;

  @NonNull
  public final TextView tvIncreaseUpdateSize;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View updateDot;

  /**
   * Parameters arrive in field-name order, which differs from the layout's slot order; the
   * subclass does the matching, so both sides change together when a view is added.
   */
  public ItemDownloadingGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gamaVersion, ItemGameActionView gameAction, ImageView gameImg,
      FakeBoldEmojiTextView gameName, ImageView ivMore, ConstraintLayout layoutPackageInfo,
      TextView tvDownloadTips, TextView tvGameDownloadProgress, TextView tvIncreaseUpdateSize,
      View updateDot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamaVersion = gamaVersion;
    this.gameAction = gameAction;
    this.gameImg = gameImg;
    this.gameName = gameName;
    this.ivMore = ivMore;
    this.layoutPackageInfo = layoutPackageInfo;
    this.tvDownloadTips = tvDownloadTips;
    this.tvGameDownloadProgress = tvGameDownloadProgress;
    this.tvIncreaseUpdateSize = tvIncreaseUpdateSize;
    this.updateDot = updateDot;
  }

  @NonNull
  public static ItemDownloadingGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported proxy result is returned directly; otherwise the layout is inflated with no
    // parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109126, new Class[]{LayoutInflater.class}, ItemDownloadingGameBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingGameBinding) proxyResult.result;
        }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte of 1 or 0 for the proxy, declared as Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109125, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemDownloadingGameBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingGameBinding) proxyResult.result;
        }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the view is not added to root but gets layout
    // params suited to it.
    return ViewDataBinding.<ItemDownloadingGameBinding>inflateInternal(inflater, R.layout.item_downloading_game, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDownloadingGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach flag give a detached root view.
    return ViewDataBinding.<ItemDownloadingGameBinding>inflateInternal(inflater, R.layout.item_downloading_game, null, false, component);
  }

  public static ItemDownloadingGameBinding bind(@NonNull View view) {
    // Same patch-first pattern as inflate, then binds with the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109127, new Class[]{View.class}, ItemDownloadingGameBinding.class);
    if (proxyResult.isSupported) {
            return (ItemDownloadingGameBinding) proxyResult.result;
        }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDownloadingGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_downloading_game layout, since the result is cast to
    // this type.
    return (ItemDownloadingGameBinding)bind(component, view, R.layout.item_downloading_game);
  }
}
