/*
 * Exposes the fifteen views of the fragment_group_announcement_edit layout as public final fields
 * and provides the static ways to obtain a binding for it. inflate(inflater) and bind(view) pick
 * up DataBindingUtil's default component and delegate to overloads that take a component. Those
 * pass R.layout.fragment_group_announcement_edit to the ViewDataBinding base class, which resolves
 * the concrete binding that fills the fields through the constructor. The three non-deprecated
 * entry points each try PatchProxy first and return its result when it reports support.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class FragmentGroupAnnouncementEditBinding extends ViewDataBinding {
  /**
   * Shared by the three PatchProxy.proxy calls below; a result with isSupported true replaces the
   * method's normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final CheckBox cbMembersConfirmReceive;

  @NonNull
  public final CheckBox cbNeedDialog;

  @NonNull
  public final EmojiAppCompatEditText etAnnouncement;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivWipe;

  @NonNull
  public final RelativeLayout layoutPropertyCanEdit;

  @NonNull
  public final TextView publish;

  @NonNull
  public final RoundedImageView rivPic;

  @NonNull
  public final RelativeLayout rlMembersConfirmReceive;

  @NonNull
  public final RelativeLayout rlMoreSetting;

  @NonNull
  public final RelativeLayout rlNeedDialog;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as ImageView even though its name suggests text; callers must use ImageView methods on
   * it.
   */
  @NonNull
  public final ImageView tvAddPic;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMaxCount;

  /**
   * Assigns each argument to the field of the same name without checks. The order matters: three
   * RelativeLayout parameters sit together (rlMembersConfirmReceive, rlMoreSetting, rlNeedDialog),
   * and swapping them would compile but expose the wrong rows.
   */
  public FragmentGroupAnnouncementEditBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbMembersConfirmReceive, CheckBox cbNeedDialog,
      EmojiAppCompatEditText etAnnouncement, ImageView ivDelete, ImageView ivWipe,
      RelativeLayout layoutPropertyCanEdit, TextView publish, RoundedImageView rivPic,
      RelativeLayout rlMembersConfirmReceive, RelativeLayout rlMoreSetting,
      RelativeLayout rlNeedDialog, Toolbar toolbar, ImageView tvAddPic, TextView tvCount,
      TextView tvMaxCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbMembersConfirmReceive = cbMembersConfirmReceive;
    this.cbNeedDialog = cbNeedDialog;
    this.etAnnouncement = etAnnouncement;
    this.ivDelete = ivDelete;
    this.ivWipe = ivWipe;
    this.layoutPropertyCanEdit = layoutPropertyCanEdit;
    this.publish = publish;
    this.rivPic = rivPic;
    this.rlMembersConfirmReceive = rlMembersConfirmReceive;
    this.rlMoreSetting = rlMoreSetting;
    this.rlNeedDialog = rlNeedDialog;
    this.toolbar = toolbar;
    this.tvAddPic = tvAddPic;
    this.tvCount = tvCount;
    this.tvMaxCount = tvMaxCount;
  }

  @NonNull
  public static FragmentGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The proxy sees only the inflater and its class; a supported result is cast and returned.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77836,
        new Class[]{LayoutInflater.class}, FragmentGroupAnnouncementEditBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGroupAnnouncementEditBinding) proxyResult.result;
    }
    // Otherwise delegates with the default component, which in turn inflates with a null parent
    // and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed into the argument array as a Byte, with 1 for true and 0 for false,
    // alongside the inflater and parent.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        77835, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentGroupAnnouncementEditBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGroupAnnouncementEditBinding) proxyResult.result;
    }
    // Without proxy support, the caller's parent and attach flag are forwarded unchanged with the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal receives this layout's id. These deprecated overloads never consult the
    // proxy.
    return ViewDataBinding.<FragmentGroupAnnouncementEditBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGroupAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller owns placing the returned root view into a
    // container.
    return ViewDataBinding.<FragmentGroupAnnouncementEditBinding>inflateInternal(inflater, R.layout.fragment_group_announcement_edit, null, false, component);
  }

  public static FragmentGroupAnnouncementEditBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77837,
        new Class[]{View.class}, FragmentGroupAnnouncementEditBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentGroupAnnouncementEditBinding) proxyResult.result;
    }
    // Wraps a view that is already inflated instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupAnnouncementEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by this layout id; the cast holds only if the view came
    // from fragment_group_announcement_edit.
    return (FragmentGroupAnnouncementEditBinding)bind(component, view, R.layout.fragment_group_announcement_edit);
  }
}
