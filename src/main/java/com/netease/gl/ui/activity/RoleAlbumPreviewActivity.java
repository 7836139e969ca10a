/*
 * Shows a swipeable full-screen preview of a role's game pictures with their time, the role's
 * nickname and the game name, and lets the user save or share the picture on screen. launch checks
 * the two lists, asks for a storage permission and starts the screen. createIntent puts the role
 * entity and pictures in the Intent but gives the images and start index to the media SDK's shared
 * viewer parameter, which parseIntent reads back in onCreate. The pager listener moves the
 * package-visible currentPicture, which every share, save and time-label path reads. Sending first
 * downloads the file and saves it to the photo store, and only then builds a message or opens a
 * chat picker.
 */
package com.netease.gl.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.business.common.utils.ForwardDialogHelper;
import com.netease.gl.business.contact.activity.ChatSelectActivity;
import com.netease.gl.business.contact.activity.ChatroomSelectActivity;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.databinding.ActivityRoleAlbumPreviewBinding;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.callback.SavePhotoCallback;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ui.IRemoteImagePageAdapter;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.imagepicker.utils.IPictureUtil;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.session.base.utils.SilentHelper;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Fields are filled in onCreate and parseIntent; mBinding is used by every view update, so those
 * updates must not run before setContentView.
 */
public class RoleAlbumPreviewActivity extends ImageBaseActivity {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the patch's result stands in for the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String EXTRA_CHAT_ROLE_PICTURE = "extra_chat_role_picture";
    private static final String EXTRA_CHAT_ROLE_ENTITY = "extra_chat_role_entity";
    private ChatRoleEntity chatRoleEntity;
    /**
     * Parallel to mYixinImages: launch requires both lists to have the same size, so pager index n
     * shows pictures.get(n). Written by parseIntent and read by the page listener.
     */
    ArrayList<RoleGamePicture> pictures;
    /**
     * The picture on screen. It stays null when no pictures extra arrived or the start index is
     * out of range; share then shows a toast, and save and send do nothing.
     */
    RoleGamePicture currentPicture;

    private ActivityRoleAlbumPreviewBinding mBinding;
    private DefaultViewModel defaultViewModel;

    protected IRemoteImagePageAdapter mAdapter;
    /**
     * Images shown by the pager. They come from the shared viewer parameter, not from the Intent,
     * and are an empty list when that parameter is null.
     */
    protected ArrayList<YixinMedia> mYixinImages;
    /**
     * Opening index from the shared parameter. onCreate uses it to select the first page; paging
     * does not update it.
     */
    protected int mCurrentPosition = 0;
    protected int mStartPosition;

    /**
     * True between onPause and onResume; onConfigurationChanged skips its orientation handling
     * while it is set.
     */
    private boolean pause;

    /** 入口：进入大图浏览 */
    public static void launch(Context context, int currentPosition, ArrayList<YixinImage> yixinImages,
                              ChatRoleEntity chatRoleEntity, ArrayList<RoleGamePicture> pictures) {
        if (!PatchProxy.proxy(new Object[]{context, Integer.valueOf(currentPosition), yixinImages, chatRoleEntity, pictures},
                null, changeQuickRedirect, true, 132938, new Class[]{Context.class, Integer.TYPE, ArrayList.class,
                ChatRoleEntity.class, ArrayList.class}, Void.TYPE).isSupported) {
            // Returns silently when either list is null or empty or their sizes differ. For
            // example, 3 images and 2 pictures start nothing. This keeps every pager index valid
            // in both lists.
            if (context == null || yixinImages == null || yixinImages.size() <= 0 || pictures == null  ||
                    pictures.size() <= 0 || yixinImages.size() != pictures.size()) {
                return;
            }

            // The Intent is built before the permission request, so the grant callback only has to
            // start it. createIntent also overwrites the shared viewer parameter at this point,
            // whatever the later permission result.
            Intent intent = createIntent(context, currentPosition, yixinImages, chatRoleEntity,
                    pictures, RoleAlbumPreviewActivity.class);
            RxPermissions rxPermissions = GLPermissionManager.get().inject(context);
            // If no RxPermissions instance is obtained, nothing starts and no message is shown.
            if (rxPermissions != null) {
                rxPermissions.request(new SimpleResultCall() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void granted() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132963, new Class[0],
                                Void.TYPE).isSupported) {
                            // The screen starts only on a grant.
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void denied(boolean neverAsk) {
                        // neverAsk is passed to the patch as the byte 1 or 0, but the same storage
                        // toast is shown in both cases.
                        if (!PatchProxy.proxy(new Object[]{neverAsk ? (byte) 1 : (byte) 0}, this,
                                changeQuickRedirect, false, 132962, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            ToastUtil.showToast(context, context.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                        }
                    }
                }, new PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce8))
                        .build());
            }
        }
    }

    /** 构建Intent */
    public static Intent createIntent(Context context, int index, ArrayList<? extends YixinMedia> yixinImages,
                                      ChatRoleEntity chatRoleEntity, ArrayList<RoleGamePicture> pictures,
                                      Class activityClass) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Integer.valueOf(index),
                yixinImages, chatRoleEntity, pictures, activityClass}, null, changeQuickRedirect,
                true, 132939, new Class[]{Context.class, Integer.TYPE, ArrayList.class, ChatRoleEntity.class, ArrayList.class,
                Class.class}, Intent.class);
        // A patch that handles the call supplies the whole Intent, and none of the steps below
        // run.
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        Intent i = new Intent(context, activityClass);
        // Only the role entity and the pictures travel as extras, each one only when non-null. The
        // key strings come from Util.d.
        if (chatRoleEntity != null) {
            i.putExtra(Util.d(""), chatRoleEntity);
        }
        if (pictures != null) {
            i.putExtra(Util.d(""), pictures);
        }
        // The images and index go through the media SDK's shared viewer parameter instead of
        // extras. reset clears values left by an earlier viewer. All three calls must finish
        // before parseIntent calls getParam in the new activity's onCreate.
        Sdks.getServiceMediaSdk().imagePicker().getImageViewerParamSetter().reset();
        Sdks.getServiceMediaSdk().imagePicker().getImageViewerParamSetter().setCurrentPosition(index);
        Sdks.getServiceMediaSdk().imagePicker().getImageViewerParamSetter().setYixinImages(yixinImages);
        return i;
    }

    @Override
    public void clearMemoryCache() {

    }

    @Override
    public void clearRequest() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_role_album_preview);
        defaultViewModel = ViewModelProviders.of(this).get(DefaultViewModel.class);
        // parseIntent must run before the adapter is built. It fills mYixinImages and
        // mCurrentPosition, used just below, and currentPicture, which setupCurrentPictureTime
        // reads.
        parseIntent();
        mAdapter = Sdks.getServiceMediaSdk().imagePicker().newRemoteImagePageAdapter(this, mYixinImages, true);
        // Order matters only in that both adapter listeners are set before the adapter is attached
        // to the pager.
        mAdapter.setPhotoViewClickListener(new RoleAlbumPreviewActivity$2(this));
        mAdapter.setOnImageDragFrameListener(new RoleAlbumPreviewActivity$3(this));
        mBinding.viewpager.setAdapter((PagerAdapter) mAdapter);
        // Jumps to the opening index without animation. The page listener is added after this, so
        // the first currentPicture comes from parseIntent, not from onPageSelected.
        mBinding.viewpager.setCurrentItem(mCurrentPosition, false);
        mBinding.viewpager.addOnPageChangeListener(new RoleAlbumPreviewActivity$4(this));
        mBinding.ivClose.setOnClickListener(new RoleAlbumPreviewActivity$5(this));
        mBinding.ivMore.setOnClickListener(new RoleAlbumPreviewActivity$6(this));
        // Fills the time label once for the opening picture; later updates come from the page
        // listener.
        setupCurrentPictureTime();
        // Without a role entity the nickname and game-name labels are not set here, and no game
        // lookup is made.
        if (chatRoleEntity != null) {
            mBinding.tvRoleInfo.setText(chatRoleEntity.getNick());
            // Looks up the game by the role's app key on an IO thread and delivers the result on
            // the main thread. Success shows the app name; any error clears the label.
            Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKeyRx(chatRoleEntity.getAppKey())
                    .compose(Rx2Schedulers.<AppInfoEntity>observableIoToMain())
                    .subscribe(this::showGameName, this::clearGameName);
        }
    }

    // Callbacks of the game info request started in onCreate
    private void showGameName(AppInfoEntity entity) throws Exception {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 132957,
                new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
            String appName = entity.getAppName();
            // A null or empty app name is shown as an empty string.
            mBinding.tvGameName.setText(TextUtils.isEmpty(appName) ? "" : appName);
        }
    }

    private void clearGameName(Throwable error) throws Exception {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 132956,
                new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            // A failed lookup only blanks the label; the Throwable itself is not logged or shown.
            mBinding.tvGameName.setText("");
        }
    }

    /**
     * 分享
     */
    final void share() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 132947, new Class[0], Void.TYPE).isSupported) {
            // With no current picture, a toast says there is nothing to share and no sheet opens.
            if (currentPicture == null) {
                ToastUtil.showToast(this,
                        ContextProvider.getGlobalContext().getString(R.string.main_role_album_preview_activity_sharing_pictures_is_empty));
            } else {
                // The save-picture row built by getActionMoreDialog becomes the sheet's bottom
                // layout, so saving is offered next to the share targets.
                ViewGroup actionView = getActionMoreDialog();
                // Sets up a picture-only share of the current URL with the app logo, game-type
                // sharing turned off, and a listener that handles the three share targets.
                ShareOption shareOption = new ShareOption.Builder()
                        .setSharePicture(true)
                        .setSharePictureUrl(currentPicture != null ? currentPicture.getUrl() : "")

                        .setAppIconUrl(Sdks.getServiceShareSdk().shareUtil().getAppLogoUrl())
                        .setBottomLayout(actionView)
                        .setSupportGameType(false)
                        .setForwardType(6)
                        .setShareToContactListener(new ShareToContactListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void postShareMore() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132973, new Class[0],
                                        Void.TYPE).isSupported) {
                                    return;
                                }
                                // The picture may have changed, or may have no URL, by the time a
                                // target is picked, so it is checked again before any permission
                                // prompt.
                                if (currentPicture == null || TextUtils.isEmpty(currentPicture.getUrl())) {
                                    return;
                                }
                                // A null RxPermissions means no prompt and no save for this
                                // target.
                                RxPermissions rxPermissions = GLPermissionManager.get().inject(RoleAlbumPreviewActivity.this);
                                if (rxPermissions != null) {
                                    rxPermissions.request(new SimpleResultCall() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void granted() {
                                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132977, new Class[0],
                                                    Void.TYPE).isSupported) {
                                                // Request code 33 later sends the saved file path to
                                                // ChatSelectActivity.
                                                savePictureAndSendMessageForMore(33);
                                            }
                                        }

                                        @Override
                                        public void denied(boolean neverAsk) {
                                            if (!PatchProxy.proxy(new Object[]{neverAsk ? (byte) 1 : (byte) 0},
                                                    this, changeQuickRedirect, false, 132978, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                                ToastUtil.showToast(RoleAlbumPreviewActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                                            }
                                        }
                                    }, new PermissionConfig.Builder()
                                            .addPermission(Util.d(""))
                                            .build());
                                }
                            }

                            @Override
                            public void postShareToChatroom() {
                                // Goes straight to download and save with code 41, which later
                                // opens ChatroomSelectActivity. This target makes no permission
                                // request of its own.
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132974,
                                        new Class[0], Void.TYPE).isSupported
                                        && currentPicture != null
                                        && !TextUtils.isEmpty(currentPicture.getUrl())) {
                                    RoleAlbumPreviewActivity.this.savePictureAndSendMessageForMore(41);
                                }
                            }

                            @Override
                            public void postShareToContact(ShareItem shareItem, ShareOption option) {
                                // The chosen contact and the option are captured by the permission
                                // callback and are passed on to savePictureAndSendMessage only
                                // after storage access is granted.
                                if (!PatchProxy.proxy(new Object[]{shareItem, option}, this, changeQuickRedirect, false,
                                        132972, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported && currentPicture != null && !TextUtils.isEmpty(currentPicture.getUrl())) {
                                    RxPermissions rxPermissions = GLPermissionManager.get().inject(RoleAlbumPreviewActivity.this);
                                    if (rxPermissions != null) {
                                        rxPermissions.request(new SimpleResultCall() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void granted() {
                                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132975,
                                                        new Class[0], Void.TYPE).isSupported) {
                                                    // shareItem and option are the values from this
                                                    // postShareToContact call, so each pick forwards to
                                                    // its own contact.
                                                    savePictureAndSendMessage(shareItem, option);
                                                }
                                            }

                                            @Override
                                            public void denied(boolean neverAsk) {
                                                if (!PatchProxy.proxy(new Object[]{neverAsk ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 132976, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                                    ToastUtil.showToast(RoleAlbumPreviewActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                                                }
                                            }
                                        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext()
                                                .getString(R.string.base_permission_storage_single_introduce5)).build());
                                    }
                                }
                            }
                        })
                        .setContentTypeForLog(Util.d(""))
                        .setLocationForLog(Util.d(""))
                        .build();
                // Opens the share sheet. The listener above runs only when the user picks a
                // target; building the option does not send anything.
                Sdks.getServiceShareSdk().shareUtil().share(this, shareOption);
            }
        }
    }

    /**
     * Shows the creation time of currentPicture as a date with hours and minutes, or clears the
     * label when there is no picture. Called from onCreate and after each page selection.
     */
    final void setupCurrentPictureTime() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 132944, new Class[0], Void.TYPE).isSupported) {
            String timeStr = currentPicture != null ? TimeUtil.getDateStringWithHm(currentPicture.getCreateTime()) : "";
            mBinding.tvPictureTime.setText(timeStr);
        }
    }

    /**
     * 添加更多按钮
     */
    private ViewGroup getActionMoreDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132948,
                new Class[0], ViewGroup.class);
        if (proxyResult.isSupported) {
            return (ViewGroup) proxyResult.result;
        }
        // Builds a full-width horizontal row that holds one save action. A patch may return its
        // own view instead, in which case none of this runs.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        // 左侧间距
        int splitMargin = (int) this.getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        ActionItem item = new ActionItem(this);
        item.setImage(R.drawable.icon_storage);
        item.setTitle(getString(R.string.save_picture));
        item.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 132979, new Class[0], Void.TYPE).isSupported) {
                    // Storage permission is requested on every tap, and only a grant calls
                    // savePicture. A denial shows the same storage toast as the other paths.
                    RxPermissions rxPermissions = GLPermissionManager.get().inject(RoleAlbumPreviewActivity.this);
                    if (rxPermissions != null) {
                        rxPermissions.request(new SimpleResultCall() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void granted() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132980,
                                        new Class[0], Void.TYPE).isSupported) {
                                    savePicture();
                                }
                            }

                            @Override
                            public void denied(boolean neverAsk) {
                                if (!PatchProxy.proxy(new Object[]{neverAsk ? (byte) 1 : (byte) 0}, this,
                                        changeQuickRedirect, false, 132981,
                                        new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                                    ToastUtil.showToast(RoleAlbumPreviewActivity.this, getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
                                }
                            }
                        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(
                                AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5)).build());
                    }
                }
            }
        });
        // The left-spacing dimension is applied as left padding on the item itself.
        item.setPadding(splitMargin, 0, 0, 0);
        linearLayout.addView(item);
        return linearLayout;
    }

    /**
     * 保存照片
     */
    public void savePicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132949, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Does nothing, silently, without a current picture or a non-empty URL.
        if (currentPicture == null || TextUtils.isEmpty(currentPicture.getUrl())) {
            return;
        }
        // The URL is handed to the image loader together with a Util.d value, null and true.
        // Nothing else happens here after the call.
        GLImageLoader.build(this).saveToPhone(currentPicture.getUrl(), Util.d(""), null, true);
    }

    /**
     * Downloads the current picture to a file, saves it to the photo store through the media SDK,
     * and then forwards it as an image message to the contact in shareItem. Nothing happens when
     * currentPicture is null.
     */
    public void savePictureAndSendMessage(ShareItem shareItem, ShareOption shareOption) {
        if (!PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false,
                132950, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported
                && currentPicture != null) {
            GLImageLoader.build(this).options().download(currentPicture.getUrl(), new CustomTarget() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(@NonNull Object object, @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{object, transition}, this, changeQuickRedirect, false,
                            132983, new Class[]{Object.class, Transition.class}, Void.TYPE).isSupported) {
                        // Treats the downloaded resource as a File; the cast sends it to the typed
                        // overload below.
                        onResourceReady((File) object, transition);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {

                }

                public void onResourceReady(@NonNull File file, @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{file, transition}, this, changeQuickRedirect, false,
                            132982, new Class[]{File.class, Transition.class}, Void.TYPE).isSupported) {
                        // The download ends asynchronously, so the activity may already be
                        // closing. Stopping here keeps the save and send from running against a
                        // finished screen.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        IPictureUtil pictureUtil = Sdks.getServiceMediaSdk().imagePicker().pictureUtil();
                        RoleAlbumPreviewActivity activity = RoleAlbumPreviewActivity.this;
                        SavePhotoCallback savePhotoCallback = new SavePhotoCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String path) {
                                if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect,
                                        false, 132984, new Class[]{String.class}, Void.TYPE).isSupported
                                        && !TextUtils.isEmpty(path)) {
                                    // The session is built from the contact id and the numeric
                                    // session type mapped through SessionTypeEnum.
                                    MessageSession messageSession = new MessageSession(shareItem.contactId,
                                            SessionTypeEnum.typeOfValue(shareItem.sessionType));
                                    // Only type 0 items are checked against SilentHelper; items of
                                    // any other type are forwarded whether or not the contact is
                                    // silent.
                                    if (shareItem.type == 0 && SilentHelper.getInstance().isSilentAction(RoleAlbumPreviewActivity.this,
                                            shareItem.contactId)) {
                                        // 静默状态下不转发
                                    } else {
                                        File pictureFile = new File(path);
                                        // The message carries the saved copy at path, named after
                                        // its own file name, not the downloaded file.
                                        IMMessage iMMessage = CustomMessageBuilder.createImageMessage(messageSession,
                                                pictureFile, pictureFile.getName());
                                        // The callback receives the share option and whether the
                                        // item type is 2.
                                        ForwardDialogHelper.doForwardMessage(RoleAlbumPreviewActivity.this,
                                                shareItem.contactId, shareItem.sessionType, iMMessage,
                                                new ForwardDialogHelper.CommonSendToGodlikeCallback(
                                                        RoleAlbumPreviewActivity.this, shareOption, shareItem.type == 2));
                                    }
                                }
                            }

                            // A failed save ends here with no toast, and no message is sent.
                            @Override
                            public void onFailed() {

                            }
                        };
                        // Sending is driven by the save result, not the download: only onSuccess
                        // with a non-empty path forwards the picture.
                        pictureUtil.saveToPhoto(activity, file, Util.d(""), false, savePhotoCallback);
                    }
                }
            });
        }
    }

    /**
     * Uses the same download-then-save chain as savePictureAndSendMessage, but on success opens a
     * chat picker chosen by requestCode: 33 opens ChatSelectActivity, 41 opens
     * ChatroomSelectActivity, and any other code does nothing.
     */
    private void savePictureAndSendMessageForMore(int requestCode) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 132951,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported && currentPicture != null) {
            GLImageLoader.build(this).options().download(currentPicture.getUrl(), new CustomTarget() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResourceReady(@NonNull Object object,
                                            @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{object, transition}, this, changeQuickRedirect,
                            false, 132965, new Class[]{Object.class, Transition.class},
                            Void.TYPE).isSupported) {
                        onResourceReady((File) object, transition);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable drawable) {

                }

                public void onResourceReady(@NonNull File file,
                                            @Nullable Transition transition) {
                    if (!PatchProxy.proxy(new Object[]{file, transition}, this,
                            changeQuickRedirect, false, 132964, new Class[]{File.class, Transition.class},
                            Void.TYPE).isSupported) {
                        // Skips the save if the activity is being destroyed or finishing when the
                        // download returns.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        IPictureUtil pictureUtil = Sdks.getServiceMediaSdk().imagePicker().pictureUtil();
                        RoleAlbumPreviewActivity activity = RoleAlbumPreviewActivity.this;
                        SavePhotoCallback savePhotoCallback = new SavePhotoCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSuccess(String path) {
                                if (!PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false,
                                        132966, new Class[]{String.class}, Void.TYPE).isSupported
                                        && !TextUtils.isEmpty(path) && new File(path).exists()) {
                                    if (requestCode == 33) {
                                        // The picker receives the saved file path and the same
                                        // request code.
                                        ChatSelectActivity.start(RoleAlbumPreviewActivity.this, path, 33);
                                    } else if (requestCode == 41) {
                                        ChatroomSelectActivity.start(RoleAlbumPreviewActivity.this, path, 41);
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {

                            }
                        };
                        pictureUtil.saveToPhoto(activity, file, Util.d(""), false, savePhotoCallback);
                    }
                }
            });
        }
    }

    /**
     * Returns true only for a non-null, non-empty list with 0 <= position < size. For example,
     * size 3 accepts 0 to 2 and rejects -1 and 3. A null list gives false.
     */
    final boolean isPositionRight(List<RoleGamePicture> list, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, Integer.valueOf(position)}, this,
                changeQuickRedirect, false, 132943, new Class[]{List.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (list != null && list.size() > 0 && position >= 0 && position < list.size()) {
            return true;
        }
        return false;
    }

    /**
     * Called by the pager's view-click listener; each single tap flips the toolbar between shown
     * and hidden.
     */
    public void onImageSingleTap() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 132945, new Class[0], Void.TYPE).isSupported) {
            switchToolbarVisibility();
        }
    }

    private void switchToolbarVisibility() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 132946, new Class[0], Void.TYPE).isSupported) {
            // Only INVISIBLE counts as hidden. Any other visibility, VISIBLE or GONE, takes the
            // hide branch.
            if (mBinding.llBottomViewgroup.getVisibility() == View.INVISIBLE) {
                // 横屏时不显示更多按钮
                if (isLandscape()) {
                    mBinding.ivMore.setVisibility(View.INVISIBLE);
                } else {
                    mBinding.ivMore.setVisibility(View.VISIBLE);
                }
                mBinding.llBottomViewgroup.setVisibility(View.VISIBLE);
            } else {
                // Hiding always hides the more button as well, so the two stay in step.
                mBinding.ivMore.setVisibility(View.INVISIBLE);
                mBinding.llBottomViewgroup.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.proxy(new Object[]{newConfig}, this,
                changeQuickRedirect, false, 132954, new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            // The super call runs before the pause check, so the base class sees every change,
            // even while paused.
            super.onConfigurationChanged(newConfig);
            // While paused, orientation changes are ignored and the more button keeps whatever
            // state it had.
            if (pause) {
                return;
            }
            // Landscape hides the more button and portrait shows it, matching the rule in
            // switchToolbarVisibility.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mBinding.ivMore.setVisibility(View.INVISIBLE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mBinding.ivMore.setVisibility(View.VISIBLE);
            }

            // The fixed orientation set above is replaced at once by SENSOR, so the screen goes on
            // following the device rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    private boolean isLandscape() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132955,
                new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            // Any exception while reading the configuration is treated as portrait.
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        } catch (Exception ignored) {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets onConfigurationChanged handle rotations again.
        pause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set after super.onPause, so configuration changes that arrive while paused leave the
        // more button alone.
        pause = true;
    }

    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132940, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }

        IImageViewerParamSetter.ImageViewerParam param = Sdks.getServiceMediaSdk()
                .imagePicker().getImageViewerParamSetter().getParam();
        // Index 0 and an empty list are the values used when the shared viewer parameter is null.
        mCurrentPosition = 0;
        mYixinImages = new ArrayList<>();
        if (param != null) {
            // When the parameter is present, it supplies both the images and the start index that
            // createIntent set.
            mYixinImages = (ArrayList) param.getYixinImages();
            mCurrentPosition = param.getCurrentPosition();
        }

        // The page listener changes only currentPicture, so mStartPosition and mCurrentPosition
        // both keep the opening index.
        mStartPosition = mCurrentPosition;

        Intent intent = getIntent();
        if (intent != null) {
            String entityKey = Util.d("");
            // Each extra is read only when present, so a missing one leaves its field null. Both
            // keys come from Util.d.
            if (intent.hasExtra(entityKey)) {
                chatRoleEntity = (ChatRoleEntity) intent.getSerializableExtra(entityKey);
            }
            String pictureKey = Util.d("");
            if (intent.hasExtra(pictureKey)) {
                pictures = (ArrayList<RoleGamePicture>) intent.getSerializableExtra(pictureKey);
            }
        }

        // currentPicture is taken from the opening index only when that index is in range. For
        // example, index 4 with 4 pictures leaves it null.
        if (pictures != null && isPositionRight(pictures, mStartPosition)) {
            currentPicture = pictures.get(mStartPosition);
        }
    }

    @Override
    public void finish() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 132942, new Class[0], Void.TYPE).isSupported) {
            // super.finish runs first, then the exit transition is replaced: no enter animation,
            // and the role preview out animation for the closing screen. Any exception from that
            // call is only printed.
            super.finish();
            try {
                overridePendingTransition(0, R.anim.role_image_preview_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
