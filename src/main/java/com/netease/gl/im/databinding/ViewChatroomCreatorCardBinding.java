/*
 * Holds typed references to the twenty-two views of the creator card layout in the chat room and
 * creates them through static factories. The views cover a game name and avatar, a role avatar and
 * name with a copy icon, a content text, an action row, like and play counters with titles, a
 * divider, and a masterpiece block with a map image and its own like and play figures. Each public
 * factory without a component first lets PatchProxy handle the call, then falls back to the
 * default binding component and an overload that names the layout resource. The concrete subclass
 * fills every final field once, through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ViewChatroomCreatorCardBinding extends ViewDataBinding {
  /**
   * Static patch hook read by PatchProxy.proxy in each proxied factory below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references
   * together.
   */
  @NonNull
  public final Group groupGameInfo;

  @NonNull
  public final ImageView ivCopyRoleName;

  @NonNull
  public final RoundedImageView ivGameAvatar;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A ConstraintLayout Layer, which applies its transforms and background across the views it
   * references.
   */
  @NonNull
  public final Layer layerMasterpiece;

  @NonNull
  public final LinearLayout llAction;

  @NonNull
  public final LinearLayout llRoleName;

  @NonNull
  public final RoundedImageView rivMap;

  @NonNull
  public final RoundedImageView rivRoleAvatar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final FakeBoldFontTextView tvLikeCount;

  @NonNull
  public final TextView tvMasterpiece;

  @NonNull
  public final TextView tvMasterpieceLike;

  @NonNull
  public final TextView tvMasterpiecePlay;

  @NonNull
  public final FakeBoldFontTextView tvPlayCount;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvTitleLike;

  @NonNull
  public final TextView tvTitlePlay;

  /**
   * The parameters arrive in the order of the field declarations. The subclass must keep that
   * order when it picks slots from its bindings array, because many neighbouring parameters share
   * a type: swapping two TextView slots would still compile but would bind the wrong views.
   */
  public ViewChatroomCreatorCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View divider, Group groupGameInfo, ImageView ivCopyRoleName,
      RoundedImageView ivGameAvatar, ImageView ivLike, ImageView ivPlay, Layer layerMasterpiece,
      LinearLayout llAction, LinearLayout llRoleName, RoundedImageView rivMap,
      RoundedImageView rivRoleAvatar, TextView tvAction, TextView tvContent, TextView tvGameName,
      FakeBoldFontTextView tvLikeCount, TextView tvMasterpiece, TextView tvMasterpieceLike,
      TextView tvMasterpiecePlay, FakeBoldFontTextView tvPlayCount, TextView tvRoleName,
      TextView tvTitleLike, TextView tvTitlePlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.groupGameInfo = groupGameInfo;
    this.ivCopyRoleName = ivCopyRoleName;
    this.ivGameAvatar = ivGameAvatar;
    this.ivLike = ivLike;
    this.ivPlay = ivPlay;
    this.layerMasterpiece = layerMasterpiece;
    this.llAction = llAction;
    this.llRoleName = llRoleName;
    this.rivMap = rivMap;
    this.rivRoleAvatar = rivRoleAvatar;
    this.tvAction = tvAction;
    this.tvContent = tvContent;
    this.tvGameName = tvGameName;
    this.tvLikeCount = tvLikeCount;
    this.tvMasterpiece = tvMasterpiece;
    this.tvMasterpieceLike = tvMasterpieceLike;
    this.tvMasterpiecePlay = tvMasterpiecePlay;
    this.tvPlayCount = tvPlayCount;
    this.tvRoleName = tvRoleName;
    this.tvTitleLike = tvTitleLike;
    this.tvTitlePlay = tvTitlePlay;
  }

  public static ViewChatroomCreatorCardBinding bind(@NonNull View view) {
    // When isSupported is true, the patch's result replaces this method's result. The null target
    // and true flag mark a static call.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78731, new Class[]{View.class}, ViewChatroomCreatorCardBinding.class);
    if (result.isSupported) {
      return (ViewChatroomCreatorCardBinding)result.result;
    }
    // The default component fills the second argument, so this goes through the deprecated
    // two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewChatroomCreatorCardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the binding for a view inflated from this layout resource,
    // typed as ViewDataBinding, so it is cast to this class.
    return (ViewChatroomCreatorCardBinding)bind(component, view, R.layout.view_chatroom_creator_card);
  }

  @NonNull
  public static ViewChatroomCreatorCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78730, new Class[]{LayoutInflater.class}, ViewChatroomCreatorCardBinding.class);
    if (result.isSupported) {
      return (ViewChatroomCreatorCardBinding)result.result;
    }
    // Goes through the two-argument overload, which inflates detached and with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewChatroomCreatorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the class array lists
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 78729, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewChatroomCreatorCardBinding.class);
    if (result.isSupported) {
      return (ViewChatroomCreatorCardBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewChatroomCreatorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding made for the new tree.
    return (ViewChatroomCreatorCardBinding)inflateInternal(inflater, R.layout.view_chatroom_creator_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewChatroomCreatorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the top view's layout params, and the caller must
    // add the view to a container itself.
    return (ViewChatroomCreatorCardBinding)inflateInternal(inflater, R.layout.view_chatroom_creator_card, null, false, component);
  }
}
