/*
 * Holds a typed reference to each of the eight views in the item_game_classify layout and offers
 * static factories that either inflate that layout or bind to a view that already exists. The
 * public inflate and bind methods first ask Robust's PatchProxy whether a loaded patch handles the
 * call. If one does, its result is returned. If not, they use the default binding component and
 * fall through to the deprecated overloads, which pass R.layout.item_game_classify to
 * ViewDataBinding.inflateInternal or bind. The view references arrive through the constructor from
 * the concrete subclass.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.gamecenter.ZennoRioPlayView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

/**
 * Abstract, so callers get a concrete subclass instance through the factories below; each view
 * field is final and set once in the constructor.
 */
public abstract class ItemGameClassifyBinding extends ViewDataBinding {
  /** Set by Robust when a hot patch is loaded. */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Barrier barrierBtn;

  @NonNull
  public final ZennoRioPlayView zennoRio;

  @NonNull
  public final TextView gamaDesc;

  @NonNull
  public final TextView gamaDescMarket;

  @NonNull
  public final ItemGameActionView gameAction;

  @NonNull
  public final ImageView gameAngle;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameName;

  public ItemGameClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBtn, ZennoRioPlayView zennoRio, TextView gamaDesc, TextView gamaDescMarket,
      ItemGameActionView gameAction, ImageView gameAngle, ImageView gameImg, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierBtn = barrierBtn;
    this.zennoRio = zennoRio;
    this.gamaDesc = gamaDesc;
    this.gamaDescMarket = gamaDescMarket;
    this.gameAction = gameAction;
    this.gameAngle = gameAngle;
    this.gameImg = gameImg;
    this.gameName = gameName;
  }

  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments go into an Object array with a matching Class array so a patch can receive
    // them; isSupported is true only when a patch took the call, and then its result replaces the
    // normal path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater
    }, null, changeQuickRedirect, true, 109166, new Class[]{LayoutInflater.class}, ItemGameClassifyBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyBinding) result.result;
    }
    // Unpatched path: the two-argument overload inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels inside the argument array as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)
    }, null, changeQuickRedirect, true, 109165, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameClassifyBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload has no patch check; LayoutInflater uses root for layout parameters and adds
    // the view to it only when attachToRoot is true.
    return ViewDataBinding.<ItemGameClassifyBinding>inflateInternal(inflater, R.layout.item_game_classify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGameClassifyBinding>inflateInternal(inflater, R.layout.item_game_classify, null, false, component);
  }

  @NonNull
  public static ItemGameClassifyBinding bind(@NonNull View view) {
    // Same patch hook as inflate, for binding a view that is already inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{
        view
    }, null, changeQuickRedirect, true, 109167, new Class[]{View.class}, ItemGameClassifyBinding.class);
    if (result.isSupported) {
      return (ItemGameClassifyBinding) result.result;
    }
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the layout id maps to this binding type.
    return (ItemGameClassifyBinding)bind(component, view, R.layout.item_game_classify);
  }
}
