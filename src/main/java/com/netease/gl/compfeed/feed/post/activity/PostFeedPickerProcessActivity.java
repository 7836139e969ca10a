/*
 * Hosts one pick-and-post round: a static starter packs the post context into an intent, onCreate
 * reads it back into fields and launches either the multi-image picker or, after a permission
 * request, the short-video recorder. When the picker or recorder returns, onActivityResult turns
 * the result plus the stored context into a FeedDraftEntity, opens PostFeedActivity with it, and
 * finishes this activity whatever happened. The fields filled by initExtra are the only state
 * shared between launch and result, so initExtra has to run before any picking starts. The
 * activity registers with the event bus in onCreate and unregisters in onDestroy.
 */
package com.netease.gl.compfeed.feed.post.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Short-lived activity with no layout of its own; it lives only from onCreate until the first
 * picker or recorder result, a permission denial, or an unknown pick type ends it.
 */
public class PostFeedPickerProcessActivity extends GLActivity {
    /**
     * Every method here, including the permission callback's own copy of this field, passes it to
     * PatchProxy.proxy first and returns without running its body when the proxy reports the call
     * as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String EXTRA_TEXT = "extra_text";
    private static final String EXTRA_SQUARE_ID = "extra_square_id";
    private static final String EXTRA_PICK_TYPE = "extra_pick_type";
    private static final String EXTRA_CAMERA_USE_FRONT = "EXTRA_CAMERA_USE_FRONT";
    private static final String EXTRA_FEED_EXTRA_INFO = "extra_feed_extra_info";
    private static final String EXTRA_FEED_THIRD_INFO = "extra_feed_third_info";
    private static final String EXTRA_FEED_DRAFT_EXT_DATA = "EXTRA_FEED_DRAFT_EXT_DATA";
    private static final String EXTRA_FEED_ATTRIBUTE_INFO_LIST = "EXTRA_FEED_ATTRIBUTE_INFO_LIST";
    private static final String EXTRA_STATEMENT_TYPE = "extra_statement_type";

    /**
     * These values serve both as the pick type stored in the intent and as request codes, so the
     * number chosen at start time is the same one onActivityResult later routes on.
     */
    private static final int PICK_IMAGE = 16;
    private static final int PICK_VIDEO = 17;

    /**
     * Filled once from the launching intent by initExtra and read again only when the result
     * arrives, where they are copied onto the draft entity.
     */
    private String mText;
    private String mSquareId;
    private int mPickType;
    private boolean mUseFront;
    private FeedExternalInfo mFeedExternalInfo;
    private String thirdObject;
    private FeedDraftExtData draftExtData;
    private List<FeedAttributeInfo> feedAttributeInfoList;
    private String mStatementType;

    /**
     * Reads every launch extra into the fields; a missing pick type falls back to 16, so an intent
     * without it opens the image picker, and missing serializable extras come back as null.
     */
    private void initExtra() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52009, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        this.mText = intent.getStringExtra(Util.d(""));
        this.mSquareId = intent.getStringExtra(Util.d(""));
        this.mPickType = intent.getIntExtra(Util.d(""), 16);
        this.mUseFront = intent.getBooleanExtra(Util.d(""), false);
        this.mFeedExternalInfo = (FeedExternalInfo) intent.getSerializableExtra(Util.d(""));
        this.thirdObject = intent.getStringExtra(Util.d(""));
        this.draftExtData = (FeedDraftExtData) intent.getSerializableExtra(Util.d(""));
        // The unchecked cast accepts whatever list was stored; startPickImage and startPickVideo
        // only store it when the caller's list is non-null.
        this.feedAttributeInfoList = (List) intent.getSerializableExtra(Util.d(""));
        this.mStatementType = intent.getStringExtra(Util.d(""));
    }

    /**
     * Builds the launch intent with the pick type fixed at 16; text, square id, third info and
     * statement type are always put even when null, while the three serializable values are put
     * only when non-null.
     */
    public static void startPickImage(Context context, String text, String squareId, FeedExternalInfo feedExternalInfo, String thirdInfo, FeedDraftExtData draftExtData, List<FeedAttributeInfo> attributeInfoList, String statementType) {
        if (PatchProxy.proxy(new Object[]{context, text, squareId, feedExternalInfo, thirdInfo, draftExtData, attributeInfoList, statementType}, null, changeQuickRedirect, true, 52005, new Class[]{Context.class, String.class, String.class, FeedExternalInfo.class, String.class, FeedDraftExtData.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PostFeedPickerProcessActivity.class);
        intent.putExtra(Util.d(""), text);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), 16);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (feedExternalInfo != null) {
            intent.putExtra(Util.d(""), (Serializable) feedExternalInfo);
        }
        intent.putExtra(Util.d(""), thirdInfo);
        if (draftExtData != null) {
            intent.putExtra(Util.d(""), (Serializable) draftExtData);
        }
        if (attributeInfoList != null) {
            intent.putExtra(Util.d(""), (Serializable) attributeInfoList);
        }
        intent.putExtra(Util.d(""), statementType);
        context.startActivity(intent);
    }

    /**
     * Same packing as startPickImage, except the pick type is fixed at 17 and the front-camera
     * flag is added for the recorder.
     */
    public static void startPickVideo(Context context, String text, String squareId, boolean useFront, FeedExternalInfo feedExternalInfo, String thirdInfo, FeedDraftExtData draftExtData, List<FeedAttributeInfo> attributeInfoList, String statementType) {
        if (PatchProxy.proxy(new Object[]{context, text, squareId, new Byte(useFront ? (byte) 1 : (byte) 0), feedExternalInfo, thirdInfo, draftExtData, attributeInfoList, statementType}, null, changeQuickRedirect, true, 52006, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, FeedExternalInfo.class, String.class, FeedDraftExtData.class, List.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PostFeedPickerProcessActivity.class);
        intent.putExtra(Util.d(""), text);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), 17);
        intent.putExtra(Util.d(""), useFront);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (feedExternalInfo != null) {
            intent.putExtra(Util.d(""), (Serializable) feedExternalInfo);
        }
        intent.putExtra(Util.d(""), thirdInfo);
        if (draftExtData != null) {
            intent.putExtra(Util.d(""), (Serializable) draftExtData);
        }
        if (attributeInfoList != null) {
            intent.putExtra(Util.d(""), (Serializable) attributeInfoList);
        }
        intent.putExtra(Util.d(""), statementType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 52007, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initExtra();
        pickMediaData();
        EventbusUtil.register(this);
    }

    /**
     * Routes on the stored pick type: 16 opens the image picker, 17 starts the video flow, and any
     * other value finishes the activity at once, since no result would ever arrive.
     */
    private void pickMediaData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        switch (mPickType) {
            case PICK_IMAGE:
                pickImage();
                break;
            case PICK_VIDEO:
                pickVideo();
                break;
            default:
                finish();
        }
    }

    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Picker options: cropping on, camera entry shown, all media kinds, multi-select capped at
        // 9 items, from-type 2; the result comes back through onActivityResult with request code
        // 16.
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(true);
        option.setPickType(ImagePickerOption.PickType.All)
                .setFromType(2)
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setSelectMax(9);
        Sdks.serviceMediaSdk.imagePickerLauncher().selectImageFirstTime(this, PICK_IMAGE, option);
    }


    /**
     * Asks for the configured permission before recording; the recorder is started only from the
     * granted callback, so it never opens without the permission.
     */
    private void pickVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52011, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void granted() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52016, new Class[0], Void.TYPE).isSupported) {
                    // Starts the recorder for a result with request code 17, passing the
                    // front-camera choice read from the launch intent.
                    Sdks.serviceShortVideoSdk.startShortVideoActivityFromResult(PostFeedPickerProcessActivity.this, PICK_VIDEO, false, false, mUseFront);
                }
            }

            @Override
            public void denied(boolean isPermanentlyDenied) {
                if (!PatchProxy.proxy(new Object[]{new Byte(isPermanentlyDenied ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 52017, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    // On denial no result will ever reach onActivityResult, so the callback shows
                    // the authorization toast and finishes the activity itself; otherwise the
                    // activity would stay open with nothing to do.
                    ToastUtil.showToast(PostFeedPickerProcessActivity.this, ContextProvider.getGlobalContext().getString(R.string.main_schema_helper_please_authorize_camera_or_recording_rights));
                    PostFeedPickerProcessActivity.this.finish();
                }
            }
        }, new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce7))
                .build());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52015, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 52012, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == PICK_IMAGE) {
                // The result handlers run before the finally block calls finish, so their
                // isFinishing check normally passes and PostFeedActivity is started while this
                // activity is still alive.
                handleImagePickerData(resultCode, data, mText, mSquareId, this);
            } else if (requestCode == PICK_VIDEO) {
                handleTakeVideoData(resultCode, data, mText, mSquareId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            finish();
        }
    }

    /**
     * A cancel returns silently, a finishing or destroyed activity returns silently, and a null
     * intent or an empty image list shows the choose-failure toast; only a non-empty selection
     * builds the draft and opens PostFeedActivity.
     */
    private void handleImagePickerData(int resultCode, Intent data, String text, String squareId, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data, text, squareId, activity}, this, changeQuickRedirect, false, 52013, new Class[]{Integer.TYPE, Intent.class, String.class, String.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.photo_choose_fail));
            return;
        }

        // The unchecked cast would throw ClassCastException for another type; onActivityResult
        // catches it and the activity still finishes.
        ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
        if (images == null || images.size() == 0) {
            ToastUtil.showToast(activity, activity.getString(R.string.photo_choose_fail));
            return;
        }

        // The draft is built with kind 2, the chosen images, a boolean read from the result (false
        // when absent) and the stored text; the video path uses the same kind and argument order.
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(2, images, data.getBooleanExtra(Util.d(""), false), null, null, text, null);
        feedDraftEntity.setFeedExternalInfoToFeedContent(mFeedExternalInfo);
        feedDraftEntity.setThirdInfo(thirdObject);
        feedDraftEntity.extraData = draftExtData;
        feedDraftEntity.setStatementByType(mStatementType);
        // An empty attribute list is skipped just like null, so the draft's content is only
        // changed when there is at least one attribute.
        if (feedAttributeInfoList != null && !feedAttributeInfoList.isEmpty()) {
            feedDraftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
        }
        // The square id becomes the app config entity id of the post parameters, and link editing
        // is enabled before the post screen is opened.
        PostParams postParams = new PostParams(activity)
                .setAppConfigEntityId(squareId)
                .setFeedDraftEntity(feedDraftEntity);
        postParams.setAllowEditLink(true);
        PostFeedActivity.start(postParams);
    }


    /**
     * Mirrors handleImagePickerData for the recorder result: cancel or a finishing activity
     * returns silently, while a null intent or empty path shows the video-failure toast; otherwise
     * one media entry is built and posted.
     */
    private void handleTakeVideoData(int resultCode, Intent data, String text, String squareId, Activity activity) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data, text, squareId, activity}, this, changeQuickRedirect, false, 52014, new Class[]{Integer.TYPE, Intent.class, String.class, String.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (data == null) {
            ToastUtil.showToast(activity, activity.getString(R.string.video_take_fail));
            return;
        }

        String path = data.getStringExtra(Util.d(""));
        if (TextUtils.isEmpty(path)) {
            ToastUtil.showToast(activity, activity.getString(R.string.video_take_fail));
            return;
        }
        // Size, duration, width and height default to 0 when the recorder omits them, and those
        // zeros are then copied into the media entry.
        long total = data.getLongExtra(Util.d(""), 0);
        int videoLength = data.getIntExtra(Util.d(""), 0);
        int videoWidth = data.getIntExtra(Util.d(""), 0);
        int videoHeight = data.getIntExtra(Util.d(""), 0);
        ArrayList<YixinImage> images = new ArrayList<>();
        // Paths ending with the checked suffix get an entry with only timestamps, path and a mime
        // type; every other path also carries size, duration, width and height, for example a
        // result with no metadata extras yields size 0, duration 0 and 0 by 0.
        if (path.endsWith(Util.d(""))) {
            // Add and modification times are both taken from the current clock at the moment of
            // building, not from the recorded file.
            images.add(YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(path)
                    .setMimeType(Util.d(""))
                    .build());
        } else {
            YixinImage image = YixinImage.Builder.newBuilder()
                    .setAddTime(TimeUtil.getNow_millisecond())
                    .setModTime(TimeUtil.getNow_millisecond())
                    .setPath(path)
                    .setMimeType(Util.d(""))
                    .setSize(total)
                    .setDuration(videoLength)
                    .setWidth(videoWidth)
                    .setHeight(videoHeight)
                    .build();
            images.add(image);
        }
        // The compress flag read here goes into the same argument of buildDraftEntity that the
        // image path fills from its own boolean extra.
        boolean isVideoCompress = data.getBooleanExtra(Util.d(""), false);

        // Unlike the image path, the post parameters are created before the draft is built; the
        // draft is attached to them before PostFeedActivity.start is called.
        PostParams postParams = new PostParams(activity).setAppConfigEntityId(squareId);
        FeedDraftEntity feedDraftEntity = FeedDraftEntity.buildDraftEntity(2, images, isVideoCompress, null, null, text, null);
        feedDraftEntity.setFeedExternalInfoToFeedContent(mFeedExternalInfo);
        feedDraftEntity.setThirdInfo(thirdObject);
        feedDraftEntity.extraData = draftExtData;
        feedDraftEntity.setStatementByType(mStatementType);
        // As in the image path, an empty attribute list is treated the same as a missing one.
        if (feedAttributeInfoList != null && !feedAttributeInfoList.isEmpty()) {
            feedDraftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
        }
        postParams.setFeedDraftEntity(feedDraftEntity);
        postParams.setAllowEditLink(true);
        PostFeedActivity.start(postParams);
    }
}
