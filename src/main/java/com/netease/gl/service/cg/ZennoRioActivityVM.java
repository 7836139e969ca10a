/*
 * Runs a cloud game session inside an activity and connects it to local payment and image upload.
 * Subclasses draw the screens through the abstract hooks. initData reads the launch extras and
 * builds a ZennoRioPlayer through ZennoRioFactory. initGame, testSpeed and startPlay then chain
 * through player callbacks, moving the loading bar through the bands 0–10, 10–50 and 50–99, and
 * the first frame sets it to 100. Pay requests from the game run either the Alipay PayTask on a
 * worker thread or an H5 pay activity, and the results go back to the game through sendPayMessage
 * while refreshTask pings it every 25 seconds. Picked images are copied, compressed and uploaded
 * under a loading dialog that the file callbacks close.
 */
package com.netease.gl.service.cg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.sdk.app.PayTask;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.cg.zennorio.PlayerListener;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioFactory;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioImpl;
import com.netease.gl.service.cg.zennorio.cloud.ZennoRioPlayer;
import com.netease.gl.service.cg.zennorio.cloud.GlCloudFile;
import com.netease.gl.service.cg.zennorio.cloud.GlCloudMessageType;
import com.netease.gl.service.cg.zennorio.cloud.GlCloudOperation;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.gl.service.cg.helper.ZennoRioYJWJPreferenceHelper;
import com.netease.gl.service.cg.pay.PayConstants;
import com.netease.gl.service.cg.pay.PayH5Activity;
import com.netease.gl.service.cg.pay.PayResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.ZennoRioBuyVerificationCodeInfo;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import compress.ImageCompressor;

import kotlin.jvm.functions.Function2;

/**
 * Abstract base activity that handles the PlayerListener callbacks shown here, either by
 * forwarding them to abstract UI hooks or by handling payment and file transfer itself, so a
 * subclass only supplies the views.
 */
public abstract class ZennoRioActivityVM extends GLActivity implements PlayerListener {
    public static final String KEY_UUID = "uuid";
    public static final String KEY_GAME_ICON = "keyGameIcon";
    public static final String KEY_GAME_NAME = "keyGameName";
    public static final String KEY_USER_TOKEN = "keyUserToken";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_APP_KEY = "keyAppKey";
    public static final String KEY_APP_CHANNEL = "keyAppChannel";
    public static final String KEY_SQUARE_ID = "keySquareId";
    public static final String KEY_BUY_VERIFICATIONCODE = "keyBuyVerificationcode";
    public static final String KEY_GAME_UPDATE = "keyGameUpdate";
    public static final String KEY_GAME_INCREASE_UPDATE = "keyGameIncreaseUpdate";
    public static final String KEY_CLOUD_GAME_TYPE = "zennoRioType";
    public static final String KEY_IS_PORTRAIT = "keyIsPortrait";
    public static final String KEY_APP_PACKAGE_NAME = "keyAppPackageName";
    public static final String KEY_PLAY_TIME = "keyPlayTime";
    public static final String KEY_CHANNEL_ID = "channelId";
    public static final String KEY_C_TOKEN = "cToken";

    public static final String KEY_B_ID = "";
    public static final String KEY_ACCESS_KEY = "accessKey";
    public static final String KEY_ACCESS_KEY_SECRET = "accessKeySecret";
    public static final int STREAM_TYPE = 1;
    public static final int PRIORITY = 0;
    public static final int APP_ID = 100;
    public static final String CHANNEL_ID_DEFAULT = "godlike";
    public static final boolean ARCHIVED = true;

    /**
     * Message code the pay thread in receivePay sets, so payHandler can tell a pay result apart
     * from other messages.
     */
    private static final int SDK_PAY_FLAG = 0x1001;
    /**
     * Request code for PayH5Activity; onActivityResult matches on it to send the H5 pay notice
     * back to the game.
     */
    private static final int REQUEST_CODE_PAY_H5 = 0x5000;
    private static final String TAG = "ZennoRioActivityVM";

    protected ZennoRioViewModel mZennoRioViewModel;

    protected String mGameName;
    protected String mGameIcon;
    protected boolean mGameUpdate;
    protected boolean mGameIncreaseUpdate;
    protected String mSquareId;
    protected String mSquareName;
    protected String mGamePackageName;
    protected String mAppChannel;
    protected ZennoRioBuyVerificationCodeInfo mBuyVerificationCodeInfo;
    protected long mPlayTime;
    protected boolean mPortrait;
    protected String mCToken;
    protected String mUserToken;
    protected String mChannelId;

    protected int mCutoutHeight;
    protected int mTipsCount;

    protected String mBId;
    protected String mAppId;
    protected String mAccessKey;
    protected String mAccessKeySecret;
    protected String mUuid;

    protected int mTopProgress;
    protected boolean mIsFinished = false;
    protected boolean mIsWaiting = false;
    /**
     * Tri-state value: null before any first frame, true once onFistFrameArrival has run;
     * checkUploadImage proceeds in either of these states.
     */
    protected Boolean mFirstFrame = null;
    protected String mAppKey;
    protected ZennoRioImpl mGameType;
    /**
     * Image the user picked that is waiting for upload. It is kept after the upload and cleared
     * only when the game asks to open the camera.
     */
    protected YixinImage mYixinImage = null;
    /**
     * Stays null if the activity started without extras, which makes initGame finish the activity
     * and startPlay do nothing.
     */
    protected ZennoRioPlayer mZennoRioPlayer = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Launch extras and the player are not read here; they come from initData, which must run
        // before initGame.
        mZennoRioViewModel = getViewModel(ZennoRioViewModel.class);
    }

    /**
     * Copies the launch extras into fields, with every key obtained through Util.d, and builds the
     * player only after mGameType has been read; getVideoRootView must already return the subclass
     * container at this point.
     */
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGamePackageName = bundle.getString(Util.d(""));
            mAppChannel = bundle.getString(Util.d(""));
            mPlayTime = bundle.getLong(Util.d(""));
            mPortrait = bundle.getBoolean(Util.d(""));
            mCToken = bundle.getString(Util.d(""));
            mChannelId = bundle.getString(Util.d(""));
            mBId = bundle.getString(Util.d(""));
            mAppId = bundle.getString(Util.d(""));
            mAccessKey = bundle.getString(Util.d(""));
            mAccessKeySecret = bundle.getString(Util.d(""));
            mUuid = bundle.getString(Util.d(""));
            mGameType = (ZennoRioImpl) bundle.getSerializable(Util.d(""));
            mAppKey = bundle.getString(Util.d(""));
            mSquareId = bundle.getString(Util.d(""));
            mGameName = bundle.getString(Util.d(""));
            mGameIcon = bundle.getString(Util.d(""));
            mUserToken = bundle.getString(Util.d(""));
            mGameUpdate = bundle.getBoolean(Util.d(""));
            mGameIncreaseUpdate = bundle.getBoolean(Util.d(""));
            String buyCodeInfoKey = Util.d("");
            // The buy-code info is optional. Without it mBuyVerificationCodeInfo stays null, which
            // turns off the buy-code setting, the tips and the special exit dialog.
            if (bundle.containsKey(buyCodeInfoKey)) {
                mBuyVerificationCodeInfo = (ZennoRioBuyVerificationCodeInfo) bundle.getSerializable(buyCodeInfoKey);
            }
            // The square name is filled only when a square id is present and the feed cache holds
            // its config; otherwise mSquareName stays null.
            if (!TextUtils.isEmpty(mSquareId)) {
                AppConfigEntity config = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(mSquareId);
                if (config != null) {
                    mSquareName = config.name;
                }
            }
            // 只记录参数名，避免把密钥和令牌写入日志
            LogUtil.d(TAG, String.valueOf(bundle.keySet()));
            // Both the listener and the context are this activity, so player events arrive through
            // the PlayerListener methods below.
            mZennoRioPlayer = ZennoRioFactory.INSTANCE.getZennoRioManager(mGameType, this, this, getVideoRootView());
        }
    }

    /**
     * First step of the start chain: init, then testSpeed on success, then startPlay once the
     * speed test passes.
     */
    public void initGame() {
        if (mZennoRioPlayer == null) {
            finish();
            return;
        }
        // markProgress sets the band the loading bar moves within; here it is 0 to 10 while the
        // player initializes.
        markProgress(0, 10);
        progress();

        mZennoRioPlayer.init(mBId, mAppId, mChannelId, mAccessKey, mAccessKeySecret, mUserToken, mUuid, mAppKey, mGamePackageName, mAppChannel, mCToken,
                () -> {
                    LogUtil.d(TAG, Util.d(""));
                    testSpeed();
                    return null;
                },
                e -> {
                    LogUtil.d(TAG, Util.d("") + e);
                    // showReload touches views, so the error callback moves it to the UI thread.
                    runOnUiThread(this::showReload);
                    return null;
                });
    }

    public void startPlay() {
        if (mZennoRioPlayer == null) {
            return;
        }
        // Last loading band, 50 to 99; 100 is set only when the first frame arrives.
        markProgress(50, 99);
        mZennoRioPlayer.startPlay(mPortrait, mPlayTime);
        // The floating controls get the buy-code info only when isShowBuyCodeSetting is true, and
        // null otherwise.
        ZennoRioFloatingManager.getInstance().attach(this, getVideoRootView(), mPortrait,
                isShowBuyCodeSetting() ? mBuyVerificationCodeInfo : null, mAppKey);
    }

    /**
     * Second band, 10 to 50. It is reached only from the initGame success callback, after the null
     * check there, and the result is moved to the UI thread, where true leads to startPlay and
     * false to showBadNetwork.
     */
    public void testSpeed() {
        markProgress(10, 50);
        try {
            mZennoRioPlayer.testSpeed(b -> {
                runOnUiThread(() -> {
                    if (b) {
                        startPlay();
                    } else {
                        showBadNetwork();
                    }
                });
                return null;
            });
        } catch (Exception e) {
        }
    }

    private void saveAppKeyAndCid() {
        if (mZennoRioPlayer != null) {
            String cid = mZennoRioPlayer.getCid();
            // The stored value is the app key, a separator from Util.d and the cloud session id,
            // concatenated in that order.
            ZennoRioConfigHelper.setPlayGameKey(mAppKey + Util.d("") + cid);
        }
    }

    /**
     * Request code 0 is ignored. For any other code, a missing intent or an empty image list shows
     * the choose-failed toast, and only the first image in the list is kept.
     */
    public void handleImagePickerData(int requestCode, Intent data) throws Exception {
        if (requestCode != 0) {
            if (data == null) {
                ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
                return;
            }
            ArrayList<YixinImage> list = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
            if (list != null && list.size() != 0) {
                mYixinImage = list.get(0);

                checkUploadImage();
            } else {
                ToastUtil.showToast(this, getString(R.string.photo_choose_fail));
            }
        }
    }

    public void checkUploadImage() {
        // The gate passes while mFirstFrame is null or true, so an upload works both before and
        // after the first frame; onFistFrameArrival calls this again to push an image picked
        // earlier.
        if (mFirstFrame == null || mFirstFrame) {
            if (mYixinImage != null) {
                // The dialog stays open after compression succeeds. It is closed by the upload
                // callbacks onFileCancel, onFileError, onFileFinish, onFileStop or onFileSuccess,
                // or right away in the error branch below.
                DialogMaker.showLoadingDialog(this, Util.d(""));
                // Copying and compression run on the IO scheduler, and the result is delivered on
                // the main thread through observableIoToMain.
                addDispose(Rx2Creator.createObservable(() -> {
                    Context context = ContextProvider.getGlobalContext();
                    // The picked image is first copied from its URI into one fixed file name in
                    // the app temp dir, so each new pick overwrites the previous copy.
                    String file = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(context) + File.separator + Util.d("");
                    FileUtil.copyToFile(context, mYixinImage.getUri(), new File(file));
                    ImageCompressor compressor = new ImageCompressor(AppProfile.getContext());
                    // Compression is set to at most 512 by 512 at quality 60 before the upload.
                    compressor.setMaxWidth(512);
                    compressor.setMaxHeight(512);
                    compressor.setQuality(60);
                    return compressor.compressToFile(new File(file));
                }).compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(
                                file -> {
                                    GlCloudFile glCloudFile = new GlCloudFile();
                                    // The upload path is the parent directory with a Util.d suffix
                                    // appended, and the file name is passed separately.
                                    glCloudFile.setPath(file.getParent() + Util.d(""));
                                    glCloudFile.setName(file.getName());
                                    if (mZennoRioPlayer != null) {
                                        mZennoRioPlayer.uploadFile(glCloudFile);
                                    }
                                },
                                throwable -> {
                                    ToastUtil.showToast(this, Util.d("") + throwable.getMessage());
                                    DialogMaker.dismissProgressDialog();
                                }));
            }
        }
    }

    @Nullable
    public String getBuyCodeUrl() {
        // Returns an empty string, not null, when no buy-code info was passed.
        return mBuyVerificationCodeInfo != null ? mBuyVerificationCodeInfo.getBuyVerificationCodeUrl() : "";
    }

    public boolean isShowBuyCodeTips() {
        // Tips show only for the game matched by isYongJieWuJian that also has buy-code info, and
        // only while the helper's isFirstShowBuyCodePopupMoreThanThreeDay check returns false.
        if (isYongJieWuJian() && mBuyVerificationCodeInfo != null) {
            return !ZennoRioYJWJPreferenceHelper.INSTANCE.isFirstShowBuyCodePopupMoreThanThreeDay(this);
        }
        return false;
    }

    public boolean isShowYJWJExitDialog() {
        // Needs the same game and buy-code info as the tips, plus both helper checks,
        // isFirstShowExitMoreThanThanThreeDay and isShowExitDialogToday, returning false.
        if (isYongJieWuJian() && mBuyVerificationCodeInfo != null) {
            return !ZennoRioYJWJPreferenceHelper.INSTANCE.isFirstShowExitMoreThanThanThreeDay(this)
                    && !ZennoRioYJWJPreferenceHelper.INSTANCE.isShowExitDialogToday(this);
        }
        return false;
    }

    public boolean isShowBuyCodeSetting() {
        return mBuyVerificationCodeInfo != null;
    }

    public boolean isGuangYu() {
        // Matches on the game package name, while isYongJieWuJian matches on the app key.
        return StringUtil.safeEquals(Util.d(""), mGamePackageName);
    }

    public boolean isYongJieWuJian() {
        return StringUtil.safeEquals(Util.d(""), mAppKey);
    }

    public int getTips() {
        int[] virtual = {R.string.cloud_game_tips_1, R.string.cloud_game_tips_2,
                R.string.cloud_game_tips_3, R.string.cloud_game_tips_4};
        // The counter is incremented before the modulo. Starting from 0, the calls return
        // cloud_game_tips_2, then tips_3, then tips_4, then tips_1, and the cycle repeats every
        // four calls.
        return virtual[++mTipsCount % 4];
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so pressing back never closes the activity
        // directly; one of the two exit dialogs always opens instead.
        if (isShowYJWJExitDialog()) {
            new ZennoRioYJWJExitGameDialog(this, mBuyVerificationCodeInfo)
                    .show();
            // Records the first-show time when needed, and stores the current time under a Util.d
            // key.
            ZennoRioYJWJPreferenceHelper.INSTANCE.setFirstShowExitTimeIfNeed(this);
            ZennoRioYJWJPreferenceHelper.INSTANCE.putLong(this, Util.d(""),
                    System.currentTimeMillis());
        } else {
            new ZennoRioExitDialog().show(getSupportFragmentManager(), ZennoRioExitDialog.TAG);
            ZennoRioLogHelper.exposure_cloud_game_quit_popups(mSquareId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any return from the H5 pay page, whatever its resultCode, is answered with the same
        // Util.d message, and the refresh loop stops once that message is delivered.
        if (requestCode == REQUEST_CODE_PAY_H5) {
            // Posting through the video root view defers the send to the main thread queue, after
            // this result handling returns.
            getVideoRootView().post(() -> {
                sendPayMessage(Util.d(""), true);
            });
        }
    }

    @Override
    public void onDestroy() {
        // Drops pending refreshTask runs and undelivered pay results, so none of them reach the
        // player after the activity is gone.
        if (payHandler != null) {
            payHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void onCloudDeviceStatus(String ext) {
        // Device status is handled only for the game matched by isGuangYu; other games return
        // before the JSON is parsed.
        if (!isGuangYu()) {
            return;
        }
        // 设备状态改变消息
        LogUtil.d(TAG, ext);
        try {
            JSONObject jsonObject = new JSONObject(ext);
            String msgType = jsonObject.optString(Util.d(""));
            // The type field selects one of three actions: clear the pending image and open the
            // camera; log and pass a path field to onScreenCap; or only log. Any other type is
            // ignored.
            if (msgType.equals(Util.d(""))) {
                mYixinImage = null;
                onOpenCamera();
            } else if (msgType.equals(Util.d(""))) {
                ZennoRioLogHelper.clk_cloud_cut_pic(mSquareId);
                onScreenCap(jsonObject.optString(Util.d("")));
            } else if (msgType.equals(Util.d(""))) {
                ZennoRioLogHelper.clk_cloud_up_pic_scan(mSquareId);
            }

        } catch (Exception e) {
            // Malformed JSON only prints a stack trace, and no UI reacts to it.
            e.printStackTrace();
        }
    }

    @Override
    public void onPrepared() {
        LogUtil.d(TAG, Util.d(""));
    }

    @Override
    public void onReceivePay(@NonNull String ext) {
        receivePay(ext);
    }

    @Override
    public void showRemainTime(@Nullable String time) {
        showCount(time);
    }

    @Override
    public void onForceOffline() {
        showNoTime();
    }

    @Override
    public void onNoOperationOffline() {
        showNoOperationOffline();
    }

    @Override
    public void onFistFrameArrival() {
        // Order on the first frame: hide the loading screen, finish the progress bar, show
        // optional tips, log, save the key, then set mFirstFrame and retry any pending upload.
        hideLoadingLayout();
        markProgress(100, 100);
        if (isShowBuyCodeTips()) {
            ZennoRioFloatingManager.getInstance().showTipsViewIfNeed(mBuyVerificationCodeInfo);
            // Called each time the tips may show; the helper decides whether a first popup time
            // still needs recording.
            ZennoRioYJWJPreferenceHelper.INSTANCE.setFirstShowPopupTimeIfNeed(this);
        }
        ZennoRioLogHelper.exposure_cloud_game_first_frame(mAppKey, mBId, mZennoRioPlayer.getCid());
        saveAppKeyAndCid();
        mFirstFrame = true;
        checkUploadImage();
    }

    public abstract void showNoOperationOffline();

    @Override
    public void onNoTime() {
        showNoTime();
    }

    @Override
    public void onError(@Nullable String e) {
        showError(e);
    }

    @Override
    public void onFileCancel(@NonNull GlCloudOperation operation) {
        // Only uploads have a dialog to close, so a cancelled download is ignored here, as it is
        // in onFileFinish and onFileStop.
        if (operation == GlCloudOperation.UPLOAD) {
            ToastUtil.showToast(this, Util.d(""));
            DialogMaker.dismissProgressDialog();
        }
    }

    @Override
    public void onFileError(@NonNull GlCloudOperation operation, @Nullable String error) {
        LogUtil.d(TAG, Util.d("") + error);
        String logDetail = Util.d("");
        String logStatus = Util.d("");
        // Each branch shows its own toast and logs with a status and a detail from Util.d; only
        // the upload branch closes the loading dialog.
        if (operation == GlCloudOperation.DOWNLOAD) {
            ToastUtil.showToast(this, Util.d(""));
            ZennoRioLogHelper.clk_cloud_cut_pic_popups(mSquareId, logStatus, logDetail);
        } else if (operation == GlCloudOperation.UPLOAD) {
            ToastUtil.showToast(this, Util.d(""));
            DialogMaker.dismissProgressDialog();
            ZennoRioLogHelper.clk_cloud_up_pic_popups(mSquareId, logStatus, logDetail);
        }
    }

    @Override
    public void onFileFinish(@NonNull GlCloudOperation operation) {
        if (operation == GlCloudOperation.UPLOAD) {
            DialogMaker.dismissProgressDialog();
        }
    }

    @Override
    public void onFileStop(@NonNull GlCloudOperation operation, @Nullable String error) {
        if (operation == GlCloudOperation.UPLOAD) {
            ToastUtil.showToast(this, Util.d(""));
            DialogMaker.dismissProgressDialog();
        }
    }

    @Override
    public void onFileSuccess(@NonNull GlCloudOperation operation) {
        String logStatus = Util.d("");
        if (operation == GlCloudOperation.DOWNLOAD) {
            ToastUtil.showToast(this, Util.d(""));
            ZennoRioLogHelper.clk_cloud_cut_pic_popups(mSquareId, logStatus, logStatus);
        } else if (operation == GlCloudOperation.UPLOAD) {
            // onUploadImageSucceed is a view hook, so it is moved to the UI thread.
            runOnUiThread(this::onUploadImageSucceed);
            DialogMaker.dismissProgressDialog();
            ZennoRioLogHelper.clk_cloud_up_pic_popups(mSquareId, logStatus, logStatus);
        }
    }

    public abstract void hideLoadingLayout();

    /**
     * Sets the range the loading bar advances within; this class calls it with 0–10, 10–50, 50–99
     * and 100–100.
     */
    public abstract void markProgress(int from, int to);

    public abstract void progress();

    public abstract void showReload();

    public abstract void showCount(String time);

    public abstract void showError(@Nullable String e);

    public abstract void showNoTime();

    /**
     * Container the player renders into. initData, startPlay and onActivityResult all use it, so
     * it must exist from initData onward.
     */
    public abstract FrameLayout getVideoRootView();

    public abstract void showBadNetwork();

    public abstract void onUploadImageSucceed();

    public abstract void onOpenCamera();

    /**
     * Receives the path field of a device status message.
     */
    public abstract void onScreenCap(String path);

    public String getSquareId() {
        return mSquareId;
    }

    public int getCutoutHeight() {
        return mCutoutHeight;
    }

    @SuppressLint("HandlerLeak")
    private final Handler payHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // msg.obj holds the map from payV2 that receivePay placed there.
                Map<String, String> result = (Map<String, String>) msg.obj;
                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                // 支付状态
                try {
                    JSONObject source = new JSONObject(result);
                    JSONObject response = new JSONObject();
                    // 回传的支付结果包括原来返回的参数(source)以及新加的结果字段
                    response.put(Util.d(""), Util.d(""));
                    // resultStatus maps to one of four codes: three Util.d values give succeed,
                    // cancel and failed, and anything else, including null, gives unknown.
                    boolean succeed = TextUtils.equals(resultStatus, Util.d(""));
                    String codeKey = Util.d("");
                    if (succeed) {
                        response.put(codeKey, PayConstants.RESULT_CODE_SUCCEED);
                    } else if (TextUtils.equals(resultStatus, Util.d(""))) {
                        response.put(codeKey, PayConstants.RESULT_CODE_CANCEL);
                    } else if (TextUtils.equals(resultStatus, Util.d(""))) {
                        response.put(codeKey, PayConstants.RESULT_CODE_FAILED);
                    } else {
                        response.put(codeKey, PayConstants.RESULT_CODE_UNKNOWN);
                    }
                    // The raw payV2 map is embedded as a JSON string, not as a nested object, next
                    // to the added fields; the whole response is then wrapped under one more key.
                    response.put(Util.d(""), source.toString());

                    JSONObject message = new JSONObject();
                    message.put(Util.d(""), response);

                    // stopRefresh is true here, so the 25-second refresh loop ends once the game
                    // acknowledges the message.
                    sendPayMessage(message.toString(), true);
                } catch (JSONException e) {
                    // On a JSON error a fixed Util.d message is sent instead, so the game still
                    // gets an answer and the loop still stops.
                    sendPayMessage(Util.d(""), true);
                    e.printStackTrace();
                }
            }
        }

    };

    /**
     * 定时向云游戏发送刷新消息，收到回调后25秒再次执行
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Each run sends a refresh message, and the next run is scheduled only from the send
            // callback, 25 seconds later, after any queued copy is removed. If the player is null
            // nothing re-posts, and the loop ends.
            if (mZennoRioPlayer != null) {
                mZennoRioPlayer.sendMessage(Util.d(""), GlCloudMessageType.PAY_TYPE, (aBoolean, s) -> {
                    payHandler.removeCallbacks(refreshTask);
                    payHandler.postDelayed(refreshTask, 25000);
                    return null;
                });
            }
        }
    };

    /**
     * 向云游戏发送支付消息，发送失败时重发，发送成功后按需停止刷新任务
     */
    private void sendPayMessage(String resultMessage, boolean stopRefresh) {
        if (mZennoRioPlayer != null) {
            mZennoRioPlayer.sendMessage(resultMessage, GlCloudMessageType.PAY_TYPE, new Function2<Boolean, String, Unit>() {
                @Override
                public Unit invoke(Boolean aBoolean, String s) {
                    // A failed send is retried at once with this same callback, with no delay
                    // between tries, until the player reports success or becomes null.
                    if (aBoolean || mZennoRioPlayer == null) {
                        // 发送成功或播放器为空，不再重发
                        if (stopRefresh) {
                            finishTimer();
                        }
                    } else {
                        mZennoRioPlayer.sendMessage(resultMessage, GlCloudMessageType.PAY_TYPE, this);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Expects a JSON object whose pay data object holds a pay type. Missing pay data or a missing
     * pay type returns silently, and a type other than the app or H5 value is ignored.
     */
    public void receivePay(String message) {
        String orderInfoKey = Util.d("");
        String payTypeKey = Util.d("");
        String h5ContentKey = Util.d("");
        String payDataKey = Util.d("");
        try {
            JSONObject messages = new JSONObject(message);
            if (!messages.has(payDataKey)) return;
            JSONObject payData = messages.getJSONObject(payDataKey);
            if (!payData.has(payTypeKey)) return;
            String resultType = payData.getString(payTypeKey);
            boolean isAppPay = Util.d("").equals(resultType);
            String codeKey = Util.d("");
            if (isAppPay) {
                if (payData.has(orderInfoKey)) {
                    // 开始刷新支付结果循环
                    startRefreshTimer();
                    final String data = payData.getString(orderInfoKey);
                    // payV2 blocks until the payment ends, so it runs on its own thread and hands
                    // its result map to payHandler.
                    new Thread(() -> {
                        PayTask payTask = new PayTask(this);
                        Map<String, String> result = payTask.payV2(data, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }).start();
                } else {
                    // Without order info, the error code is written into the pay data and the
                    // whole message is echoed back; stopRefresh is false because no loop was
                    // started.
                    payData.put(codeKey, PayConstants.RESULT_CODE_ERROR);
                    messages.put(payDataKey, payData);
                    sendPayMessage(messages.toString(), false);
                }
            } else if (Util.d("").equals(resultType)) {
                if (payData.has(h5ContentKey)) {
                    // The H5 page result comes back through onActivityResult with
                    // REQUEST_CODE_PAY_H5.
                    startRefreshTimer();
                    final String data = payData.getString(h5ContentKey);
                    Intent intent = new Intent(this, PayH5Activity.class);
                    // The page receives the H5 content under the same key it was read from.
                    intent.putExtra(h5ContentKey, data);
                    startActivityForResult(intent, REQUEST_CODE_PAY_H5);
                } else {
                    payData.put(codeKey, PayConstants.RESULT_CODE_ERROR);
                    messages.put(payDataKey, payData);
                    sendPayMessage(messages.toString(), false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 25秒后执行刷新任务
     */
    private void startRefreshTimer() {
        // Only the first run is posted here; later runs are re-posted by the send callback inside
        // refreshTask.
        payHandler.postDelayed(refreshTask, 25000);
    }
    private void finishTimer() {
        // Removes the queued refreshTask run, which ends the loop, because each run is posted only
        // by startRefreshTimer or by the previous run's callback.
        payHandler.removeCallbacks(refreshTask);
    }
}
