/*
 * Exposes the eighteen views of the item_channel_message_v2 layout as final fields and supplies
 * static factories that inflate that layout or bind to a view already inflated from it. The views
 * include two EmojiAppCompatTextViews, a RoundedImageView, seven ImageViews, three TextViews,
 * three plain Views, and the ConstraintLayout helpers Barrier and Guideline. Each short inflate or
 * bind overload first offers the call to a Robust patch through PatchProxy.proxy. If no patch
 * answers, it adds DataBindingUtil's default component and delegates to a deprecated overload,
 * which calls inflateInternal or bind with R.layout.item_channel_message_v2. The library then
 * picks the concrete subclass from that id.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemChannelMessageV2Binding extends ViewDataBinding {
  /**
   * Stays null unless a Robust patch targets this class, in which case the hooked factories return
   * the patch's result.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Barrier and Guideline only position other views inside a ConstraintLayout and draw nothing
   * themselves.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FrameLayout flAvatar;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivChatroomIdentity;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivIdentity;

  @NonNull
  public final ImageView ivNoNotify;

  @NonNull
  public final ImageView ivNoNotifyFake;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Typed as a plain View despite its prefix, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View ivTimeGap;

  @NonNull
  public final View namePosition;

  @NonNull
  public final TextView tvAd;

  /**
   * tvContent and tvName are EmojiAppCompatTextViews, which render their text through EmojiCompat.
   */
  @NonNull
  public final EmojiAppCompatTextView tvContent;

  @NonNull
  public final EmojiAppCompatTextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final View vStick;

  /**
   * A subclass must pass each view already cast to the declared type, in this parameter order;
   * every field is assigned once below and never reassigned.
   */
  public ItemChannelMessageV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, FrameLayout flAvatar, Guideline guidelineStart, RoundedImageView ivAvatar,
      ImageView ivChatroomIdentity, ImageView ivGame, ImageView ivIdentity, ImageView ivNoNotify,
      ImageView ivNoNotifyFake, ImageView ivStatus, View ivTimeGap, View namePosition, TextView tvAd,
      EmojiAppCompatTextView tvContent, EmojiAppCompatTextView tvName, TextView tvTime,
      TextView tvUnread, View vStick) {
    // Registers the root and the observed-field count with ViewDataBinding before the fields are
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.flAvatar = flAvatar;
    this.guidelineStart = guidelineStart;
    this.ivAvatar = ivAvatar;
    this.ivChatroomIdentity = ivChatroomIdentity;
    this.ivGame = ivGame;
    this.ivIdentity = ivIdentity;
    this.ivNoNotify = ivNoNotify;
    this.ivNoNotifyFake = ivNoNotifyFake;
    this.ivStatus = ivStatus;
    this.ivTimeGap = ivTimeGap;
    this.namePosition = namePosition;
    this.tvAd = tvAd;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvUnread = tvUnread;
    this.vStick = vStick;
  }

  @NonNull
  public static ItemChannelMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-fix hook: a loaded patch may take over this method
    Object[] objArr = {inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // attachToRoot is boxed in the argument array as a Byte, 1 or 0, although this array names
    // Boolean.TYPE.
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Class cls = ItemChannelMessageV2Binding.class;
    // true marks a static method, so the receiver is null; each hooked method in these files
    // passes its own int constant.
    PatchProxyResult dispatch = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 78016, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelMessageV2Binding) dispatch.result;
    } else {
      // No patch answered, so the default component is supplied to the four-argument overload.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  @Deprecated
  public static ItemChannelMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the library's binding for it.
    return (ItemChannelMessageV2Binding)inflateInternal(inflater, R.layout.item_channel_message_v2, root, attachToRoot, component);
  }

  public static ItemChannelMessageV2Binding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {View.class};
    Class cls = ItemChannelMessageV2Binding.class;
    // Lets a loaded patch replace binding an existing view.
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 78018, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelMessageV2Binding) dispatch.result;
    } else {
      // Without a patch, the default component is used.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemChannelMessageV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_channel_message_v2 layout for this binding type to
    // result.
    return (ItemChannelMessageV2Binding)bind(component, view, R.layout.item_channel_message_v2);
  }

  @NonNull
  public static ItemChannelMessageV2Binding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    Class[] clsArr = {LayoutInflater.class};
    Class cls = ItemChannelMessageV2Binding.class;
    // Same hook for the inflater-only overload.
    PatchProxyResult dispatch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 78017, clsArr, cls);
    if (dispatch.isSupported) {
      return (ItemChannelMessageV2Binding) dispatch.result;
    } else {
      // Falls back to the two-argument overload with the default component.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemChannelMessageV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root has no layout
    // parent until the caller adds it.
    return (ItemChannelMessageV2Binding)inflateInternal(inflater, R.layout.item_channel_message_v2, null, false, component);
  }
}
