/*
 * Base activity for editing a user's profile: it turns dialog and picker choices into saves
 * through UserDetailViewModel and shows each outcome in LiveData and toasts. Gender, birthday and
 * location choices go from dialogs into the upload methods; on success these set the matching edit
 * flag and LiveData, and on a server failure they clear the LiveData. The home page background
 * takes a longer path: a camera or album choice leads to cropBgImage, the crop result returns as a
 * local broadcast to CropAvatorReceiver, handleBgData uploads the file on a disk IO thread, and
 * the new URL goes to the server and then to mBgLd. onCreate must run first, because it obtains
 * mViewModel and registers the receiver that onDestroy removes.
 */
package com.netease.gl.compfeed.home.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.home.helper.ServerStringHelper;
import com.netease.gl.compfeed.home.view.DialogCityPicker;
import com.netease.gl.compfeed.home.view.DialogDatePicker;
import com.netease.gl.compfeed.home.viewmodel.UserDetailViewModel;
import com.netease.gl.geo.model.YXGLocation;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadListener;
import com.netease.gl.glbase.http.upload.nos.NosTokenResult;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.mkey.util.UiUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.IconToastHelperKt;
import com.netease.gl.service.base.ui.activity.ImageCropActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicemedia.imagepicker.option.CropImageViewStyle;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.db.entity.sns.AlbumEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserSnsInfoFullEntity;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import com.netease.gl.servicenet.executor.DefaultExecutors;

public abstract class UserDetailActivityVM extends GLActivity{
    /**
     * Request code for the crop screen started by cropBgImage. onActivityResult checks it only to
     * reopen the album when a crop ends without RESULT_OK; a successful crop reaches this class
     * through CropAvatorReceiver instead.
     */
    private static final int REQ_CROP_BG = 1012;

    /**
     * Background URL that useDefaultImg sends to the server and, when the save succeeds, posts to
     * mBgLd.
     */
    private static final String DEFAULT_BG_URL = "";

    // 裁剪页未完成返回时，若图片来自相册则重新打开相册选择
    private boolean mSelectFromAlbums;

    /**
     * Obtained in onCreate. Every getter and upload in this class goes through it, so none of them
     * may run before onCreate.
     */
    protected UserDetailViewModel mViewModel;
    /**
     * checkUserInfo finishes the activity while this is null. showCityPicker and
     * showBirthDayPicker read its uinfo to seed the dialogs.
     */
    protected UserInfo mUserInfo;
    protected UserSnsInfoFullEntity mUserSnsInfo;
    protected YixinImage mOriginHeadImg;
    protected YixinImage mOriginBgImage;
    protected String mOriginIntro;
    protected String mOriginNick;

    /** 是否编辑过 昵称 */
    protected boolean mEditNick;
    /** 是否编辑过 性别 */
    protected boolean mEditGender;
    /** 是否编辑过 出生日期 */
    protected boolean mEditBirthday;
    /** 是否编辑过 地区 */
    protected boolean mEditLocation;
    /** 是否编辑过 个性标签（文本） */
    protected boolean mEditIntro;
    /** 是否编辑过 游戏卡片 */
    protected boolean mEditGameCard;
    /** 是否编辑过 个性标语 */
    protected boolean mEditVoice;
    /** 是否编辑过 个人相册 */
    protected boolean mEditAlbum;
    /** 是否编辑过 游戏偏好 */
    protected boolean mEditPreference;

    /**
     * Results posted by the city and date picker dialogs. The observers added in onCreate turn
     * each posted value into a server save.
     */
    private MutableLiveData<String> mCityPickerRet = new MutableLiveData<>();
    private MutableLiveData<String> mBirthPickerRet = new MutableLiveData<>();
    /**
     * Current home page background URL. It is written with postValue, so the upload paths can
     * update it from any thread; observeHomePageBg lets callers observe it.
     */
    protected MutableLiveData<String> mBgLd = new MutableLiveData<>();

    /**
     * Head image returned with a 1011 result, and a copy of the image last handed to the crop
     * screen by cropBgImage.
     */
    private YixinImage mNotCropHeadImage;
    private YixinImage mNotCropBgImage;

    /**
     * Main-looper handler used by dismissProgressDialog to leave background threads. onDestroy
     * empties its queue.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /** 相册列表 */
    protected List<AlbumEntity> mSaveAlbumsList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the observers below, because each of them ends in a mViewModel call.
        mViewModel = getViewModel(UserDetailViewModel.class);

        // A null city clears the location LiveData without any network call; any other value is
        // saved through uploadLocation.
        mCityPickerRet.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String location) {
                if (location == null) {
                    getLocation().setValue(null);
                    return;
                }

                uploadLocation(location);
            }
        });

        // Every posted value, null included, is forwarded to uploadBirth without filtering.
        mBirthPickerRet.observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String birth) {
                uploadBirth(birth);
            }
        });

        // Paired with unRegisterCropHomePageBgReceiver in onDestroy, so crop broadcasts are
        // handled only between these two callbacks.
        registerCropHomePageBgReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 20 is the request code selectImage passes to the image picker, and 21 is the one the
        // camera entry in showHomePageBgImageSheet passes to the video recorder.
        if (requestCode == 20) {
            handleImagePickerData(resultCode, data);
        } else if (requestCode == 21) {
            handleTakePhoto(resultCode, data);
        } else if (requestCode == 1011 && resultCode == RESULT_OK) {
            if (data != null) {
                String key = Util.d("");
                if (data.hasExtra(key)) {
                    mNotCropHeadImage = (YixinImage) data.getParcelableExtra(key);
                }
            }
            reqUserInfo();
        } else if (requestCode == REQ_CROP_BG && resultCode != RESULT_OK && mSelectFromAlbums) {
            selectImage();
        }
    }

    private void registerCropHomePageBgReceiver() {
        // A fresh receiver is created on each call. The unregister method nulls the field, so a
        // second unregister does nothing.
        mCropAvatorReceiver = new CropAvatorReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(mCropAvatorReceiver, filter);
    }

    private void unRegisterCropHomePageBgReceiver() {
        // This guard lets unRegisterCropHomePageBgReceiver be called more than once without error.
        if (mCropAvatorReceiver == null) {
            return;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mCropAvatorReceiver);
        mCropAvatorReceiver = null;
    }

    @Override
    public void onDestroy() {
        // The receiver is removed before super.onDestroy. Clearing the handler queue stops a
        // dismiss that was posted from the upload thread from running after destruction.
        unRegisterCropHomePageBgReceiver();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void dismissProgressDialog() {
        // On the main thread the dialog is closed at once; otherwise the call is posted to
        // mHandler. This matters because uploadBgIcn runs on a disk IO executor, and its
        // FileNotFoundException path calls the callback on that thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            DialogMaker.dismissProgressDialog();
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    DialogMaker.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * uploadBgIcn calls onFinish once for each outcome: after the server reply on success, and on
     * failure, cancel or a missing file. This lets the loading dialog opened by handleBgData
     * always be closed.
     */
    public interface ProcessHeadCallback {
        void onFinish();
    }

    /**
     * Implemented by subclasses. It is called after a 1011 result with RESULT_OK, to reload the
     * user.
     */
    public abstract void reqUserInfo();

    private void handleImagePickerData(int resultCode, Intent data) {
        // A cancelled pick ends silently. Missing data, an empty list, or a list with no usable
        // file each show the same photo_choose_fail toast.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data == null) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        final ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        // filterList keeps only entries that are non-null, have a path, and whose file exists. If
        // none remain, the pick is rejected.
        List<YixinImage> filterList = new ArrayList<>();
        for (YixinImage image : images) {
            if (image == null || TextUtils.isEmpty(image.getPath()) || !FileUtil.isFileExists(image.getPath())) {
                continue;
            }
            filterList.add(image);
        }
        if (CollectionUtil.isEmpty(filterList)) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        // Only the first image is cropped. It must pass the same three checks, and it is cropped
        // with selectFromAlbums true, so cancelling the crop reopens the album.
        YixinImage image = images.get(0);
        if (image == null || TextUtils.isEmpty(image.getPath()) || !FileUtil.isFileExists(image.getPath())) {
            ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            return;
        }
        cropBgImage(image, true);
    }

    private void handleBgData(int resultCode, Intent data) {
        // The event is tracked before the result code is checked, so it is also logged on cancel.
        // The only caller in this class is CropAvatorReceiver, which always passes RESULT_OK.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        if (resultCode != RESULT_CANCELED) {
            if (data == null) {
                ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
                return;
            }
            final ArrayList images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
            if (images == null || images.size() == 0) {
                ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
                return;
            }
            // A first item that is null or has no path ends here with no toast and no loading
            // dialog.
            if (images.get(0) == null || TextUtils.isEmpty(((YixinImage) images.get(0)).getPath())) {
                return;
            }
            // The loading dialog opens on the main thread, and ProcessHeadCallback closes it
            // through dismissProgressDialog. The upload runs on the disk IO executor because
            // uploadFileBlocking blocks its thread.
            DialogMaker.showLoadingDialog(this);
            DefaultExecutors.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {
                    uploadBgIcn(((YixinImage) images.get(0)).getPath(), new ProcessHeadCallback() {
                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }
                    });
                }
            });
        }
    }

    private void handleTakePhoto(int resultCode, Intent data) {
        // 用户取消拍照
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 拍照失败
        String videoPath;
        // The assignment inside the condition reads the path only when data is non-null. A null
        // intent or an empty path both show video_take_fail.
        if (data == null || TextUtils.isEmpty(videoPath = data.getStringExtra(Util.d("")))) {
            ToastUtil.showToast(this, getString(com.netease.gl.servicemedia.media.R.string.video_take_fail));
            return;
        }
        // Only paths that end with the suffix read from Util.d become an image; other paths are
        // dropped without a toast. Both timestamps are the current time, and missing size extras
        // default to 0. Cropping with false means that cancelling the crop does not open the
        // album.
        if (videoPath.endsWith(Util.d(""))) {
            YixinImage image = YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(videoPath)
                    .setMimeType(Util.d(""))
                    .setWidth(data.getIntExtra(Util.d(""), 0))
                    .setHeight(data.getIntExtra(Util.d(""), 0))
                    .build();
            cropBgImage(image, false);
        }
    }

    /**
     * 用户信息未获取时关闭页面
     */
    public boolean checkUserInfo() {
        // Finishing does not stop the caller, so callers must act on the return value, as
        // showLocationDialog does before showCityPicker.
        if (mUserInfo == null) {
            finish();
            return false;
        }
        return true;
    }

    private void uploadLocation(String cityName) {
        // A new observer is attached to the LiveData returned for each save. On success the flag
        // and the location are set. On failure the location is cleared, and the toast uses
        // ServerStringHelper's text for the error code, or the save-failed string.
        DialogMaker.showLoadingDialog(this);
        mViewModel.updateLocation(this, cityName).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                if (glProtoResult == null) {
                    ToastUtil.showToast(UserDetailActivityVM.this, R.string.network_unavailable);
                } else {
                    if (glProtoResult.isSuccess()) {
                        mEditLocation = true;
                        getLocation().setValue(cityName);
                        ToastUtil.showToast(UserDetailActivityVM.this, R.string.save_success);
                    } else {
                        getLocation().setValue(null);
                        ToastUtil.showToast(UserDetailActivityVM.this, ServerStringHelper.getUserTips(UserDetailActivityVM.this, glProtoResult.getCode(),ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_save_failed)));
                    }
                    DialogMaker.dismissProgressDialog();
                }

            }
        });
    }

    private void showLocationFailed() {
        // If the permission named by the Util.d key is already granted, only a toast is shown.
        // Otherwise a dialog offers to open the system app settings.
        if (GLPermissionUtils.check(this, Util.d(""))) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_failed_to_get_geographic_location));
        } else {
            CommonDialog dialog = new CommonDialog(this);
            dialog.setContent(ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_allow_us_to_visit_your_geographical_location_to_get_your_location_));
            dialog.setLeftAction(R.string.cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setRightAction(R.string.go_settting, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    GLPermissionUtils.launchSystemAppSettings(UserDetailActivityVM.this);
                }
            });

            dialog.show();
        }
    }

    private void uploadGender(final int gender) {
        // On success the view model's gender LiveData gets UserInfoUpdate.getGenderString(gender);
        // on a server failure it is set to null.
        mViewModel.uploadGender(this, gender).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                if (glProtoResult == null) {
                    ToastUtil.showToast(UserDetailActivityVM.this, R.string.network_unavailable);
                } else {
                    if (glProtoResult.isSuccess()) {
                        mEditGender = true;
                        mViewModel.getGender().setValue(UserInfoUpdate.getGenderString(gender));
                        ToastUtil.showToast(UserDetailActivityVM.this, R.string.save_success);
                    } else {
                        mViewModel.getGender().setValue(null);
                        ToastUtil.showToast(UserDetailActivityVM.this, ServerStringHelper.getUserTips(UserDetailActivityVM.this,glProtoResult.getCode(),ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_save_failed)));
                    }
                    DialogMaker.dismissProgressDialog();
                }

            }
        });
    }

    /**
     * These getters expose the view model's LiveData, so subclasses observe the same values the
     * upload methods write.
     */
    public MutableLiveData<String> getLocation() {
        return mViewModel.getLocation();
    }
    public MutableLiveData<String> getBirth() {
        return mViewModel.getBirth();
    }
    public LiveData<String> getGender() {
        return mViewModel.getGender();
    }

    /**
     * Follows the same pattern as uploadLocation, with the birth string stored exactly as the date
     * picker produced it.
     */
    private void uploadBirth(final String birth) {
        DialogMaker.showLoadingDialog(this);
        mViewModel.updateBirth(this, birth).observe(this, new Observer<GLProtoResult>() {
            @Override
            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                if (glProtoResult == null) {
                    ToastUtil.showToast(UserDetailActivityVM.this, R.string.network_unavailable);
                } else {
                    if (glProtoResult.isSuccess()) {
                        mEditBirthday = true;
                        getBirth().setValue(birth);
                        ToastUtil.showToast(UserDetailActivityVM.this, R.string.save_success);
                    } else {
                        getBirth().setValue(null);
                        ToastUtil.showToast(UserDetailActivityVM.this, ServerStringHelper.getUserTips(UserDetailActivityVM.this,glProtoResult.getCode(),ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_save_failed)));
                    }
                    DialogMaker.dismissProgressDialog();
                }

            }
        });
    }

    public abstract void updateLocationLoadingView(boolean isLoading);

    /**
     * Returns the first non-empty value among cityName, provinceName and countryName, or an empty
     * string. For example, an empty city with province "X" gives "X".
     */
    private String getAddressName(YXGLocation yxgLocation) {
        return !TextUtils.isEmpty(yxgLocation.getAddress().cityName) ? yxgLocation.getAddress().cityName :
                !TextUtils.isEmpty(yxgLocation.getAddress().provinceName) ? yxgLocation.getAddress().provinceName :
                        !TextUtils.isEmpty(yxgLocation.getAddress().countryName) ? yxgLocation.getAddress().countryName : "";
    }

    /**
     * 选择性别对话框
     */
    public void showGenderDialog() {
        // Action 107 saves gender code 1 and action 108 saves code 2. Cancel (0) only dismisses
        // the dialog.
        final ActionSheetDialog genderDialog = new ActionSheetDialog(this);
        genderDialog.addAction(107, getString(R.string.male));
        genderDialog.addAction(108, getString(R.string.female));
        genderDialog.addAction(0, getString(R.string.cancel));
        genderDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                switch (item.action) {
                    case 107:
                        uploadGender(1);
                        break;
                    case 108:
                        uploadGender(2);
                        break;
                }
                genderDialog.dismiss();
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        genderDialog.show();

    }

    public void showCityPicker() {
        // The dialog starts from the saved location and posts the user's choice into
        // mCityPickerRet, which the observer from onCreate saves. showLocationDialog reaches this
        // method only after checkUserInfo.
        DialogCityPicker dialogCityPicker = new DialogCityPicker(this, mCityPickerRet, mUserInfo.getUinfo().getLocation());
        dialogCityPicker.show();
    }

    public void showBirthDayPicker() {
        // When the user info or its uinfo is missing, the dialog opens with a null birth. The
        // chosen date flows back through mBirthPickerRet.
        String birth = null;
        if (mUserInfo != null && mUserInfo.getUinfo() != null) {
            birth = mUserInfo.getUinfo().getBirth();
        }

        DialogDatePicker dlg = new DialogDatePicker(this, mBirthPickerRet, birth, true);
        dlg.show();
    }

    /**
     * 使用默认主页背景图
     */
    private void useDefaultImg() {
        DialogMaker.showLoadingDialog(this);
        // The observer removes itself on the first value, so each call produces one toast. When
        // getSpecific is true, showImageInPostToast is shown and mBgLd is left unchanged;
        // otherwise mBgLd receives DEFAULT_BG_URL.
        final LiveData<GLResult<Boolean>> liveData = getDefaultViewModel().getUInfoRepo().updateHomePageBgImg(DEFAULT_BG_URL);
        liveData.observe(this, new Observer<GLResult<Boolean>>() {
            @Override
            public void onChanged(@Nullable GLResult<Boolean> result) {
                liveData.removeObserver(this);

                dismissProgressDialog();
                if (result == null) {
                    ToastUtil.showToast(UserDetailActivityVM.this, R.string.network_unavailable);
                    return;
                }
                if (result.getResult().isSuccess()) {
                    if (result.getSpecific()) {
                        IconToastHelperKt.showImageInPostToast(UserDetailActivityVM.this);
                    } else {
                        mBgLd.postValue(DEFAULT_BG_URL);
                        ToastUtil.showToast(UserDetailActivityVM.this, Util.d(""));
                    }
                } else {
                    ToastUtil.showToast(UserDetailActivityVM.this, ServerStringHelper.getUserTips(UserDetailActivityVM.this, result.getResult().getCode(),ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_failed_to_save_avatar)));
                }
            }
        });
    }

    /**
     * 上传主页背景图
     *
     * @param path 本地图片路径
     */
    private void uploadBgIcn(final String path, final ProcessHeadCallback callback) {
        try {
            // The upload blocks the calling thread, which is the disk IO executor in handleBgData.
            // Only onSuccess, onFailure and onCanceled act on the result; onStart and onProgress
            // are empty.
            FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(path, Util.d("")), new UploadListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String url) {
                    // The uploaded URL becomes the background only after the server accepts it.
                    // When getSpecific is true, mBgLd keeps its old value.
                    final LiveData<GLResult<Boolean>> liveData = getDefaultViewModel().getUInfoRepo().updateHomePageBgImg(url);
                    liveData.observe(UserDetailActivityVM.this, new Observer<GLResult<Boolean>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<Boolean> result) {
                            liveData.removeObserver(this);
                            // The local file is deleted and the callback runs as soon as any reply
                            // arrives, before the result is inspected, so a null or failed result
                            // still closes the dialog.
                            FileUtil.deleteFile(path);
                            if (callback != null) {
                                callback.onFinish();
                            }
                            if (result == null) {
                                ToastUtil.showToast(UserDetailActivityVM.this, R.string.network_unavailable);
                                return;
                            }
                            if (result.getResult().isSuccess()) {
                                if (result.getSpecific()) {
                                    IconToastHelperKt.showImageInPostToast(UserDetailActivityVM.this);
                                } else {
                                    mBgLd.postValue(url);
                                    ToastUtil.showToast(UserDetailActivityVM.this, Util.d(""));
                                }
                            } else {
                                ToastUtil.showToast(UserDetailActivityVM.this, ServerStringHelper.getUserTips(UserDetailActivityVM.this, result.getResult().getCode(),ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_failed_to_save_avatar)));
                            }
                        }
                    });
                }

                @Override
                public void onProgress(long current, long total) {

                }

                @Override
                public void onFailure(NosTokenResult result) {
                    // On failure the file is deleted, the callback runs, and the
                    // head_upload_failed text is shown.
                    FileUtil.deleteFile(path);
                    if (callback != null) {
                        callback.onFinish();
                    }
                    ToastUtil.showToast(UserDetailActivityVM.this, ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_head_upload_failed));
                }

                @Override
                public void onCanceled() {
                    // On cancel the file is deleted and the callback runs, with no toast.
                    FileUtil.deleteFile(path);
                    if (callback != null) {
                        callback.onFinish();
                    }
                }
            }, 3);

        } catch (FileNotFoundException e) {
            // If the file is missing, only the callback runs, so the loading dialog still closes;
            // nothing is deleted.
            if (callback != null) {
                callback.onFinish();
            }
            e.printStackTrace();
        }
    }

    /**
     * 选择图片
     */
    private void selectImage() {
        // The picker allows one image with a camera entry and does no crop of its own, because
        // cropBgImage does the crop afterwards. Its result returns to onActivityResult with
        // request code 20.
        ImagePickerOption imagePickerOption = DefaultImagePickerOption.getInstance()
                .setCrop(false)
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(false)
                .setSelectMax(1);
        imagePickerOption.setToType(7);
        //设置选择图片
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImage(this, 20, imagePickerOption);
    }

    /**
     * Action 127 (use the default image) is added only when allowSetDefault is true. Every choice,
     * cancel included, is tracked with the same page and key, and the sheet is dismissed after any
     * click.
     */
    public void showHomePageBgImageSheet(boolean allowSetDefault) {
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(114, getString(R.string.take_photo));
        dialog.addAction(115, getString(R.string.choose_from_photo_album));
        if (allowSetDefault) {
            dialog.addAction(127, getString(R.string.userdetail_use_default_img));
        }
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View v, int action, ActionSheetDialog.ActionItem item) {
                String logVKey = Util.d("");
                String page = Util.d("");
                switch (item.action) {
                    case 0:
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(page, logVKey, getString(R.string.cancel));
                        break;
                    case 114:
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(page, logVKey, getString(R.string.take_photo));
                        // When the permission helper returns true, the recorder starts at once
                        // with request code 21. The lambda starts the same recorder if the helper
                        // calls it back later.
                        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(UserDetailActivityVM.this, true, AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce6),() -> {
                            Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(UserDetailActivityVM.this, 21, true, false);
                        })) {
                            Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(UserDetailActivityVM.this, 21, true, false);
                        }
                        break;
                    case 115:
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(page, logVKey, getString(R.string.choose_from_photo_album));
                        selectImage();
                        break;
                    case 127:
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(page, logVKey, getString(R.string.userdetail_use_default_img));
                        useDefaultImg();
                        break;
                }
                dialog.dismiss();
            }

            @Override
            public boolean onLongClick(View v, int action, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
    }

    /**
     * The observer is bound to this activity's lifecycle and receives the URLs posted by
     * uploadBgIcn and useDefaultImg.
     */
    public void observeHomePageBg(Observer<String> owner) {
        mBgLd.observe(this, owner);
    }

    /**
     * A null or pathless image is ignored. Otherwise a copy is stored, and the album flag is saved
     * for onActivityResult to read when the crop returns.
     */
    public void cropBgImage(YixinImage image, boolean selectFromAlbums) {
        if (image != null && !TextUtils.isEmpty(image.getPath())) {
            mNotCropBgImage = YixinImage.copy(image);

            mSelectFromAlbums = selectFromAlbums;

            ImagePicker imagePicker = ImagePicker.getInstance();
            ImagePickerOption imagePickerOption = DefaultImagePickerOption.getInstance();
            final int w = ScreenUtil.screenWidth;
            // The crop height is w / dp2px(137) * dp2px(107), truncated to int. For example, if
            // those dp2px values are 411 and 321 and w is 1080, then h = 1080 / 411 * 321 ≈ 843.5,
            // which becomes 843.
            final int h = (int) (((float) w) / ((float) UiUtil.dp2px(137f)) * UiUtil.dp2px(107f));
            imagePickerOption.setOutPutX(w).setOutPutY(h)
                    .setStyle(CropImageViewStyle.RECTANGLE)
                    .setFocusWidth(w)
                    .setFocusHeight(h);

            // The shared picker gets the new option, its previous selection is cleared, and this
            // image becomes the only selection, so the crop screen works on it alone.
            imagePicker.setOption(imagePickerOption);
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItemWithoutCallback(image, -1, true);
            Intent intent1 = new Intent(this, ImageCropActivity.class);
            intent1.putExtra(Util.d(""), false);
            intent1.putExtra(Util.d(""), true);
            startActivityForResult(intent1, REQ_CROP_BG);
        }
    }

    /**
     * Set by registerCropHomePageBgReceiver and reset to null by unRegisterCropHomePageBgReceiver.
     */
    private CropAvatorReceiver mCropAvatorReceiver;

    /**
     * The private constructor means only registerCropHomePageBgReceiver creates it. Intents
     * without the Util.d extra are ignored; all others go to handleBgData as RESULT_OK, because a
     * broadcast carries no result code.
     */
    public class CropAvatorReceiver extends BaseBroadcastReceiver {
        private CropAvatorReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            if (intent == null || !intent.hasExtra(Util.d(""))) {
                return;
            }
            handleBgData(RESULT_OK, intent);
        }
    }



    public LiveData<Integer> showLocationDialog() {
        // A new LiveData is returned on each call, and every click, cancel (0) included, is posted
        // to it. Only action 102 is acted on here, by opening the city picker once checkUserInfo
        // passes; the caller decides what 101 and 0 do.
        final MutableLiveData<Integer> liveData = new MutableLiveData<>();
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.addAction(101, ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_use_current_location));
        dialog.addAction(102, ContextProvider.getGlobalContext().getString(R.string.main_user_detail_activity_v_m_manual_selection));
        dialog.addAction(0, getString(R.string.cancel));
        dialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {
            @Override
            public void onClick(View view, int position, ActionSheetDialog.ActionItem item) {
                liveData.setValue(item.action);

                if (item.action == 102) {
                    if (checkUserInfo()) {
                        showCityPicker();
                    }
                }

                dialog.dismiss();
            }

            @Override
            public boolean onLongClick(View view, int position, ActionSheetDialog.ActionItem item) {
                return false;
            }
        });
        dialog.show();
        return liveData;
    }

}
