/*
 * Shows a full-screen preview of one avatar image and, when the viewer is the logged-in owner of
 * that avatar, lets them replace it by camera, album or recommended avatar, and open a
 * privilege-frame page. onCreate copies the first image and source rect from the shared
 * ImageViewerParamSetter into an IntentDataViewModel, and initViews renders them. A change request
 * runs through an ActionSheetDialog, a picker, camera or recommend activity, and onActivityResult,
 * which routes by request code to cropHeadImage and ImageCropActivity. A local broadcast caught by
 * CropAvatorReceiver then carries the image list into handleAvatorData, which squares the image
 * and uploads it on an IO thread, and updateUserIcon saves the new URL and finishes with a result.
 * mNotCropHeadImage and mSelectFromAlbums are written by cropHeadImage and read by the later
 * crop-result and update steps, so they only hold meaning after a crop has been started.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityImageHeadPreviewBinding;
import com.netease.gl.compfeed.home.helper.ServerStringHelper;
import com.netease.gl.compfeed.home.helper.UpdateRecommendAvtarHelper;
import com.netease.gl.compfeed.home.log.RecommendAvatarLogHelper;
import com.netease.gl.compfeed.home.log.UserPageLogHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayCutoutUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.update.UpdateUserHeadEvent;
import com.netease.gl.service.base.helper.IconToastHelperKt;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.GlPathToUriUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.FrameByIdProto;
import com.netease.gl.serviceuser.proto.GrowUpConfigProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Pair;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadImageActivity extends GLActivity {
    public static final int REQ_HEAD_IMAGE = 1011; //图片选择
    /**
     * Request code for ImageCropActivity. A non-OK result with this code reopens the album picker
     * when the crop was started from the album.
     */
    private static final int REQ_CROP_HEAD = 1012; //图片裁剪 Request Code

    /**
     * Hook handed to every PatchProxy.proxy call in this class. When the proxy reports
     * isSupported, the method returns the proxy's result and skips its own body, so each body
     * below runs only when no replacement is installed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String VISIT_LOCATION = "";
    /**
     * Created in onCreate by DataBindingUtil.setContentView. Every view access goes through it, so
     * no view method may run before that call.
     */
    private ActivityImageHeadPreviewBinding mBindingBase;
    /**
     * Frame display name, written only by the reqFrameInfo callback on a successful response. It
     * stays null until then, and null is what the privilege click logs in that case.
     */
    private String mFrameName;
    /**
     * Written at the start of reqFrameInfo, before its empty check, so an empty frame id is still
     * stored and logged.
     */
    private String mFrameId;
    public static final String UID = "uid";
    /**
     * Cached privilege-page URL. It stays null until reqPrivilegeConfigAndGo finds the matching
     * config entry; once it is non-null, later clicks launch it directly without asking for the
     * config again.
     */
    private String mPrivilegeUrl;
    /**
     * Screen width in pixels, used as both width and height of ivHead so the preview is square.
     */
    private int mWidth;
    /**
     * Copy of the image taken before it is handed to the cropper. It is returned to the caller in
     * the result intent after the icon update succeeds.
     */
    private YixinImage mNotCropHeadImage;
    /**
     * True when the current crop came from the album picker. A cancelled crop then reopens the
     * picker; a crop of a camera shot does not.
     */
    private boolean mSelectFromAlbums;

    /**
     * Registered in onCreate and unregistered and set to null in onDestroy.
     */
    private CropAvatorReceiver mCropAvatorReceiver;

    /**
     * Holds the data taken from the launch request. Its fields are filled only by parseIntent,
     * which runs only on a fresh start; after re-creation the code relies on getViewModel
     * returning an instance that still holds them.
     */
    public static class IntentDataViewModel extends ViewModel{
        YixinMedia mYixinImage;
        Rect mRect;
        String mUid;
        String mVisitLocation;
    }

    private IntentDataViewModel mIntentDataViewModel;
    /**
     * Subscription of the privilege-config request. Each click that starts a request overwrites
     * it, and onDestroy disposes it if it is still active.
     */
    private Disposable mDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 58374, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Fetched before parseIntent and initViews, both of which read and write its fields.
        mIntentDataViewModel = getViewModel(IntentDataViewModel.class);
        try{
            // The enter animation is wrapped so that a failure here cannot stop the activity from
            // starting.
            overridePendingTransition(R.anim.activity_scale_in, 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        setSystemBarColor(this, getStatusBarColor());
        mBindingBase = DataBindingUtil.setContentView(this, R.layout.activity_image_head_preview);
        // Only a fresh start reads the launch data; on re-creation the retained view model already
        // holds it, and the shared param singleton may no longer.
        if (savedInstanceState == null) {
            parseIntent();
        }
        // initViews needs mBindingBase, set just above, and the view model fields, filled by
        // parseIntent.
        initViews();
        // Receiver and EventBus subscription are both released in onDestroy in the same order.
        registerCropAvatorReceiver();
        EventbusUtil.register(this);
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Listens through LocalBroadcastManager, so only broadcasts sent inside this app process reach
     * CropAvatorReceiver.
     */
    private void registerCropAvatorReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mCropAvatorReceiver = new CropAvatorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(mCropAvatorReceiver, filter);
    }

    private void unRegisterCropAvatorReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58386, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check and the reset below make a second call a no-op.
        if (mCropAvatorReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mCropAvatorReceiver);
            mCropAvatorReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58375, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Disposing stops a pending config response from launching a web page after the activity
        // is gone.
        if(mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        unRegisterCropAvatorReceiver();
        EventbusUtil.unregister(this);
    }

    /**
     * Runs on the main thread. Only refresh events with updateHead set are handled; they are
     * forwarded as UpdateUserHeadEvent, and the preview closes with RESULT_OK.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 58381, new Class[]{GodLikeRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null || !event.updateHead) {
            return;
        }
        EventbusUtil.post(new UpdateUserHeadEvent());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Only the first image and the first rect of the shared viewer param are used. If either list
     * is missing or empty the field stays null, which later means the default avatar and no shrink
     * animation on exit.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IImageViewerParamSetter.ImageViewerParam param = ImageViewerParamSetter.getInstance().getParam();
        if (param != null && CollectionUtil.isNoEmpty(param.getYixinImages())) {
            mIntentDataViewModel.mYixinImage = param.getYixinImages().get(0);
        }
        if (param != null && CollectionUtil.isNoEmpty(param.getRects())) {
            mIntentDataViewModel.mRect = param.getRects().get(0);
        }
        // Both values come from string extras of the launching intent. The uid is later compared
        // with the logged-in uid to decide whether the edit controls appear.
        mIntentDataViewModel.mVisitLocation = getIntent().getStringExtra(Util.d(""));
        mIntentDataViewModel.mUid = getIntent().getStringExtra(Util.d(""));
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 255 makes the root background fully opaque; if the root has no background yet,
        // setRootBackgroundAlpha installs a black one.
        setRootBackgroundAlpha(255);
        // The toolbar navigation, the content area and a tap on the image all close the preview
        // through onBackPressed, so each gets the same exit animation.
        mBindingBase.toolbar.setNavigationOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58409, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        mBindingBase.llContent.setOnClickListener((v) -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58408, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        mBindingBase.ivHead.setOnClickListener(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58407, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            onBackPressed();
        });
        // A long press opens the save sheet for the current image and consumes the event by
        // returning true.
        mBindingBase.ivHead.setOnLongClickListener(view -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 58406, new Class[]{View.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            }
            onPhotoLongClick(mIntentDataViewModel.mYixinImage);
            return true;
        });

        // The preview is sized to a square of the screen width, for example 1080 x 1080 on a
        // screen 1080 pixels wide.
        mWidth = ScreenUtil.getDisplayWidth(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBindingBase.ivHead.getLayoutParams();
        lp.height = lp.width = mWidth;
        mBindingBase.ivHead.setLayoutParams(lp);

        // Without an image or path the bundled default avatar is shown.
        if (mIntentDataViewModel.mYixinImage != null && !TextUtils.isEmpty(mIntentDataViewModel.mYixinImage.getPath())) {
            GLImageLoader.build(this).displayImage(mIntentDataViewModel.mYixinImage.getPath())
                    .into(mBindingBase.ivHead);
        } else {
            mBindingBase.ivHead.setImageResource(R.drawable.avatar_default_head);
        }

        // Edit controls appear only when someone is logged in and the requested uid equals the
        // logged-in uid. Otherwise the toolbar is hidden with INVISIBLE, which keeps its layout
        // space.
        if (!RepoHelper.isLogined() || TextUtils.isEmpty(mIntentDataViewModel.mUid)
                || !TextUtils.equals(RepoHelper.getUid(), mIntentDataViewModel.mUid)) {
            mBindingBase.toolbar.setVisibility(View.INVISIBLE);
        } else {
            initMine();
        }
        // fitScreen moves the toolbar below a display cutout; it has to run after the toolbar's
        // visibility and layout are set up here.
        fitScreen();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
    }

    /**
     * Sets up the owner-only controls: the change-avatar button, the privilege-frame entry, the
     * small bottom avatar, and a forced reload of the user's own profile.
     */
    private void initMine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBindingBase.tvModifyHead.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            @Override
            public void onUnShiveringClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58432, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the current avatar path, or an empty string when there is no image,
                // together with the visit location.
                UserPageLogHelper.logClkUserPageChangeIcon(mIntentDataViewModel.mYixinImage != null
                        ? mIntentDataViewModel.mYixinImage.getPath() : "", mIntentDataViewModel.mVisitLocation);
                onMofifyHeadClick();
            }
        });

        mBindingBase.rlModifyPrivilegeHead.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 58405, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            UserPageLogHelper.logClkUserPageIconBoxEntry(mFrameName, mFrameId, mIntentDataViewModel.mVisitLocation);
            // A cached URL opens at once; otherwise the config is requested, and the page opens
            // when the config arrives.
            if (mPrivilegeUrl != null) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(HeadImageActivity.this, mPrivilegeUrl);
            } else {
                reqPrivilegeConfigAndGo();
            }
        });

        //登陆用户才显示修改头像
        mBindingBase.tvModifyHead.setVisibility(View.VISIBLE);
        // Both owner controls are made visible here; in initViews this method runs only on the
        // owner branch.
        mBindingBase.rlModifyPrivilegeHead.setVisibility(View.VISIBLE);
        // Same image source as the main preview, loaded through displayAvatar, with the default
        // avatar when the path is empty.
        if (mIntentDataViewModel.mYixinImage != null && !TextUtils.isEmpty(mIntentDataViewModel.mYixinImage.getPath())) {
            GLImageLoader.build(this).displayAvatar(mIntentDataViewModel.mYixinImage.getPath())
                    .into(mBindingBase.ivBottomHead);
        } else {
            mBindingBase.ivBottomHead.setImageResource(R.drawable.avatar_default_head);
        }
        updateUserInfoForce();
    }

    /**
     * Does nothing when no user-info repository is available. observeForever is not bound to the
     * activity lifecycle; the observer removes itself on the first value it receives, so
     * updateInfo runs once per call.
     */
    private void updateUserInfoForce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58382, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getUInfoRepo() == null) {
            return;
        }
        LiveData<UserInfo> ld = RepoHelper.getUInfoRepo().getMyUserDetailInfoForce();
        ld.observeForever(new Observer<UserInfo>() {
            @Override
            public void onChanged(@Nullable UserInfo info) {
                if(PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 58436, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                ld.removeObserver(this);
                updateInfo(info);
            }
        });
    }

    /**
     * Returns without change when the result is null or its inner uinfo is not a UserInfoEntity.
     * Otherwise it shows the privilege icon and then looks up the user's frame.
     */
    private void updateInfo(UserInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 58383, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (info == null || !(info.getUinfo() instanceof UserInfoEntity)) {
            return;
        }

        UserInfoEntity info1 = info.getUinfo();
        Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(mBindingBase.ivPrivilegeHead, Sdks.serviceUserSdk.privilegeHelper().getIcon(info1));
        reqFrameInfo(info1.getFrame());
    }

    /**
     * The id is stored before the empty check, so the privilege click can still log it. The
     * observer is bound to this activity and also removes itself after the first value, so the
     * label is updated at most once per call.
     */
    private void reqFrameInfo(String frameId) {
        if (PatchProxy.proxy(new Object[]{frameId}, this, changeQuickRedirect, false, 58384, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mFrameId = frameId;
        if (TextUtils.isEmpty(frameId)) {
            return;
        }

        LiveData<GLResult<FrameByIdProto.FrameInfo>> liveData = RepoHelper.getUInfoRepo().getFrameInfoProto(frameId);
        liveData.observe(this, new Observer<GLResult<FrameByIdProto.FrameInfo>>() {
            @Override
            public void onChanged(@Nullable GLResult<FrameByIdProto.FrameInfo> result) {
                if(PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 58438, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // Only a successful result with a non-null body updates both the stored frame name
                // and the visible label; failures leave the previous text.
                if (result != null && result.isSuccess()) {
                    FrameByIdProto.FrameInfo specific = result.getSpecific();
                    if (specific != null) {
                        mFrameName = specific.frameName;
                        mBindingBase.tvPrivilege.setText(specific.frameName);
                    }
                }
            }
        });
    }

    /**
     * Loads the grow-up config on an IO scheduler and handles it on the main thread through
     * MainThreadPoster, so the URL field and the web launch run on the main thread.
     */
    private void reqPrivilegeConfigAndGo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mDisposable = RepoHelper.getUInfoRepo().growUpConfigProtoProtoObservable()
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainThreadPoster.getInstance())
                .subscribe(new Consumer<GrowUpConfigProto>() {
                    @Override
                    public void accept(GrowUpConfigProto proto) throws Exception {
                        if(PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 58433, new Class[]{GrowUpConfigProto.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Each missing level of the config (proto, privilege config, item list)
                        // ends the lookup quietly, and nothing is launched.
                        if (proto == null) {
                            return;
                        }
                        if (proto.getPrivilegeConfig() == null) {
                            return;
                        }
                        if (proto.getPrivilegeConfig().getItemList() == null || proto.getPrivilegeConfig().getItemList().isEmpty()) {
                            return;
                        }

                        // Looks for the top-level entry whose name equals the privilege-page
                        // string resource, then for a child whose name equals the privilege-head
                        // string resource. The first matching child ends the search, whether or
                        // not its value is empty.
                        for (AppConfigEntity item : proto.getPrivilegeConfig().getItemList()) {
                            if (TextUtils.equals(ContextProvider.getGlobalContext().getString(R.string.service_grow_up_config_configuration_for_privilege_page), item.name)) {
                                // 找到特权页配置
                                if (item.getItemList() == null) {
                                    // A privilege-page entry without children stops the whole
                                    // search, so later top-level entries are not examined.
                                    return;
                                }
                                for (AppConfigEntity it : item.getItemList()) {
                                    if (it != null && TextUtils.equals(ContextProvider.getGlobalContext().getString(R.string.service_grow_up_config_configuration_for_privilege_head_page), it.name)) {
                                        // The value is cached even when empty; only a non-empty
                                        // value is launched.
                                        mPrivilegeUrl = it.getValue();
                                        if (!TextUtils.isEmpty(mPrivilegeUrl)) {
                                            Sdks.serviceH5Sdk.webLaunchUtil().launch(HeadImageActivity.this, mPrivilegeUrl);
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors are consumed with no action, so a failed request leaves mPrivilegeUrl
                    // null and the next click requests again.
                    @Override
                    public void accept(Throwable t) throws Exception {

                    }
                });
    }

    /**
     * Returns the current alpha of the root background, or defValue when there is none. For a
     * BitmapDrawable the alpha is read from its paint; for any other drawable it is read through
     * getAlpha.
     */
    private int getRootBackgroundAlpha(int defValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{defValue}, this, changeQuickRedirect, false, 58388, new Class[]{int.class}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        Drawable backgroundDrawable = mBindingBase.getRoot().getBackground();
        int alpha = defValue;
        if (backgroundDrawable != null) {
            if (backgroundDrawable instanceof BitmapDrawable) {
                alpha = ((BitmapDrawable) backgroundDrawable).getPaint().getAlpha();
            } else {
                alpha = backgroundDrawable.getAlpha();
            }
        }
        return alpha;
    }

    /**
     * Changes the alpha of the existing background drawable in place and sets it back on the root.
     * When there is no background, a new black ColorDrawable is created, so 255 gives opaque black
     * and 128 gives about half-transparent black.
     */
    public void setRootBackgroundAlpha(int alpha) {
        if(PatchProxy.proxy(new Object[]{alpha}, this, changeQuickRedirect, false, 58387, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable backgroundDrawable = mBindingBase.getRoot().getBackground();
        if (backgroundDrawable == null) {
            backgroundDrawable = new ColorDrawable(Color.BLACK);
        }
        backgroundDrawable.setAlpha(alpha);
        mBindingBase.getRoot().setBackground(backgroundDrawable);
    }

    /**
     * Closes the preview. If a source rect was given and a usable bitmap can be obtained, the
     * image shrinks back to that rect while the background fades; otherwise the activity finishes
     * with a plain fade-out.
     */
    @Override
    public void onBackPressed() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A second back press during the exit animation is ignored, so startOut and finish are not
        // triggered twice.
        if (mBindingBase.imageAnimLayout.isOuting()) {
            return;
        }
        Drawable drawable = mBindingBase.ivHead.getDrawable();
        final boolean canAnim = mIntentDataViewModel.mRect != null;
        Bitmap bitmap = null;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        // When the drawable is not a BitmapDrawable, the view's drawing cache is used instead.
        // Failures are logged and leave bitmap null, which disables the animation.
        if (bitmap == null) {
            mBindingBase.ivHead.setDrawingCacheEnabled(true);
            try {
                bitmap = mBindingBase.ivHead.getDrawingCache();
            } catch (Throwable t) {
                Log.e(this.getClass().getSimpleName(), Util.d(""), t);
            }
        }
        boolean isValidBitmap = false;
        if (canAnim && mBindingBase != null && mBindingBase.imageAnimLayout.isBitmapValid(bitmap)) {
            isValidBitmap = true;
        }
        if (isValidBitmap) {
            // destRect is where ivHead is now on screen; imageRect is the rect passed in by the
            // viewer that opened this preview, which the image animates back to.
            Rect destRect = Sdks.serviceMediaSdk.imagePicker().transitionHelper().getSingleViewRectGlobal(mBindingBase.ivHead);
            Rect imageRect = mIntentDataViewModel.mRect;
            mBindingBase.imageAnimLayout.startOut(bitmap, drawable, destRect, imageRect,
                    new ImageAnimFrameLayout.OnImageAnimListener() {
                        // Replaced in onAnimStart by the real background alpha, so the fade starts
                        // from the current value rather than always from 255.
                        int startAlpha = 255;

                        @Override
                        public void onAnimStart() {
                            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58440, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The content and toolbar are hidden so that only the moving image
                            // stays visible during the exit.
                            mBindingBase.llContent.setVisibility(View.INVISIBLE);
                            mBindingBase.toolbar.setVisibility(View.INVISIBLE);
                            startAlpha = getRootBackgroundAlpha(startAlpha);
                        }

                        @Override
                        public void onBackgroundAlphaChanged(float percent) {
                            if(PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 58442, new Class[]{float.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Scales the starting alpha by the given fraction. With startAlpha 255
                            // and percent 0.5 the product is 127.5, which the int cast truncates
                            // to 127.
                            setRootBackgroundAlpha((int) (startAlpha * percent));
                        }

                        @Override
                        public void onAnimEnd() {
                            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58441, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            // The animation already shows the exit, so the system transition is
                            // turned off with 0, 0.
                            finish();
                            try {
                                overridePendingTransition(0, 0);
                            } catch (Exception ignored) {
                            }
                        }
                    });
            return;
        }
        finishWithPendingTransition();
    }

    /**
     * Routes results by request code: 20 is the album picker started by selectImage, 21 the camera
     * started from the change sheet, REQ_CROP_HEAD the cropper, and 92 the recommended-avatar
     * screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 58390, new Class[]{int.class, int.class,
                Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 20) {
            handleImagePickerData(resultCode, data);
        } else if (requestCode == 21) {
            handleTakePhoto(resultCode, data);
        } else if (requestCode == REQ_CROP_HEAD) {
            // Only a non-OK crop result is acted on here. The cropped image itself arrives through
            // CropAvatorReceiver.
            if (resultCode != RESULT_OK) {
                if (mSelectFromAlbums) {
                    selectImage();
                }
            }
        } else if (requestCode == 92) {
            handleSelectAvatar(resultCode, data);
        }
    }

    /**
     * 处理头像Selector返回数据
     *
     * @param resultCode
     * @param data
     */
    @SuppressWarnings("unchecked")
    private void handleImagePickerData(int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 58391, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported){
            return;
        }
        // 0 equals Activity.RESULT_CANCELED, so a cancelled pick ends quietly without a toast.
        if (resultCode == 0) {
            return;
        }
        if (data == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }

        ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }

        YixinImage image = images.get(0);
        if (image == null || TextUtils.isEmpty(image.getPath()) || !FileUtil.isFileExists(image.getPath())) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        image.setUri(GlPathToUriUtil.INSTANCE.getUriByPath(image.getPath(), this));

        cropHeadImage(image, true);
    }

    /**
     * 裁剪头像，结果返回到 onActivityResult
     *
     * @param imagePath
     */
    public void cropHeadImage(YixinImage imagePath, boolean selectFromAlbums) {
        if(PatchProxy.proxy(new Object[]{imagePath, selectFromAlbums}, this, changeQuickRedirect, false, 58393, new Class[]{YixinImage.class, boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (imagePath == null) {
            return;
        }
        if (TextUtils.isEmpty(imagePath.getPath())) {
            return;
        }
        // The copy is taken before the picker's selection is changed, so the result intent later
        // carries the image as it was before cropping.
        mNotCropHeadImage = YixinImage.copy(imagePath);
        mSelectFromAlbums = selectFromAlbums;
        ImagePicker.getInstance().clearSelectedImages();
        ImagePicker.getInstance().addSelectedImageItemWithoutCallback(imagePath, -1, true);

        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra(Util.d(""), true);
        startActivityForResult(intent, REQ_CROP_HEAD);
    }

    /**
     * Opens the image picker for a single image, with the camera tile shown and its own cropping
     * turned off, because cropping is done afterwards through cropHeadImage. The result comes back
     * with request code 20.
     */
    private void selectImage() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(false)
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(false)
                .setSelectMax(1);
        option.setToType(6);
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 20, option);
    }

    /**
     * Handles a recommended avatar chosen on the screen started with request code 92. It needs
     * RESULT_OK and a non-empty URL extra, then shows a loading dialog while
     * UpdateRecommendAvtarHelper saves the avatar.
     */
    private void handleSelectAvatar(int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 58395, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        String avatarUrl = data.getStringExtra(Util.d(""));
        if (TextUtils.isEmpty(avatarUrl)) {
            return;
        }

        DialogMaker.showLoadingDialog(this);

        MutableLiveData<Pair<GLResult<Boolean>, String>> result = UpdateRecommendAvtarHelper.tryUpdateRecommendAvatar(this, getDefaultViewModel(), avatarUrl);
        result.observeForever(new Observer<Pair<GLResult<Boolean>, String>>() {
            @Override
            public void onChanged(Pair<GLResult<Boolean>, String> pair) {
                if(PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 58444, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The observer removes itself, so a later value from the same LiveData is not
                // handled twice.
                result.removeObserver(this);

                // mCallback dismisses the loading dialog and posts UpdateUserHeadEvent before the
                // outcome is checked, so both happen on failure too.
                if (mCallback != null) {
                    mCallback.onFinish();
                }

                // A missing pair or result is treated as a network failure.
                if (pair == null || pair.getFirst() == null) {
                    ToastUtil.showToast(HeadImageActivity.this, R.string.network_unavailable);
                    return;
                }

                if (pair.getFirst().isSuccess()) {
                    // getSpecific picks between two success toasts. Either way the activity
                    // returns RESULT_OK with an empty intent and closes.
                    if (pair.getFirst().getSpecific()) {
                        IconToastHelperKt.showImageInPostToast(HeadImageActivity.this);
                    } else {
                        IconToastHelperKt.showImagePostSuccess(HeadImageActivity.this);
                    }
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                    finish();
                } else {
                    // The server error code is mapped to a user tip, with the generic save-failed
                    // text as fallback.
                    ToastUtil.showToast(HeadImageActivity.this, ServerStringHelper.getUserTips(HeadImageActivity.this, pair.getFirst().getResult().getCode(),
                            ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_failed_to_save_avatar)));
                }
            }
        });
    }

    /**
     * Shared completion step for both the upload path and the recommended-avatar path: it closes
     * the loading dialog and asks other screens to refresh the avatar.
     */
    private UserDetailActivityVM.ProcessHeadCallback mCallback = new UserDetailActivityVM.ProcessHeadCallback() {
        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58417, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            dismissProgressDialog();
            EventbusUtil.post(new UpdateUserHeadEvent());
        }
    };

    /**
     * Dismisses the progress dialog on the main thread. A call from any other thread is posted to
     * the main thread through MainThreadPoster.
     */
    private void dismissProgressDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58396, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DialogMaker.dismissProgressDialog();
        } else {
            MainThreadPoster.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58418, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    DialogMaker.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * 处理头像Selector返回数据
     *
     * @param resultCode
     * @param intent
     */
    private void handleAvatorData(int resultCode, final Intent intent) {
        if(PatchProxy.proxy(new Object[]{resultCode, intent}, this, changeQuickRedirect, false, 58394, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == 0) {
            return;
        }
        if (intent == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }

        @SuppressWarnings("unchecked")
        final ArrayList<YixinImage> images = (ArrayList<YixinImage>) intent.getSerializableExtra(Util.d(""));
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }

        // An empty first entry ends the method without a toast, unlike the checks above.
        if (images.get(0) == null || TextUtils.isEmpty(images.get(0).getPath())) {
            return;
        }

        DialogMaker.showLoadingDialog(this);

        // Decoding, square cropping and the blocking upload all run on an IO scheduler thread.
        // When the square file cannot be written, nothing is uploaded.
        RxSchedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58443, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                String path = getUploadHeadIcnPath(images.get(0).getPath());
                if (!TextUtils.isEmpty(path)) {
                    uploadHeadIcn(path, mCallback);
                }
            }
        });
    }

    /**
     * Uploads the squared file with a blocking call, so it must run off the main thread, as
     * handleAvatorData does. The temporary file is deleted on success, failure and cancel. Every
     * path except success calls the callback directly; success passes it on to updateUserIcon.
     */
    private void uploadHeadIcn(String path, final UserDetailActivityVM.ProcessHeadCallback callback) {
        if(PatchProxy.proxy(new Object[]{path, callback}, this, changeQuickRedirect, false, 58398, new Class[]{String.class, UserDetailActivityVM.ProcessHeadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(path, Util.d("")),
                    new UploadListener() {
                        @Override
                        public void onProgress(long transferedBytes, long totalBytes) {
                        }

                        @Override
                        public void onSuccess(String url) {
                            if(PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 58419, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FileUtil.deleteFile(path);
                            // The uploaded file's URL is then stored as the user's icon, and
                            // updateUserIcon calls the callback once that request answers.
                            updateUserIcon(url, callback);
                        }

                        @Override
                        public void onFailure(NosTokenResult nosToken) {
                            if(PatchProxy.proxy(new Object[]{nosToken}, this, changeQuickRedirect, false, 58420, new Class[]{NosTokenResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FileUtil.deleteFile(path);
                            if (callback != null) {
                                callback.onFinish();
                            }
                            ToastUtil.showToast(HeadImageActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_head_upload_failed));
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onCanceled() {
                            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58421, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            FileUtil.deleteFile(path);
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    }, 3);
        } catch (Exception e) {
            // An exception from the upload call still ends the loading state through the callback.
            if (callback != null) {
                callback.onFinish();
            }
            e.printStackTrace();
        }
    }

    /**
     * Saves the uploaded URL as the user's icon. The observer is bound to this activity and
     * removes itself after the first result, then calls the callback before looking at the
     * outcome.
     */
    private void updateUserIcon(String icon, final UserDetailActivityVM.ProcessHeadCallback callback) {
        if(PatchProxy.proxy(new Object[]{icon, callback}, this, changeQuickRedirect, false, 58399, new Class[]{String.class, UserDetailActivityVM.ProcessHeadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        UserInfoUpdate infoUpdate = new UserInfoUpdate();
        infoUpdate.icon = icon;
        if (RepoHelper.getUInfoRepo() != null) {
            final LiveData<GLResult<Boolean>> liveData = RepoHelper.getUInfoRepo().updateMyUserIcon(icon);
            liveData.observe(this, new Observer<GLResult<Boolean>>() {
                @Override
                public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                    if(PatchProxy.proxy(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 58422, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    if (callback != null) {
                        callback.onFinish();
                    }
                    // A null result is treated as a network failure.
                    if(booleanGLResult == null) {
                        ToastUtil.showToast(HeadImageActivity.this, R.string.network_unavailable);
                        return;
                    }
                    if (booleanGLResult.isSuccess()) {
                        // getSpecific picks between two success toasts. The result intent carries
                        // the uncropped image that cropHeadImage stored.
                        if (booleanGLResult.getSpecific()) {
                            IconToastHelperKt.showImageInPostToast(HeadImageActivity.this);
                        } else {
                            IconToastHelperKt.showImagePostSuccess(HeadImageActivity.this);
                        }
                        Intent data = new Intent();
                        data.putExtra(Util.d(""), (Serializable) mNotCropHeadImage);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        ToastUtil.showToast(HeadImageActivity.this, ServerStringHelper.getUserTips(HeadImageActivity.this, booleanGLResult.getResult().getCode(),
                                ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_failed_to_save_avatar)));
                    }
                }
            });
        }
    }

    /**
     * Offers to save the previewed image, with action 11 for save and 0 for cancel. The sheet is
     * shown only while the activity is neither finishing nor destroyed, because a dialog cannot be
     * attached to a window that is going away.
     */
    public void onPhotoLongClick(final YixinMedia storageVO) {
        if(PatchProxy.proxy(new Object[]{storageVO}, this, changeQuickRedirect, false, 58401, new Class[]{YixinMedia.class}, Void.TYPE).isSupported) {
            return;
        }
        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(11, ContextProvider.getGlobalContext().getString(R.string.servicemedia_save_photo));
        dialog.addAction(0, getString(R.string.cancel));

        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem data) {
                return false;
            }

            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem data) {
                if(PatchProxy.proxy(new Object[]{v, position, data}, this, changeQuickRedirect, false, 58424, new Class[]{View.class, int.class,
                        ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                switch (data.action) {
                    case 11:
                        saveToPhone(storageVO.getPath(), storageVO.getMimeType());
                        dialog.dismiss();
                        break;
                    case 0:
                        dialog.dismiss();
                        break;
                }
            }
        });
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Asks for the storage permission through RxPermissions and stops quietly if none can be
     * injected. Once permission is granted, a non-empty path is saved by the image loader; an
     * empty path saves the bundled default avatar instead, with a toast for success or failure.
     */
    public void saveToPhone(final String downloadFileName, final String filePathType) {
        if(PatchProxy.proxy(new Object[]{downloadFileName, filePathType}, this, changeQuickRedirect, false, 58404, new Class[]{String.class, String.class},
                Void.TYPE).isSupported) {
            return;
        }
        RxPermissions rxPermissions = GLPermissionManager.get().inject(HeadImageActivity.this);
        if (rxPermissions == null) {
            return;
        }

        rxPermissions.request(new SimpleResultCall() {
            @Override
            public void granted() {
                if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58430, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (!TextUtils.isEmpty(downloadFileName)) {
                    GLImageLoader.build(HeadImageActivity.this).saveToPhone(downloadFileName, filePathType, null, false);
                } else {
                    Drawable drawables = getResources().getDrawable(R.drawable.avatar_default_head);
                    Bitmap bitmap = Sdks.serviceMediaSdk.imagePicker().pictureUtil().drawableToBitmap(drawables);
                    boolean result = Sdks.serviceMediaSdk.imagePicker().pictureUtil().saveToPhoto(HeadImageActivity.this, bitmap, Util.d(""));
                    ToastUtil.showToast(HeadImageActivity.this, getString(result
                            ? com.netease.gl.servicemedia.media.R.string.pic_save_success
                            : com.netease.gl.servicemedia.media.R.string.picture_save_fail));
                }
            }

            @Override
            public void denied(boolean never) {
                if(PatchProxy.proxy(new Object[]{never}, this, changeQuickRedirect, false, 58431, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both a plain denial and a permanent one show the same request to grant the
                // storage permission.
                ToastUtil.showToast(HeadImageActivity.this, getString(com.netease.gl.servicemedia.media.R.string.libpermission_permission_utils_please_authorize_storage_permissions));
            }
        }, new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
                .build()
        );
    }

    /**
     * Offers the ways to change the avatar, after the risk-control check for uploads passes; when
     * it fails, no sheet is shown.
     */
    public void onMofifyHeadClick() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58402, new Class[0], Void.TYPE).isSupported){
            return;
        }
        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
            return;
        }

        final ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(114, getString(R.string.take_photo));
        dialog.addAction(115, getString(R.string.choose_from_photo_album));
        dialog.addAction(131, getString(R.string.select_recommend_head));
        dialog.addAction(0, getString(R.string.cancel));

        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public boolean onLongClick(View v, int position, ActionSheetDialog.ActionItem data) {
                return false;
            }

            @Override
            public void onClick(View v, int position, ActionSheetDialog.ActionItem data) {

                if(PatchProxy.proxy(new Object[]{v, position, data}, this, changeQuickRedirect, false, 58427, new Class[]{View.class, int.class,
                        ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 114 checks the camera permission and opens capture with request code 21; 115
                // opens the album picker; 131 logs the click and opens recommended avatars with
                // request code 92; 0 only closes the sheet.
                switch (data.action) {
                    case 114:
                        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(HeadImageActivity.this
                                , AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce5))) {
                            Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(HeadImageActivity.this, 21, true, false);
                        }
                        dialog.dismiss();
                        break;
                    case 115:
                        selectImage();
                        dialog.dismiss();
                        break;
                    case 131:
                        RecommendAvatarLogHelper.Companion.clkToChooseRecommendIcon(Util.d(""), mIntentDataViewModel.mVisitLocation);
                        SelectRecommendAvatarActivity.start(HeadImageActivity.this, mIntentDataViewModel.mVisitLocation, 92);
                        dialog.dismiss();
                        break;
                    case 0:
                        dialog.dismiss();
                        break;
                }
            }
        });
        if (!isDestroyed() && !isFinishing()) {
            dialog.show();
        }
    }


    /**
     * Inner class, so it can call handleAvatorData on this activity; its constructor is private,
     * and it is created only in registerCropAvatorReceiver. Intents without the expected extra are
     * ignored.
     */
    public class CropAvatorReceiver extends BaseBroadcastReceiver {
        private CropAvatorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 58446, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceive(context, intent);
            if (intent != null && intent.hasExtra(Util.d(""))) {
                handleAvatorData(RESULT_OK, intent);
            }
        }
    }

    /**
     * 转换成正方形 bitmap 用于上传avator
     * @param path
     * @return
     */
    public static String getUploadHeadIcnPath(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 58397, new Class[]{String.class}, String.class).isSupported) {
            return (String) PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 58397, new Class[]{String.class}, String.class).result;
        }
        Bitmap source = BitmapFactory.decodeFile(path);
        // 获得图片的宽高
        int width = source.getWidth();
        int height = source.getHeight();

        Bitmap bitmap = null;
        // 取宽高中的小的，作为新图片的边长。
        // 取正方形
        // 处理方法：取中间，
        int size = 0;
        // When width equals height the offset is 0 and the whole image is kept.
        if (width >= height) {
            size = height;
            bitmap = Bitmap.createBitmap(source, (width - size) / 2, 0, size, size);
        } else {
            size = width;
            bitmap = Bitmap.createBitmap(source, 0, (height - size) / 2, size, size);
        }
        String targetPath = GodLikeTargetDirCreatorHelper.INSTANCE.getUserTempDir(AppProfile.getContext()) + Util.d("");
        boolean ret = FileUtil.copyToFile(bitmap, new File(targetPath));
        return ret ? targetPath : null;
    }

    /**
     * Handles the camera result with request code 21. A cancel returns quietly; missing data or an
     * empty path shows a capture-failed toast.
     */
    private void handleTakePhoto(int resultCode, Intent data) {
        if(PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 58392, new Class[]{int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == 0) {
            return;
        }
        if (data == null) {
            ToastUtil.showToast(this, getString(com.netease.gl.servicemedia.media.R.string.video_take_fail));
            return;
        }

        String path = data.getStringExtra(Util.d(""));
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(this, getString(com.netease.gl.servicemedia.media.R.string.video_take_fail));
            return;
        }
        // Only a path with the expected suffix is turned into an image for cropping, with the
        // current time as added and modified time and width and height from extras, 0 when absent;
        // any other path is dropped without a message. false marks it as a camera source, so a
        // cancelled crop does not reopen the album.
        if (path.endsWith(Util.d(""))) {
            cropHeadImage(YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(path)
                    .setMimeType(Util.d(""))
                    .setWidth(data.getIntExtra(Util.d(""), 0))
                    .setHeight(data.getIntExtra(Util.d(""), 0))
                    .build(), false);
        }
    }

    /**
     * Plain exit used when the shrink animation cannot run: finish, then a fade-out transition,
     * wrapped so an animation failure cannot block closing.
     */
    public void finishWithPendingTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
        try {
            overridePendingTransition(0, R.anim.activity_fade_out);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Pushes the toolbar down by the height of a display cutout so it is not covered by it. A
     * height of 0 leaves the layout unchanged.
     */
    private void fitScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 58378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int height = DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(this,mBindingBase.getRoot());
        if (height != 0){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBindingBase.toolbar.getLayoutParams();
            layoutParams.topMargin = height;
            mBindingBase.toolbar.setLayoutParams(layoutParams);
        }
    }
}
