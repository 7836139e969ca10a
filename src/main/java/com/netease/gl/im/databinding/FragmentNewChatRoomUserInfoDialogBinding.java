/*
 * Holds typed references to the views of the fragment_new_chat_room_user_info_dialog layout:
 * header and avatar images, an identity badge, action rows, text labels, ConstraintLayout groups
 * and guidelines, dividers, a toolbar and a switch card view. The public inflate and bind methods
 * first let the patch proxy return a result. Otherwise they pass the default data-binding
 * component to deprecated overloads, which have ViewDataBinding inflate or bind the layout
 * resource. A concrete subclass's constructor assigns every final field once, so the references
 * are ready when inflate or bind returns and never change afterward.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.netease.gl.business.chatroom.ChatroomSwitchCardView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

import eightbitlab.com.blurview.BlurView;

/**
 * Abstract because a concrete subclass finds the views and passes them to the constructor; callers
 * receive that subclass through the static methods below.
 */
public abstract class FragmentNewChatRoomUserInfoDialogBinding extends ViewDataBinding {
  /**
   * Static hook shared by every instance and passed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout flIdentityAuthentic;

  /**
   * Group is a ConstraintLayout helper: setting its visibility applies to every view it
   * references, so a whole block can be shown or hidden with one call.
   */
  @NonNull
  public final Group groupAitAndDivider;

  @NonNull
  public final Group groupObjectiveState;

  @NonNull
  public final Group groupSubjectiveState;

  /**
   * Guidelines are invisible anchors that other views in the ConstraintLayout are constrained to;
   * moving one moves the views tied to it.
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
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivCloseBtn;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivIdentityAuthentic;

  @NonNull
  public final ImageView ivIdentityConnect;

  @NonNull
  public final ImageView ivMoreBtn;

  @NonNull
  public final ScaleRoundedImageView ivRoleImage;

  @NonNull
  public final ScaleRoundedImageView ivTopBg;

  @NonNull
  public final ImageView ivTopBgBlur;

  @NonNull
  public final RelativeLayout layoutIdentityAuthentic;

  @NonNull
  public final ConstraintLayout layoutIntro;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout llHomePage;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final LinearLayout llMyHomePage;

  /**
   * Declared as a BlurView, a view that draws a blurred image of the content behind it.
   */
  @NonNull
  public final BlurView rivRoleMask;

  @NonNull
  public final ChatroomSwitchCardView switchView;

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
  public final TextView tvMute;

  @NonNull
  public final TextView tvMyHomePage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvUnbindRoleTip;

  /**
   * Typed only as View, so just generic View calls, such as visibility changes, work without a
   * cast.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  @NonNull
  public final View viewIntroMask;

  /**
   * Parameters must arrive in exactly this order, which is alphabetical by field name; swapping
   * two TextView arguments would still compile but leave each field pointing at the other view.
   */
  public FragmentNewChatRoomUserInfoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flIdentityAuthentic, Group groupAitAndDivider,
      Group groupObjectiveState, Group groupSubjectiveState, Guideline guidelineEnd,
      Guideline guidelineParentTop, Guideline guidelineStart, Guideline guidelineTop,
      RoundedImageView ivAvatar, ImageView ivCloseBtn, ImageView ivGender,
      ImageView ivIdentityAuthentic, ImageView ivIdentityConnect, ImageView ivMoreBtn,
      ScaleRoundedImageView ivRoleImage, ScaleRoundedImageView ivTopBg, ImageView ivTopBgBlur,
      RelativeLayout layoutIdentityAuthentic, ConstraintLayout layoutIntro, LinearLayout layoutMenu,
      LinearLayout llHomePage, LinearLayout llMessage, LinearLayout llMyHomePage,
      BlurView rivRoleMask, ChatroomSwitchCardView switchView, DragDownToolbar toolbar,
      TextView tvAit, TextView tvCancel, TextView tvHomePage, TextView tvIdentityAuthentic,
      TextView tvMessage, TextView tvMute, TextView tvMyHomePage, TextView tvName,
      TextView tvReport, TextView tvSignature, TextView tvUnbindRoleTip, View viewDivider1,
      View viewDivider2, View viewDivider3, View viewIntroMask) {
    // The base class receives the component, the root and the count of observable local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.flIdentityAuthentic = flIdentityAuthentic;
    this.groupAitAndDivider = groupAitAndDivider;
    this.groupObjectiveState = groupObjectiveState;
    this.groupSubjectiveState = groupSubjectiveState;
    this.guidelineEnd = guidelineEnd;
    this.guidelineParentTop = guidelineParentTop;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.ivAvatar = ivAvatar;
    this.ivCloseBtn = ivCloseBtn;
    this.ivGender = ivGender;
    this.ivIdentityAuthentic = ivIdentityAuthentic;
    this.ivIdentityConnect = ivIdentityConnect;
    this.ivMoreBtn = ivMoreBtn;
    this.ivRoleImage = ivRoleImage;
    this.ivTopBg = ivTopBg;
    this.ivTopBgBlur = ivTopBgBlur;
    this.layoutIdentityAuthentic = layoutIdentityAuthentic;
    this.layoutIntro = layoutIntro;
    this.layoutMenu = layoutMenu;
    this.llHomePage = llHomePage;
    this.llMessage = llMessage;
    this.llMyHomePage = llMyHomePage;
    this.rivRoleMask = rivRoleMask;
    this.switchView = switchView;
    this.toolbar = toolbar;
    this.tvAit = tvAit;
    this.tvCancel = tvCancel;
    this.tvHomePage = tvHomePage;
    this.tvIdentityAuthentic = tvIdentityAuthentic;
    this.tvMessage = tvMessage;
    this.tvMute = tvMute;
    this.tvMyHomePage = tvMyHomePage;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvSignature = tvSignature;
    this.tvUnbindRoleTip = tvUnbindRoleTip;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
    this.viewIntroMask = viewIntroMask;
  }

  @NonNull
  public static FragmentNewChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook: a patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        77878, new Class[]{LayoutInflater.class}, FragmentNewChatRoomUserInfoDialogBinding.class);
    // When isSupported is true, the proxy's result object is cast and returned and no layout is
    // inflated; otherwise the call continues to the next line.
    if (result.isSupported) {
      return (FragmentNewChatRoomUserInfoDialogBinding) result.result;
    }
    // Same as inflating with a null parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNewChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxing for the proxy's Object array: true becomes Byte 1 and false becomes Byte 0, while the
    // declared parameter types still list boolean.class.
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null,
        changeQuickRedirect, true, 77877,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentNewChatRoomUserInfoDialogBinding.class);
    // A supported proxy result replaces inflation entirely, so root is left untouched on that
    // path.
    if (result.isSupported) {
      return (FragmentNewChatRoomUserInfoDialogBinding) result.result;
    }
    // Passes root and attachToRoot through unchanged and supplies the default component so callers
    // need not pick one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dialog layout by resource id; root, when given, supplies layout parameters, and
    // the new view is added to it only if attachToRoot is true.
    return ViewDataBinding.<FragmentNewChatRoomUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_new_chat_room_user_info_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentNewChatRoomUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null parent and attachToRoot false, so the caller must
    // attach the view itself.
    return ViewDataBinding.<FragmentNewChatRoomUserInfoDialogBinding>inflateInternal(inflater, R.layout.fragment_new_chat_room_user_info_dialog, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one; the view is expected to be the
   * root of this dialog layout.
   */
  public static FragmentNewChatRoomUserInfoDialogBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
        77879, new Class[]{View.class}, FragmentNewChatRoomUserInfoDialogBinding.class);
    // A supported proxy result replaces binding entirely, and the view is not touched on that
    // path.
    if (result.isSupported) {
      return (FragmentNewChatRoomUserInfoDialogBinding) result.result;
    }
    // Uses the default data-binding component, as the non-deprecated inflate methods do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNewChatRoomUserInfoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind creates the binding registered for this layout id, which is why the cast to
    // this type holds.
    return (FragmentNewChatRoomUserInfoDialogBinding)bind(component, view, R.layout.fragment_new_chat_room_user_info_dialog);
  }
}
