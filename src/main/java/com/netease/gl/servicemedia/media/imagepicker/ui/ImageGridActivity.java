/*
 * Shows media folders from a data source as a four-column grid, lets the user pick one or several
 * items, and returns the picks to the caller through setResult(1004) and finish. onCreate reads
 * the extras and the ImagePickerOption, wires the views, then asks for a permission. Only when it
 * is granted is a data source created, and its onImagesLoaded callback fills both the grid and the
 * folder popup. The current selection lives in the shared ImagePicker instance, and
 * onImageSelected keeps the OK button in step with it. The OK, single-pick and capture paths send
 * their lists through getWaterMarkImagesForResult, whose Rx work is held in compositeDisposable
 * and disposed in onDestroy.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.JssdkWaterMarkUtils;
import com.netease.gl.servicedebug.disklog.page.BaseBroadcastReceiver;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.IImagePicker;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.ui.ImageBaseActivity;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.ImagePicker;
import com.netease.gl.servicemedia.media.imagepicker.adapter.ImageFolderAdapter;
import com.netease.gl.servicemedia.media.imagepicker.adapter.ImageItemDecoration;
import com.netease.gl.servicemedia.media.imagepicker.adapter.ImageSectionAdapter;
import com.netease.gl.servicemedia.media.imagepicker.data.AbsDataSource;
import com.netease.gl.servicemedia.media.imagepicker.data.DataSourceFactory;
import com.netease.gl.servicemedia.media.imagepicker.utils.ImageSizeLimitUtil;
import com.netease.gl.servicemedia.media.imagepicker.view.FolderPopUpWindowForPost;
import com.netease.gl.service.base.ui.widget.customview.SuperCheckBox;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tracking.ViewClickTracker;

import io.reactivex.Observable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * The activity is its own listener for data loading, grid taps, selection changes, button clicks
 * and the original-image checkbox, so all of these callbacks read and write the same fields below.
 */
public class ImageGridActivity extends ImageBaseActivity implements AbsDataSource.OnImagesLoadedListener, ImageSectionAdapter.OnImageClickListener, IImagePicker.OnImageSelectedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String EXTRA_OK_BTN_TEXT = "extra_ok_btn_text";

    public static final String EXTRA_WATER_MATK_TEXT = "extra_water_matk_text";
    public static final String EXTRA_WATER_MATK_POSITION = "extra_water_matk_position";
    private static final String KEY_PICKER_OPTION = "picker_option";
    /**
     * Passed into every PatchProxy.proxy call in this class. When the returned result reports
     * isSupported, the method returns at once (or returns the proxied result) and its own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ImagePicker imagePicker;

    private AbsDataSource dataSource;
    private ImageSectionAdapter sectionAdapter;
    private ImageFolderAdapter mImageFolderAdapter;

    private TextView mTitleTv;
    private TextView mPreviewTv;
    private TextView mBtnOk;  //确定按钮

    private View mTopBar, mFooterBar;
    private SuperCheckBox mCbOrigin;   //原图
    private RecyclerView mGridView;  //图片展示控件

    private FolderPopUpWindowForPost mFolderPopupWindow;  //ImageSet的PopupWindow
    private List<ImageFolder> mImageFolders;   //所有的图片文件夹

    private boolean isOrigin = false;  //是否选择原图
    /**
     * Stays -1 until a folder is chosen in the popup. onImagesLoaded uses it to keep showing that
     * folder after a reload and falls back to the first folder when it is negative or out of
     * range.
     */
    private int mFolderIndex = -1;
    protected ImagePickerOption imagePickerOption;

    private String mBtnOkText = null;
    public static final String EXTRA_SIZE_LIMIT = "extra_size_limit";
    private BroadcastReceiver cropAvatarReceiver;
    private BroadcastReceiver cropComicReceiver;
    private String mWaterMarkText = null;
    private String mWaterMarkPosition = null;
    /**
     * Defaults to -1. A value of zero or less skips the per-image size check in onImageItemClick.
     * The same value is also handed to the section adapter, the preview screen and
     * ImageSizeLimitUtil.
     */
    private int mSizeLimit = -1;
    private boolean isForAvator = false;  //是否是头像
    private boolean isForVideo = false;  //是否是视频选择
    @ImagePickerOption.FromType
    private int fromType = 0;

    /**
     * Collects every watermark subscription so that onDestroy can dispose them; once disposed,
     * their callbacks no longer call setResult or finish on a destroyed activity.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 104108, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_grid);

        // The event bus and both local receivers are registered before anything else, and
        // onDestroy undoes each of them.
        EventbusUtil.register(this);
        registerCropAvatarReceiver();
        registerCropComicReceiver();
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Reads four extras: the OK button text, the watermark text, the watermark position
            // and the size limit. Their defaults are the pick_complete string, two empty strings
            // and -1. An empty watermark text later makes getWaterMarkImagesForResult pass the
            // images through unchanged.
            mBtnOkText = bundle.getString(Util.d(""), getString(R.string.pick_complete));
            mWaterMarkText = bundle.getString(Util.d(""), "");
            mWaterMarkPosition = bundle.getString(Util.d(""), "");
            mSizeLimit = bundle.getInt(Util.d(""), -1);
        } else {
            mBtnOkText = getString(R.string.pick_complete);
        }
        imagePicker = ImagePicker.getInstance();
        imagePicker.clear();
        imagePicker.addOnImageSelectedListener(this);

        // The option starts as the one held by the shared picker, but an option saved in
        // onSaveInstanceState takes its place. Whichever is kept is written back with setOption,
        // so the picker and this activity agree.
        imagePickerOption = imagePicker.getOption();
        if (savedInstanceState != null) {
            String optionKey = Util.d("");
            if (savedInstanceState.containsKey(optionKey)) {
                imagePickerOption = (ImagePickerOption) savedInstanceState.getSerializable(optionKey);
            }
        }
        if (imagePickerOption != null) {
            imagePicker.setOption(imagePickerOption);
            isForAvator = imagePickerOption.isForAvator();
            isForVideo = imagePickerOption.isForVideo();
            fromType = imagePickerOption.getFromType();
        }

        mTitleTv = (TextView) findViewById(R.id.tv_des);
        mTopBar = findViewById(R.id.top_bar);
        mFooterBar = findViewById(R.id.footer_bar);
        mPreviewTv = (TextView) findViewById(R.id.tv_preview);
        mBtnOk = (TextView) findViewById(R.id.btn_ok);
        mGridView = (RecyclerView) findViewById(R.id.gridview);
        mCbOrigin = findViewById(R.id.cb_origin);
        mCbOrigin.setText(getString(R.string.origin));
        mCbOrigin.setChecked(isOrigin);
        // The checkbox and the picker both get their first value before the listener is attached,
        // so this setChecked call does not reach onCheckedChanged.
        imagePicker.setIsOrigin(isOrigin);
        mCbOrigin.setOnCheckedChangeListener(this);


        //显示确定按钮
        setOkButtonVisible(true);

        //初始化
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        mTitleTv.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mPreviewTv.setOnClickListener(this);

        int numColumns = 4;
        GridLayoutManager layoutManager = new GridLayoutManager(this, numColumns);
        // The grid has 4 columns, and the section adapter decides how many of them each position
        // spans.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 104150, new Class[]{Integer.TYPE}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                return sectionAdapter.getSpanSize(position);
            }
        });
        mGridView.setLayoutManager(layoutManager);
        mGridView.addItemDecoration(new ImageItemDecoration());

        sectionAdapter = new ImageSectionAdapter(this, mSizeLimit);
        sectionAdapter.setAllowAddAgain(false);
        sectionAdapter.setForAvator(isForAvator);

        mGridView.setAdapter(sectionAdapter);
        // In video mode no item click listener is set, so grid taps never reach onImageItemClick.
        // The origin checkbox and the preview text are hidden as well.
        if (!isForVideo) {
            sectionAdapter.setOnImageItemClickListener(this);
        } else {
            mCbOrigin.setVisibility(View.GONE);
            mPreviewTv.setVisibility(View.GONE);
        }
        mImageFolderAdapter = new ImageFolderAdapter(this);

        // A call with no item runs the same logic as a real selection change. It sets the initial
        // enabled state and text of the OK button from the current count.
        onImageSelected(null, -1, false);

        //申请权限
        GLPermissionManager.get().inject(ImageGridActivity.this).request(new SimpleResultCall() {
            @Override
            public void granted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104151, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadImageData(ImageGridActivity.this.imagePickerOption);
            }

            @Override
            public void denied(boolean permanentlyDenied) {
                if (PatchProxy.proxy(new Object[]{new Byte(permanentlyDenied ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104152, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                ImageGridActivity.this.showToast(AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_privileges_are_prohibited_and_local_pictures_cannot_be_selected));
            }
        }, new PermissionConfig.Builder().addPermission(Util.d("")).setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce12)).build());
        // The footer bar (preview and origin controls) is hidden for single pick or when multi
        // mode is off.
        if (imagePickerOption != null && imagePickerOption.isSinglePick() || !imagePickerOption.isMultiMode()) {
            mFooterBar.setVisibility(View.GONE);
        }
        if (imagePickerOption != null && !imagePickerOption.isShowOriginal()) {
            mCbOrigin.setVisibility(View.GONE);
        }
        StatusbarHelper.setStatusBarColor(this, SkinUtils.getColor(this, R.color.gl_colorPrimary), SkinUtils.getColor(this, R.color.gl_colorPrimary));
    }

    /**
     * Edits each folder's images list in place. An Iterator is used so that remove() works during
     * the walk, which removing inside a for-each loop would not allow. onImagesLoaded calls it
     * when the option says not to show GIFs.
     */
    public void dropGif(List<ImageFolder> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 104121, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (ImageFolder folder : list) {
            Iterator<YixinMedia> iterator = folder.images.iterator();
            while (iterator.hasNext()) {
                // The test asks whether the fixed string ends with the item's MIME type, not the
                // other way round. Matching entries are dropped from their folder.
                if (Util.d("").endsWith(iterator.next().getMimeType())) {
                    iterator.remove();
                }
            }
        }
    }


    /**
     * 创建弹出的ListView
     */
    private void createPopupFolderList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104116, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A new popup is built on every title tap. It shares mImageFolderAdapter, so the folder
        // list and selected index carry over between popups.
        mFolderPopupWindow = new FolderPopUpWindowForPost(this, mImageFolderAdapter);
        mFolderPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 104155, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Picking a folder updates three places: the folder adapter's highlighted index,
                // the picker's current folder position and mFolderIndex. mFolderIndex is set only
                // when the adapter returns a non-null folder.
                mImageFolderAdapter.setSelectIndex(position);
                imagePicker.setCurrentImageFolderPosition(position);
                mFolderPopupWindow.dismiss();
                ImageFolder imageFolder = (ImageFolder) parent.getAdapter().getItem(position);
                if ( null != imageFolder ) {
                    mFolderIndex = position;
                    sectionAdapter.refreshData(imageFolder.images);
                    mTitleTv.setText(imageFolder.name);
                }
                // Moves the grid back to the top so that a newly shown folder does not open
                // scrolled part way down.
                mGridView.smoothScrollToPosition(0);
            }
        });
        mFolderPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104156, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                mTitleTv.setSelected(false);
            }
        });
        // The popup is offset by the top bar's height. This method only runs from a title tap
        // after layout, so the height it reads is already measured.
        mFolderPopupWindow.setMargin(mTopBar.getHeight());

    }

    /**
     * The OK button and the preview text are always enabled or disabled together. The text is then
     * refreshed so that the count shown matches the selection.
     */
    private void setOkButtonEnable(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104134, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enabled) {
            mBtnOk.setEnabled(true);
            mPreviewTv.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
            mPreviewTv.setEnabled(false);
        }
        syncButtonText();
    }

    private void setOkButtonVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104135, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (visible) {
            mBtnOk.setVisibility(View.VISIBLE);
        } else {
            mBtnOk.setVisibility(View.INVISIBLE);
        }
        syncButtonText();
    }

    /**
     * Shows the loading dialog before creating the source. onImagesLoaded hides it again. With no
     * option, the pick type falls back to Image.
     */
    private void loadImageData(ImagePickerOption options1) {
        if (PatchProxy.proxy(new Object[]{options1}, this, changeQuickRedirect, false, 104117, new Class[]{ImagePickerOption.class}, Void.TYPE).isSupported) {
            return;
        }
        showOrHideLoading(true);
        dataSource = DataSourceFactory.create(this, null, options1 == null ? ImagePickerOption.PickType.Image : options1.getPickType());
        // Results reach this activity only through onImagesLoaded, which is registered as the
        // loaded listener here.
        dataSource.setLoadedListener(this);
    }

    /**
     * 所有的图片都在这里加载进来
     */
    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        if (PatchProxy.proxy(new Object[]{imageFolders}, this, changeQuickRedirect, false, 104122, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closes the dialog opened in loadImageData before any other work, so an empty result
        // still clears it.
        showOrHideLoading(false);
        ImagePickerOption imagePickerOption = this.imagePickerOption;
        if (imagePickerOption != null && !imagePickerOption.isShowGif()) {
            dropGif(imageFolders);
        }
        // The list is stored here and in the picker only after the GIF filter has run, so both see
        // the filtered folders.
        this.mImageFolders = imageFolders;
        imagePicker.setImageFolders(imageFolders);
        // An empty folder list clears the grid with refreshData(null) instead of reading index 0.
        if (imageFolders.size() == 0) {
            sectionAdapter.refreshData(null);
        } else {
            // Keeps the chosen folder across reloads. For example, if folder 2 was picked and the
            // reload returns 5 folders, folder 2 is shown; if it returns 2 folders, the index is
            // out of range and folder 0 is shown. At this point the folder adapter still holds the
            // previous list, because it is refreshed only afterwards.
            if (mFolderIndex >= 0
                    && mFolderIndex < imageFolders.size()
                    && mImageFolderAdapter.getItem(mFolderIndex) != null
                    && imageFolders.get(mFolderIndex) != null) {
                sectionAdapter.refreshData(imageFolders.get(mFolderIndex).images);
            } else {
                sectionAdapter.refreshData(imageFolders.get(0).images);
            }

        }
        //刷新文件夹的数据
        mImageFolderAdapter.refreshData(imageFolders);
    }


    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 104119, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the superclass runs here; the picker option is restored in onCreate from the saved
        // bundle.
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104120, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // dataSource is set only after the permission is granted. Until then a resume does nothing
        // here; afterwards each resume reloads, and the reload comes back through onImagesLoaded.
        if (dataSource != null) {
            dataSource.reload();
        }
    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104114, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The picker instance is shared, so the listener must be removed here or the picker would
        // keep calling back into a destroyed activity.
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
    public void clearMemoryCache() {

    }

    @Override
    public void clearRequest() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 104129, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1001 is the capture result, and 1002 is used by goCropActivity. The 1002 branch
        // forwards data only when the child returned 1004.
        if (requestCode == 1001) {
            handleResultFromTake(resultCode, data);
        } else if (requestCode == 1002) {   //处理单选完成的返回结果
            if (resultCode == 1004)
                handleResultData(data);
        } else if (requestCode == 1003) {  //处理多选完成的返回结果
            if (data != null) {
                // The origin flag is read back whenever data is present, even if the user did not
                // confirm. The checkbox is updated through updateOriginChackBox, and that can run
                // onCheckedChanged and its size check.
                isOrigin = data.getBooleanExtra(Util.d(""), false);
                updateOriginChackBox(isOrigin);
            }
            // Only result 1004 forwards the data and finishes. Any other code, including 1005,
            // leaves this screen open with the synced checkbox.
            if (resultCode != 1005 && resultCode == 1004) {
                handleResultData(data);
            }
        }
    }

    /**
     * 处理拍照或录制视频
     */
    private void handleResultFromTake(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(resultCode), data}, this, changeQuickRedirect, false, 104132, new Class[]{Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Result code 0 (RESULT_CANCELED) returns quietly. A missing intent or an empty path falls
        // through to the failure toast at the end.
        if (resultCode == 0) {
            return;
        }
        if (data != null) {
            String path = data.getStringExtra(Util.d(""));
            if (!TextUtils.isEmpty(path)) {
                ArrayList<YixinMedia> list = new ArrayList<>();
                String heightKey = Util.d("");
                String widthKey = Util.d("");
                YixinImage image;
                // Paths with the fixed suffix build an image with width and height only. All other
                // paths also carry a size and a duration from the extras. Both branches stamp the
                // add and modify times with the current time.
                if (path.endsWith(Util.d(""))) {
                    image = YixinImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond())
                            .setModTime(TimeUtil.getNow_millisecond())
                            .setPath(path)
                            .setMimeType(Util.d(""))
                            .setWidth(data.getIntExtra(widthKey, 0))
                            .setHeight(data.getIntExtra(heightKey, 0))
                            .build();
                } else {
                    image = YixinImage.Builder.newBuilder().setAddTime(TimeUtil.getNow_millisecond())
                            .setModTime(TimeUtil.getNow_millisecond())
                            .setPath(path)
                            .setMimeType(Util.d(""))
                            .setSize(data.getLongExtra(Util.d(""), 0L))
                            .setDuration(data.getIntExtra(Util.d(""), 0))
                            .setWidth(data.getIntExtra(widthKey, 0))
                            .setHeight(data.getIntExtra(heightKey, 0))
                            .build();
                }
                // For a non-video capture, every YixinImage already selected is copied in first
                // and the new capture goes last. For example, two selected photos plus one new
                // shot make a list of three. A video capture is returned alone.
                if (!image.isVideo()) {
                    if (imagePicker != null
                            && imagePicker.getSelectedImages() != null
                            && imagePicker.getSelectedImages().size() > 0) {
                        List<YixinMedia> selImageList = imagePicker.getSelectedImages();
                        for (int i = 0; i < selImageList.size(); i++) {
                            if (selImageList.get(i) instanceof YixinImage) {
                                list.add((YixinImage) selImageList.get(i));
                            }
                        }
                    }
                }
                list.add(image);
                DialogMaker.showLoadingDialog(this);
                Disposable disposable = getWaterMarkImagesForResult(list)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(yixinMedia -> {
                            if (PatchProxy.proxy(new Object[]{yixinMedia}, this, changeQuickRedirect, false, 104144, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra(Util.d(""), yixinMedia);
                            intent.putExtra(Util.d(""), isOrigin);
                            setResult(1004, intent);
                            finish();
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{list, throwable}, this, changeQuickRedirect, false, 104143, new Class[]{ArrayList.class, Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent intent = new Intent();
                            intent.putExtra(Util.d(""), list);
                            intent.putExtra(Util.d(""), isOrigin);
                            setResult(1004, intent);
                            finish();
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
                return;
            }
        }
        // Reached when data is null or has no path.
        ToastUtil.showToast(this, getString(R.string.video_take_fail));
    }

    private void handleVideo(YixinImage image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 104133, new Class[]{YixinImage.class}, Void.TYPE).isSupported) {
            return;
        }
        ToastUtil.showToast(ImageGridActivity.this, AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_video_preview_is_not_supported_for_time_being));
    }

    /**
     * 处理单选和多选返回的结果
     */
    private void handleResultData(Intent data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 104131, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The child's intent is passed on unchanged, so its extras reach the caller as they were.
        setResult(1004, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckedNew) {
        if (PatchProxy.proxy(new Object[]{compoundButton, new Byte(isCheckedNew ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104140, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            ViewClickTracker.trackClick(compoundButton);
            return;
        }
        // The size check runs only when the box is being turned on. If the selection is too large,
        // the box is reverted and the picker's origin flag is forced to false.
        if (isCheckedNew && ImageSizeLimitUtil.showDialogIfImageListTooLarge(imagePicker.getSelectedImages(), this, mSizeLimit)) {
            // unCheck
            mCbOrigin.setOnCheckedChangeListener(null);
            mCbOrigin.setChecked(false);
            mCbOrigin.setOnCheckedChangeListener(this);
            isOrigin = false;
            imagePicker.setIsOrigin(false);
            ViewClickTracker.trackClick(compoundButton);
            return;
        }
        isOrigin = isCheckedNew;
        imagePicker.setIsOrigin(isCheckedNew);
        //添加埋点代码
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        ViewClickTracker.trackClick(compoundButton);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 104115, new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewClickTracker.trackClick(view);
            return;
        }
        int id = view.getId();

        if (id == R.id.btn_ok) {
            // OK needs at least the valid minimum, using >=. For example, with a minimum of 1, one
            // selected item is enough. Below the minimum only a toast is shown.
            if (imagePicker.getSelectImageCount() >= imagePickerOption.getValidSelectMin()) {
                //点“完成”关闭页面时，统计选择数量
                String eventName = Util.d("");
                String typeKey = Util.d("");
                String countKey = Util.d("");
                // Only fromType 1 and 2 send the count event, each with its own type value; other
                // types skip tracking.
                if (fromType == 1) {
                    IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                    mapBuilder.put(countKey, String.valueOf(imagePicker.getSelectImageCount()));
                    mapBuilder.put(typeKey, Util.d(""));
                    Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, mapBuilder.build());
                } else if (fromType == 2) {
                    IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                    mapBuilder.put(countKey, String.valueOf(imagePicker.getSelectImageCount()));
                    mapBuilder.put(typeKey, Util.d(""));
                    Sdks.serviceLogSdk.eventTracker().trackEvent(eventName, mapBuilder.build());
                }
                DialogMaker.showLoadingDialog(this);
                Disposable disposable = getWaterMarkImagesForResult(imagePicker.getSelectedImages())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(yixinMedia -> {
                            if (PatchProxy.proxy(new Object[]{yixinMedia}, this, changeQuickRedirect, false, 104148, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent data = new Intent();
                            data.putExtra(Util.d(""), yixinMedia);
                            data.putExtra(Util.d(""), isOrigin);
                            if (isForVideo) {
                                data.putExtra(Util.d(""), true);
                            }
                            setResult(1004, data);
                            finish();
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 104147, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent data = new Intent();
                            data.putExtra(Util.d(""), imagePicker.getSelectedImages());
                            data.putExtra(Util.d(""), isOrigin);
                            if (isForVideo) {
                                data.putExtra(Util.d(""), true);
                            }
                            setResult(1004, data);
                            finish();
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            } else {
                ToastUtil.showToast(this, getString(R.string.choose_min_num, imagePickerOption.getValidSelectMin()));
            }
        } else if (id == R.id.tv_des) {
            // Until the first load has finished there are no folders, so a title tap only logs.
            if (mImageFolders == null) {
                LogUtil.d(Util.d(""), AppProfile.getContext().getString(R.string.servicemedia_image_grid_activity_your_mobile_phone_has_no_pictures));
                ViewClickTracker.trackClick(view);
                return;
            }
            createPopupFolderList();  //生成popupwindow
            mImageFolderAdapter.refreshData(mImageFolders);   //刷新选择的文件夹

            if (mFolderPopupWindow.isShowing()) {
                mFolderPopupWindow.dismiss();
                mTitleTv.setSelected(false);
            } else {
                try {
                    // Showing the popup can throw, and the exception is only printed. The title is
                    // still marked selected afterwards.
                    mFolderPopupWindow.showAtLocation(mTopBar, Gravity.TOP, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int index = mImageFolderAdapter.getSelectIndex();
                // The list is positioned one row before the selected folder. For example, selected
                // index 3 gives setSelection(2), while index 0 stays 0.
                index = index == 0 ? index : index - 1;
                mFolderPopupWindow.setSelection(index);
                mTitleTv.setSelected(true);
            }
        } else if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_cancel) {
            finish();
        } else if (id == R.id.tv_preview) {
            //添加埋点代码
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
            // Preview of the current selection starts at item 0. fromWhere 1 marks it as opened
            // from this button, while taps on grid items pass 0.
            showPreview(imagePicker.getSelectedImages(), 0, 1);
        }
        ViewClickTracker.trackClick(view);
    }

    /**
     * 描述：刷新确定按钮上的数字
     */
    private void syncButtonText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104136, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (imagePicker != null) {
            int count = imagePicker.getSelectImageCount();
            // Shows the text without a count when nothing is selected, or when mixed selection is
            // not allowed and the first selected item is a video. Otherwise the count is added,
            // for example "text(3)" style via pick_text_d with 3 selected.
            if (count == 0 || !imagePickerOption.isSelectCompatible() && YixinMediaHelper.isVideo((YixinMedia) imagePicker.getSelectedImages().get(0))) {
                mBtnOk.setText(getString(R.string.pick_text, mBtnOkText));
            } else {
                mBtnOk.setText(getString(R.string.pick_text_d, mBtnOkText, count));
            }
        }
    }

    /**
     * 图片选中的监听
     */
    @Override
    public void onImageSelected(YixinMedia item, int position, boolean isAdd) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(position), new Byte(isAdd ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104128, new Class[]{YixinMedia.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // This check uses a strict greater-than. With a minimum of 1, one selected item leaves OK
        // and preview disabled and two enable them. The adapter is then redrawn so its check marks
        // follow the picker.
        if (imagePicker.getSelectImageCount() > imagePickerOption.getValidSelectMin()) {
            setOkButtonEnable(true);
        } else {
            setOkButtonEnable(false);
        }
        sectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onImageItemClick(View view, YixinImage image, int position) {
        if (PatchProxy.proxy(new Object[]{view, image, new Integer(position)}, this, changeQuickRedirect, false, 104123, new Class[]{View.class, YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Videos go to onVideoItemClick. Images may stop here on two checks: a GIF drawable when
        // GIFs are hidden, or an image over the size limit.
        if (image.isVideo()) {
            onVideoItemClick(image, position);
        } else {
            ImagePickerOption imagePickerOption = this.imagePickerOption;
            if (imagePickerOption != null && !imagePickerOption.isShowGif()) {
                // The GIF check looks at the drawable Glide put into the tapped view, not at the
                // item's MIME type.
                if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof GifDrawable) {
                    ToastUtil.showToast(ImageGridActivity.this, R.string.not_support_image_format); // Gif隐藏，点击后提示
                    return;
                }
            }
            //尺寸限制大于0时，才需要判断限制尺寸
            if (mSizeLimit <= 0 || !ImageSizeLimitUtil.showDialogIfImageTooLarge(image.getPath(), this, mSizeLimit)) {
                onImageItemClick(image, position);
            }
        }
    }

    /**
     * 图片条目的点击事件
     */
    private void onImageItemClick(YixinImage item, int itemPosition) {
        if (PatchProxy.proxy(new Object[]{item, new Integer(itemPosition)}, this, changeQuickRedirect, false, 104124, new Class[]{YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // In multi mode a tap opens the preview only while fewer than 9 items are selected, or
        // when the tapped item is already selected. For example, with 9 selected, tapping a new
        // item does nothing.
        if (imagePickerOption.isMultiMode()) {
            if (imagePicker.getSelectedImages().size() < 9
                    || imagePicker.isSelect(item)) {
                //添加埋点代码
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
                showPreview(sectionAdapter.getImageList(), itemPosition, 0);
            }

        } else {
            // In single mode the tapped item replaces the whole selection. It is then either sent
            // to cropping with request 1002 or returned at once with a watermark.
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(item);
            if (imagePickerOption.isCrop()) {
                //裁剪
                goCropActivity();
            } else {
                // unCrop
                DialogMaker.showLoadingDialog(this);
                Disposable disposable = getWaterMarkImagesForResult(imagePicker.getSelectedImages())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(yixinMedia -> {
                            if (PatchProxy.proxy(new Object[]{yixinMedia}, this, changeQuickRedirect, false, 104146, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent data = new Intent();
                            data.putExtra(Util.d(""), yixinMedia);
                            data.putExtra(Util.d(""), isOrigin);
                            setResult(1004, data);
                            finish();
                        }, throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 104145, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            DialogMaker.dismissProgressDialog();
                            Intent data = new Intent();
                            data.putExtra(Util.d(""), imagePicker.getSelectedImages());
                            data.putExtra(Util.d(""), isOrigin);
                            setResult(1004, data);
                            finish();
                        });
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable);
                }
            }
        }
    }

    private void onVideoItemClick(YixinMedia video, int itemPosition) {
        if (PatchProxy.proxy(new Object[]{video, new Integer(itemPosition)}, this, changeQuickRedirect, false, 104127, new Class[]{YixinMedia.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same cap of 9 as images. With mixed selection allowed, the preview shows the
        // adapter's list. Otherwise isSelectEnable must return an empty tip, and the preview then
        // shows the current folder's items.
        if (imagePicker.getSelectedImages().size() < 9
                || imagePicker.isSelect(video)) {
            if (imagePickerOption.isSelectCompatible()) {
                showPreview(sectionAdapter.getImageList(), itemPosition, 0);
            } else {
                String errTip = imagePicker.isSelectEnable(this, video, imagePickerOption);
                if (TextUtils.isEmpty(errTip)) {
                    ImagePreviewActivity.startForResult(this, imagePicker.getCurrentImageFolderItems(), itemPosition,
                            isOrigin, 0, mBtnOkText, mSizeLimit);
                }
            }
        }
    }

    /**
     * Every preview starts through ImagePreviewActivity.startForResult with this screen's origin
     * flag, button text and size limit. Its confirmed result comes back through onActivityResult.
     */
    private void showPreview(ArrayList<YixinMedia> itemArrayList, int itemPosition, int fromWhere) {
        if (PatchProxy.proxy(new Object[]{itemArrayList, new Integer(itemPosition), new Integer(fromWhere)}, this, changeQuickRedirect, false, 104126, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ImagePreviewActivity.startForResult(this, itemArrayList, itemPosition, isOrigin, fromWhere, mBtnOkText, mSizeLimit);
    }

    private Observable<ArrayList<YixinMedia>> getWaterMarkImagesForResult(final ArrayList<YixinMedia> images) {
        // A proxied call returns the hook's Observable directly and skips building one here.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 104141, new Class[]{ArrayList.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Watermarking runs only for a non-empty list when watermark text was supplied. Otherwise
        // the Observable emits the same list unchanged.
        if (images != null && !images.isEmpty() && !TextUtils.isEmpty(mWaterMarkText)) {
            return Rx2Creator.createObservable(() -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 104142, new Class[]{ArrayList.class}, ArrayList.class);
                if (result.isSupported) {
                    return (ArrayList<YixinMedia>) result.result;
                }
                for (YixinMedia media : images) {
                    // Items that are not YixinImage are left as they are. Images get their path
                    // replaced by the watermark utility's output, with a separate routine for
                    // GIFs.
                    final YixinImage image = media instanceof YixinImage ? (YixinImage) media : null;
                    if (image != null) {
                        if (image.isGif()) {
                            image.setPath(JssdkWaterMarkUtils.addGifWaterMark(media.getPath(), mWaterMarkText, mWaterMarkPosition));
                        } else {
                            image.setPath(JssdkWaterMarkUtils.addImageWaterMark(media.getPath(), media.getMimeType(), mWaterMarkText, mWaterMarkPosition));
                        }
                    }
                }
                // The same list object is emitted, with its images changed in place rather than
                // copied.
                return images;
            });
        } else {
            return Rx2Creator.createObservable(() -> images);
        }
    }

    /**
     * 注册更新头像的广播
     */
    private void registerCropAvatarReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104109, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A local broadcast received here only finishes this screen. The base receiver's onReceive
        // runs first.
        cropAvatarReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 104153, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ImageGridActivity.this.finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(cropAvatarReceiver, filter);
    }

    /**
     * 取消注册更新头像的广播
     */
    private void unRegisterCropAvatarReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104110, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cropAvatarReceiver) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(cropAvatarReceiver);
            // Clearing the field makes a second unregister call do nothing.
            cropAvatarReceiver = null;
        }
    }

    /**
     * 注册更新pc图的广播
     */
    private void registerCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104111, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Works the same way as the avatar receiver, with its own action filter. Receiving that
        // broadcast finishes this screen.
        cropComicReceiver = new BaseBroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 104154, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onReceive(context, intent);
                ImageGridActivity.this.finish();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Util.d(""));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(cropComicReceiver, filter);
    }

    /**
     * 取消注册更新pc图的广播
     */
    private void unRegisterCropComicReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != cropComicReceiver) {
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(cropComicReceiver);
            // Clearing the field makes a second unregister call do nothing.
            cropComicReceiver = null;
        }
    }

    /**
     * 显示图片加载的loading框
     */
    private void showOrHideLoading(boolean loading) {
        if (PatchProxy.proxy(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104118, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from showing or dismissing the dialog is printed and swallowed, so a
        // loading change never stops the caller.
        try {
            if (loading) {
                DialogMaker.showLoadingDialog(this);
            } else {
                DialogMaker.dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void performShortVideoActivityStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Forwards to the section adapter. The call does nothing if it arrives before onCreate has
        // built the adapter.
        if (sectionAdapter != null) {
            sectionAdapter.performShortVideoActivityStart();
        }
    }

    /**
     * 修改原图选中框状态
     */
    private void updateOriginChackBox(boolean newCheckStatus) {
        if (PatchProxy.proxy(new Object[]{new Byte(newCheckStatus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 104137, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The listener stays attached, so a real change of state runs onCheckedChanged, including
        // its size check when the box turns on.
        mCbOrigin.setChecked(newCheckStatus);
    }

    public void goCropActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104125, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses request 1002, which onActivityResult forwards to the caller when the crop screen
        // returns 1004.
        Intent intent = new Intent(this, ImageCropActivity.class);
        startActivityForResult(intent, 1002);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 104138, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(outState);
        // Saves the option so that onCreate can restore it. The key is built by the same Util.d
        // call as the one in onCreate.
        outState.putSerializable(Util.d(""), imagePickerOption);
    }
}
