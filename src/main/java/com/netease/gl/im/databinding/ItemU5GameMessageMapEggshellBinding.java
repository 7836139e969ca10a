/*
 * Holds typed references to the ten views of the item_u5_game_message_map_eggshell layout,
 * including a RoundedImageView for the map picture and two FakeBoldFontTextView labels, and
 * provides static entry points that inflate that layout or bind an existing view. Every entry
 * point without a component first offers the call to PatchProxy through changeQuickRedirect and
 * returns the proxy's result when it is marked isSupported. Otherwise it adds DataBindingUtil's
 * default component and passes the layout id to ViewDataBinding, which creates the concrete
 * binding and runs the constructor that fills the final fields.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemU5GameMessageMapEggshellBinding extends ViewDataBinding {
  /**
   * Static hook consulted by the two inflate overloads and the single-argument bind; the
   * deprecated component overloads never read it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clU5GameMapRoot;

  @NonNull
  public final ImageView ivBgMsgMapCard;

  /**
   * Typed as RoundedImageView, so callers get that class rather than a plain ImageView.
   */
  @NonNull
  public final RoundedImageView ivMap;

  @NonNull
  public final ImageView ivMsgMapTitle;

  @NonNull
  public final ImageView ivTryPlay;

  /**
   * tvGameMapTitle and tvU5MapType share the FakeBoldFontTextView type; the remaining text fields
   * are plain TextView.
   */
  @NonNull
  public final FakeBoldFontTextView tvGameMapTitle;

  @NonNull
  public final TextView tvMsgMapAuthor;

  @NonNull
  public final TextView tvMsgMapTitle1;

  @NonNull
  public final TextView tvMsgMapTitle2;

  @NonNull
  public final FakeBoldFontTextView tvU5MapType;

  /**
   * Stores the ten views in parameter order; the concrete binding must pass them in exactly this
   * sequence, since several share a type and a swap would still compile.
   */
  public ItemU5GameMessageMapEggshellBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clU5GameMapRoot, ImageView ivBgMsgMapCard,
      RoundedImageView ivMap, ImageView ivMsgMapTitle, ImageView ivTryPlay,
      FakeBoldFontTextView tvGameMapTitle, TextView tvMsgMapAuthor, TextView tvMsgMapTitle1,
      TextView tvMsgMapTitle2, FakeBoldFontTextView tvU5MapType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clU5GameMapRoot = clU5GameMapRoot;
    this.ivBgMsgMapCard = ivBgMsgMapCard;
    this.ivMap = ivMap;
    this.ivMsgMapTitle = ivMsgMapTitle;
    this.ivTryPlay = ivTryPlay;
    this.tvGameMapTitle = tvGameMapTitle;
    this.tvMsgMapAuthor = tvMsgMapAuthor;
    this.tvMsgMapTitle1 = tvMsgMapTitle1;
    this.tvMsgMapTitle2 = tvMsgMapTitle2;
    this.tvU5MapType = tvU5MapType;
  }

  /**
   * Unless a patch answers, inflates under root via the four-argument overload with the default
   * component.
   */
  @NonNull
  public static ItemU5GameMessageMapEggshellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch dispatcher receives the flag boxed as a Byte
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    // The Byte travels in the value array while boolean.class is listed as its type, keeping the
    // proxied signature equal to the declared one.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78344, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemU5GameMessageMapEggshellBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMessageMapEggshellBinding)result.result;
    }else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Inflation without a parent; a patch may supply the binding, otherwise the two-argument
   * component overload runs.
   */
  @NonNull
  public static ItemU5GameMessageMapEggshellBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78345, new Class[]{LayoutInflater.class}, ItemU5GameMessageMapEggshellBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMessageMapEggshellBinding)result.result;
    }else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMessageMapEggshellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id; with attachToRoot true the result is added to root,
    // with false root only provides layout parameters.
    return ViewDataBinding.<ItemU5GameMessageMapEggshellBinding>inflateInternal(inflater, R.layout.item_u5_game_message_map_eggshell, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemU5GameMessageMapEggshellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with root null and attachToRoot false, so the
    // caller attaches the returned view itself.
    return ViewDataBinding.<ItemU5GameMessageMapEggshellBinding>inflateInternal(inflater, R.layout.item_u5_game_message_map_eggshell, null, false, component);
  }

  /**
   * Binds a view already inflated from the eggshell layout, falling back to the default component
   * when the proxy does not handle the call.
   */
  public static ItemU5GameMessageMapEggshellBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78346, new Class[]{View.class}, ItemU5GameMessageMapEggshellBinding.class);
    if (result.isSupported) {
      return (ItemU5GameMessageMapEggshellBinding)result.result;
    }else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemU5GameMessageMapEggshellBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up for this layout id and cast, so the view must come from
    // item_u5_game_message_map_eggshell.
    return (ItemU5GameMessageMapEggshellBinding)bind(component, view, R.layout.item_u5_game_message_map_eggshell);
  }
}
