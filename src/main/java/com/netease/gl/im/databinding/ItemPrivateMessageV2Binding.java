/*
 * Holds typed references to the views of the item_private_message_v2 layout and creates instances
 * either by inflating that layout or by binding a view that is already inflated. Each public entry
 * point without a component first asks PatchProxy.proxy whether to answer instead. If the proxy
 * does not answer, the entry point supplies DataBindingUtil.getDefaultComponent() and falls
 * through to a deprecated overload, which does the work through ViewDataBinding. This abstract
 * class only stores views; the subclass supplies them in its constructor from an array indexed by
 * view id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemPrivateMessageV2Binding extends ViewDataBinding {
  
  /**
   * Static redirect passed to every PatchProxy.proxy call in this class; when a call's result has
   * isSupported set, the method returns that result and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
@NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final FrameLayout headBgIvLayout;

  @NonNull
  public final ImageView headBgIvOutline;

  @NonNull
  public final View headBgV;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivNoNotify;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final View namePosition;

  @NonNull
  public final TextView tvAd;

  @NonNull
  public final EmojiAppCompatTextView tvContent;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvGameRelation;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final EmojiAppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final View vStick;

  /**
   * Each view is stored exactly as passed, so the caller decides which inflated view lands in
   * which field. Arguments must follow this parameter list, which is alphabetical by field name.
   */
  public ItemPrivateMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAvatar, Guideline guidelineStart, FrameLayout headBgIvLayout,
      ImageView headBgIvOutline, View headBgV, ImageView ivAvatar, ImageView ivNoNotify,
      ImageView ivStatus, View namePosition, TextView tvAd, EmojiAppCompatTextView tvContent,
      TextView tvGame, TextView tvGameRelation, TextView tvIdentity, EmojiAppCompatTextView tvName,
      TextView tvTime, TextView tvUnread, TextView tvUserStatus, View vStick) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAvatar = flAvatar;
    this.guidelineStart = guidelineStart;
    this.headBgIvLayout = headBgIvLayout;
    this.headBgIvOutline = headBgIvOutline;
    this.headBgV = headBgV;
    this.ivAvatar = ivAvatar;
    this.ivNoNotify = ivNoNotify;
    this.ivStatus = ivStatus;
    this.namePosition = namePosition;
    this.tvAd = tvAd;
    this.tvContent = tvContent;
    this.tvGame = tvGame;
    this.tvGameRelation = tvGameRelation;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
    this.tvUserStatus = tvUserStatus;
    this.vStick = vStick;
  }

  @NonNull
  public static ItemPrivateMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns the proxy's binding when the proxy claims the call; otherwise delegates with the
    // default component, which ends in an inflation with no parent (root null, attachToRoot
    // false).
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78193, new Class[]{LayoutInflater.class}, ItemPrivateMessageV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemPrivateMessageV2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrivateMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while the
    // declared type list still names Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78192, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPrivateMessageV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemPrivateMessageV2Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivateMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.item_private_message_v2 through inflateInternal; with attachToRoot true
    // the hierarchy is added to root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<ItemPrivateMessageV2Binding>inflateInternal(inflater, R.layout.item_private_message_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrivateMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same layout with no parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<ItemPrivateMessageV2Binding>inflateInternal(inflater, R.layout.item_private_message_v2, null, false, component);
  }

  public static ItemPrivateMessageV2Binding bind(@NonNull View view) {
    // Binds to a view that already holds this layout's hierarchy, after the proxy has had the
    // first chance to answer.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78194, new Class[]{View.class}, ItemPrivateMessageV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemPrivateMessageV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrivateMessageV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Passes the component, view and layout id to ViewDataBinding.bind and casts the result to
    // this type.
    return (ItemPrivateMessageV2Binding)bind(component, view, R.layout.item_private_message_v2);
  }
}
