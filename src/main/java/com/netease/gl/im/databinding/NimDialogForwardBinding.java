/*
 * Declares the abstract data-binding class for the nim_dialog_forward layout. It holds one final
 * reference to each view that has an id, along with a ViewStubProxy for the voice-room stub. The
 * static inflate and bind factories first offer the call to PatchProxy. If PatchProxy does not
 * take the call, they fall through to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads hand the layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the data-binding library picks the concrete subclass for that id.
 * NimDialogForwardBindingImpl is the subclass shown here; it fills these fields through the
 * constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.keyboard.YXEditText;
import com.netease.gl.service.base.keyboard.widget.YXReplyPanelLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/**
 * The class is abstract, so callers obtain an instance only through inflate or bind. The concrete
 * binding supplies the view objects that end up in these public final fields.
 */
public abstract class NimDialogForwardBinding extends ViewDataBinding {
  /**
   * This static hook is passed to every PatchProxy.proxy call in this class. The static factories
   * pass null as the target object because there is no instance for them to hand over.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The divider is typed as a FrameLayout, unlike divider1 and divider2, which are plain Views.
   * Code that casts or replaces it must keep that type.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final EllipsisTextView etContent;

  @NonNull
  public final EllipsisTextView etvContent;

  @NonNull
  public final ImageView icGameType;

  @NonNull
  public final ImageView ivAfterName;

  @NonNull
  public final MsgThumbImageView ivAttachment;

  @NonNull
  public final NimRecentContactAvatar ivAvatar;

  @NonNull
  public final MsgThumbImageView ivImage;

  @NonNull
  public final ImageView ivLikeTag;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivPlayTag;

  @NonNull
  public final RoundedImageView ivU5MapCover;

  @NonNull
  public final LinearLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutAttachment;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout llTargetName;

  @NonNull
  public final YXReplyPanelLayout replyPanel;

  @NonNull
  public final LinearLayout rlAttachment;

  @NonNull
  public final RelativeLayout rlAttachmentContent;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlScenesContainer;

  @NonNull
  public final RelativeLayout rlU5Map;

  @NonNull
  public final NimRecentContactAvatar targetAvatar;

  @NonNull
  public final EllipsisTextView tvAttachmentContent;

  @NonNull
  public final LinearLayout tvAttachmentContentType2;

  @NonNull
  public final EllipsisTextView tvAttachmentDefault;

  /**
   * The field keeps its tv prefix, but it holds a YXEditText, so it accepts editable text like an
   * edit field.
   */
  @NonNull
  public final YXEditText tvAttachmentShare;

  @NonNull
  public final TextView tvAttachmentTitle;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final EllipsisTextView tvSendTo;

  @NonNull
  public final EmojiAppCompatTextView tvTargetName;

  @NonNull
  public final TextView tvU5MapTitle;

  /**
   * This field holds a proxy rather than the view itself. The real view exists only after the stub
   * has been inflated, and getBinding returns null until the stub's content carries a binding.
   */
  @NonNull
  public final ViewStubProxy viewStubVoiceRoom;

  /**
   * The parameter order is fixed and must match, one for one, the order in which the subclass
   * passes its mapped views. Swapping two views of the same type, such as two TextViews, would
   * still compile but would wire the wrong views to the fields.
   */
  public NimDialogForwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout divider, View divider1, View divider2, EllipsisTextView etContent,
      EllipsisTextView etvContent, ImageView icGameType, ImageView ivAfterName,
      MsgThumbImageView ivAttachment, NimRecentContactAvatar ivAvatar, MsgThumbImageView ivImage,
      ImageView ivLikeTag, ImageView ivPlayIcon, ImageView ivPlayTag,
      RoundedImageView ivU5MapCover, LinearLayout layoutAction, RelativeLayout layoutAttachment,
      RelativeLayout layoutLeft, RelativeLayout layoutRight, LinearLayout llTargetName,
      YXReplyPanelLayout replyPanel, LinearLayout rlAttachment,
      RelativeLayout rlAttachmentContent, LinearLayout rlContent, RelativeLayout rlScenesContainer,
      RelativeLayout rlU5Map, NimRecentContactAvatar targetAvatar,
      EllipsisTextView tvAttachmentContent, LinearLayout tvAttachmentContentType2,
      EllipsisTextView tvAttachmentDefault, YXEditText tvAttachmentShare,
      TextView tvAttachmentTitle, TextView tvContent1, TextView tvContent2, TextView tvLeft,
      TextView tvLike, TextView tvPlay, TextView tvRight, EllipsisTextView tvSendTo,
      EmojiAppCompatTextView tvTargetName, TextView tvU5MapTitle, ViewStubProxy viewStubVoiceRoom) {
    // The superclass must run first so that the root view and the local-field tracking are set up
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.etContent = etContent;
    this.etvContent = etvContent;
    this.icGameType = icGameType;
    this.ivAfterName = ivAfterName;
    this.ivAttachment = ivAttachment;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivLikeTag = ivLikeTag;
    this.ivPlayIcon = ivPlayIcon;
    this.ivPlayTag = ivPlayTag;
    this.ivU5MapCover = ivU5MapCover;
    this.layoutAction = layoutAction;
    this.layoutAttachment = layoutAttachment;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.llTargetName = llTargetName;
    this.replyPanel = replyPanel;
    this.rlAttachment = rlAttachment;
    this.rlAttachmentContent = rlAttachmentContent;
    this.rlContent = rlContent;
    this.rlScenesContainer = rlScenesContainer;
    this.rlU5Map = rlU5Map;
    this.targetAvatar = targetAvatar;
    this.tvAttachmentContent = tvAttachmentContent;
    this.tvAttachmentContentType2 = tvAttachmentContentType2;
    this.tvAttachmentDefault = tvAttachmentDefault;
    this.tvAttachmentShare = tvAttachmentShare;
    this.tvAttachmentTitle = tvAttachmentTitle;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvLeft = tvLeft;
    this.tvLike = tvLike;
    this.tvPlay = tvPlay;
    this.tvRight = tvRight;
    this.tvSendTo = tvSendTo;
    this.tvTargetName = tvTargetName;
    this.tvU5MapTitle = tvU5MapTitle;
    this.viewStubVoiceRoom = viewStubVoiceRoom;
  }

  /**
   * This is the simplest entry point. It ends in inflate(inflater, component), which inflates with
   * a null parent and attachToRoot false, so the caller must add the returned root to a parent
   * itself.
   */
  @NonNull
  public static NimDialogForwardBinding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy reports isSupported, its result object is cast and returned in place of the
    // normal inflation. Otherwise the body runs unchanged.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78504, new Class[]{LayoutInflater.class}, NimDialogForwardBinding.class);
    if (result.isSupported) {
      return (NimDialogForwardBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NimDialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type array declares
    // Boolean.TYPE. Both the arguments and the types travel to PatchProxy exactly as written here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 78503, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, NimDialogForwardBinding.class);
    if (result.isSupported) {
      return (NimDialogForwardBinding)result.result;
    }
    // When nothing is intercepted, the call delegates to the four-argument overload with
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument overload below. The layout id
   * R.layout.nim_dialog_forward is fixed in this method, and the root and attachToRoot values pass
   * straight through.
   */
  @Deprecated
  @NonNull
  public static NimDialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NimDialogForwardBinding>inflateInternal(inflater, R.layout.nim_dialog_forward, root, attachToRoot, component);
  }

  /**
   * This overload behaves like the one above, but with no parent and no attaching: the root is
   * passed as null and attachToRoot as false.
   */
  @Deprecated
  @NonNull
  public static NimDialogForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NimDialogForwardBinding>inflateInternal(inflater, R.layout.nim_dialog_forward, null, false, component);
  }

  /**
   * This method wraps a view that was already inflated from this layout and does not inflate
   * anything. PatchProxy again gets the first chance to supply the result.
   */
  public static NimDialogForwardBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78505, new Class[]{View.class}, NimDialogForwardBinding.class);
    if (result.isSupported) {
      return (NimDialogForwardBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NimDialogForwardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given the fixed layout id, and its generic result is cast to this
    // type.
    return (NimDialogForwardBinding)bind(component, view, R.layout.nim_dialog_forward);
  }
}
