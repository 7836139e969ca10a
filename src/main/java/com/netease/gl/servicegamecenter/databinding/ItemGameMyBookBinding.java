/*
 * Declares the typed binding for the booked-game item layout, with public references to its
 * description text, auto-download checkbox, image and name. The one-argument inflate, the
 * three-argument inflate and the one-argument bind each offer the call to PatchProxy and return
 * its result if it is supported. Otherwise they supply DataBindingUtil.getDefaultComponent() and
 * fall through to the deprecated overloads that take a component. Those overloads hand
 * R.layout.item_game_my_book to ViewDataBinding to produce the instance.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameMyBookBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gamaDesc;
  @NonNull
  public final CheckBox gameAutoDownloadCb;
  @NonNull
  public final ImageView gameImg;
  @NonNull
  public final TextView gameName;

  /**
   * Subclasses call this with views already found. The field order here must match the order of
   * the subclass's super call.
   */
  public ItemGameMyBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gamaDesc, CheckBox gameAutoDownloadCb, ImageView gameImg, TextView gameName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamaDesc = gamaDesc;
    this.gameAutoDownloadCb = gameAutoDownloadCb;
    this.gameImg = gameImg;
    this.gameName = gameName;
  }

  @NonNull
  public static ItemGameMyBookBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109198, new Class[]{LayoutInflater.class}, ItemGameMyBookBinding.class);
    // Inflates with no parent, leaving the view unattached.
    return obj.isSupported ? (ItemGameMyBookBinding)obj.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as byte 1 or 0.
    PatchProxyResult obj = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot ? (byte) 1 : (byte) 0}, null, changeQuickRedirect, true, 109197, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameMyBookBinding.class);
	return obj.isSupported ? (ItemGameMyBookBinding)obj.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return ViewDataBinding.<ItemGameMyBookBinding>inflateInternal(inflater, R.layout.item_game_my_book, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameMyBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemGameMyBookBinding>inflateInternal(inflater, R.layout.item_game_my_book, null, false, component);
  }

  public static ItemGameMyBookBinding bind(@NonNull View view) {
    PatchProxyResult obj = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109199, new Class[]{View.class}, ItemGameMyBookBinding.class);
    // Wraps an existing view from this layout instead of inflating a new one.
    return obj.isSupported ? (ItemGameMyBookBinding)obj.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameMyBookBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the layout id given belongs to this binding.
    return (ItemGameMyBookBinding)bind(component, view, R.layout.item_game_my_book);
  }
}
