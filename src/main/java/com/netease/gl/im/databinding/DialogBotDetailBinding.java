/*
 * Binds the dialog_bot_detail layout to six typed view references, which
 * DialogBotDetailBindingImpl fills in. Of the five static entry points, the three that take no
 * component first pass their arguments to PatchProxy.proxy and return its result when it is
 * supported. Otherwise they add DataBindingUtil's default component and fall through to the
 * deprecated overloads, which call ViewDataBinding.inflateInternal or bind with this layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogBotDetailBinding extends ViewDataBinding {
  /**
   * Passed to PatchProxy.proxy by each non-deprecated entry point; a supported proxy result
   * replaces the normal inflate or bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RecyclerView botAbilityList;

  @NonNull
  public final ImageView botAvatar;

  @NonNull
  public final TextView botDesc;

  @NonNull
  public final View botMarginTopMask;

  @NonNull
  public final TextView botName;

  @NonNull
  public final View botPageClose;

  /**
   * The subclass must pass the views in the order RecyclerView, avatar, description, top mask,
   * name, close. Several parameters share the type View or TextView, so a swapped argument would
   * still compile.
   */
  public DialogBotDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView botAbilityList, ImageView botAvatar, TextView botDesc, View botMarginTopMask,
      TextView botName, View botPageClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.botAbilityList = botAbilityList;
    this.botAvatar = botAvatar;
    this.botDesc = botDesc;
    this.botMarginTopMask = botMarginTopMask;
    this.botName = botName;
    this.botPageClose = botPageClose;
  }

  @NonNull
  public static DialogBotDetailBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[] {LayoutInflater.class};
    Object[] argValues = new Object[] {inflater};
    // If isSupported, the proxy's result is cast and returned, and no layout is inflated here.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77680, argTypes, DialogBotDetailBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogBotDetailBinding)patchProxyResult.result;
    }
    // Default path: no parent view and attachToRoot false, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogBotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Byte bArg;
    Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    // For the proxy call, attachToRoot is passed as a Byte of 1 or 0, while argTypes lists
    // boolean.class.
    Object[] argValues = new Object[] {inflater, root, bArg = (byte)(attachToRoot?1:0)};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77679, argTypes, DialogBotDetailBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogBotDetailBinding)patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBotDetailBinding>inflateInternal(inflater, R.layout.dialog_bot_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogBotDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with root null and attachToRoot false.
    return ViewDataBinding.<DialogBotDetailBinding>inflateInternal(inflater, R.layout.dialog_bot_detail, null, false, component);
  }

  public static DialogBotDetailBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[] {View.class};
    Object[] argValues = new Object[] {view};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77681, argTypes, DialogBotDetailBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogBotDetailBinding)patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBotDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns a plain ViewDataBinding for the layout id, so the cast holds
    // only for a view inflated from dialog_bot_detail.
    return (DialogBotDetailBinding)bind(component, view, R.layout.dialog_bot_detail);
  }
}
