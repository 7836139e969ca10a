/*
 * Holds typed references to the views of the dialog_red_pack_share_layout layout: two images and
 * four texts. This includes ivCopyLink, ivDownload and ivWeChat, which are TextView despite their
 * prefix. Static inflate and bind methods first let PatchProxy answer the call, then fall back to
 * overloads with DataBindingUtil's default component. Those overloads reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind for this layout. The constructor sets
 * the six final fields once.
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

public abstract class DialogRedPackShareLayoutBinding extends ViewDataBinding {
  /**
   * Static hook given to each PatchProxy.proxy call in this class, checked before each method's
   * own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The parameter order differs from the layout's id order, so a subclass must pass each view in
   * the position named here. The local field count is handed to ViewDataBinding.
   */
  public DialogRedPackShareLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, TextView ivCopyLink, TextView ivDownload,
      ImageView ivShareImg, TextView ivWeChat, TextView textView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivCopyLink = ivCopyLink;
    this.ivDownload = ivDownload;
    this.ivShareImg = ivShareImg;
    this.ivWeChat = ivWeChat;
    this.textView3 = textView3;
  }

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView, so callers set text or drawables on it rather than an image source.
   */
  @NonNull
  public final TextView ivCopyLink;

  @NonNull
  public final TextView ivDownload;

  @NonNull
  public final ImageView ivShareImg;

  @NonNull
  public final TextView ivWeChat;

  @NonNull
  public final TextView textView3;

  @NonNull
  public static DialogRedPackShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogRedPackShareLayoutBinding.changeQuickRedirect;
    // PatchProxy receives the arguments, a null receiver, true for static, a number, the parameter
    // types and the return type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28432, new Class[]{LayoutInflater.class}, DialogRedPackShareLayoutBinding.class);
    // A replacement's result is cast and returned. Otherwise inflation proceeds detached with the
    // default component.
    return proxyResult.isSupported ? (DialogRedPackShareLayoutBinding) proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogRedPackShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Packs attachToRoot into a Byte of 1 or 0 for the Object array, while Boolean.TYPE stays the
    // declared parameter type.
    Byte m = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = DialogRedPackShareLayoutBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, m}, null, changeQuickRedirect, true, 28431, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, DialogRedPackShareLayoutBinding.class);
    // Hands the caller's parent and attach flag on unchanged, plus the default component.
    return proxyResult.isSupported ? (DialogRedPackShareLayoutBinding) proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated @NonNull
  public static DialogRedPackShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path that is not replaced ends here or below, always with this layout id.
    return ViewDataBinding.<DialogRedPackShareLayoutBinding>inflateInternal(inflater, R.layout.dialog_red_pack_share_layout, root, attachToRoot, component);
  }

  @Deprecated @NonNull
  public static DialogRedPackShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the caller must place the returned root view.
    return ViewDataBinding.<DialogRedPackShareLayoutBinding>inflateInternal(inflater, R.layout.dialog_red_pack_share_layout, null, false, component);
  }

  public static DialogRedPackShareLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogRedPackShareLayoutBinding.changeQuickRedirect;
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28433, new Class[]{View.class}, DialogRedPackShareLayoutBinding.class);
    // If no replacement handles the call, binding uses the default component.
    return proxyResult.isSupported ? (DialogRedPackShareLayoutBinding) proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRedPackShareLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id and casts it to this type.
    return (DialogRedPackShareLayoutBinding)ViewDataBinding.bind(component, view, R.layout.dialog_red_pack_share_layout);
  }
}
