/*
 * Shows local media in a three-column grid and returns the user's pick to the caller. Once storage
 * permission is granted, DataSourceFactory creates a data source, which reports folders to
 * onImagesLoaded; the grid shows one folder at a time, and a popup list switches between folders.
 * Selection state lives in the shared IImagePicker, whose onImageSelected callback keeps the OK
 * button, the preview link and the grid in step. A tap leads to the preview, the crop screen or an
 * immediate return, depending on multi-mode, crop and video settings, and each return of media
 * goes through getWaterMarkImagesForResult before finishing with result code 1004. Request codes
 * 1001, 1002 and 1003 bring results back from other screens, and two local broadcast receivers
 * close this screen when their actions arrive.
 */
package com.netease.gl.service.base.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.imagepicker.AbsDataSource;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.imagepicker.adapter.ImageFolderAdapter;
import com.netease.gl.service.base.ui.imagepicker.adapter.ImageSectionAdapter;
import com.netease.gl.service.base.ui.imagepicker.datasource.DataSourceFactory;
import com.netease.gl.service.base.ui.imagepicker.decoration.ImageItemDecoration;
import com.netease.gl.servicemedia.media.imagepicker.view.FolderPopUpWindowForPost;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.service.base.util.JssdkWaterMarkUtils;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The activity registers itself as the data source's loaded listener, the grid's click listener,
 * the picker's selection listener, and the click and check-change listener for its own views.
 * Every callback therefore lands on this one instance and shares its fields.
 */
public class ImageGridActivity extends ImageBaseActivity implements AbsDataSource.OnImagesLoadedListener,
        ImageSectionAdapter.OnImageClickListener, IImagePicker.OnImageSelectedListener, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static final String EXTRA_OK_BTN_TEXT = "extra_ok_btn_text";
    public static final String EXTRA_WATER_MATK_TEXT = "extra_water_matk_text";
    public static final String EXTRA_WATER_MATK_POSITION = "extra_water_matk_position";
    public static final String EXTRA_SIZE_LIMIT = "extra_size_limit";
    private final static String KEY_PICKER_OPTION = "picker_option";
    /**
     * Each PatchProxy.proxy guard below consults this redirect. When a guard reports isSupported,
     * the method returns the redirected result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared picker obtained from Sdks in onCreate. It holds the selection, the option, the folder
     * list, the current folder position and the origin flag that this screen sets.
     */
    protected IImagePicker imagePicker;
    private TextView mTitleTv;
    private TextView mBtnOk;
    private View mTopBar;
    private View mFooterBar;
    private TextView mPreviewTv;
    private RecyclerView mGridView;
    private SuperCheckBox mCbOrigin;
    /**
     * Mirrors the origin checkbox. Its value goes into each result intent and each preview launch,
     * and a request-1003 result can overwrite it.
     */
    private boolean isOrigin = false;
    /**
     * Folders from the last load. It stays null until the first load, and the title tap checks for
     * that.
     */
    private List<ImageFolder> mImageFolders;
    private FolderPopUpWindowForPost mFolderPopupWindow;
    private ImageFolderAdapter mImageFolderAdapter;
    /**
     * Position last chosen in the folder popup. The value -1 means none was chosen, so
     * onImagesLoaded shows the first folder.
     */
    private int mFolderIndex = -1;
    /**
     * Label passed to the pick_text strings on the OK button. It comes from the intent extras, or
     * from R.string.pick_complete when there are none.
     */
    private String mBtnOkText = null;
    /**
     * Watermark text. When it is null or empty, getWaterMarkImagesForResult emits the list
     * unchanged.
     */
    private String mWaterMarkText = null;
    /**
     * Watermark position, handed as is to JssdkWaterMarkUtils together with the text.
     */
    private String mWaterMarkPosition = null;
    /**
     * Size limit given to the adapter, the preview and the size checks. Any value of 0 or less
     * skips the size check when a single image is tapped.
     */
    private int mSizeLimit = -1;

    /**
     * Receiver registered in onCreate. onDestroy unregisters it and sets it back to null.
     */
    private BroadcastReceiver cropAvatarReceiver;

    private BroadcastReceiver cropComicReceiver;

    /**
     * Grid adapter. It also answers span-size queries from the layout manager, and those only
     * start during layout, after onCreate has assigned it.
     */
    private ImageSectionAdapter sectionAdapter;
    /**
     * Created only after storage permission is granted. It stays null before that, so onResume
     * skips the reload.
     */
    private AbsDataSource dataSource;

    /**
     * Copied from the option in onCreate and passed to the adapter.
     */
    private boolean isForAvator = false;
    /**
     * Video mode: grid taps get no listener here, the origin and preview controls are hidden, and
     * the OK result carries one extra boolean set to true.
     */
    private boolean isForVideo = false;

    /**
     * Option that drives the screen. It starts as the picker's option, a saved copy replaces it
     * after recreation, and onSaveInstanceState saves it again.
     */
    protected ImagePickerOption imagePickerOption;
    /**
     * Caller type read from the option. The values 1 and 2 each send their own tracking event when
     * OK is pressed.
     */
    @ImagePickerOption.FromType
    private int fromType = 0;

    /**
     * Collects each watermark subscription so that onDestroy can dispose of the ones still
     * pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * The order of steps matters: the picker is cleared and this screen becomes its listener
     * before the views are bound. The adapter must exist before onImageSelected(null, -1, false)
     * sets the initial button state, and loading waits for the permission callback.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Returns early when the redirect handles the call; the same guard opens almost every
        // method below.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90486, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);
        EventbusUtil.register(this);
        registerCropAvatarReceiver();
        registerCropComicReceiver();

        // With no extras, only the button label gets a default. The watermark fields stay null and
        // the size limit stays -1.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Reads the OK label, the watermark text and position, and the size limit under keys
            // from Util.d. A missing key falls back to the default given in the call.
            mBtnOkText = bundle.getString(Util.d(""), getString(R.string.pick_complete));
            mWaterMarkText = bundle.getString(Util.d(""), "");
            mWaterMarkPosition = bundle.getString(Util.d(""), "");
            mSizeLimit = bundle.getInt(Util.d(""), -1);
        } else {
            mBtnOkText = getString(R.string.pick_complete);
        }


        imagePicker = Sdks.serviceMediaSdk.imagePicker().imagePicker();
        // Drops any selection left in the shared picker by an earlier session before this screen
        // listens to it.
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);
        imagePickerOption = imagePicker.getOption();
        // After recreation, the option saved by onSaveInstanceState replaces the picker's current
        // one, and the next block pushes it back into the picker.
        if (savedInstanceState != null) {
            String optionKey = Util.d("");
            if (savedInstanceState.containsKey(optionKey)) {
                imagePickerOption = (ImagePickerOption) savedInstanceState.getSerializable(optionKey);
            }
        }
        // A null option leaves the video, avatar and caller-type fields at their defaults.
        if (imagePickerOption != null) {
            imagePicker.setOption(imagePickerOption);
            isForAvator = imagePickerOption.isForAvator();
            isForVideo = imagePickerOption.isForVideo();
            fromType = imagePickerOption.getFromType();
        }
        mTitleTv = findViewById(R.id.tv_des);
        mTopBar = findViewById(R.id.top_bar);
        mFooterBar = findViewById(R.id.footer_bar);
        mPreviewTv = findViewById(R.id.tv_preview);
        mBtnOk = findViewById(R.id.btn_ok);
        mGridView = findViewById(R.id.gridview);
        mCbOrigin = findViewById(R.id.cb_origin);
        mCbOrigin.setText(getString(R.string.origin));
        // The checkbox starts unchecked, and the picker's origin flag is reset to match, so a
        // previous session's value cannot leak in.
        mCbOrigin.setChecked(isOrigin);
        imagePicker.setIsOrigin(isOrigin);
        mCbOrigin.setOnCheckedChangeListener(this);
        // Also sets the first button text through syncButtonText.
        setOkButtonVisible(true);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        mTitleTv.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mPreviewTv.setOnClickListener(this);

        // Three columns. The lookup lets the adapter give some positions a wider span than one
        // cell.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 90530, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Reads the adapter field at call time. The field is assigned a few lines later,
                // before any layout pass asks for spans.
                return sectionAdapter.getSpanSize(position);
            }
        });
        mGridView.setLayoutManager(manager);
        mGridView.addItemDecoration(new ImageItemDecoration());
        sectionAdapter = new ImageSectionAdapter(this, mSizeLimit);
        sectionAdapter.setAllowAddAgain(false);
        sectionAdapter.setForAvator(isForAvator);
        mGridView.setAdapter(sectionAdapter);
        // In video mode the adapter gets no click listener, so grid taps never reach
        // onImageItemClick.
        if (!isForVideo) {
            sectionAdapter.setOnImageItemClickListener(this);
        } else {
            mCbOrigin.setVisibility(View.GONE);
            mPreviewTv.setVisibility(View.GONE);
        }

        mImageFolderAdapter = new ImageFolderAdapter(this);
        // Runs the selection callback once with no media. This sets the enabled state and the text
        // of OK and preview for the cleared selection.
        onImageSelected(null, -1, false);
        // Images load only from granted(). On denial a toast appears and the grid stays empty.
        GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void granted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90531, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadImageData(imagePickerOption);
            }

            @Override
            public void denied(boolean isFinal) {
                if (PatchProxy.proxy(new Object[]{new Byte(isFinal ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90532, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ImageGridActivity.this.showToast(AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_privileges_are_prohibited_and_local_pictures_cannot_be_selected));
            }
        }, new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce12))
                .build());

        // Single-select mode hides the footer bar, because a tap in the grid already completes the
        // pick.
        if (imagePickerOption != null && !imagePickerOption.isMultiMode()) {
            mFooterBar.setVisibility(View.GONE);
        }
        // The origin checkbox is hidden when the option disables the original-size choice, in
        // addition to the video-mode hiding above.
        if (imagePickerOption != null && !imagePickerOption.isShowOriginal()) {
            mCbOrigin.setVisibility(View.GONE);
        }

        StatusbarHelper.setStatusBarColor(this, SkinUtils.getColor(this, R.color.gl_colorPrimary), SkinUtils.getColor(this, R.color.gl_colorPrimary));
    }

    /**
     * Shows the loading dialog, then builds a data source for the option's pick type, or for Image
     * when the option is null. It registers this activity as the listener, and onImagesLoaded
     * later closes the dialog.
     */
    private void loadImageData(ImagePickerOption imagePickerOption) {
        if (PatchProxy.proxy(new Object[]{imagePickerOption}, this, changeQuickRedirect, false, 90495, new Class[]{ImagePickerOption.class}, Void.TYPE).isSupported) {
            return;
        }
        showOrHideLoading(true);
        dataSource = DataSourceFactory.create(this, null, imagePickerOption == null
                ? ImagePickerOption.PickType.Image : imagePickerOption.getPickType());
        dataSource.setLoadedListener(this);

    }

    /**
     * INVISIBLE keeps the button's layout space, so the bar does not shift when it is hidden.
     */
    private void setOkButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90513, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.INVISIBLE);
        }
        syncButtonText();
    }

    /**
     * setChecked fires onCheckedChanged when the state changes. That callback updates isOrigin and
     * the picker flag, and it may uncheck the box again when the selection is too large.
     */
    private void updateOriginChackBox(boolean isOrigin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOrigin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90515, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCbOrigin.setChecked(isOrigin);
    }

    /**
     * OK and preview are enabled or disabled together, and then the label is refreshed.
     */
    private void setOkButtonEnable(boolean enable) {
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90512, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enable) {
            mBtnOk.setEnabled(true);
            mPreviewTv.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
            mPreviewTv.setEnabled(false);
        }
        syncButtonText();
    }

    /**
     * Shows the selected count on the OK button unless nothing is selected or the first selection is a video
     * without compatible selection.
     */
    private void syncButtonText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: with the label "Done" and 3 photos selected, pick_text_d gets ("Done", 3). With
        // nothing selected, or with a video first and isSelectCompatible false, pick_text gets
        // only the label.
        if (imagePicker != null) {
            int selectImageCount = imagePicker.getSelectImageCount();
            if (selectImageCount != 0 && (imagePickerOption.isSelectCompatible()
                    || !YixinMediaHelper.isVideo(imagePicker.getSelectedImages().get(0)))) {
                mBtnOk.setText(getString(R.string.pick_text_d, mBtnOkText, selectImageCount));
            } else {
                mBtnOk.setText(getString(R.string.pick_text, mBtnOkText));
            }
        }
    }

    /**
     * Any exception from showing or closing the dialog is caught and printed, so a load callback
     * cannot crash the screen.
     */
    private void showOrHideLoading(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90496, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (isShow) {
                DialogMaker.showLoadingDialog(this);
            } else {
                DialogMaker.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new popup on each title tap and wires its item clicks and dismissal. The margin
     * reads the top bar's height, which is 0 until the bar has been laid out.
     */
    private void createPopupFolderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90494, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mFolderPopupWindow = new FolderPopUpWindowForPost(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 90526, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The choice is stored in the folder adapter, in the picker and in mFolderIndex, so a
            // later reload in onImagesLoaded stays on the same folder.
            mImageFolderAdapter.setSelectIndex(position);
            imagePicker.setCurrentImageFolderPosition(position);
            mFolderPopupWindow.dismiss();
            // The item is read from the list's own adapter. A null item leaves the grid and the
            // title unchanged but still scrolls to the top.
            ImageFolder imageFolder = (ImageFolder) parent.getAdapter().getItem(position);
            if (null != imageFolder) {
                mFolderIndex = position;
                sectionAdapter.refreshData(imageFolder.images);
                mTitleTv.setText(imageFolder.name);
            }
            mGridView.smoothScrollToPosition(0);
        });
        mFolderPopupWindow.setOnDismissListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90525, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Clears the selected look that the title gets when the popup opens.
            mTitleTv.setSelected(false);
        });
        mFolderPopupWindow.setMargin(mTopBar.getHeight());
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reloads each time the screen comes back to the front, so media captured or changed
        // elsewhere appear. Before permission is granted, there is nothing to reload.
        if (dataSource != null) {
            dataSource.reload();
        }
    }

    /**
     * Filters in place: through each folder's iterator, it removes every item for which the string
     * from Util.d ends with that item's MIME type. The lists handed in are changed, not copied.
     */
    public void dropGif(List<ImageFolder> imageFolders) {
        if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 90499, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ImageFolder imageFolder : imageFolders) {
            Iterator<YixinMedia> iterator = imageFolder.images.iterator();
            while (iterator.hasNext()) {
                YixinMedia media = iterator.next();
                if (Util.d("").endsWith(media.getMimeType())) {
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 90500, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        showOrHideLoading(false);
        if (imagePickerOption != null && !imagePickerOption.isShowGif()) {
            dropGif(imageFolders);
        }
        mImageFolders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        // An empty result clears the grid with null and still refreshes the folder adapter below.
        if (imageFolders.size() == 0) {
            sectionAdapter.refreshData(null);
        } else {
            // Keeps the chosen folder only when mFolderIndex is set and the folder adapter and the
            // new list both have an entry there. Example: index 2 shows the images of folder 2
            // again after a reload, and index -1 shows folder 0.
            if (mFolderIndex < 0
                    || mImageFolderAdapter.getItem(mFolderIndex) == null
                    || imageFolders.get(mFolderIndex) == null) {
                sectionAdapter.refreshData(imageFolders.get(0).images);
            } else {
                sectionAdapter.refreshData(imageFolders.get(mFolderIndex).images);
            }
        }
        // The folder adapter is refreshed last, so the getItem check above still looks at the
        // previous folder list.
        mImageFolderAdapter.refreshData(imageFolders);
    }

    @Override
    public void onImageItemClick(View view, YixinImage image, int position) {
        if (PatchProxy.proxy(new Object[]{view, image, new Integer(position)}, this, changeQuickRedirect, false, 90501, new Class[]{View.class, YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (image.isVideo()) {
            onVideoItemClick(image, position);
        } else {
            if (imagePickerOption != null && !imagePickerOption.isShowGif()
                    && view instanceof ImageView && ((ImageView) view).getDrawable() instanceof com.bumptech.glide.load.resource.gif.GifDrawable) {
                ToastUtil.showToast(this, R.string.not_support_image_format);
            } else if (mSizeLimit <= 0
                    || !ImageSizeLimitUtil.showDialogIfImageTooLarge(image.getPath(), this, mSizeLimit)) {
                onImageItemClick(image, position);
            }
        }
    }

    /**
     * In multi-mode, the preview opens over the whole current grid list, but only while fewer than
     * 9 items are selected or the tapped item is already selected. In single mode, the selection
     * is replaced with this image, which is then either sent to crop or watermarked and returned.
     */
    private void onImageItemClick(YixinImage image, int position) {
        if (PatchProxy.proxy(new Object[]{image, new Integer(position)}, this, changeQuickRedirect, false, 90502, new Class[]{YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imagePickerOption.isMultiMode()) {
            if (imagePicker.getSelectedImages().size() < 9 || imagePicker.isSelect(image)) {
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                showPreview(sectionAdapter.getImageList(), position, 0);
            }
        } else {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(image);
            if (imagePickerOption.isCrop()) {
                // The crop screen is started with request 1002, and onActivityResult forwards its
                // 1004 result.
                goCropActivity();
            } else {
                DialogMaker.showLoadingDialog(this);
                // The watermark work runs with observableIoToMain, so the two callbacks touch the
                // UI on the main thread. On success the processed list is returned; on error the
                // picker's selection is returned instead, so the caller still gets a result.
                Disposable disposable = getWaterMarkImagesForResult(imagePicker.getSelectedImages())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(value -> {
                            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 90524, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra(Util.d(""), value);
                            intent.putExtra(Util.d(""), isOrigin);
                            // 1004 is the result code for every successful exit. onActivityResult
                            // looks for the same code from crop and preview.
                            setResult(1004, intent);
                            finish();
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 90523, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra(Util.d(""), imagePicker.getSelectedImages());
                            intent.putExtra(Util.d(""), isOrigin);
                            setResult(1004, intent);
                            finish();
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);//防止内存泄露
                }
            }
        }
    }

    /**
     * Uses the same 9-item cap as images. With compatible selection, the shared preview opens over
     * the grid list. Otherwise isSelectEnable must return empty text before the preview opens over
     * the picker's current folder items.
     */
    private void onVideoItemClick(YixinMedia videoItem, int position) {
        if (PatchProxy.proxy(new Object[]{videoItem, new Integer(position)}, this, changeQuickRedirect, false, 90505, new Class[]{YixinMedia.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imagePicker.getSelectedImages().size() < 9 || imagePicker.isSelect(videoItem)) {
            if (imagePickerOption.isSelectCompatible()) {
                showPreview(sectionAdapter.getImageList(), position, 0);
            } else {
                String errorString = imagePicker.isSelectEnable(this, videoItem, imagePickerOption);
                if (TextUtils.isEmpty(errorString)) {
                    Sdks.serviceMediaSdk.goToImagePreviewActivityForResult(this, imagePicker.getCurrentImageFolderItems(), position,
                            isOrigin, 0, mBtnOkText, mSizeLimit);
                }
            }
        }
    }

    /**
     * The from argument is 0 for grid taps and 1 for the footer preview link. The launched screen
     * reports back through onActivityResult.
     */
    private void showPreview(ArrayList<YixinMedia> imageList, int currentPosition, int from) {
        if (PatchProxy.proxy(new Object[]{imageList, new Integer(currentPosition), new Integer(from)}, this, changeQuickRedirect, false, 90504, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceMediaSdk.goToImagePreviewActivityForResult(this, imageList, currentPosition, isOrigin, from, mBtnOkText, mSizeLimit);
    }

    /**
     * Public, so other code can start cropping with the single image already placed in the picker.
     */
    public void goCropActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90503, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivityForResult(new Intent(this, ImageCropActivity.class), 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 90507, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {//拍照和视频录制
            handleResultFromTake(resultCode, data);
        } else if (requestCode == 1002) {
            if (resultCode == 1004) {
                handleResultData(data);
            }
        } else if (requestCode == 1003) {
            if (data != null) {
                isOrigin = data.getBooleanExtra(Util.d(""), false);
                updateOriginChackBox(isOrigin);
            }
            if (resultCode == 1004) {
                handleResultData(data);
            }
        }
    }

    /**
     * Passes the child screen's intent on unchanged as this screen's 1004 result and closes.
     */
    private void handleResultData(Intent datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 90509, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        setResult(1004, datas);
        finish();
    }

    /**
     * A cancelled capture returns quietly. A missing intent or an empty path falls through to the
     * failure toast at the end.
     */
    private void handleResultFromTake(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 90510, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        if (data != null) {
            String path = data.getStringExtra(Util.d(""));

            if (!TextUtils.isEmpty(path)) {
                ArrayList<YixinMedia> images = new ArrayList<>();
                YixinImage videoItem;
                // The path suffix chooses the builder: the first records only width and height,
                // the second also records size and duration. Both stamp the current time as the
                // add and modification time.
                if (path.endsWith(Util.d(""))) {
                    videoItem = YixinImage.Builder.newBuilder()
                            .setAddTime(TimeUtil.getNow_millisecond())
                            .setModTime(TimeUtil.getNow_millisecond())
                            .setPath(path)
                            .setMimeType(Util.d(""))
                            .setWidth(data.getIntExtra(Util.d(""), 0))
                            .setHeight(data.getIntExtra(Util.d(""), 0)).build();
                } else {
                    videoItem = YixinImage.Builder.newBuilder()
                            .setAddTime(TimeUtil.getNow_millisecond())
                            .setModTime(TimeUtil.getNow_millisecond())
                            .setPath(path)
                            .setMimeType(Util.d(""))
                            .setSize(data.getLongExtra(Util.d(""), 0))
                            .setDuration(data.getIntExtra(Util.d(""), 0))
                            .setWidth(data.getIntExtra(Util.d(""), 0))
                            .setHeight(data.getIntExtra(Util.d(""), 0)).build();
                }
                // For a captured item that is not a video, the image items already selected are
                // kept ahead of it, so the result holds the earlier picks plus the capture. A
                // video capture is returned alone, and non-image entries in the selection are
                // never copied.
                if (!videoItem.isVideo()) {
                    if (imagePicker != null && imagePicker.getSelectedImages() != null && imagePicker.getSelectedImages().size() > 0) {
                        List<YixinMedia> mSelectItems = imagePicker.getSelectedImages();
                        for (int i = 0; i < mSelectItems.size(); i++) {
                            if (mSelectItems.get(i) instanceof YixinImage) {
                                images.add((YixinImage) mSelectItems.get(i));
                            }
                        }
                    }
                }
                // The captured item always goes last in the list.
                images.add(videoItem);
                DialogMaker.showLoadingDialog(this);
                Disposable disposable = getWaterMarkImagesForResult(images).compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(value -> {
                            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 90522, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra(Util.d(""), value);
                            intent.putExtra(Util.d(""), isOrigin);
                            setResult(1004, intent);
                            finish();
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{images, throwable}, this, changeQuickRedirect, false, 90521, new Class[]{ArrayList.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            // On error, the list built here is returned without a watermark.
                            intent.putExtra(Util.d(""), images);
                            intent.putExtra(Util.d(""), isOrigin);
                            setResult(1004, intent);
                            finish();
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);//防止内存泄露
                }
                // Returning here skips the failure toast below.
                return;
            }
        }
        ToastUtil.showToast(this, getString(R.string.video_take_fail));
    }

    /**
     * Shows the "video preview not supported" text as a toast.
     */
    private void handleVideo(YixinImage videoItem) {
        if (PatchProxy.proxy(new Object[]{videoItem}, this, changeQuickRedirect, false, 90511, new Class[]{YixinImage.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(this, AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_video_preview_is_not_supported_for_time_being));
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Undoes the listener and receiver registrations from onCreate. It also disposes of pending
     * watermark work, so no callback calls setResult or finish after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90492, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        imagePicker.removeOnImageSelectedListener(this);
        unRegisterCropAvatarReceiver();
        unRegisterCropComicReceiver();
        EventbusUtil.unregister(this);
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void clearRequest() {
    }

    @Override
    public void clearMemoryCache() {
    }

    @Override
    public void onImageSelected(YixinMedia media, int count, boolean selected) {
        if (PatchProxy.proxy(new Object[]{media, new Integer(count), new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90506, new Class[]{YixinMedia.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imagePicker.getSelectImageCount() > imagePickerOption.getValidSelectMin()) {
            setOkButtonEnable(true);
        } else {
            setOkButtonEnable(false);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 90493, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        // OK first enforces the minimum with a toast. It then logs a count event for caller types
        // 1 and 2, watermarks the selection and returns it with 1004. Video mode adds one boolean
        // extra set to true.
        if (id == R.id.btn_ok) {
            if (imagePicker.getSelectImageCount() < imagePickerOption.getValidSelectMin()) {
                ToastUtil.showToast(this, getString(R.string.choose_min_num, imagePickerOption.getValidSelectMin()));
                return;
            }
            if (fromType == 1) {
                IEventTracker.MapBuilder extra = new IEventTracker.MapBuilder();
                extra.put(Util.d(""), String.valueOf(imagePicker.getSelectImageCount()));
                extra.put(Util.d(""), Util.d(""));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra.build());
            } else if (fromType == 2) {
                IEventTracker.MapBuilder extra = new IEventTracker.MapBuilder();
                extra.put(Util.d(""), String.valueOf(imagePicker.getSelectImageCount()));
                extra.put(Util.d(""), Util.d(""));
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra.build());
            }

            // The dialog closes inside both callbacks, or in onPause if the user leaves first.
            DialogMaker.showLoadingDialog(this);
            Disposable disposable = getWaterMarkImagesForResult(imagePicker.getSelectedImages())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(value -> {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 90528, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DialogMaker.dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra(Util.d(""), value);
                        intent.putExtra(Util.d(""), isOrigin);
                        if (isForVideo) {
                            intent.putExtra(Util.d(""), true);
                        }
                        setResult(1004, intent);
                        finish();
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 90527, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        DialogMaker.dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra(Util.d(""), imagePicker.getSelectedImages());
                        intent.putExtra(Util.d(""), isOrigin);
                        if (isForVideo) {
                            intent.putExtra(Util.d(""), true);
                        }
                        setResult(1004, intent);
                        finish();
                    });
            if (compositeDisposable != null) {
                compositeDisposable.add(disposable);//防止内存泄露
            }
            return;
        } else if (id == R.id.tv_des) {
            // With no folders loaded yet, the tap only writes a debug log.
            if (mImageFolders == null) {
                LogUtil.d(Util.d(""), AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_your_mobile_phone_has_no_pictures));
                return;
            }
            // The popup is rebuilt and its folder list refreshed before the show or hide decision.
            createPopupFolderList();
            mImageFolderAdapter.refreshData(mImageFolders);
            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
                mTitleTv.setSelected(false);
            } else {
                try {
                    // Exceptions from showing the popup are printed and ignored, and the selection
                    // and the title state are still set.
                    mFolderPopupWindow.showAtLocation(mTopBar, Gravity.TOP, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Scrolls the list so that the row above the chosen folder is at the top; index 0
                // stays 0. Example: with folder 4 chosen, setSelection(3) is called.
                int index = mImageFolderAdapter.getSelectIndex();
                index = index == 0 ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
                mTitleTv.setSelected(true);
            }
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.tv_preview) {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            showPreview(imagePicker.getSelectedImages(), 0, 1);
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ViewClickTracker.track(buttonView);
        if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90518, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isChecked && ImageSizeLimitUtil.showDialogIfImageListTooLarge(imagePicker.getSelectedImages(), this, mSizeLimit)) {
            mCbOrigin.setOnCheckedChangeListener(null);
            mCbOrigin.setChecked(false);
            mCbOrigin.setOnCheckedChangeListener(this);
            isOrigin = false;
            imagePicker.setIsOrigin(false);
        } else {
            // Otherwise the state is stored here and in the picker, and the toggle is logged.
            isOrigin = isChecked;
            imagePicker.setIsOrigin(isChecked);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        }
    }

    /**
     * 获取水印
     */
    private Observable<ArrayList<YixinMedia>> getWaterMarkImagesForResult(ArrayList<YixinMedia> list) {
        Observable<ArrayList<YixinMedia>> observable;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 90519, new Class[]{ArrayList.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        // Watermarking applies only to a non-empty list with non-empty text; otherwise the same
        // list is emitted as it is.
        if (list != null && list.size() > 0 && !TextUtils.isEmpty(mWaterMarkText)) {
            observable = Rx2Creator.createObservable(() -> {
                PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 90520, new Class[]{ArrayList.class}, ArrayList.class);
                if (patchResult.isSupported) {
                    return (ArrayList<YixinMedia>) patchResult.result;
                }
                // Rewrites each image's path in place to the file the utility returns, so the
                // emitted list is the same object with new paths. GIFs use the GIF routine, other
                // images pass their MIME type, and media that are not YixinImage are skipped.
                for (YixinMedia media : list) {
                    if (media instanceof YixinImage) {
                        YixinImage image = (YixinImage) media;
                        if(image.isGif()) {
                            String path = JssdkWaterMarkUtils.addGifWaterMark(media.getPath(), mWaterMarkText, mWaterMarkPosition);
                            image.setPath(path);
                        } else {
                            String newPath = JssdkWaterMarkUtils.addImageWaterMark(image.getPath(), image.getMimeType(), mWaterMarkText, mWaterMarkPosition);
                            image.setPath(newPath);
                        }
                    }
                }

                return list;
            });
        } else {
            observable = Rx2Creator.createObservable(() -> {
                return list;
            });
        }
        return observable;
    }

    /**
     * Registers a local-broadcast receiver that finishes this screen when its action from Util.d
     * arrives. The comic receiver below follows the same steps with its own action.
     */
    private void registerCropAvatarReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cropAvatarReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 90533, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                // Runs the base receiver's handling first, then closes this screen from outside
                // its own flow.
                ImageGridActivity.this.finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropAvatarReceiver, intentFilter);
    }

    /**
     * The null check and the reset to null make a second call do nothing.
     */
    private void unRegisterCropAvatarReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cropAvatarReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropAvatarReceiver);
            cropAvatarReceiver = null;
        }
    }

    private void registerCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90489, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cropComicReceiver = new BaseBroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 90534, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ImageGridActivity.this.finish();
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this).registerReceiver(cropComicReceiver, intentFilter);
    }

    private void unRegisterCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90490, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (cropComicReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(cropComicReceiver);
            cropComicReceiver = null;
        }
    }

    /**
     * Saves the option so that onCreate can restore it after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 90516, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        outState.putSerializable(Util.d(""), imagePickerOption);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90497, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Closes any loading dialog when the screen leaves the front. A pending watermark job is not
     * disposed here, so it can still deliver its result and finish.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        DialogMaker.dismissProgressDialog();
    }

    /**
     * Forwards to the adapter once onCreate has built it; before that, the call does nothing.
     */
    public void performShortVideoActivityStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90491, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sectionAdapter != null) {
            sectionAdapter.performShortVideoActivityStart();
        }
    }
}
