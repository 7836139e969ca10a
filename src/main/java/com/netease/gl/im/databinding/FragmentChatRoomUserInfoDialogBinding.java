/*
 * Holds typed references to the views of the chat-room user info dialog layout, one final field
 * per view that has an id, each assigned once by the constructor. The static factories either
 * inflate R.layout.fragment_chat_room_user_info_dialog or bind an already inflated view, and
 * return an instance of this type. Each non-deprecated factory first offers the call to
 * PatchProxy. If no result comes back, it adds DataBindingUtil's default component and forwards to
 * a deprecated overload. That overload calls ViewDataBinding.inflateInternal or bind.
 * FragmentChatRoomUserInfoDialogBindingImpl supplies the concrete views to the constructor from a
 * mapped array.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

/**
 * Abstract, so callers get views through the factories below rather than by constructing it; the
 * Impl subclass fills every field.
 */
public abstract class FragmentChatRoomUserInfoDialogBinding extends ViewDataBinding {
  /**
   * Static hook shared by the three proxied factories; each passes it to PatchProxy.proxy together
   * with its own numeric constant and argument types, so the proxy can tell the calls apart.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clRoleInfo;

  /**
   * ConstraintLayout Group helpers: changing a Group's visibility applies to all views it
   * references, so these three switch several views at once.
   */
  @NonNull
  public final Group groupAitAndDivider;

  @NonNull
  public final Group groupObjectiveState;

  @NonNull
  public final Group groupSubjectiveState;

  /**
   * Guidelines draw nothing and only serve as anchors that other views are constrained to.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineParentTop;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Space identityAuthenticBottomSpace;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivIdentityAuthentic;

  @NonNull
  public final ImageView ivMoreBtn;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final RoundedImageView ivTopBg;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final LinearLayout layoutIdentityAuthentic;

  @NonNull
  public final ConstraintLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout llCopyNick;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final RoundedImageView rivRoleAvatar;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvAit;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHomePage;

  @NonNull
  public final TextView tvIdentityAuthentic;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvMyHomePage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPostLabel;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvRoleLevel;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewIntroMask;

  /**
   * Arguments arrive in field order, not in view-id order. Two arguments of the same type, such as
   * the four Guidelines, can be swapped without a compile error, and then the wrong views would be
   * bound.
   */
  public FragmentChatRoomUserInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clRoleInfo, Group groupAitAndDivider,
      Group groupObjectiveState, Group groupSubjectiveState, Guideline guidelineEnd,
      Guideline guidelineParentTop, Guideline guidelineStart, Guideline guidelineTop,
      Space identityAuthenticBottomSpace, RoundedImageView ivAvatar, ImageView ivCloseBtn,
      ImageView ivGender, ImageView ivIdentityAuthentic, ImageView ivMoreBtn, ImageView ivPrivilege,
      RoundedImageView ivTopBg, ImageView ivUserIcon, LinearLayout layoutIdentityAuthentic,
      ConstraintLayout layoutIntro, LinearLayout layoutMenu, LinearLayout llCopyNick,
      ListItemLoadWidget loadWidget, RoundedImageView rivRoleAvatar, DragDownToolbar toolbar,
      TextView tvAit, TextView tvCancel, TextView tvHomePage, TextView tvIdentityAuthentic,
      TextView tvMessage, TextView tvMyHomePage, TextView tvName, TextView tvPostLabel,
      TextView tvReport, TextView tvRoleLevel, TextView tvRoleName, TextView tvSignature,
      View viewDivider1, View viewDivider2, View viewDivider3, View viewIntroMask) {
    // ViewDataBinding must be initialised with the component, root and local-field count before
    // any field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoleInfo = clRoleInfo;
    this.groupAitAndDivider = groupAitAndDivider;
    this.groupObjectiveState = groupObjectiveState;
    this.groupSubjectiveState = groupSubjectiveState;
    this.guidelineEnd = guidelineEnd;
    this.guidelineParentTop = guidelineParentTop;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.identityAuthenticBottomSpace = identityAuthenticBottomSpace;
    this.ivAvatar = ivAvatar;
    this.ivCloseBtn = ivCloseBtn;
    this.ivGender = ivGender;
    this.ivIdentityAuthentic = ivIdentityAuthentic;
    this.ivMoreBtn = ivMoreBtn;
    this.ivPrivilege = ivPrivilege;
    this.ivTopBg = ivTopBg;
    this.ivUserIcon = ivUserIcon;
    this.layoutIdentityAuthentic = layoutIdentityAuthentic;
    this.layoutIntro = layoutIntro;
    this.layoutMenu = layoutMenu;
    this.llCopyNick = llCopyNick;
    this.loadWidget = loadWidget;
    this.rivRoleAvatar = rivRoleAvatar;
    this.toolbar = toolbar;
    this.tvAit = tvAit;
    this.tvCancel = tvCancel;
    this.tvHomePage = tvHomePage;
    this.tvIdentityAuthentic = tvIdentityAuthentic;
    this.tvMessage = tvMessage;
    this.tvMyHomePage = tvMyHomePage;
    this.tvName = tvName;
    this.tvPostLabel = tvPostLabel;
    this.tvReport = tvReport;
    this.tvRoleLevel = tvRoleLevel;
    this.tvRoleName = tvRoleName;
    this.tvSignature = tvSignature;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewIntroMask = viewIntroMask;
  }

  /**
   * Inflates with no parent and no attachment, via the two-argument overload.
   */
  @NonNull
  public static FragmentChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix hook: an installed patch may supply the result instead
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77768,
        new Class[]{LayoutInflater.class}, FragmentChatRoomUserInfoDialogBinding.class);
    // When a patch handles the call, its object is returned and no layout is inflated.
    if (proxyResult.isSupported) {
      return (FragmentChatRoomUserInfoDialogBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and attachToRoot false, so the layout is created detached and no parent
   * layout params are generated for its root.
   */
  @Deprecated
  @NonNull
  public static FragmentChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentChatRoomUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_chat_room_user_info_dialog, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChatRoomUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_chat_room_user_info_dialog, root, attachToRoot, component);
  }

  /**
   * Use this overload when the parent is known, so the root gets layout params from that parent
   * and can be attached immediately.
   */
  @NonNull
  public static FragmentChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as Byte 1 or 0 in the argument array, while the type array still
    // declares boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 77767, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentChatRoomUserInfoDialogBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentChatRoomUserInfoDialogBinding) proxyResult.result;
    }
    // With attachToRoot true, the inflated root is added to root before the binding is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, already inflated; binding only maps existing views
   * and inflates nothing.
   */
  @NonNull
  public static FragmentChatRoomUserInfoDialogBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77769,
        new Class[]{View.class}, FragmentChatRoomUserInfoDialogBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentChatRoomUserInfoDialogBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static FragmentChatRoomUserInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's result is cast to this type; the component may be null.
    return (FragmentChatRoomUserInfoDialogBinding) bind(component, view, R.layout.fragment_chat_room_user_info_dialog);
  }
}
