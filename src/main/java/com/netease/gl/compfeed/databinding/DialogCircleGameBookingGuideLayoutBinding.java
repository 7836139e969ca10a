/*
 * Gives typed access to the views of the dialog_circle_game_booking_guide_layout layout: a title,
 * a game image and name, a row of three tag texts, and an auto-tips text. Callers get an instance
 * from bind, for a view that already exists, or from inflate, for a new one. Each public entry
 * point first asks Robust's PatchProxy whether an installed patch handles the call. Only if none
 * does, it falls through to a deprecated overload that takes an explicit binding component and
 * hands the layout id to ViewDataBinding. The view fields are set once in the constructor and
 * never reassigned.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogCircleGameBookingGuideLayoutBinding extends ViewDataBinding {
  /**
   * Shared by all the static entry points of this class and passed into each PatchProxy.proxy
   * call, so a patch registered for this class can intercept them.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout llTags;

  @NonNull
  public final FakeBoldFontTextView tvAutoTips;

  @NonNull
  public final FakeBoldFontTextView tvGame;

  @NonNull
  public final TextView tvGameTag1;

  @NonNull
  public final TextView tvGameTag2;

  @NonNull
  public final TextView tvGameTag3;

  @NonNull
  public final FakeBoldFontTextView tvTitle;

  /**
   * Each view argument is stored straight into the final field of the same name, so callers must
   * pass the views in this exact order; localFieldCount tells the ViewDataBinding base how many
   * observable fields to track.
   */
  public DialogCircleGameBookingGuideLayoutBinding(Object component, View view,
      int localFieldCount, ImageView ivGame, LinearLayout llTags,
      FakeBoldFontTextView tvAutoTips, FakeBoldFontTextView tvGame,
      TextView tvGameTag1, TextView tvGameTag2, TextView tvGameTag3,
      FakeBoldFontTextView tvTitle) {
    super(component, view, localFieldCount);
    this.ivGame = ivGame;
    this.llTags = llTags;
    this.tvAutoTips = tvAutoTips;
    this.tvGame = tvGame;
    this.tvGameTag1 = tvGameTag1;
    this.tvGameTag2 = tvGameTag2;
    this.tvGameTag3 = tvGameTag3;
    this.tvTitle = tvTitle;
  }

  public static DialogCircleGameBookingGuideLayoutBinding bind(@NonNull View view) {
    // The proxy matches a patch by this parameter-type list, which must describe this overload's
    // single View argument.
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = View.class;
    // Robust hotfix hook: an installed patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[] { view }, (Object)null, changeQuickRedirect, true, 28277, parameterTypes, DialogCircleGameBookingGuideLayoutBinding.class);
    // A handled call returns the patch's object cast to this type, and the default component
    // lookup below is skipped.
    if (result.isSupported) {
      return (DialogCircleGameBookingGuideLayoutBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already holds this layout. The cast relies on ViewDataBinding.bind building
   * the binding registered for this layout id.
   */
  @Deprecated
  public static DialogCircleGameBookingGuideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogCircleGameBookingGuideLayoutBinding)ViewDataBinding.bind(component, view, R.layout.dialog_circle_game_booking_guide_layout);
  }

  /**
   * Same patch check as bind, then inflates without a parent through the component overload below.
   */
  @NonNull
  public static DialogCircleGameBookingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] parameterTypes = new Class[1];
    parameterTypes[0] = LayoutInflater.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater }, (Object)null, changeQuickRedirect, true, 28276, parameterTypes, DialogCircleGameBookingGuideLayoutBinding.class);
    if (result.isSupported) {
      return (DialogCircleGameBookingGuideLayoutBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCircleGameBookingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag reaches the proxy boxed as a Byte, 1 for true and 0 for false. parameterTypes still
    // lists boolean.class so the signature matches.
    Byte attachFlag = new Byte(attachToParent ? (byte) 1 : (byte) 0);
    Class[] parameterTypes = new Class[3];
    parameterTypes[0] = LayoutInflater.class;
    parameterTypes[1] = ViewGroup.class;
    parameterTypes[2] = boolean.class;
    PatchProxyResult result = PatchProxy.proxy(new Object[] { inflater, parent, attachFlag }, (Object)null, changeQuickRedirect, true, 28275, parameterTypes, DialogCircleGameBookingGuideLayoutBinding.class);
    if (result.isSupported) {
      return (DialogCircleGameBookingGuideLayoutBinding)result.result;
    }
    // With attachToParent true, LayoutInflater adds the new root to parent. With false, parent
    // only supplies layout params.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogCircleGameBookingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (DialogCircleGameBookingGuideLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_game_booking_guide_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogCircleGameBookingGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the returned root without a parent, so the caller
    // must add it to a container or dialog itself.
    return (DialogCircleGameBookingGuideLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_circle_game_booking_guide_layout, (ViewGroup)null, false, component);
  }
}
