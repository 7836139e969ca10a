/*
 * Shows a swipeable full-screen preview of picked images and videos, lets the user check or
 * uncheck each one against the shared picker selection, and then sends the chosen media on to the
 * image or video editor. startForResult posts the media list as a sticky event and launches the
 * screen. onCreate reads the intent extras first, then registers for events so the sticky list
 * fills mSourceMediaList and builds the pager before any checks run. Selection state lives in the
 * PickerSetting looked up by picker id: checkbox clicks write to it, and SelectedMediaUpdateEvent
 * mirrors it back into mSelectedMediaList, the view model and the thumbnail strip. Publishing may
 * first copy the media files on a background stream, collecting the copies in
 * mSelectMediaCopyList, and every such stream is disposed in onDestroy.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.IMMLeaks;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.event.MediaThumbMoveEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.imagepicker.config.IMediaPicker;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSettingHandler;
import com.netease.gl.service.base.ui.imagepicker.event.SelectedMediaUpdateEvent;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.service.base.util.ImageSizeLimitUtil;
import com.netease.gl.service.base.util.VideoViewLeaks;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.event.CopyMediasEvent;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.databinding.ActivityMediaPreviewBinding;
import com.netease.gl.servicemedia.media.imagepicker.adapter.MediaPreviewFragmentAdapter;
import com.netease.gl.servicemedia.media.imagepicker.utils.MediaMetadataUtils;
import com.netease.gl.servicemedia.media.imagepicker.viewmodel.MediaPreviewViewModel;
import com.netease.gl.servicemedia.media.util.MediaFileUtils;
import com.netease.gl.serviceshortvideo.bean.ImageFactoryParam;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPreviewActivity extends LogActivity implements IMediaPicker {

    /**
     * Every method here first calls PatchProxy.proxy with this field and its own integer id. When
     * the returned result reports isSupported, the method returns at once, with proxy.result where
     * it has a return value, and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityMediaPreviewBinding mBinding;
    private MediaPreviewViewModel mPreviewViewModel;
    /**
     * Index into mSourceMediaList of the page on screen. onViewPageSelected keeps it in step, and
     * onCreate resets it to 0 when it is out of range.
     */
    private int mCurrentPosition = 0;
    /**
     * Filled only by the sticky onEvent(ArrayList) handler. For preview type 0 it is the very list
     * that was posted; otherwise it is a private copy.
     */
    private ArrayList<YixinMedia> mSourceMediaList;

    private MediaPreviewFragmentAdapter mFragmentAdapter;
    private PickerSetting pickerSetting;
    private ImagePickerOption imagePickerOption;
    private boolean isOrigin;
    /**
     * Picker id from the intent. It selects the PickerSetting whose selection this screen edits,
     * and getPickerId also reports it.
     */
    private int pickerFragmentId;
    /**
     * Local mirror of the selection, seeded in initData and rebuilt from pickerSetting on each
     * SelectedMediaUpdateEvent. publishImage hands it to the image editor.
     */
    private final List<YixinMedia> mSelectedMediaList = new ArrayList<>();
    /**
     * Passed to MediaFileUtils.copyMediaFile alongside the sources. The copy callbacks read it to
     * choose between the failure toast and opening an editor.
     */
    private final List<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
    private boolean isFullScreenMode = false;
    private boolean openPostFeedPage;
    /**
     * Read from the intent. Type 0 seeds the selection from the picker, any other value treats
     * every source item as selected, and type 2 also hides the bottom strip.
     */
    private int mPreviewType = 0;
    /**
     * Holds the copy and rotation-check streams so that onDestroy can stop them before their
     * callbacks reach a finished activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final PickerSettingHandler mPickerSettingHandler = new PickerSettingHandler(this);

    /**
     * Hands the media list over as a sticky event rather than an intent extra. The picker id,
     * preview type, start position and openPostFeedPage flag go in the intent under keys from
     * Util.d. The caller receives the result with request code 1003. A null activity makes this a
     * no-op, and then nothing is posted.
     */
    public static void startForResult(Activity activity, int pickerId, List<YixinMedia> imageList, int currentPosition, int previewType, boolean openPostFeedPage) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(pickerId), imageList, new Integer(currentPosition), new Integer(previewType), new Byte(openPostFeedPage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 116223, new Class[]{Activity.class, Integer.TYPE, List.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        EventbusUtil.postSticky(imageList);
        Intent intent = new Intent(activity, MediaPreviewActivity.class);
        intent.putExtra(Util.d(""), pickerId);
        intent.putExtra(Util.d(""), previewType);
        intent.putExtra(Util.d(""), currentPosition);
        intent.putExtra(Util.d(""), openPostFeedPage);

        activity.startActivityForResult(intent, 1003);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        if (PatchProxy.proxy(new Object[]{newBase}, this, changeQuickRedirect, false, 116249, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Wraps the base context so that requests for the one service name compared below are
        // answered by the application context. Every other name goes through the normal lookup.
        super.attachBaseContext(new ContextWrapper(newBase) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object getSystemService(String name) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 116266, new Class[]{String.class}, Object.class);
                if (proxy.isSupported) {
                    return proxy.result;
                }
                if (Util.d("").equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 116224, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_media_preview);
        ViewModelProvider viewModelProvider = new ViewModelProvider(MediaPreviewActivity.this);
        mPreviewViewModel = viewModelProvider.get(MediaPreviewViewModel.class);

        setSystemUiFullScreen();
        // parseIntent must run before the register call below. The sticky list handler reads
        // mPreviewType to decide whether to copy the list, and reads mCurrentPosition to position
        // the pager.
        parseIntent();

        // The null or empty check right after this relies on the sticky list from startForResult
        // having already set mSourceMediaList. A missing list ends the screen with a toast before
        // any view setup.
        EventbusUtil.register(this);
        if (mSourceMediaList == null || mSourceMediaList.isEmpty()) {
            ToastUtil.showLongToast(getApplicationContext(), AppProfile.getContext().
                    getString(R.string.servicemedia_image_preview_activity_failed_to_view_pictures));
            finish();
            return;
        }

        // Clamps a bad start index so that initData can read the current item without going out of
        // range; for example, 5 for a 3-item list becomes 0.
        if (mCurrentPosition >= mSourceMediaList.size() || mCurrentPosition < 0) {
            mCurrentPosition = 0;
        }

        initView();
        initData();
    }

    /**
     * Reads the start position, post-feed flag and picker id, then looks up the PickerSetting for
     * that id and its option. isOrigin is captured once here and later returned by onClickBack.
     * The preview type is read only when the intent carries extras, so otherwise it stays 0.
     */
    private void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        mCurrentPosition = intent.getIntExtra(Util.d(""), 0);
        openPostFeedPage = intent.getBooleanExtra(Util.d(""), false);
        pickerFragmentId = intent.getIntExtra(Util.d(""), 0);
        pickerSetting = PickerSetting.of(pickerFragmentId);
        imagePickerOption = pickerSetting.getPickerOption();
        isOrigin = imagePickerOption.isShowOriginal();

        if (getIntent().getExtras() != null) {
            mPreviewType = intent.getIntExtra(Util.d(""), 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPreviewType == 2) { // 隐藏底部选中列表区域
            mBinding.layoutBottomSelection.setVisibility(View.GONE);
        }

        // The strip is bound to mPickerSettingHandler, which onEvent(SelectedMediaUpdateEvent)
        // also drives when the selection changes.
        mBinding.layoutBottomSelection.initThumbList(mPickerSettingHandler);
        mBinding.layoutBottomSelection.hideThumbListIfEmpty();
        mBinding.layoutBottomSelection.setDragTip(Util.d(""));
        mBinding.layoutBottomSelection.setOnNextClick(v -> {
            ViewClickTracker.trackViewOnClick(v);
            onClickNext();
        });
        mBinding.layoutBottomSelection.setDisableItemClick(true);
        mBinding.btnBack.setOnClickListener(arg0 -> {
            ViewClickTracker.trackViewOnClick(arg0);
            onClickBack();
        });
        // Every page change refreshes the checkbox and index badge for the new item through
        // onViewPageSelected.
        mBinding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int index) {
                if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 116261, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onViewPageSelected(index);
            }
        });
        // The CheckBox has already toggled itself when this click listener runs.
        // onClickOriginCheckBox therefore reads isChecked as the state the user just asked for.
        mBinding.cbCheck.setOnClickListener(view -> {
            ViewClickTracker.trackViewOnClick(view);
            onClickOriginCheckBox();
        });
    }

    /**
     * For preview type 0 the local selection starts from the picker's list; for other types every
     * source item counts as selected. The checkbox and badge for the start item still come from
     * pickerSetting, and the view model receives the seeded list.
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mPreviewType == 0) {
            mSelectedMediaList.addAll(pickerSetting.getSelectedList());
        } else {
            mSelectedMediaList.addAll(mSourceMediaList);
        }

        YixinMedia yixinMedia = mSourceMediaList.get(mCurrentPosition);
        boolean isChecked = pickerSetting.isSelected(yixinMedia);
        mBinding.cbCheck.setChecked(isChecked);
        onSelectIndexChanged(yixinMedia, isChecked);
        mPreviewViewModel.updateSelectedList(mSelectedMediaList);
    }

    /**
     * Runs for page swipes and again after selection or order changes. It resets the checkbox to
     * enabled and fully opaque, then reads the item's state from pickerSetting, and the index
     * badge follows through onSelectIndexChanged.
     */
    private void onViewPageSelected(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 116228, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mCurrentPosition = index;
        YixinMedia yixinMedia = mSourceMediaList.get(index);
        mBinding.cbCheck.setEnabled(true);
        mBinding.cbCheck.setAlpha(1F);
        boolean isChecked = pickerSetting.isSelected(yixinMedia);
        mBinding.cbCheck.setChecked(isChecked);
        onSelectIndexChanged(yixinMedia, isChecked);
    }

    /**
     * Runs after the toggle, so a checked box means add and an unchecked box means remove. Before
     * adding, a non-empty error tip from pickerSetting undoes the toggle and is shown in a dialog.
     * Only after both checks pass is pickerSetting changed and an add logged. mSelectedMediaList
     * is not touched here; it is rebuilt only in onEvent(SelectedMediaUpdateEvent).
     */
    private void onClickOriginCheckBox() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        final YixinMedia media = mSourceMediaList.get(mCurrentPosition);
        if (media == null) {
            return;
        }
        if (mBinding.cbCheck.isChecked()) {
            String tip = pickerSetting.getSelectErrorTip(media);
            if (!TextUtils.isEmpty(tip)) {
                mBinding.cbCheck.setChecked(false);
                CommonDialog dialog = new CommonDialog(MediaPreviewActivity.this);
                dialog.setContent(tip);
                dialog.hideLeft();
                dialog.setLeftAction(AppProfile.getContext().getString(R.string.servicemedia_image_picker_i_got_it_), v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    dialog.dismiss();
                });
                dialog.show();
                return;
            }
        }

        // The size check applies only when the option shows originals, and only to images, never
        // videos. When it returns true, the toggle is undone and nothing is selected.
        if (imagePickerOption.isShowOriginal() && !YixinMediaHelper.isVideo(media)) {
            if (mBinding.cbCheck.isChecked()) {
                if (ImageSizeLimitUtil.showDialogIfImageTooLarge(media.getPath(), this)) {
                    mBinding.cbCheck.setChecked(false);
                    return;
                }
            }

        }

        if (mBinding.cbCheck.isChecked()) {
            pickerSetting.addSelectedMediaItem(media);
            com.netease.gl.service.base.componnet.Sdks.compFeedSdk.postLogHelper().clkPubMaterialAdd(PageUtils.findPageId(this), YixinMediaHelper.isVideo(media) ? Util.d("") : Util.d(""), Util.d(""));
        } else {
            pickerSetting.removeSelectedMediaItem(media, -1);
        }
        onSelectIndexChanged(media, mBinding.cbCheck.isChecked());
    }

    /**
     * Rebuilds the local selection from pickerSetting and forwards the changed item, its position
     * and the add flag to the thumbnail strip. It then hides the strip when nothing is left and
     * updates the view model. Finally it re-runs onViewPageSelected so the current page's checkbox
     * and badge match the new selection. A null event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedMediaUpdateEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 116248, new Class[]{SelectedMediaUpdateEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event == null) {
            return;
        }
        mSelectedMediaList.clear();
        mSelectedMediaList.addAll(pickerSetting.getSelectedList());

        mPickerSettingHandler.updateThumbListLayout(event.getItem(), event.getPosition(), event.isAdd());
        mBinding.layoutBottomSelection.hideThumbListIfEmpty();
        mPreviewViewModel.updateSelectedList(mSelectedMediaList);
        onViewPageSelected(mCurrentPosition);
    }

    /**
     * Only moves for this picker's config type count. A reorder can change the current item's
     * place in the selection, so the badge is refreshed through onViewPageSelected. Null events
     * and a null config type are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaThumbMoveEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 116247, new Class[]{MediaThumbMoveEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null && event.configType != null) {
            if (event.configType == getConfigType()) {
                onViewPageSelected(mCurrentPosition);
            }
        }
    }

    /**
     * Shows the item's 1-based place in the selection and highlights its thumbnail; for example, a
     * selected index of 2 from pickerSetting is shown as 3. When unchecked, the badge is hidden
     * and no thumbnail stays highlighted. A null item changes nothing.
     */
    private void onSelectIndexChanged(YixinMedia selectMedia, boolean checkState) {
        if (PatchProxy.proxy(new Object[]{selectMedia, new Byte(checkState ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116230, new Class[]{YixinMedia.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (selectMedia == null) {
            return;
        }
        if (checkState) {
            mBinding.tvIndex.setVisibility(View.VISIBLE);
            int selectIndex = pickerSetting.getSelectedIndex(selectMedia);
            mBinding.tvIndex.setText(String.valueOf(selectIndex + 1));
            mBinding.layoutBottomSelection.highLightMedia(selectMedia);
        } else {
            mBinding.layoutBottomSelection.highLightMedia(null);
            mBinding.tvIndex.setVisibility(View.GONE);
        }
    }

    /**
     * Returns result code 1005 with the isOrigin flag read in parseIntent, then finishes.
     * onBackPressed also goes through here.
     */
    private void onClickBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), isOrigin);
        MediaPreviewActivity.this.setResult(1005, intent);
        finish();
    }

    /**
     * Works on a copy of the picker's selection. With nothing selected, the item under the pager
     * becomes the single item to publish. The click log that follows reports the size of the
     * picker's own list, not of medias.
     */
    private void onClickNext() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ArrayList<YixinMedia> currentMediaList = pickerSetting.getSelectedList();

        ArrayList<YixinMedia> medias = new ArrayList<>(currentMediaList);
        if (currentMediaList.isEmpty()) {
            int index = mBinding.viewpager.getCurrentItem();
            medias.add(mFragmentAdapter.getImages().get(index));
        }

        // One video anywhere sends the whole list down the video path; for example, [image, video]
        // goes to publishVideo with both items.
        YixinMedia video = ListUtils.find(medias, yixinMedia -> YixinMediaHelper.isVideo(yixinMedia));
        boolean hasVideo = video != null;
        if (hasVideo) {
            publishVideo(medias);
        } else {
            publishImage(medias);
        }

        if (imagePickerOption != null && pickerSetting != null) {
            int fromType = imagePickerOption.getFromType();
            int itemCount = pickerSetting.getSelectedList().size();
            String originalSelectedBaseCountValue = itemCount + "";
            String triggerFrom = fromType + "";
            Sdks.compFeedSdk.postLogHelper().clkPubPicFinish(PageUtils.findPageId(this), originalSelectedBaseCountValue, triggerFrom, null);
        }
    }

    /**
     * With an empty list, the fallback takes the current source item, and stops if that item is an
     * image that fails the original-size check.
     */
    private void publishImage(ArrayList<YixinMedia> medias) {
        if (PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 116233, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        if (medias == null || medias.isEmpty()) {
            medias = new ArrayList<>();
            if (mSourceMediaList != null && mCurrentPosition < mSourceMediaList.size()) {
                if (mSourceMediaList.get(mCurrentPosition) != null && imagePickerOption.isShowOriginal() && !YixinMediaHelper.isVideo(mSourceMediaList.get(mCurrentPosition))) {
                    String originPath = mSourceMediaList.get(mCurrentPosition).getPath();
                    if (ImageSizeLimitUtil.showDialogIfImageTooLarge(originPath, this)) {
                        return;
                    }
                }
                medias.add(mSourceMediaList.get(mCurrentPosition));
                mSelectedMediaList.add(mSourceMediaList.get(mCurrentPosition));
            }
        }

        intent.putExtra(Util.d(""), medias);
        // From here the branch depends on pickerSetting, not on medias. With no picker selection,
        // the current source item is copied first and an editor opens on the copies, chosen by
        // that item's type. With a selection, an editor opens on it directly.
        if (CollectionUtil.isEmpty(pickerSetting.getSelectedList())) {
            if (CollectionUtil.isNoEmpty(mSourceMediaList)) {
                ArrayList<YixinMedia> list = new ArrayList<>();
                YixinMedia item = mSourceMediaList.get(mCurrentPosition);
                list.add(item);
                // The loading dialog stays up until the copy reports back; both callbacks dismiss
                // it.
                DialogMaker.showLoadingDialog(MediaPreviewActivity.this);
                startCopySource(new CopyFileCallBack() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116262, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        DialogMaker.dismissProgressDialog();
                        // An empty copy list after a successful copy is still treated as a
                        // failure.
                        if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                            ToastUtil.showToast(MediaPreviewActivity.this, R.string.op_fail);
                        } else {
                            // The copied media are broadcast as a CopyMediasEvent before an editor
                            // is opened on them.
                            CopyMediasEvent event = new CopyMediasEvent(mSelectMediaCopyList);
                            EventbusUtil.post(event);
                            if (YixinMediaHelper.isVideo(item)) {
                                gotoVideoFactory((ArrayList<YixinMedia>) mSelectMediaCopyList);
                            } else {
                                gotoImageFactory(mSelectMediaCopyList);
                            }
                        }
                    }

                    @Override
                    public void onFail() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116263, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        DialogMaker.dismissProgressDialog();
                        ToastUtil.showToast(MediaPreviewActivity.this, Util.d(""));
                    }
                }, list);

            }
        } else {
            if (pickerSetting.hasSelectedVideo()) {
                // The video editor gets the picker's list, while the image editor gets
                // mSelectedMediaList, the mirror rebuilt from that list on each update.
                gotoVideoFactory(pickerSetting.getSelectedList());
            } else {
                gotoImageFactory(mSelectedMediaList);
            }
        }
    }

    /**
     * With an empty list, the current item is added both to medias and to mSelectedMediaList. If
     * the first item converts to a video YixinImage, its rotation is checked on an IO thread, and
     * when flagged its width and height are swapped before copying. Otherwise copying starts at
     * once. An error in the check still leads to copying the list as it is.
     */
    private void publishVideo(ArrayList<YixinMedia> medias) {
        if (PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 116236, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (medias.isEmpty()) {
            medias.add(mSourceMediaList.get(mCurrentPosition));
            mSelectedMediaList.add(mSourceMediaList.get(mCurrentPosition));
        }

        YixinImage image = getValidVideo(medias);
        if (image == null) {
            copyVideoSource(medias);
        } else {
            Disposable disposable = Rx2Creator.createObservable(() -> {
                if (MediaMetadataUtils.isRotationIllegalStrictly(image)) {
                    //旋转角度异常时交换宽高
                    int temp = image.getWidth();
                    image.setWidth(image.getHeight());
                    image.setHeight(temp);
                    return Pair.create(true, image);
                }
                return Pair.create(false, image);
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe(pair -> {
                try {
                    boolean needCompress = (boolean) pair.first;
                    if (needCompress && pair.second != null) {
                        // The flagged image replaces the first entry but is appended at the end,
                        // so [v, a, b] becomes [a, b, v with swapped sizes]. With a single entry
                        // the order does not change.
                        medias.remove(0);
                        medias.add((YixinMedia) pair.second);
                    }
                } catch (Exception ignore) {
                }
                copyVideoSource(medias);
            }, t -> {
                copyVideoSource(medias);
            });
            // Added to the composite so onDestroy can stop both the check and the copy that
            // follows it.
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Copies the given media with a loading dialog shown, then opens the video editor on a fresh
     * ArrayList of the copies. An empty copy list or a failed copy shows the failure toast
     * instead.
     */
    private void copyVideoSource(List<YixinMedia> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 116238, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogMaker.showLoadingDialog(MediaPreviewActivity.this);
        startCopySource(new CopyFileCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116264, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                if (CollectionUtil.isEmpty(mSelectMediaCopyList)) {
                    ToastUtil.showToast(MediaPreviewActivity.this, R.string.op_fail);
                } else {
                    CopyMediasEvent event = new CopyMediasEvent(mSelectMediaCopyList);
                    EventbusUtil.post(event);
                    gotoVideoFactory(new ArrayList<>(mSelectMediaCopyList));
                }
            }

            @Override
            public void onFail() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116265, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                DialogMaker.dismissProgressDialog();
                ToastUtil.showToast(MediaPreviewActivity.this, R.string.op_fail);
            }
        }, mediaList);
    }

    /**
     * fromType 3 skips the editor and returns the media to the caller with RESULT_OK. For other
     * types, the image editor opens with request code 20, which onActivityResult forwards. For
     * fromType 2, the start index is the number of images ImageViewerParamSetter already holds, so
     * with 4 such images curIndex is 4; otherwise it is 0.
     */
    private void gotoImageFactory(List<YixinMedia> medias) {
        if (PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 116234, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        int type = imagePickerOption.getFromType();
        if (type == 3) {
            Intent intent = new Intent();
            ArrayList<YixinMedia> yixinImages = new ArrayList<>(medias);
            intent.putExtra(Util.d(""), yixinImages);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }

        List<YixinMedia> allMediaList = new ArrayList<>();
        int curIndex = 0;
        if (type == 2) {
            IImageViewerParamSetter.ImageViewerParam param =
                    ImageViewerParamSetter.getInstance().getParam();
            if (param != null) {
                List<YixinMedia> originImages = param.getYixinImages();
                if (originImages != null && !originImages.isEmpty()) {
                    allMediaList.addAll(param.getYixinImages());
                    curIndex = param.getYixinImages().size();
                }
            }
        }
        allMediaList.addAll(medias);

        ImageFactoryParam factoryParam = ImageFactoryParam.Companion.builder().yixinImages(medias).requestCode(20)
                .fromPage(1).curIndex(curIndex).postFeature(true)
                .openPostFeedPage(openPostFeedPage).build();

        Sdks.serviceShortVideoSdk.startImageFactoryActivityForResult(this, factoryParam);
    }

    /**
     * Passes the list and the openPostFeedPage flag straight to the short-video SDK's video
     * editor.
     */
    private void gotoVideoFactory(ArrayList<YixinMedia> medias) {
        if (PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 116235, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceShortVideoSdk.startVideoEditActivityForPost(this, medias, openPostFeedPage);
    }

    /**
     * Converts only the first item. A list whose first item is not a video returns null even if
     * later items are videos, and a null or empty list also returns null.
     */
    private YixinImage getValidVideo(List<YixinMedia> medias) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{medias}, this, changeQuickRedirect, false, 116237, new Class[]{List.class}, YixinImage.class);
        if (proxy.isSupported) {
            return (YixinImage) proxy.result;
        }
        if (medias != null && !medias.isEmpty()) {
            YixinImage image = medias.get(0).toYixinImage();
            if (image.isVideo()) {
                return image;
            }
        }
        return null;
    }

    /**
     * The copy's Disposable joins compositeDisposable so onDestroy can stop it. Exceptions thrown
     * while starting the copy are swallowed.
     */
    private void startCopySource(CopyFileCallBack callBack, List<YixinMedia> videoMedia) {
        if (PatchProxy.proxy(new Object[]{callBack, videoMedia}, this, changeQuickRedirect, false, 116239, new Class[]{CopyFileCallBack.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            Disposable disposable = MediaFileUtils.getInstance().copyMediaFile(MediaPreviewActivity.this, callBack, videoMedia, mSelectMediaCopyList, null);
            compositeDisposable.add(disposable);
        } catch (Exception ignore) {
        }
    }

    /**
     * Only non-cancelled results for request codes 57 and 20 are passed back to this screen's
     * caller, which also closes the preview. Other results are left to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 116240, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 57 || requestCode == 20) {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    /**
     * onClickBack already sets result 1005 and finishes, and super.onBackPressed still runs
     * afterwards.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onClickBack();
        super.onBackPressed();
    }

    /**
     * Disposing first stops pending copy and rotation streams. The video view and the leak helpers
     * run inside the same try, so a failure there is only logged and unregistering from the event
     * bus still happens.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            compositeDisposable.dispose();
            mBinding.videoPreview.stopPlayback();

            VideoViewLeaks.fixLeak(mBinding.videoPreview);
            IMMLeaks.fixInputMethodManagerLeak(this);
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), Util.d(""), e);
        }

        EventbusUtil.unregister(this);
        super.onDestroy();
    }

    /**
     * Lets content draw under a transparent status bar while keeping the layout stable, with a
     * black navigation bar and no window background.
     */
    private void setSystemUiFullScreen() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();
        //去掉半透明状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setBackgroundDrawable(null);
        window.setNavigationBarColor(Color.BLACK);
    }

    /**
     * Receives the sticky list posted by startForResult; onCreate checks mSourceMediaList right
     * after registering. Preview type 0 keeps the posted list itself, so later changes to it are
     * shared with the poster, while other types copy it. The pager is then built and jumped to
     * mCurrentPosition without animation.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ArrayList<YixinMedia> mediaList) {
        if (PatchProxy.proxy(new Object[]{mediaList}, this, changeQuickRedirect, false, 116246, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mPreviewType == 0) {
            mSourceMediaList = mediaList;
        } else {
            mSourceMediaList = new ArrayList<>();
            mSourceMediaList.addAll(mediaList);
        }
        mFragmentAdapter = new MediaPreviewFragmentAdapter(getSupportFragmentManager());
        mFragmentAdapter.setData(mSourceMediaList);
        mBinding.viewpager.setAdapter(mFragmentAdapter);
        mBinding.viewpager.setCurrentItem(mCurrentPosition, false);
    }

    /**
     * Flips the mode, hiding or showing the toolbar, the checkbox row and the bottom strip
     * together.
     */
    public void onFullScreenModeChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isFullScreenMode = !isFullScreenMode;
        mBinding.toolbar.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
        mBinding.rlCbLayout.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
        mBinding.layoutBottomSelection.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets the mode to the given value, with the same three views shown or hidden as in
     * onFullScreenModeChanged.
     */
    public void setFullScreenMode(boolean fullScreenMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullScreenMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116244, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        isFullScreenMode = fullScreenMode;
        mBinding.toolbar.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
        mBinding.rlCbLayout.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
        mBinding.layoutBottomSelection.setVisibility(isFullScreenMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Part of IMediaPicker; returns the picker id read in parseIntent, which is 0 when the intent
     * had none.
     */
    @Override
    public int getPickerId() {
        return pickerFragmentId;
    }

    @NonNull
    @Override
    public Activity getPickerActivity() {
        return this;
    }

    /**
     * Delegates to pickerSetting, so it is valid only after parseIntent has run.
     * onEvent(MediaThumbMoveEvent) compares incoming events against it.
     */
    @NonNull
    @Override
    public PickerSetting.ConfigType getConfigType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116250, new Class[0], PickerSetting.ConfigType.class);
        if (proxy.isSupported) {
            return (PickerSetting.ConfigType) proxy.result;
        }
        return pickerSetting.getConfigType();
    }

    /**
     * The bottom selection strip is the layout handed out through IMediaPicker.
     */
    @NonNull
    @Override
    public MediaGridThumbListLayout getThumbPreviewLayout() {
        return mBinding.layoutBottomSelection;
    }
}
