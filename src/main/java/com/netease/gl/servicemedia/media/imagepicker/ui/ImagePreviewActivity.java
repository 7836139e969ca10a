/*
 * Shows a pageable preview of media items and lets the user select items, choose original size,
 * play videos, and then either return a result or hand the selection to an editor. The static
 * start methods post the list as a sticky event and put the position and flags into the Intent.
 * onCreate reads those extras, binds the views and syncs the checkbox, index badge, OK, publish
 * and movie buttons for the first item; the page-change listener repeats that sync for each page.
 * Selection state lives in the shared imagePicker; mSelectedImageList mirrors it and is refilled
 * in onImageSelected. The picker listener registered in onCreate is removed in onDestroy.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.IMMLeaks;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.service.base.util.VideoViewLeaks;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.servicemedia.media.ImagePickerLauncher;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.adapter.vh.SelectedImageViewHolder;
import com.netease.gl.servicemedia.media.util.MediaFileUtils;
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看器
 * 可以点选
 */
public class ImagePreviewActivity extends ImagePreviewBaseActivity implements IImagePicker.OnImageSelectedListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Toggles whether the current page's item is in the picker's selection; its click listener
     * applies the change, so isChecked already holds the new state when that listener runs.
     */
    private SuperCheckBox mCbCheck;
    /**
     * Its checked-change events go to onCheckedChanged, which can revert it when the selection
     * exceeds the size limit.
     */
    private SuperCheckBox mCbOrigin;//原图
    private TextView mBtnOk;  //确定按钮
    private View bottomBar;

    /**
     * Holds the selection controls; it is hidden for preview type 2, and image single taps toggle
     * it unless mIsNoSupportChoose is set.
     */
    private LinearLayout mBottomLayout;
    /**
     * Shown only for toType 1, 2 or 3; a click on it takes the same path as btn_ok.
     */
    private TextView publishPhotoTv;
    /**
     * Shown only for toType 1 and enabled only while the selected count lies between the
     * photo-movie minimum and maximum.
     */
    private TextView generateMovieTv;
    /**************************************************点选相关*****************************************************/
    private boolean isOrigin;  //是否选中原图
    /**
     * Label inserted into the OK button's format strings; it defaults to the pick_complete string
     * when no text extra is present.
     */
    private String mBtnOkText;
    /**
     * When true, image single taps toggle only the top bar and leave the bottom layout as it is.
     */
    private boolean mIsNoSupportChoose;
    public static final String EXTRA_UNSPPORT_CHOOSE = "extra_unsupport_choose";//是否支持选择，默认是支持
    public static final String EXTRA_SIZE_LIMIT = "extra_size_limit";
    public static final String EXTRA_OK_BTN_TEXT = "extra_ok_btn_text";
    /**
     * -1 means no limit; a value above 0 turns on the too-large check for images, even when
     * original size is off.
     */
    private int mSizeLimit = -1;
    /**
     * Mirror of the picker's selection that backs the selected-images adapter; onImageSelected
     * clears and refills it, and onClick may append the current item to it.
     */
    private List<YixinMedia> mSelectedImageList; // 选中的图片集合

    /**
     * Overlays the pager to play the current video; a touch-up hides it and shows the pager again.
     */
    private VideoView mVideoView;
    /**
     * Filled by MediaFileUtils.copyMediaFile with copies of the media being published, then read
     * in the copy callback.
     */
    private List<YixinMedia> mSelectMediaCopyList = new ArrayList<>(); // 选择的 媒体源 集合

    /**
     * Tracks whether the top and bottom bars are shown for image single taps; it starts true, so
     * the first tap hides them.
     */
    boolean show = true;

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    /**
     * Starts the preview without waiting for a result. The list travels as a sticky event, not as
     * an Intent extra, and only position, check flag, preview type and edit-post flag go into the
     * Intent.
     */
    public static void start(Context context, ArrayList<YixinMedia> images, int current, boolean check, int previewType, boolean isForEditPost) {
        EventbusUtil.postSticky(images);
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra(Util.d(""), current);
        intent.putExtra(Util.d(""), check);
        intent.putExtra(Util.d(""), previewType);
        intent.putExtra(Util.d(""), isForEditPost);
        context.startActivity(intent);
    }

    /**
     * Passes null text and -1 limit, which the full overload leaves out of the Intent.
     */
    public static void startForResult(Activity activity, ArrayList<YixinMedia> images, int current, boolean check, int previewType) {
        startForResult(activity, images, current, check, previewType, null, -1);
    }

    /**
     * Optional extras are written only when they mean something: empty text or a limit of 0 or
     * below leaves them absent, so onCreate falls back to pick_complete and -1. The result comes
     * back under request code 1003.
     */
    public static void startForResult(Activity activity, ArrayList<YixinMedia> images, int current, boolean check, int previewType, String okBtnText, int sizeLimit) {
        EventbusUtil.postSticky(images);
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra(Util.d(""), current);
        intent.putExtra(Util.d(""), check);
        intent.putExtra(Util.d(""), previewType);
        if (!TextUtils.isEmpty(okBtnText)) {
            intent.putExtra(Util.d(""), okBtnText);
        }
        if (sizeLimit > 0) {
            intent.putExtra(Util.d(""), sizeLimit);
        }
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Launches through the fragment's host activity, so the 1003 result goes to that activity
     * rather than to the fragment. Any exception, such as a detached fragment, is caught and
     * printed, and then nothing is launched. This overload passes no size limit.
     */
    public static void startForResult(Fragment fragment, ArrayList<YixinMedia> images, int current, boolean check, int previewType, String okBtnText) {
        EventbusUtil.postSticky(images);
        Intent intent = new Intent(fragment.getContext(), ImagePreviewActivity.class);
        intent.putExtra(Util.d(""), current);
        intent.putExtra(Util.d(""), check);
        intent.putExtra(Util.d(""), previewType);
        if (!TextUtils.isEmpty(okBtnText)) {
            intent.putExtra(Util.d(""), okBtnText);
        }
        try {
            fragment.getActivity().startActivityForResult(intent, 1003);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Original-size flag defaults to false and is pushed into the picker right away so the
        // shared state matches this screen from the start.
        isOrigin = getIntent().getBooleanExtra(Util.d(""), false);
        // Makes the picker call onImageSelected on selection changes; onDestroy unregisters it.
        imagePicker.addOnImageSelectedListener(this);

        imagePicker.setIsOrigin(isOrigin);//保存原图状态
        // With no extras at all, only the OK text gets a default; mIsNoSupportChoose stays false
        // and mSizeLimit keeps its -1 initialiser.
        if (getIntent().getExtras() != null) {
            mBtnOkText = getIntent().getExtras().getString(Util.d(""), getString(R.string.pick_complete));
            mIsNoSupportChoose = getIntent().getExtras().getBoolean(Util.d(""), false);
            mSizeLimit = getIntent().getExtras().getInt(Util.d(""), -1);
        } else {
            mBtnOkText = getString(R.string.pick_complete);
        }
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mBtnOk.setOnClickListener(this);

        // A video preview always shows OK; otherwise the picker option decides.
        if (isViedoPreview()) {
            setOkButtonVisible(true);
        } else {
            setOkButtonVisible(imagePickerOption.isPreviewImageSupportComplete());
        }
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.VISIBLE);

        mBottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        mCbCheck = (SuperCheckBox) findViewById(R.id.cb_check);
        // Preview type 2 hides the whole bottom selection layout.
        if (getIntent().getIntExtra(Util.d(""), 0) == 2) {
            mBottomLayout.setVisibility(View.GONE);
        }
        mCbOrigin = (SuperCheckBox) findViewById(R.id.cb_origin);
        mCbOrigin.setText(getString(R.string.origin));
        mCbOrigin.setOnCheckedChangeListener(this);
        // Runs after the listener is attached: if isOrigin is true, the box flips from unchecked
        // and onCheckedChanged runs the size check now; if false, nothing changes and no callback
        // fires.
        mCbOrigin.setChecked(isOrigin);

        publishPhotoTv = (TextView) findViewById(R.id.tv_publish_photo);
        generateMovieTv = (TextView) findViewById(R.id.tv_generate_movie);
        publishPhotoTv.setOnClickListener(this);
        generateMovieTv.setOnClickListener(this);

        // 针对视频预览
        mVideoView = (VideoView) findViewById(R.id.vv_preview);
        // Consumes every touch on the overlay, and each touch-up closes the video overlay and
        // reveals the pager.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            boolean actionDown = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        actionDown = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        actionDown = false;
                        mVideoView.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.VISIBLE);
                        break;
                }
                return true;
            }
        });
        // A missing or empty list ends the screen before anything indexes into it; without the
        // return, mYixinImages.get(mCurrentPosition) below would throw.
        if (mYixinImages == null || mYixinImages.isEmpty()) {
            ToastUtil.showLongToast(getApplicationContext(), AppProfile.getContext().getString(R.string.servicemedia_image_preview_activity_failed_to_view_pictures));
            finish();
            return;
        }
        // Must come before onImageSelected, which clears mSelectedImageList and would fail on a
        // null list.
        initSelectedIamgesList();
        //初始化当前页面的状态
        mTitleCount.setText("");
        // The null item and -1 position only trigger a refresh of OK state, origin size text and
        // the mirror list.
        onImageSelected(null, -1, false);
        // 默认视频选中状态
        YixinMedia item = mYixinImages.get(mCurrentPosition);
        imagePicker.setIndexOfPreviewInSelectedList(item);
        // Original-size choice is offered only for non-video items when the option allows it.
        if (!YixinMediaHelper.isVideo(item) && imagePickerOption.isShowOriginal()) {
            mCbOrigin.setVisibility(View.VISIBLE);
        } else {
            mCbOrigin.setVisibility(View.GONE);
        }
        // A video that the option does not allow to mix with selection gets no checkbox; any other
        // item has its checkbox and index badge synced to the picker.
        if (YixinMediaHelper.isVideo(item) && !imagePickerOption.isSelectCompatible()) {
            mCbCheck.setVisibility(View.GONE);
            setOkButtonEnable(true);
        } else {
            boolean selected = imagePicker.isSelect(item);
            mCbCheck.setChecked(selected);
            setOkButtonEnable(true);
            onSelect(item, selected);
        }
        // Repeats the per-item setup from onCreate for every new page and also updates the tips
        // text and OK state.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                YixinMedia item = mYixinImages.get(mCurrentPosition);

                if (!imagePickerOption.isShowOriginal()) {
                    mCbOrigin.setVisibility(View.GONE);
                } else {
                    mCbOrigin.setVisibility(YixinMediaHelper.isVideo(item) ? View.GONE : View.VISIBLE);
                }
                // For such a video, when anything is already selected the tips are shown and OK is
                // disabled; with an empty selection OK stays enabled, and onClick then submits the
                // current item alone.
                if (YixinMediaHelper.isVideo(item) && !imagePickerOption.isSelectCompatible()) {
                    mCbCheck.setVisibility(View.GONE);
                    mIndexTv.setVisibility(View.GONE);
                    if (imagePicker.getSelectImageCount() > 0) {
                        mTipsTv.setVisibility(View.VISIBLE);
                        setOkButtonEnable(false);
                    } else {
                        mTipsTv.setVisibility(View.GONE);
                        setOkButtonEnable(true);
                    }
                } else {
                    mTipsTv.setVisibility(View.GONE);
                    mCbCheck.setVisibility(View.VISIBLE);
                    mCbCheck.setEnabled(true);
                    mCbCheck.setAlpha(1);
                    boolean selected = imagePicker.isSelect(item);
                    mCbCheck.setChecked(selected);
                    onSelect(item, selected);

                    if (imagePicker.getSelectImageCount() > 0) {
                        setOkButtonEnable(true);
                    } else {
                        setOkButtonEnable(true);
                    }
                    syncGenerateMovieView();
                    syncPublishPhotoView();
                }
                // Runs last, so the picker's preview index always ends on the current item, even
                // after onSelect cleared it for an unselected one.
                imagePicker.setIndexOfPreviewInSelectedList(item);
            }
        });
        // Checks run in order: picker rule warning, then size limit, then add or remove. Each
        // rejection unchecks the box and returns before the selection is touched.
        mCbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YixinMedia item = mYixinImages.get(mCurrentPosition);
                if (item == null) {
                    return;
                }
                if (mCbCheck.isChecked()) {
                    // A non-empty warning string means the picker refuses this item.
                    String warning = imagePicker.isSelectEnable(v.getContext(), item, imagePickerOption);
                    if (!TextUtils.isEmpty(warning)) {
                        mCbCheck.setChecked(false);
                        imagePicker.showWarning(ImagePreviewActivity.this, warning);
                        return;
                    }
                }
                // The size check applies only to an image being checked while a limit is set or
                // original size is on; mSizeLimit is passed even when it is -1.
                if ((mSizeLimit > 0 || imagePicker.isOrigin()) && !YixinMediaHelper.isVideo(item) && mCbCheck.isChecked()) {
                    String path = item.getPath();
                    if (ImageSizeLimitUtil.showDialogIfImageTooLarge(path, ImagePreviewActivity.this, mSizeLimit)) {
                        mCbCheck.setChecked(false);
                        return;
                    }
                }
                if (mCbCheck.isChecked()) {
                    imagePicker.addSelectedImageItem(item);
                    // Reports the selection only if a router listener is registered; the middle
                    // pair's value differs for video and image.
                    if (ImagePickerLauncher.getInstance().getMediaRouterListener() != null) {
                        ImagePickerLauncher.getInstance().getMediaRouterListener().dataReport(Util.d(""),
                                new Pair<String, String>(Util.d(""), Util.d("")),
                                new Pair<String, String>(Util.d(""), YixinMediaHelper.isVideo(item) ? Util.d("") : Util.d("")),
                                new Pair<String, String>(Util.d(""), Util.d("")));
                    }
                } else {
                    // Removes the item from the picker's selection, passing -1 as the position
                    // argument.
                    imagePicker.delSelectedImageItem(item, -1);
                }
                // Refreshes the index badge and the publish and movie buttons to match the new
                // state.
                onSelect(item, mCbCheck.isChecked());
            }
        });
        // The selected-thumbnail list is built by initSelectedIamgesList but hidden; onSelect
        // scrolls it only while it is visible.
        mRecyclerView.setVisibility(View.GONE);
    }

    // 是否是 视频预览
    private boolean isViedoPreview() {
        // Only the first item decides: a list that starts with an image counts as not a video
        // preview even if videos follow, and items that are not YixinImage give false.
        ArrayList<YixinMedia> extraImages = mYixinImages;
        if (extraImages == null || extraImages.isEmpty()) {
            return false;
        }
        YixinMedia item = extraImages.get(0);
        if (item instanceof YixinImage) {
            return ((YixinImage) item).isVideo();
        }
        return false;
    }

    /**
     * 原图的大小
     */
    public String getFileSizeFormat(long size) {
        String fileSizeStr;
        // Picks the unit by powers of 1024 and divides in float so fractions survive, e.g. 1536
        // bytes gives 1536/1024f = 1.5 formatted with the KB-range suffix. Sizes of 0 or below get
        // a fixed string. The (long) casts matter for the 1024^4 bound, which would overflow int.
        NumberFormat df = new DecimalFormat(Util.d(""));
        if (size <= 0) {
            fileSizeStr = Util.d("");
        } else if (size < 1024) {
            fileSizeStr = size + Util.d("");
        } else if (size < 1024 * 1024) {
            fileSizeStr = df.format(size / 1024f) + Util.d("");
        } else if (size < (long) 1024 * 1024 * 1024) {
            fileSizeStr = df.format(size / 1024f / 1024f) + Util.d("");
        } else if (size < (long) 1024 * 1024 * 1024 * 1024) {
            fileSizeStr = df.format(size / 1024f / 1024f / 1024f) + Util.d("");
        } else {
            fileSizeStr = df.format(size / 1024f / 1024f / 1024f / 1024f) + Util.d("");
        }
        return fileSizeStr;
    }

    /**
     * Uses INVISIBLE rather than GONE so the button keeps its space, then resyncs the label.
     */
    private void setOkButtonVisible(boolean visible) {
        if (visible) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.INVISIBLE);
        }
        syncButtonText();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-cancelled results from request code 20, which gotoImageFactory uses, or 57 are
        // passed on as this activity's result and the screen closes; cancelled results leave the
        // preview open.
        if (resultCode != RESULT_CANCELED
                && (requestCode == 57 ||
                requestCode == 20)) {
            setResult(resultCode, data);
            finish();
        }
    }

    /************************************************************* 业务方法 *********************************************************************************************/

    @Override
    public void onBackPressed() {
        //点击返回也把数据带回
        Intent intent = new Intent();
        // Only the origin flag goes back with code 1005; the selection is not put in the Intent.
        intent.putExtra(Util.d(""), isOrigin);
        setResult(1005, intent);  //单击过，然后直接返回，效果和右上角返回一样
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // OK and publish share this path: build the result from the picker's selection, then
        // either return it or open an editor in edit-post mode.
        if (v.getId() == R.id.btn_ok || v.getId() == R.id.tv_publish_photo) {
            Intent intent = new Intent();
            ArrayList<YixinMedia> selectedImages = imagePicker.getSelectedImages();
            // With nothing selected, the current page's item is submitted alone, after the same
            // size check as the checkbox. E.g. five previewed, none checked, user on page 2: the
            // result holds only that item. It is also added to the mirror list so the image editor
            // path sees it.
            if (selectedImages == null || selectedImages.size() == 0) {
                selectedImages = new ArrayList<>();
                if (mYixinImages != null && mCurrentPosition < mYixinImages.size()) {
                    if (mYixinImages.get(mCurrentPosition) != null && (imagePicker.isOrigin() || mSizeLimit > 0) && !YixinMediaHelper.isVideo(mYixinImages.get(mCurrentPosition))) {
                        if ((ImageSizeLimitUtil.showDialogIfImageTooLarge(mYixinImages.get(mCurrentPosition).getPath(), this, mSizeLimit))) {
                            return;
                        }
                    }
                    selectedImages.add(mYixinImages.get(mCurrentPosition));
                    mSelectedImageList.add(mYixinImages.get(mCurrentPosition));
                }
            }
            intent.putExtra(Util.d(""), selectedImages);

            // In edit-post mode no result is returned here; the user is sent to an editor instead.
            if (imagePickerOption.isForEditPost()) {
                // 仅点击发布按钮的时候，才会复制 媒体资源
                if (CollectionUtil.isEmpty(imagePicker.getSelectedImages())) {
                    if (CollectionUtil.isNoEmpty(mYixinImages)) {
                        List<YixinMedia> mediaList = new ArrayList<>();
                        // 直接发布 当前 选中的 item
                        final YixinMedia current = mYixinImages.get(mCurrentPosition);
                        mediaList.add(current);

                        // 复制一个 媒体源，
                        DialogMaker.showLoadingDialog(this);
                        selectMediaSource(new CopyFileCallBack() {
                            @Override
                            public void onSuccess() {
                                // 复制完成
                                DialogMaker.dismissProgressDialog();
                                // A copy that reports success but produces no items is treated as
                                // a failure.
                                if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                                    ToastUtil.showToast(ImagePreviewActivity.this, R.string.op_fail);
                                } else {
                                    // Posts the copies as an event, then opens the video or image
                                    // editor based on the type of the current item.
                                    EventbusUtil.post(new CopyMediasEvent(mSelectMediaCopyList));
                                    if (YixinMediaHelper.isVideo(current)) {
                                        // mSelectMediaCopyList is created as an ArrayList and
                                        // never reassigned here, so the cast holds.
                                        gotoVideoFactory((ArrayList<YixinMedia>) mSelectMediaCopyList);
                                    } else {
                                        gotoImageFactory(mSelectMediaCopyList);
                                    }
                                }
                            }

                            @Override
                            public void onFail() {
                                DialogMaker.dismissProgressDialog();
                                ToastUtil.showToast(ImagePreviewActivity.this, Util.d(""));
                            }
                        }, mediaList);
                    }
                } else if (imagePicker.hasSelectedVedio()) {
                    gotoVideoFactory(imagePicker.getSelectedImages());
                } else {
                    gotoImageFactory(mSelectedImageList);
                }
            } else {
                // Code 1004 carries the chosen media back to the caller.
                setResult(1004, intent);
                finish();
            }
        } else if (v.getId() == R.id.btn_back) {
            // Before leaving, a lone selected video is removed from the picker at position 0; then
            // the screen returns 1005 with the origin flag, the same as system back.
            if (imagePicker.getSelectImageCount() == 1) {
                if (YixinMediaHelper.isVideo(imagePicker.getSelectedImages().get(0))) {
                    YixinMedia image = imagePicker.getSelectedImages().get(0);
                    imagePicker.delSelectedImageItem(image, 0);
                }
            }
            //点击返回也把数据带回
            Intent intent = new Intent();
            intent.putExtra(Util.d(""), isOrigin);
            setResult(1005, intent);  //单击过，然后直接返回，效果和右上角返回一样
            finish();
        } else if (v.getId() == R.id.tv_generate_movie) {
            // In edit-post mode the selection goes straight to the video editor; otherwise it
            // returns 1004 with the origin flag, a true flag and the selection.
            if (imagePickerOption.isForEditPost()) {
                gotoVideoFactory(imagePicker.getSelectedImages());
            } else {
                Intent intent = new Intent();
                intent.putExtra(Util.d(""), isOrigin);
                intent.putExtra(Util.d(""), true);
                ArrayList<YixinMedia> selectedImages = imagePicker.getSelectedImages();
                intent.putExtra(Util.d(""), selectedImages);
                setResult(1004, intent);
                finish();
            }

        }

    }

    /**
     * Copies mediaList into mSelectMediaCopyList through MediaFileUtils, which reports the outcome
     * through callBack.
     */
    private void selectMediaSource(CopyFileCallBack callBack, List<YixinMedia> mediaList) {
        try {
            MediaFileUtils.getInstance().copyMediaFile(this, callBack, mediaList, mSelectMediaCopyList, null);
        } catch (Exception e) {
        }
    }

    private void gotoVideoFactory(ArrayList<YixinMedia> selectedImages) {
        Sdks.serviceShortVideoSdk.startVideoEditActivityForPost(this, selectedImages, false);
    }

    /**
     * Uses request code 20, which onActivityResult watches, so a non-cancelled result from the
     * editor closes this screen with that result.
     */
    private void gotoImageFactory(List<YixinMedia> selectedImages) {
        /**
         * 跳转到图片编辑页
         */
        ImageFactoryParam param = ImageFactoryParam.Companion.builder()
                .yixinImages(selectedImages)
                .requestCode(20)
                .fromPage(1)
                .postFeature(true)
                .openPostFeedPage(false)
                .build();
        Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(this, param);
    }

    /**
     * 预览图片是否可以点选完成
     */
    private void setOkButtonEnable(boolean enable) {
        // Enabling is conditional: a video preview always enables; otherwise a positive valid
        // minimum must be met, e.g. with minimum 3 and 2 selected the button stays disabled even
        // though true was passed. Disabling is unconditional.
        if (enable) {
            if (isViedoPreview()) {
                mBtnOk.setEnabled(true);
            } else {
                if (imagePickerOption.getValidSelectMin() > 0) {
                    if (imagePicker.getSelectImageCount() >= imagePickerOption.getValidSelectMin()) {
                        mBtnOk.setEnabled(true);
                    } else {
                        mBtnOk.setEnabled(false);
                    }
                } else {
                    mBtnOk.setEnabled(true);
                }
            }
        } else {
            mBtnOk.setEnabled(false);
        }
        syncButtonText();
    }

    /**
     * 预览按钮同步
     */
    private void syncButtonText() {
        // Any selected video switches the label to the next-step text; otherwise the count comes
        // from getNotNullSelectImageCount, and a count of 0 drops the number from the label.
        if (imagePicker != null) {
            int selectCount = imagePicker.getNotNullSelectImageCount();
            if (imagePicker.hasSelectedVedio()) {
                mBtnOk.setText(R.string.servicemedia_include_photo_movie_toolbar_next_step);
            } else {
                if (selectCount == 0) {
                    mBtnOk.setText(getString(R.string.pick_text, mBtnOkText));
                } else {
                    mBtnOk.setText(getString(R.string.pick_text_d, mBtnOkText, selectCount));
                }
            }
        }
    }

    /***********************************************************业务回调*********************************************************************************************/

    @Override
    public void onImageSelected(YixinMedia item, int position, boolean isAdd) {
        // Picker callback, and also called from onCreate with null: recomputes OK state, refreshes
        // the original-size label when that box is checked, and refills the mirror list.
        setOkButtonEnable(true);
        if (mCbOrigin.isChecked()) {
            String imageSize = getFileSizeFormat(imagePicker.getSelectImageSize());
            mCbOrigin.setText(getString(R.string.origin_size, imageSize));
        }
        mSelectedImageList.clear();
        mSelectedImageList.addAll(imagePicker.getSelectedImages());
    }

    @Override
    public void onImageLongTap(View view, String imagePath) {

    }

    @Override
    public void onImageSingleTap() {
        // A tap on a video plays it in the overlay and hides the pager; a tap on an image toggles
        // the bars.
        YixinMedia currentItem = mYixinImages.get(mCurrentPosition);
        if (YixinMediaHelper.isVideo(currentItem)) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.setVideoURI(currentItem.getUri());
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    // Fits the video inside the screen by aspect ratio. E.g. screen 1080x1920
                    // (0.5625) and video 1920x1080 (1.78): the video is wider, so width is 1080
                    // and height is 1080/1.78, about 607. A 720x1280 video has an equal ratio and
                    // takes the else branch: 1080x1920.
                    float videoProportion = (float) videoWidth / (float) videoHeight;
                    int sw = ScreenUtil.screenWidth;
                    int sh = ScreenUtil.screenHeight;

                    // adjust size based on aspect ratio
                    float screenProportion = (float) sw / (float) sh;
                    ViewGroup.LayoutParams lp = mVideoView.getLayoutParams();
                    if (videoProportion > screenProportion) {
                        lp.width = sw;
                        lp.height = (int) ((float) sw / videoProportion);
                    } else {
                        lp.width = (int) (videoProportion * (float) sh);
                        lp.height = sh;
                    }
                    mVideoView.setLayoutParams(lp);
                }
            });
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Restarting on completion makes the video loop until the overlay is tapped
                    // away or the screen is destroyed.
                    mVideoView.start();
                }
            });
            mVideoView.start();
            mViewPager.setVisibility(View.GONE);
        } else {
            // 切换顶栏和底栏的显示状态
            show = !show;
            // Top bar visibility always follows show; the bottom layout follows it only when
            // choosing is supported.
            if (!mIsNoSupportChoose) {
                mBottomLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            }
            topBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Only the original-size checkbox is handled here.
        int i = checkBox.getId();
        if (i == R.id.cb_origin) {
            if (isChecked) {
                //如果当前已经选中的图片大于了限制大小则不能选中原图
                if (ImageSizeLimitUtil.showDialogIfImageListTooLarge(imagePicker.getSelectedImages(), this, mSizeLimit)) {
                    mCbOrigin.setOnCheckedChangeListener(null);
                    mCbOrigin.setChecked(false);
                    isOrigin = false;
                    imagePicker.setIsOrigin(false);
                    mCbOrigin.setOnCheckedChangeListener(ImagePreviewActivity.this);
                } else {
                    // Accepting original size shows the total selected size in the label.
                    String imageSize = getFileSizeFormat(imagePicker.getSelectImageSize());
                    isOrigin = true;
                    imagePicker.setIsOrigin(true);
                    mCbOrigin.setText(getString(R.string.origin_size, imageSize));
                }
            } else {
                // Unchecking clears the flag in both places and restores the plain label.
                isOrigin = false;
                imagePicker.setIsOrigin(false);
                mCbOrigin.setText(getString(R.string.origin));
            }
        }
    }

    /**
     * 改变选中状态
     */
    private void onSelect(YixinMedia picker, boolean selected) {
        // Null items are ignored, so callers may pass the result of a list lookup directly.
        if (picker == null) {
            return;
        }

        // The badge is 1-based: a selection index of 0 shows 1.
        if (selected) {
            mIndexTv.setVisibility(View.VISIBLE);
            int indexOfPreviewInSelectedList = imagePicker.getSelectionIndex(picker);
            mIndexTv.setText(String.valueOf(indexOfPreviewInSelectedList + 1));
            imagePicker.setIndexOfPreviewInSelectedList(picker);
            if (mRecyclerView.getVisibility() == View.VISIBLE && imagePicker.getIndexOfPreviewInSelectedList() >= 0) {
                mRecyclerView.scrollToPosition(imagePicker.getIndexOfPreviewInSelectedList());
            }
        } else {
            // Clears the picker's preview index for an unselected item.
            imagePicker.setIndexOfPreviewInSelectedList(null);
            mIndexTv.setVisibility(View.GONE);
        }

        // Both buttons depend on the selected count, so they are resynced after every change.
        syncPublishPhotoView();
        syncGenerateMovieView();
    }

    /**
     * 同步发布按钮状态
     */
    private void syncPublishPhotoView() {
        // Without a picker or options the publish button is hidden.
        if (imagePicker == null || imagePickerOption == null) {
            publishPhotoTv.setVisibility(View.GONE);
            return;
        }
        // toType 3 uses the valid minimum and maximum with the determine label; toTypes 1 and 2
        // use selectMax with minimum 0. E.g. toType 1, max 9: 0 selected shows an enabled label
        // with no count, and 10 selected disables it.
        if (imagePickerOption.getToType() == 1 ||
                imagePickerOption.getToType() == 2 ||
                imagePickerOption.getToType() == 3) {
            int selectCount = imagePicker.getSelectImageCount();
            int limit;
            int min;
            if (imagePickerOption.getToType() == 3) {
                limit = imagePickerOption.getValidSelectMax();
                min = imagePickerOption.getValidSelectMin();
            } else {
                limit = imagePickerOption.getSelectMax();
                min = 0;
            }
            boolean isShow = (min <= selectCount && selectCount <= limit);
            String text = imagePickerOption.getToType() == 3
                    ? AppProfile.getContext().getString(R.string.servicemedia_image_preview_activity_determine)
                    : getString(R.string.servicemedia_include_photo_movie_toolbar_next_step);
            // The count is appended only when the button is enabled and at least one item is
            // selected.
            if (isShow && selectCount > 0) {
                text += (Util.d("") + selectCount + Util.d(""));
            }
            publishPhotoTv.setEnabled(isShow);
            publishPhotoTv.setText(text);
            publishPhotoTv.setVisibility(View.VISIBLE);
        } else {
            publishPhotoTv.setVisibility(View.GONE);
        }
    }

    /**
     * 制作模板
     */
    private void syncGenerateMovieView() {
        // The movie button exists only for toType 1.
        if (imagePicker == null || imagePickerOption == null || imagePickerOption.getToType() != 1) {
            generateMovieTv.setVisibility(View.GONE);
            return;
        }
        int count = imagePicker.getSelectImageCount();
        // E.g. movie minimum 3 and maximum 10 with 2 selected: disabled and no count appended.
        boolean enable = imagePickerOption.getPhotoMovieMin() <= count && count <= imagePickerOption.getPhotoMovieMax();
        String text = getString(R.string.generate_movie);

        if (enable) {
            text += (Util.d("") + count + Util.d(""));
        }
        generateMovieTv.setEnabled(enable);
        generateMovieTv.setText(text);
        generateMovieTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Video release and leak helpers are wrapped so that a failure is only logged and listener
        // removal and super.onDestroy still run.
        try {
            mVideoView.stopPlayback();
            VideoViewLeaks.fixLeak(mVideoView);
            IMMLeaks.fixInputMethodManagerLeak(this);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), Util.d(""), e);
        }
        if (imagePicker != null) {
            // Matches the registration in onCreate, so the picker does not call back into a
            // destroyed activity.
            imagePicker.removeOnImageSelectedListener(this);
        }
        super.onDestroy();
    }

    // 初始化已选择的listView
    private void initSelectedIamgesList() {
        // Preview type 0 seeds the list from the current selection; any other type seeds it with
        // every previewed item.
        mSelectedImageList = new ArrayList<>();
        if (imagePicker.getPreViewType() == 0) {
            mSelectedImageList.addAll(imagePicker.getSelectedImages());
        } else {
            mSelectedImageList.addAll(mYixinImages);
        }
        // Tapping a thumbnail moves the pager to that item's position in the preview list; items
        // not found there (-1) are ignored.
        mSelectedAdapter = new BaseAdapter<>(mSelectedImageList, new OnItemClickListener<YixinImage>() {
            @Override
            public void onClick(View v, int position, YixinImage t) {
                int image_position = mYixinImages.indexOf(t);
                if (image_position > -1) {
                    mViewPager.setCurrentItem(image_position);
                }
            }

            @Override
            public boolean onLongClick(View v, int position, YixinImage t) {
                return false;
            }
        });
        // Every row uses view type 0 and a SelectedImageViewHolder bound to the same picker and
        // options.
        mSelectedAdapter.setDelegate(new BaseDelegate<YixinImage>() {

            @Override
            public int getItemViewType(YixinImage yixinImage, int position) {
                return 0;
            }

            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SelectedImageViewHolder(parent, imagePicker, imagePickerOption);
            }
        });

    }

}
