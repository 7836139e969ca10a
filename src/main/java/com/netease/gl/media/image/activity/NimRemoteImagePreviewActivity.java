/*
 * Shows a full-screen pager of chat images and adds the actions for saving, forwarding, adding to
 * favourite stickers and opening QR codes found in the image. The static launch entry builds the
 * list of images to page through: for a game session it uses the caller's list, and otherwise it
 * merges it with image-like messages queried from the session, before startInternal wraps each
 * message as a YixinMedia and starts the activity. A long press opens an action sheet, and a
 * background detection task may add a QR item to it later. Detection results are cached in
 * qrcodeData by image path, and handleQrCode reads them back when that item is tapped. Every
 * method first asks PatchProxy whether a patch is registered for it and, if so, hands the call
 * over and skips its own body.
 */
package com.netease.gl.media.image.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.sticker.activity.StickerManagerActivity;
import com.netease.gl.business.sticker.activity.StickerManagerViewModel;
import com.netease.gl.business.sticker.utils.StickerUtil;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.attach.ImageAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.coreim.media.image.NimYixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.media.image.NimGameYixinImage;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.ui.activity.BaseRemoteImagePreviewActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceim.net.sticker.AddFavEmojiProto;
import com.netease.gl.servicemedia.imagepicker.ui.IImagePageAdapter;
import com.netease.gl.serviceqrcode.detect.QrCodeDetectResult;
import app.qrcode.popup.QrCodePopupWindow;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.event.UpdateStickerEvent;
import com.netease.gl.session.base.activity.BaseMessageActivity;
import com.netease.share.sticker.model.StickerItem;
import com.netease.share.sticker.model.StickerManager;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class NimRemoteImagePreviewActivity extends BaseRemoteImagePreviewActivity {
   /**
    * Margin used by checkInScreen: a QR code whose centre falls within this distance of any screen
    * edge counts as off screen. It is 20 px converted by px2dip, computed once from the global
    * context when the class loads.
    */
   private static final float MULTI_QRCODE_SCREEN_BORDER = DisplayUtil.px2dip(ContextProvider.getGlobalContext(), 20.0F);
   /**
    * Request code for the chat selector opened by the forward action; onActivityResult matches it
    * to pass the selector's data back to this activity's caller.
    */
   private static final int REQUEST_CODE_FORWARD = 1;

   /**
    * Patch hook read by every PatchProxy.isSupport check in this class; when it holds a patch for
    * a method id, that patch runs instead of the method body.
    */
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Created lazily by networkFail and reused for every failure message, so only one failure
    * dialog can be on screen at a time.
    */
   private CommonDialog mCommonDialog;
   /**
    * Download button inflated in onCreate; hideViewForOutAnim hides it, so it is non-null only
    * after onCreate has got past the adapter check.
    */
   private View download;
   /**
    * Obtained in onCreate and used by add() to send the add-favourite-sticker request; its
    * LiveData result is observed against this activity's lifecycle.
    */
   private StickerManagerViewModel mStickerManagerViewModel;
   /**
    * Holds every QR detection subscription started by checkAddQrCodeRecognize so that onDestroy
    * can cancel those still running.
    */
   private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
   /**
    * QR detection results keyed by image path. They are written on the IO thread by the detection
    * task and read on the main thread by handleQrCode. An entry exists only once a detection has
    * finished with a downloaded file, and it may hold an empty list.
    */
   private final Map<String, List<QrCodeDetectResult>> qrcodeData = new HashMap<>();
   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Patch dispatch: when a patch is registered for this method id, it replaces the whole body,
      // including the super call.
      if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 80028, new Class[]{Bundle.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 80028, new Class[]{Bundle.class}, Void.TYPE);
         return;
      }
      // The base class is expected to set mAdapter here; everything below depends on it.
      super.onCreate(savedInstanceState);
      // Without an adapter there is nothing to show and no listeners can be attached, so the
      // screen closes at once and the download button is never created.
      if(mAdapter == null){
         finish();
         return;
      }
      mStickerManagerViewModel = ViewModelProviders.of(this).get(StickerManagerViewModel.class);
      // Read once and captured by the long-press listener; startInternal writes this boolean into
      // the start bundle as the game-image flag, false by default.
      boolean isGameImg = getIntent().getBooleanExtra(Util.d(""), false);
      // Both tap callbacks do the same single-tap handling; only a long press differs, and it
      // opens the action sheet for the media under the finger.
      mAdapter.setPhotoViewClickListener(new IImagePageAdapter.PhotoViewClickListener() {
         @Override
         public void onViewClickListener(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 80060, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 80060, new Class[]{View.class}, Void.TYPE);
               return;
            }
            onImageSingleTap();
         }

         @Override
         public void OnPhotoTapListener(View view, float x, float y) {
            if (PatchProxy.isSupport(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 80058, new Class[]{View.class, float.class, float.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{view, new Float(x), new Float(y)}, this, changeQuickRedirect, false, 80058, new Class[]{View.class, float.class, float.class}, Void.TYPE);
               return;
            }
            onImageSingleTap();
         }

         @Override
         public void onPhotoLongListener(View view, YixinMedia bitmap) {
            if (PatchProxy.isSupport(new Object[]{view, bitmap}, this, changeQuickRedirect, false, 80059, new Class[]{View.class, YixinMedia.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{view, bitmap}, this, changeQuickRedirect, false, 80059, new Class[]{View.class, YixinMedia.class}, Void.TYPE);
               return;
            }
            // Passing the game flag hides the forward action for game-chat images.
            showActionSheetDialog(view, bitmap, isGameImg);
         }
      });
      RelativeLayout rlRoot = findViewById(R.id.rl_root);

      // The button's layout is added to the root after the base layout, so it sits above the pager
      // in the RelativeLayout.
      View downloadContainer = LayoutInflater.from(this).inflate(R.layout.include_gl_remote_preview, rlRoot, false);
      rlRoot.addView(downloadContainer);
      download = downloadContainer.findViewById(R.id.download);
      // The button always saves the page currently shown, not the one that was long-pressed, and
      // does nothing when no current image exists.
      download.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80061, new Class[]{View.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80061, new Class[]{View.class}, Void.TYPE);
               return;
            }
            // getImageUri prefers the remote attachment URL, so the save goes through the network
            // address when the message has one.
            YixinMedia media = getCurrentImage();
            if (media != null) {
               saveToPhone(getImageUri(media), media.getMimeType());
            }
         }
      });
   }

   /**
    * 退出动画前隐藏下载按钮
    */
   @Override
   public void hideViewForOutAnim() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 80038, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 80038, new Class[0], Void.TYPE);
         return;
      }
      super.hideViewForOutAnim();
      download.setVisibility(View.GONE);
   }

   /**
    * Chooses the address to save from: for a NimYixinImage with a file attachment it is the
    * attachment's URL, otherwise the media's own path; null media gives an empty string.
    */
   private String getImageUri(YixinMedia media) {
      if (PatchProxy.isSupport(new Object[]{media}, this, changeQuickRedirect, false, 80029, new Class[]{YixinMedia.class}, String.class)) {
         return (String) PatchProxy.accessDispatch(new Object[]{media}, this, changeQuickRedirect, false, 80029, new Class[]{YixinMedia.class}, String.class);
      }
      if (media == null) {
         return "";
      }

      if (media instanceof NimYixinImage) {
         FileAttachment attachment = ((NimYixinImage) media).attachment;
         if (attachment != null) {
            return attachment.getUrl();
         }
      }
      // Reached for non-NimYixinImage media and for NimYixinImage without an attachment.
      return media.getPath();
   }

   /**
    * Builds a horizontal row holding one "save image" ActionItem, indented by the first-share-item
    * left padding.
    */
   private ViewGroup generateDialogBottomLayout() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 80037, new Class[0], ViewGroup.class)) {
         return (ViewGroup) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 80037, new Class[0], ViewGroup.class);
      }
      LinearLayout layout = new LinearLayout(this);
      layout.setOrientation(LinearLayout.HORIZONTAL);
      layout.setGravity(Gravity.CENTER_VERTICAL);
      layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      int paddingLeft = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
      ActionItem saveItem = new ActionItem(this);
      saveItem.setImage(R.drawable.icon_save_img);
      saveItem.setTitle(getString(R.string.save_image));
      saveItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
         @Override
         public void onClick() {
         }
      });
      saveItem.setPadding(paddingLeft, 0, 0, 0);
      layout.addView(saveItem);
      return layout;
   }

   /**
    * Builds and shows the long-press menu for one image. The actions are added in order: forward
    * (not for game images), add to favourites (only when possible), save, cancel. The QR item is
    * inserted later, asynchronously, when detection finds codes.
    */
   private void showActionSheetDialog(View view, final YixinMedia media, final boolean isGameChatImg) {
      if (PatchProxy.isSupport(new Object[]{view, media, new Byte(isGameChatImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80030, new Class[]{View.class, YixinMedia.class, boolean.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{view, media, new Byte(isGameChatImg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80030, new Class[]{View.class, YixinMedia.class, boolean.class}, Void.TYPE);
         return;
      }
      final Context context = view.getContext();
      new ShareOption.Builder().setShareToThird(false).build();
      // Each addAction call pairs an action id with a label; the click listener below switches on
      // the same ids to decide what to do.
      final ActionSheetDialog dialog = new ActionSheetDialog(context, true);
      if (!isGameChatImg) {
         dialog.addAction(105, context.getString(R.string.send_to_friend));
      }
      StickerItem stickerItem = null;
      ImageAttachment imageAttachment = null;
      // Favourites only apply to chat images whose message carries an ImageAttachment that
      // StickerUtil can turn into a sticker item; any other media gets no favourite action, and
      // both finals stay null.
      if (media instanceof NimYixinImage) {
         NimYixinImage nimYixinImage = (NimYixinImage) media;
         if (nimYixinImage.message != null && nimYixinImage.message.getAttachment() instanceof ImageAttachment) {
            imageAttachment = (ImageAttachment) nimYixinImage.message.getAttachment();
            stickerItem = StickerUtil.imageToStickerItem((ImageAttachment) nimYixinImage.message.getAttachment());
            // Skipped when the sticker is already in the favourites, so the same sticker cannot be
            // added twice from here.
            if (stickerItem != null && !StickerManager.getInstance().isFavStickerExist(stickerItem)) {
               dialog.addAction(122, getString(R.string.add_to_fav_emoji));
            }
         }
      }
      // Cancel is added last on purpose: the QR detection callback inserts its item at
      // getActionNum() - 1, just above the last entry.
      dialog.addAction(11, context.getString(R.string.save_image));
      dialog.addAction(0, context.getString(R.string.cancel));

      //识别二维码
      checkAddQrCodeRecognize(dialog, media.getPath());

      final ImageAttachment finalImageAttachment = imageAttachment;
      final StickerItem finalStickerItem = stickerItem;
      // Detection was started just above with media.getPath(), and case 125 uses the same path to
      // read its cached results in handleQrCode.
      dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
         @Override
         public void onClick(View clickView, int position, ActionSheetDialog.ActionItem item) {
            if (PatchProxy.isSupport(new Object[]{clickView, new Integer(position), item}, this, changeQuickRedirect, false, 80062, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{clickView, new Integer(position), item}, this, changeQuickRedirect, false, 80062, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE);
               return;
            }
            // Dispatches on the action id stored in the item, not on its position, so the QR item
            // inserted later does not shift the other cases.
            int action = item.action;
            switch (action) {
               case 11:
                  // The URI comes from the long-pressed media, but the MIME type is taken from the
                  // page currently shown.
                  saveToPhone(getImageUri(media), getCurrentImage().getMimeType());
                  dialog.dismiss();
                  break;
               case 0:
                  dialog.dismiss();
                  break;
               case 122:
                  if (finalImageAttachment != null) {
                     // 3145728 bytes is 3 × 1024 × 1024, that is 3 MB. Larger images only get an
                     // explanatory dialog with an OK button, and no request is sent.
                     if (finalImageAttachment.getSize() > 3145728L) {
                        final CommonDialog commonDialog = new CommonDialog(context);
                        commonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_the_picture_is_too_big____3m__for_moment_does_not_support_adding_to_expression___));
                        commonDialog.setSingleAction(R.string.ok, R.color.textColorPrimary, new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                              ViewClickTracker.trackClick(v);
                              if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80065, new Class[]{View.class}, Void.TYPE)) {
                                 PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80065, new Class[]{View.class}, Void.TYPE);
                                 return;
                              }
                              commonDialog.dismiss();
                           }
                        });
                        commonDialog.show();
                     } else {
                        // The loading dialog shown here is closed by add()'s observer when the
                        // server answers.
                        DialogMaker.showLoadingDialog(context);
                        add(media, finalStickerItem);
                     }
                  }
                  // The action sheet closes in every branch of this case, including when the
                  // attachment is null.
                  dialog.dismiss();
                  break;
               case 105:
                  dialog.dismiss();
                  // The cast holds because this action is only added when isGameChatImg is false,
                  // and non-game pages are built as NimYixinImage by startInternal. The selector's
                  // result comes back through onActivityResult.
                  NimUIKit.startChatSelector(NimRemoteImagePreviewActivity.this, ((NimYixinImage) media).message, REQUEST_CODE_FORWARD);
                  break;
               case 125:
                  // Only added by the detection callback when at least one code was found for this
                  // path.
                  handleQrCode(media.getPath());
                  dialog.dismiss();
                  break;
               default:
                  break;
            }
         }

         @Override
         public boolean onLongClick(View clickView, int position, ActionSheetDialog.ActionItem item) {
            // Returning false leaves long presses on menu items unhandled.
            return false;
         }
      });
      dialog.show();
   }

   /**
    * Sends the add-to-favourites request and, on success, updates the local sticker stores,
    * notifies listeners, shows a toast and logs a tracking event. Any null or unsuccessful
    * response goes to networkFail.
    */
   private void add(final YixinMedia media, final StickerItem stickerItem) {
      if (PatchProxy.isSupport(new Object[]{media, stickerItem}, this, changeQuickRedirect, false, 80035, new Class[]{YixinMedia.class, StickerItem.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{media, stickerItem}, this, changeQuickRedirect, false, 80035, new Class[]{YixinMedia.class, StickerItem.class}, Void.TYPE);
         return;
      }
      // The LiveData is observed with this activity as owner, so the callback is dropped if the
      // activity is destroyed before the answer arrives.
      mStickerManagerViewModel.syncAdd(stickerItem).observe(this, new Observer<AddFavEmojiProto>() {
         @Override
         public void onChanged(@Nullable AddFavEmojiProto addFavEmojiProto) {
            if (PatchProxy.isSupport(new Object[]{addFavEmojiProto}, this, changeQuickRedirect, false, 80070, new Class[]{AddFavEmojiProto.class}, Void.TYPE)) {
               PatchProxy.accessDispatch(new Object[]{addFavEmojiProto}, this, changeQuickRedirect, false, 80070, new Class[]{AddFavEmojiProto.class}, Void.TYPE);
               return;
            }
            // Dismissed before the result is checked, so the loading dialog closes on failure as
            // well as on success.
            DialogMaker.dismissProgressDialog();
            // Each of these is treated as failure: no response, no result object, or a result that
            // is not a success.
            if (addFavEmojiProto == null || addFavEmojiProto.getResult() == null || !addFavEmojiProto.getResult().isSuccess()) {
               networkFail(false);
               return;
            }
            // Both the old and the new sticker manager are updated so that each holds the new
            // sticker. The UpdateStickerEvent then tells other screens to refresh.
            StickerManager.getInstance().addFavStickers(stickerItem);
            StickerManagerNew.getInstance().getCurrentCategory().addFavStickers(stickerItem);
            EventbusUtil.post(new UpdateStickerEvent());
            ToastUtil.showToast(NimRemoteImagePreviewActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_add_success));

            // Tracking attributes: the sticker's eid, cid and URL. A session-type attribute is
            // added when the image came from a chat message, so P2P and other sessions are logged
            // apart.
            Map<String, String> map = new HashMap<>();
            map.put(Util.d(""), stickerItem.getEid());
            map.put(Util.d(""), stickerItem.getCid());
            map.put(Util.d(""), stickerItem.getUrl());
            // Game images and messages without a session type skip the session attribute but are
            // still tracked.
            if (media instanceof NimYixinImage && ((NimYixinImage) media).message != null) {
               IMMessage message = ((NimYixinImage) media).message;
               if (message.getSessionType() != null && message.getSessionType().name() != null) {
                  if (SessionTypeEnum.P2P.name().equals(message.getSessionType().name())) {
                     map.put(Util.d(""), Util.d(""));
                  } else {
                     map.put(Util.d(""), Util.d(""));
                  }
               }
            }
            map.put(Util.d(""), Util.d(""));
            map.put(Util.d(""), Util.d(""));
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
         }
      });
   }

   /**
    * Explains a failed favourite request with the shared dialog. The text depends on connectivity
    * and on whether the favourites list is full, and the flag only decides whether an "operation
    * failed" title is set.
    */
   private void networkFail(boolean showOperationFiled) {
      if (PatchProxy.isSupport(new Object[]{new Byte(showOperationFiled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80036, new Class[]{boolean.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{new Byte(showOperationFiled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 80036, new Class[]{boolean.class}, Void.TYPE);
         return;
      }
      // Lazy creation: the same CommonDialog instance and its listeners are reused for later
      // failures.
      if (mCommonDialog == null) {
         mCommonDialog = new CommonDialog(this);
      }
      // Returns early if the dialog is already open, so repeated failures do not pile up or
      // rewrite the visible text.
      if (mCommonDialog.isShowing()) {
         return;
      }
      // add() passes false, so from there the title is never set by this call.
      if (showOperationFiled) {
         mCommonDialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_operation_failed));
      }
      // With a network, the failure is put down to the server: either the favourites are full or
      // the system is busy.
      if (NetworkUtil.isNetAvailable(this)) {
         // When full, the user can cancel or jump to the sticker manager to delete some; the
         // right-hand button also closes this dialog.
         if (StickerManager.getInstance().isFavStickerFull()) {
            mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_the_added_expression_has_reached_200__please_delete_some_expressions_and_try_again_));
            mCommonDialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  ViewClickTracker.trackClick(v);
                  if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80072, new Class[]{View.class}, Void.TYPE)) {
                     PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80072, new Class[]{View.class}, Void.TYPE);
                     return;
                  }
                  mCommonDialog.dismiss();
               }
            });
            mCommonDialog.setRightAction(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_facial_expression), new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  ViewClickTracker.trackClick(v);
                  if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80073, new Class[]{View.class}, Void.TYPE)) {
                     PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80073, new Class[]{View.class}, Void.TYPE);
                     return;
                  }
                  StickerManagerActivity.start(NimRemoteImagePreviewActivity.this);
                  mCommonDialog.dismiss();
               }
            });

         } else {
            // Network is up and the list is not full, so a generic busy message with a single OK
            // is shown.
            mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_the_system_is_busy__please_try_again_later_));
            mCommonDialog.setSingleAction(R.string.ok, R.color.textColorPrimary, new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  ViewClickTracker.trackClick(v);
                  if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80056, new Class[]{View.class}, Void.TYPE)) {
                     PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80056, new Class[]{View.class}, Void.TYPE);
                     return;
                  }
                  mCommonDialog.dismiss();
               }
            });
         }

      } else {
         // No network: the user is asked to check the connection, with a single OK.
         mCommonDialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_nim_remote_image_preview_activity_please_check_network_status_and_try_again));
         mCommonDialog.setSingleAction(R.string.ok, R.color.textColorPrimary, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ViewClickTracker.trackClick(v);
               if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 80057, new Class[]{View.class}, Void.TYPE)) {
                  PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 80057, new Class[]{View.class}, Void.TYPE);
                  return;
               }
               mCommonDialog.dismiss();
            }
         });
      }
      // Shown after whichever branch set the content and buttons.
      mCommonDialog.show();
   }

   //检查是否需要添加识别二维码item
   private void checkAddQrCodeRecognize(final ActionSheetDialog actionSheetDialog, final String imgUrl) {
      if (PatchProxy.isSupport(new Object[]{actionSheetDialog, imgUrl}, this, changeQuickRedirect, false, 80031, new Class[]{ActionSheetDialog.class, String.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{actionSheetDialog, imgUrl}, this, changeQuickRedirect, false, 80031, new Class[]{ActionSheetDialog.class, String.class}, Void.TYPE);
         return;
      }
      // Runs detection off the main thread: download the image file, decode every QR code in it
      // and cache the result by path. A second long press on the same image reuses the cache and
      // does not download or decode again.
      Disposable disposable = Rx2Creator.createObservable(new Callable<List<QrCodeDetectResult>>() {
         @Override
         public List<QrCodeDetectResult> call() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 80068, new Class[0], List.class)) {
               return (List<QrCodeDetectResult>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 80068, new Class[0], List.class);
            }
            List<QrCodeDetectResult> list = new ArrayList<>();
            // A cache hit is copied into a new list, so the subscriber never holds the cached list
            // itself.
            List<QrCodeDetectResult> item = qrcodeData.get(imgUrl);
            if (item != null) {
               list.addAll(item);
            } else {
               // The loader downloads synchronously; this is allowed only because the callable
               // runs on the IO scheduler set up below.
               File dir = (File) GLImageLoader.build(NimRemoteImagePreviewActivity.this).asFile().options().download(imgUrl);
               if (dir != null) {
                  // Long images, judged from the current page's width and height, are decoded
                  // through the overload with an extra integer argument; other images use the
                  // default overload.
                  if (ImageUtil.isLongImage(AppProfile.getContext(), getCurrentImage().getWidth(), getCurrentImage().getHeight())) {
                     List<QrCodeDetectResult> scaledQrCodeDetectResult = ImSdks.serviceQrcodeSdk.qrCodeDetector().decodeBitmapMulti(dir.getPath(), 513);
                     list.addAll(scaledQrCodeDetectResult);
                  } else {
                     List<QrCodeDetectResult> scaledQrCodeDetectResult = ImSdks.serviceQrcodeSdk.qrCodeDetector().decodeBitmapMulti(dir.getPath());
                     list.addAll(scaledQrCodeDetectResult);
                  }
                  // Cached only when the download produced a file, even if no code was found. A
                  // failed download leaves no entry, so the next long press tries again.
                  qrcodeData.put(imgUrl, list);
               }
            }
            return list;
         }
      })
          .onTerminateDetach()
          .timeout(16000L, TimeUnit.MILLISECONDS)//16秒超时
          .compose(Rx2Schedulers.observableIoToMain())
          .subscribe(new Consumer<List<QrCodeDetectResult>>() {
             // Runs on the main thread because of observableIoToMain. If 16 s pass without a
             // result, the timeout fails the stream and this consumer never runs, so the menu
             // keeps its original items.
             @Override
             public void accept(List<QrCodeDetectResult> list) throws Exception {
                if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 80066, new Class[]{List.class}, Void.TYPE)) {
                   PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 80066, new Class[]{List.class}, Void.TYPE);
                   return;
                }
                // No codes means no QR action is offered.
                if (list == null || list.isEmpty()) {
                   return;
                }
                int action = 125;
                ActionSheetDialog.ActionItem qrCodeOption = new ActionSheetDialog.ActionItem(action, NimRemoteImagePreviewActivity.this.getString(R.string.recognize_qr_code));
                // Inserted just before the last action, which is cancel, and then refresh()
                // redraws the already-visible sheet. This works even if the user has started
                // reading the menu.
                actionSheetDialog.addAction(qrCodeOption, actionSheetDialog.getActionNum() - 1);
                actionSheetDialog.refresh();
             }
          });
      // Registered so that onDestroy can cancel a detection that is still running when the screen
      // closes.
      mCompositeDisposable.add(disposable);
   }

   @Override
   public void onDestroy() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 80034, new Class[0], Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 80034, new Class[0], Void.TYPE);
         return;
      }
      super.onDestroy();
      // Disposing stops pending detections, so their callbacks no longer try to add items to a
      // dialog of a destroyed activity.
      if (mCompositeDisposable != null) {
         mCompositeDisposable.dispose();
      }
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 80039, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 80039, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
         return;
      }
      super.onActivityResult(requestCode, resultCode, data);
      // Whatever the selector returned is passed on as RESULT_OK, even when the selector's own
      // result code differs. The data goes to the activity that launched this preview.
      if (requestCode == REQUEST_CODE_FORWARD) {
         setResult(Activity.RESULT_OK, data);
      }
   }

   /**
    * Entry point that opens the preview for itemData. For game sessions it pages through the
    * caller's list as given. For other sessions it first queries the session's image-like messages
    * and puts them before the caller's list. The start always happens inside this call or in the
    * query callback, and falls back to a single page when the query fails.
    */
   public static void launch(Activity context, ArrayList<IMMessage> currentImgUrlList, IMMessage itemData, View shareView, ArrayList<Rect> rects, int requestCode) {
      if (PatchProxy.isSupport(new Object[]{context, currentImgUrlList, itemData, shareView, rects, new Integer(requestCode)}, null, changeQuickRedirect, true, 80025, new Class[]{Activity.class, ArrayList.class, IMMessage.class, View.class, ArrayList.class, Integer.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, currentImgUrlList, itemData, shareView, rects, new Integer(requestCode)}, null, changeQuickRedirect, true, 80025, new Class[]{Activity.class, ArrayList.class, IMMessage.class, View.class, ArrayList.class, Integer.TYPE}, Void.TYPE);
         return;
      }
      // Game sessions skip the message query and page only through the caller's list.
      if (GlGameChatHelper.isGameSession(itemData)) {
         // Copied so that later changes to the caller's list do not affect the pages. The start
         // position is the first message with the same uuid as itemData, or 0 if none matches.
         ArrayList<IMMessage> imMessages = new ArrayList<>(currentImgUrlList);
         int currentPosition = 0;
         for (int i = 0, len = imMessages.size(); i < len; i++) {
            if (compareObjects(itemData, imMessages.get(i))) {
               currentPosition = i;
               break;
            }
         }
         startInternal(context, imMessages, currentPosition, shareView, rects, true, requestCode);
         return;
      }

      // An empty message in the same session with time 0 is the anchor for the history query.
      IMMessage anchor = CustomMessageBuilder.createEmptyMessage(itemData.getSessionId(), itemData.getSessionType(), 0L);
      List<MsgTypeEnum> msgTypes = Arrays.asList(MsgTypeEnum.image, MsgTypeEnum.custom);
      // Asks for up to 1000 image and custom messages in the QUERY_OLD direction from that anchor,
      // without persisting.
      Sdks.serviceIMSdk.msgService()
          .queryMessageListByTypes(msgTypes, anchor, 0, QueryDirectionEnum.QUERY_OLD, 1000,
                                   false, new RequestCallback<List<IMMessage>>() {
             @Override
             public void onSuccess(List<IMMessage> imMessages) {
                if (PatchProxy.isSupport(new Object[]{imMessages}, this, changeQuickRedirect, false, 80052, new Class[]{List.class}, Void.TYPE)) {
                   PatchProxy.accessDispatch(new Object[]{imMessages}, this, changeQuickRedirect, false, 80052, new Class[]{List.class}, Void.TYPE);
                   return;
                }
                // Uuids of the messages the caller already supplied; these are dropped from the
                // query result so that no image appears twice.
                Set<String> existingUUIDs = new HashSet<>();
                for (IMMessage msg : currentImgUrlList) {
                   existingUUIDs.add(msg.getUuid());
                }
                List<IMMessage> extends_imMessages = new ArrayList<>();
                if (imMessages != null && !imMessages.isEmpty()) {
                   // Reverses the returned list in place, so the queried messages are kept in the
                   // opposite order to the one the service returned.
                   Collections.reverse(imMessages);
                   for (IMMessage msg : imMessages) {
                      // A message is kept if it is an image, a share attachment of type 1, or a
                      // discussion-cluster attachment whose content type matches the given key.
                      // All other custom messages are dropped.
                      if (msg.getMsgType() == MsgTypeEnum.image
                          || (msg.getMsgType() == MsgTypeEnum.custom && msg.getAttachment() instanceof ShareAttachment && 1 == ((ShareAttachment) msg.getAttachment()).getType())
                          || (msg.getMsgType() == MsgTypeEnum.custom && msg.getAttachment() instanceof DiscussClusterAttachment && TextUtils.equals(((DiscussClusterAttachment) msg.getAttachment()).getContentType(), Util.d("")))) {
                         if (existingUUIDs.contains(msg.getUuid())) {
                            continue;
                         }
                         extends_imMessages.add(msg);
                      }
                   }
                }
                // The caller's own messages come after the queried ones. For example, 3 queried
                // images plus a caller list of 2 gives 5 pages, with the caller's two at indexes 3
                // and 4.
                extends_imMessages.addAll(currentImgUrlList);

                // The position is found by uuid in the merged list. If itemData is in neither
                // list, the viewer opens at page 0.
                int currentPosition = 0;
                for (int i = 0, len = extends_imMessages.size(); i < len; i++) {
                   IMMessage message = extends_imMessages.get(i);
                   if (compareObjects(itemData, message)) {
                      currentPosition = i;
                      break;
                   }
                }
                // Non-game pages are built as NimYixinImage in startInternal, which the forward
                // and favourite actions rely on.
                startInternal(context, extends_imMessages, currentPosition, shareView, rects, false, requestCode);
             }

             @Override
             public void onFailed(int code) {
                if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 80053, new Class[]{Integer.TYPE}, Void.TYPE)) {
                   PatchProxy.accessDispatch(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 80053, new Class[]{Integer.TYPE}, Void.TYPE);
                   return;
                }
                // If the query fails, only the tapped message is shown, so the preview still
                // opens.
                startInternal(context, Collections.singletonList(itemData), 0, shareView, rects, false, requestCode);
             }

             @Override
             public void onException(Throwable throwable) {
                if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 80054, new Class[]{Throwable.class}, Void.TYPE)) {
                   PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 80054, new Class[]{Throwable.class}, Void.TYPE);
                   return;
                }
                // Same single-page fallback as onFailed, used when the query throws.
                startInternal(context, Collections.singletonList(itemData), 0, shareView, rects, false, requestCode);
             }
          });
   }

   /**
    * Two messages count as the same when their uuids are equal; currentMsg must have a non-null
    * uuid.
    */
   public static boolean compareObjects(IMMessage currentMsg, IMMessage next) {
      if (PatchProxy.isSupport(new Object[]{currentMsg, next}, null, changeQuickRedirect, true, 80027, new Class[]{IMMessage.class, IMMessage.class}, Boolean.TYPE)) {
         return (boolean) PatchProxy.accessDispatch(new Object[]{currentMsg, next}, null, changeQuickRedirect, true, 80027, new Class[]{IMMessage.class, IMMessage.class}, Boolean.TYPE);
      }
      return currentMsg.getUuid().equals(next.getUuid());
   }

   /**
    * Wraps each message as viewer media and starts this activity with the rects, the start
    * position and the game flag. Nothing starts if no message produced usable media.
    */
   private static void startInternal(Activity context, List<IMMessage> imageUrlList, int currentPosition, View shareView, ArrayList<Rect> rects, boolean isGameChatImg, int requestCode) {
      if (PatchProxy.isSupport(new Object[]{context, imageUrlList, new Integer(currentPosition), shareView, rects, new Byte(isGameChatImg ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 80026, new Class[]{Activity.class, List.class, Integer.TYPE, View.class, ArrayList.class, boolean.class, Integer.TYPE}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{context, imageUrlList, new Integer(currentPosition), shareView, rects, new Byte(isGameChatImg ? (byte) 1 : (byte) 0), new Integer(requestCode)}, null, changeQuickRedirect, true, 80026, new Class[]{Activity.class, List.class, Integer.TYPE, View.class, ArrayList.class, boolean.class, Integer.TYPE}, Void.TYPE);
         return;
      }
      ArrayList<YixinMedia> imageUrls = new ArrayList<>();
      // Game messages whose NimGameYixinImage has no imageBean are dropped, so the pager can have
      // fewer pages than the list has messages.
      if (isGameChatImg) {
         for (IMMessage message : imageUrlList) {
            NimGameYixinImage gameYixinImage = new NimGameYixinImage(message);
            // Dropping game pages does not adjust currentPosition, which was computed on the
            // unfiltered list.
            if (gameYixinImage.imageBean != null)
               imageUrls.add(gameYixinImage);
         }
      } else {
         // Every non-game message becomes a page without any check.
         for (IMMessage message : imageUrlList) {
            imageUrls.add(new NimYixinImage(message));

         }
      }
      // Returns without starting anything when no page is left, for example when every game
      // message lacked an imageBean.
      if (imageUrls.isEmpty()) {
         return;
      }
      // A chat screen's orientation is set to unspecified before the preview starts.
      if (context instanceof BaseMessageActivity) {
         context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
      }
      // Carries the game-image flag to the new activity together with the viewer parameters.
      Bundle bundle = new Bundle();
      bundle.putBoolean(Util.d(""), isGameChatImg);
      // The viewer parameters take the source rects, the start position and the media list built
      // above; baseStart launches this class for a result with requestCode.
      baseStart(context, ImSdks.serviceMediaSdk.imagePicker()
          .getImageViewerParamSetter()
          .setRects(rects)
          .setCurrentPosition(currentPosition)
          .setYixinImages(imageUrls), bundle, NimRemoteImagePreviewActivity.class, requestCode);
   }

   /**
    * Decides whether a detected code's centre lies on the visible screen, at least the border
    * margin away from every edge. A null display rect skips the test and counts every code as
    * visible.
    */
   private boolean checkInScreen(QrCodeDetectResult result, RectF rectF) {
      if (PatchProxy.isSupport(new Object[]{result, rectF}, this, changeQuickRedirect, false, 80033, new Class[]{QrCodeDetectResult.class, RectF.class}, Boolean.TYPE)) {
         return (boolean) PatchProxy.accessDispatch(new Object[]{result, rectF}, this, changeQuickRedirect, false, 80033, new Class[]{QrCodeDetectResult.class, RectF.class}, Boolean.TYPE);
      }
      if (rectF == null) {
         return true;
      }
      // Centre in image pixels, then as a fraction of the image size. For example, x 100 and width
      // 50 in a 500-wide image give centre 125 and ratio 0.25.
      float x = result.getCodeX() + result.getCodeWidth() / 2f;
      float y = result.getCodeY() + result.getCodeHeight() / 2f;
      float xRatio = x / result.getImageWidth();
      float yRatio = y / result.getImageHeight();
      float newX = rectF.left + xRatio * (rectF.right - rectF.left);
      // Maps the fraction onto the displayed rect: with left 0 and right 1080, ratio 0.25 gives
      // 270. The code is rejected if that point lies on or within the border of either screen
      // edge.
      if ((newX <= MULTI_QRCODE_SCREEN_BORDER) || (newX >= ScreenUtil.screenWidth - MULTI_QRCODE_SCREEN_BORDER)) {
         return false;
      }
      float newY = rectF.top + yRatio * (rectF.bottom - rectF.top);
      // Same mapping for the vertical axis, checked against the screen height.
      return !((newY <= MULTI_QRCODE_SCREEN_BORDER) || (newY >= ScreenUtil.screenHeight - MULTI_QRCODE_SCREEN_BORDER));
   }


   /**
    * Handles a tap on the QR action for the image at imgUrl. It uses the cached detection results
    * for that path, and does nothing when there are none or there is no adapter.
    */
   private void handleQrCode(String imgUrl) {
      if (PatchProxy.isSupport(new Object[]{imgUrl}, this, changeQuickRedirect, false, 80032, new Class[]{String.class}, Void.TYPE)) {
         PatchProxy.accessDispatch(new Object[]{imgUrl}, this, changeQuickRedirect, false, 80032, new Class[]{String.class}, Void.TYPE);
         return;
      }
      //屏幕内有多个二维码时弹窗选择，否则直接跳网页
      List<QrCodeDetectResult> qrCodeDetectResultList = qrcodeData.get(imgUrl);
      if (qrCodeDetectResultList == null || mAdapter == null || qrCodeDetectResultList.isEmpty()) {
         return;
      }
      // Keeps only codes whose centre is visible on screen at the current zoom and pan and whose
      // content is not empty.
      List<QrCodeDetectResult> qrNumList = new ArrayList<>();
      for (QrCodeDetectResult qrCodeDetectResult : qrCodeDetectResultList) {
         if (checkInScreen(qrCodeDetectResult, mAdapter.getDisplayRect())
             && !TextUtils.isEmpty(qrCodeDetectResult.getContent())) {
            qrNumList.add(qrCodeDetectResult);
         }
      }

      // With several visible codes, a popup lets the user pick one. It gets the displayed rect so
      // it can place each code, and the current page's path when that path is known.
      if (qrNumList.size() > 1) {
         String path = "";
         if (mYixinImages != null && mYixinImages.get(mCurrentPosition) != null && !TextUtils.isEmpty(mYixinImages.get(mCurrentPosition).getPath())) {
            path = mYixinImages.get(mCurrentPosition).getPath();
         }
         QrCodePopupWindow pop = new QrCodePopupWindow(this, Util.d(""), path, false);
         pop.setQrCodes(qrNumList, mAdapter.getDisplayRect());
         pop.show(mBindingBase.getRoot());
      } else if (qrNumList.size() == 1) {
         // A single visible code is logged and its content opened straight away in the web
         // launcher.
         String content = qrNumList.get(0).getContent();
         ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), content);
         ImSdks.serviceH5.webLaunchUtil().launch(this, content, "");
      } else {
         // When none passes the visibility and content filter, the first detected result is logged
         // and opened instead.
         String content = qrCodeDetectResultList.get(0).getContent();
         ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), content);
         ImSdks.serviceH5.webLaunchUtil().launch(this, content, "");
      }
   }
}
