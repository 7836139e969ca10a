/*
 * Base for the media-picker screens: it reads its launch arguments, shares a MediaGridViewModel
 * with the host activity, and registers a picker configuration under its config type and picker
 * id. It loads folder data once, on first visibility, and shows a loading dialog after a short
 * delay. Results from activities it launches are mostly forwarded to the host activity, which is
 * then finished. Event-bus handlers keep the grids and thumbnail strip in step with selection
 * changes. Before a copy, selected media with a 90 or 270 degree rotation get width and height
 * swapped, then files are copied on a background stream with progress reported through
 * InnerHandler. mCurrentFolderIndex is shared by the folder popup, onMediaSourceChanged and
 * switchToCurrentFolder, and mFolderAdapter exists only after onViewCreated.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.geo.model.YixinMediaHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.event.MediaThumbMoveEvent;
import com.netease.gl.service.base.event.StartPostSyncEvent;
import com.netease.gl.service.base.shortcut.ImageUtils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.ui.dialog.MediaLoadingDialog;
import com.netease.gl.service.base.ui.imagepicker.config.IMediaPicker;
import com.netease.gl.service.base.ui.imagepicker.config.PickerConfigManager;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSettingHandler;
import com.netease.gl.service.base.ui.imagepicker.event.MediaThumbPreviewEvent;
import com.netease.gl.service.base.ui.imagepicker.event.SelectedMediaUpdateEvent;
import com.netease.gl.service.base.ui.imagepicker.view.MediaGridThumbListLayout;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.servicemedia.CopyFileCallBack;
import com.netease.gl.servicemedia.imagepicker.IImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.adapter.MediaFolderAdapter;
import com.netease.gl.servicemedia.media.imagepicker.utils.MediaMetadataUtils;
import com.netease.gl.servicemedia.media.imagepicker.view.FolderPopUpWindowForPost;
import com.netease.gl.servicemedia.media.imagepicker.viewmodel.MediaGridViewModel;
import com.netease.gl.servicemedia.media.util.MediaFileUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses supply the config type, the thumbnail strip layout and the current grid fragment;
 * implementing IMediaPicker lets the PickerSettingHandler built with this fragment read that type
 * and the picker id.
 */
public abstract class PickerFragment extends DiskLogFragment implements IMediaPicker {
  public static final String KEY_PICKER_OPTION = "picker_option";
  /**
   * Static redirect hook checked at the top of each method through PatchProxy.proxy; when the
   * proxy result reports isSupported, the method returns at once, or returns the proxied result,
   * instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  protected MediaLoadingDialog mMediaLoadingDialog;
  protected MediaGridViewModel mViewModel;
  protected boolean mOpenPostFeedPage;
  /**
   * Read from the arguments in initExtras. Together with the config type it is the key used to
   * register and unregister the picker configuration, and it is also passed to the preview
   * activity.
   */
  protected int mPickerFragmentId;
  private MediaFolderAdapter mFolderAdapter;
  private FolderPopUpWindowForPost mFolderPopupWindow;
  private MediaGridCallback mPickerHostCallBack = null;
  /**
   * Set once in requestMediaListDataIfNeed and never cleared, so each fragment instance requests
   * picker data at most once.
   */
  private volatile boolean isInitData = false;
  //复制文件相关的属性
  protected long mCopyFileSize = 0;
  /**
   * Running total of bytes reported by InnerHandler progress messages; reset to 0 at the start of
   * every copyMediaSource run.
   */
  private long mCurrentCopiedSize = 0;
  /**
   * Filled by MediaFileUtils.copyMediaFile with the copied media; onPressBack deletes those copies
   * when the list is not empty.
   */
  protected final List<YixinMedia> mSelectMediaCopyList = new ArrayList<>();
  protected PickerSettingHandler mPickerSettingHandler = new PickerSettingHandler(this);
  /**
   * Holds the rotation and copy subscriptions. It is disposed in onDestroyView, and the dialog's
   * cancel listener replaces it with a new instance so that a later copy can still be tracked.
   */
  protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
  /**
   * Starts at -1, meaning no folder chosen yet; onMediaSourceChanged and a folder click overwrite
   * it, and the popup treats -1 as the first folder.
   */
  private int mCurrentFolderIndex = -1;

  /**
   * Receives copy progress and outcome messages. The weak reference keeps queued messages from
   * holding the fragment, and the no-argument Handler constructor binds it to the Looper of the
   * thread that creates it.
   */
  public static class InnerHandler extends Handler {
    private final WeakReference<PickerFragment> weakReference;

    public static ChangeQuickRedirect changeQuickRedirect;

    InnerHandler(PickerFragment fragment) {
      weakReference = new WeakReference<>(fragment);
    }

    /**
     * Message codes: 0 adds a byte count and updates the dialog's percentage, 1 dismisses the
     * dialog, and 2 shows a busy toast and then dismisses it. All messages are dropped once the
     * fragment is gone or its activity is no longer alive.
     */
    @Override public void handleMessage(@NonNull Message message) {
      if (PatchProxy.proxy(new Object[] { message }, this, InnerHandler.changeQuickRedirect, false,
                           116357, new Class[] { Message.class },
                           Void.TYPE).isSupported) {
        return;
      }
      super.handleMessage(message);
      if (weakReference.get() == null) {
        return;
      }
      PickerFragment fragment = weakReference.get();
      if (fragment.isActivityAlive()) {
        switch (message.what) {
          case 0:
            // The positive total guards the division below, so a selection whose files add up to
            // zero bytes never updates progress.
            if (fragment.mCopyFileSize > 0) {
              fragment.mCurrentCopiedSize += message.getData().getLong(Util.d(""));
              // The integer division runs before the float multiply. For example, 50 of 200 bytes
              // gives 50 * 100 / 200 = 25, then 25.0f, which rounds to 25.
              int progress = Math.round(
                  fragment.mCurrentCopiedSize * 100 / fragment.mCopyFileSize * 1.0f);
              fragment.mMediaLoadingDialog.setProgress(progress);
            }
            break;
          case 1:
            fragment.mMediaLoadingDialog.dismiss();
            break;
          case 2:
            ToastUtil.showToast(fragment.getActivity(), R.string.load_system_busy_retry);
            fragment.mMediaLoadingDialog.dismiss();
            break;
        }
      }
    }
  }

  /**
   * Reads the post-feed flag and the picker id from the arguments. Without arguments they keep
   * their defaults, false and 0.
   */
  private void initExtras() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116311,
                         new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      mOpenPostFeedPage = bundle.getBoolean(Util.d(""), false);
      mPickerFragmentId = bundle.getInt(Util.d(""));
    }
  }

  public boolean isOpenPostFeedPage() {
    return mOpenPostFeedPage;
  }

  @Override public abstract PickerSetting.ConfigType getConfigType();

  @Override public int getPickerId() {
    return mPickerFragmentId;
  }

  @NonNull @Override public abstract MediaGridThumbListLayout getThumbPreviewLayout();

  @Nullable public abstract MediaGridFragment getCurrentFragment();

  /**
   * True only when the picker option's from-type is 2; handleCameraResult then folds in images
   * held by ImageViewerParamSetter.
   */
  public boolean isFromPostPage() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                                                     PickerFragment.changeQuickRedirect, false,
                                                     116313, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    return mPickerSettingHandler.getPickerOption().getFromType() == 2;
  }

  /**
   * Resolves the host lazily and caches it when the activity implements MediaGridCallback.
   * Otherwise it returns null and checks the activity again on the next call.
   */
  @Nullable public final MediaGridCallback getMediaGridCallback() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                                                     PickerFragment.changeQuickRedirect, false,
                                                     116319, new Class[0],
                                                     MediaGridCallback.class);
    if (proxyResult.isSupported) {
      return (MediaGridCallback) proxyResult.result;
    }
    if (mPickerHostCallBack == null) {
      Activity activity = getActivity();
      if (activity instanceof MediaGridCallback) {
        mPickerHostCallBack = (MediaGridCallback) activity;
      }
    }
    return mPickerHostCallBack;
  }

  /**
   * Alive means attached, not finishing and not destroyed. Every path that finishes the activity,
   * sets its result or handles copy messages checks this first.
   */
  public final boolean isActivityAlive() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                                                     PickerFragment.changeQuickRedirect, false,
                                                     116329, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    return this.getActivity() != null && !this.getActivity().isFinishing() && !this.getActivity()
        .isDestroyed();
  }

  /**
   * True only when the picker option's from-type is 3.
   */
  public boolean isFromImageEdit() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,
                                                     PickerFragment.changeQuickRedirect, false,
                                                     116312, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    return mPickerSettingHandler.getPickerOption().getFromType() == 3;
  }

  /**
   * initExtras must run before buildPickerSetting so the configuration is registered under the
   * real picker id rather than 0. The ViewModelProvider is scoped to the activity, so sibling
   * fragments share one MediaGridViewModel and its source picker option; getActivity() must
   * therefore be non-null here.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState }, this,
                         PickerFragment.changeQuickRedirect, false, 116310,
                         new Class[] { Bundle.class }, Void.TYPE).isSupported) {
      return;
    }
    super.onCreate(savedInstanceState);
    initExtras();
    EventbusUtil.register(this);
    ViewModelProvider provider = new ViewModelProvider(getActivity());
    mViewModel = provider.get(MediaGridViewModel.class);
    ImagePickerOption option = mViewModel.getSrcPickerOption();
    buildPickerSetting(option);
  }

  /**
   * Becoming visible triggers the one-time data load. The thumbnail strip is refreshed on every
   * show so that it reflects selections made while this picker was hidden.
   */
  @Override public void onVisibilityChanged(boolean visible) {
    if (PatchProxy.proxy(new Object[] { visible }, this, PickerFragment.changeQuickRedirect, false,
                         116315, new Class[] { Boolean.TYPE },
                         Void.TYPE).isSupported) {
      return;
    }
    super.onVisibilityChanged(visible);

    if (visible) {
      requestMediaListDataIfNeed();
      getThumbPreviewLayout().updateThumbListData();
    }
  }

  /**
   * Registers under the pair of config type and picker id; onDestroy unregisters the same pair.
   */
  public void buildPickerSetting(@Nullable ImagePickerOption pickerOption) {
    if (PatchProxy.proxy(new Object[] { pickerOption }, this, PickerFragment.changeQuickRedirect,
                         false, 116318, new Class[] { ImagePickerOption.class },
                         Void.TYPE).isSupported) {
      return;
    }
    PickerConfigManager.get().register(getConfigType(), pickerOption, mPickerFragmentId);
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116316,
                         new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDestroyView();
    // Drops a pending loading-dialog show or hide so it cannot run against a view that is gone;
    // without a handler, nothing can be pending.
    if (getView() != null && getView().getHandler() != null) {
      getView().getHandler().removeCallbacks(loadingTask);
    }
    // Stops any rotation or copy still running so its callbacks never reach this destroyed view.
    mCompositeDisposable.dispose();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116317,
                         new Class[0], Void.TYPE).isSupported) {
      return;
    }
    super.onDestroy();
    // Unregistering here pairs with the register in onCreate, so the @Subscribe handlers below
    // stay live for the fragment's whole lifetime, including while its view is destroyed.
    EventbusUtil.unregister(this);
    PickerConfigManager.get().unregister(getConfigType(), mPickerFragmentId);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[] { view, savedInstanceState }, this,
                         PickerFragment.changeQuickRedirect, false, 116314,
                         new Class[] { View.class, Bundle.class },
                         Void.TYPE).isSupported) {
      return;
    }
    super.onViewCreated(view, savedInstanceState);
    // The folder adapter is created here and used later by onMediaSourceChanged, the folder popup,
    // preview and switchToCurrentFolder, so those must not run before the view exists.
    mFolderAdapter = new MediaFolderAdapter(getContext());
    getThumbPreviewLayout().initThumbList(mPickerSettingHandler);
    // In this base class the Next button only logs through finishPicker; overriding finishPicker
    // changes what Next does.
    getThumbPreviewLayout().setOnNextClick(v -> {
      ViewClickTracker.trackClick(v);
      if (!PatchProxy.proxy(new Object[] { v }, this, PickerFragment.changeQuickRedirect, false,
                            116354, new Class[] { View.class },
                            Void.TYPE).isSupported) {
        finishPicker();
      }
    });
  }

  /**
   * Events for other config types are ignored, so only the picker whose thumbnails moved refreshes
   * its grids.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MediaThumbMoveEvent event) {
    if (PatchProxy.proxy(new Object[] { event }, this, PickerFragment.changeQuickRedirect, false,
                         116344, new Class[] { MediaThumbMoveEvent.class },
                         Void.TYPE).isSupported) {
      return;
    }
    if (event == null) {
      return;
    }
    PickerSetting.ConfigType configType = event.configType;

    if (configType != null && configType == getConfigType()) {
      updateMediaListIfVisible();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(StartPostSyncEvent event) {
    if (PatchProxy.proxy(new Object[] { event }, this, PickerFragment.changeQuickRedirect, false,
                         116345, new Class[] { StartPostSyncEvent.class },
                         Void.TYPE).isSupported) {
      return;
    }
    exitActivity();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MediaThumbPreviewEvent event) {
    if (PatchProxy.proxy(new Object[] { event }, this, PickerFragment.changeQuickRedirect, false,
                         116347, new Class[] { MediaThumbPreviewEvent.class },
                         Void.TYPE).isSupported) {
      return;
    }
    // A preview request from the thumbnail strip is honoured only when it carries this picker's
    // config type.
    if (event == null || event.getConfigType() != getConfigType()) {
      return;
    }
    // 预览缩略图列表中图片时，需要委托给主页面的列表去处理，因为那里可以预览更多数据
    showPreviewForThumbInAllData(event.getItem());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(SelectedMediaUpdateEvent event) {
    if (PatchProxy.proxy(new Object[] { event }, this, PickerFragment.changeQuickRedirect, false,
                         116346, new Class[] { SelectedMediaUpdateEvent.class },
                         Void.TYPE).isSupported) {
      return;
    }
    if (event == null) {
      return;
    }
    // Filters by config type, then refreshes the visible grids and updates the thumbnail strip
    // with the item, position and add flag before hiding empty parts. Only an ImageVideoActivity
    // host gets its Next button state recomputed.
    if (event.getConfigType() != getConfigType()) {
      return;
    }
    updateMediaListIfVisible();
    mPickerSettingHandler.updateThumbListLayout(event.getItem(), event.getPosition(),
                                                event.isAdd());
    // 隐藏缩略图列表、数量选择布局等
    getThumbPreviewLayout().hideAllIfEmpty();
    if (isActivityAlive()) {
      Activity activity = getActivity();
      if (activity instanceof ImageVideoActivity) {
        ((ImageVideoActivity) activity).updateNextBtnState(getConfigType());
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (PatchProxy.proxy(
        new Object[] { requestCode, resultCode, data }, this,
        PickerFragment.changeQuickRedirect, false, 116320,
        new Class[] { int.class, int.class, Intent.class },
        Void.TYPE).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled results and result code 1005 only copy the original-image flag back into the
    // picker option and update the strip; no request-code routing runs for them.
    if (resultCode == Activity.RESULT_CANCELED || resultCode == 1005) {
      // 仅同步原图选中状态
      if (data != null) {
        boolean isShowOriginal = data.getBooleanExtra(Util.d(""), false);
        mPickerSettingHandler.getPickerOption().setShowOriginal(isShowOriginal);
        getThumbPreviewLayout().updateOriginModeIfNeed();
      }
      return;
    }

    // Routes by request code. For example, request 1002 with result 1004 in an ImageVideoActivity
    // host goes through handleReturnResult, while any other result for 1002 is ignored; request
    // codes not listed here do nothing.
    if (requestCode == 1001) {
      handleCameraResult(resultCode, data);
    } else if (requestCode == 1002) {
      if (resultCode == 1004) {
        if (getActivity() instanceof ImageVideoActivity) {
          handleReturnResult(1004, data);
        }
      }
    } else if (requestCode == 20
        || requestCode == 57
        || requestCode == 1003) {
      // Request codes 20, 57 and 1003 pass the result straight to the host activity and close it.
      setActivityResult(resultCode, data);
      exitActivity();
    } else if (requestCode == 105) {
      handleTextResult(resultCode, data);
    }else if(requestCode == 107){
      handleVideoComposeResult(data);
    }else if(requestCode == 593){
      // Request 593 closes the activity only on RESULT_OK, and does not forward its result.
      if(resultCode == Activity.RESULT_OK){
        exitActivity();
      }
    }else if(requestCode == 108){
      handleAiImageResult(resultCode, data);
    }
  }

  /**
   * Forwards the returned result code and intent unchanged, then closes the activity.
   */
  private void handleAiImageResult(int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[] { resultCode, data }, this, PickerFragment.changeQuickRedirect, false, 116322, new Class[] { int.class, Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    setActivityResult(resultCode, data);
    exitActivity();
  }

  /**
   * Tags the intent with the extra value 105 before forwarding it, so the receiver can tell where
   * the result came from; a null intent is forwarded as null with no tag.
   */
  private void handleTextResult(int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[] { resultCode, data }, this, PickerFragment.changeQuickRedirect, false, 116323, new Class[] { int.class, Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    if(data != null){
      data.putExtra(Util.d(""), 105);
    }
    setActivityResult(resultCode, data);
    exitActivity();
  }

  /**
   * Needs a serialized list in the intent and returns quietly without one. The list and an
   * optional bundle go to the feed SDK to start a video post, and the picker is left open.
   */
  private void handleVideoComposeResult(@Nullable Intent data) {
    if (PatchProxy.proxy(new Object[] { data }, this, PickerFragment.changeQuickRedirect, false, 116321, new Class[] { Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    ArrayList videoList = null;
    if (data != null) {
      videoList = (ArrayList) data.getSerializableExtra(Util.d(""));
    }
    if (videoList == null) {
      return;
    }

    // Reaching this line means the list was found, so data is non-null here.
    Bundle bundle = data.getBundleExtra(Util.d(""));
    Sdks.compFeedSdk.startPostVideo(getActivity(), videoList, bundle, null, true);
  }

  /**
   * Does nothing when the activity is already finishing, destroyed or detached.
   */
  public final void exitActivity() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116330,
                         new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (isActivityAlive()) {
      getActivity().finish();
    }
  }

  /**
   * A cancelled capture is ignored. An empty path either forwards the raw result (post-feed mode)
   * or shows a failure toast; otherwise the captured file becomes a YixinImage that is returned
   * with RESULT_OK, whatever the incoming result code was.
   */
  public void handleCameraResult(int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[] { resultCode, data }, this, PickerFragment.changeQuickRedirect, false, 116333, new Class[] { int.class, Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    if (resultCode == Activity.RESULT_CANCELED) {
      return;
    }
    // A non-empty path can only come from a non-null intent, so the later data reads in both
    // branches have an intent to read.
    String path = data != null ? data.getStringExtra(Util.d("")) : null;
    if (TextUtils.isEmpty(path)) {
      if (mOpenPostFeedPage) {
        setActivityResult(resultCode, data);
        exitActivity();
      } else {
        ToastUtil.showToast(getActivity(), getString(R.string.video_take_fail));
      }
      return;
    }
    ArrayList<YixinMedia> imageList = new ArrayList<>();
    // From the post page, media already held by ImageViewerParamSetter come first in the list, so
    // the result carries earlier picks followed by the new capture.
    if (isFromPostPage()) {
      List<YixinMedia> images = null;
      IImageViewerParamSetter.ImageViewerParam param = ImageViewerParamSetter.getInstance().getParam();
      if (param != null) {
        images = param.getYixinImages();
      }
      if (CollectionUtil.isNoEmpty(images)) {
        imageList.addAll(images);
      }
    }
    // The path suffix picks the branch. The first builds a fresh intent with only width and
    // height; the other also records size and duration, reuses the incoming intent and tags it
    // with 57.
    if (path.endsWith(Util.d(""))) {
      YixinImage image = YixinImage.Builder.newBuilder()
          .setAddTime(TimeUtil.getNow_millisecond())
          .setModTime(TimeUtil.getNow_millisecond())
          .setPath(path)
          .setMimeType(Util.d(""))
          .setWidth(data.getIntExtra(Util.d(""), 0))
          .setHeight(data.getIntExtra(Util.d(""), 0))
          .build();
      imageList.add(image);
      Intent intent = new Intent();
      intent.putExtra(Util.d(""), imageList);
      setActivityResult(Activity.RESULT_OK, intent);
    } else {
      YixinImage image = YixinImage.Builder.newBuilder()
          .setAddTime(TimeUtil.getNow_millisecond())
          .setModTime(TimeUtil.getNow_millisecond())
          .setPath(path)
          .setMimeType(Util.d(""))
          .setSize(data.getLongExtra(Util.d(""), 0))
          .setDuration(data.getIntExtra(Util.d(""), 0))
          .setWidth(data.getIntExtra(Util.d(""), 0))
          .setHeight(data.getIntExtra(Util.d(""), 0))
          .build();
      imageList.add(image);
      data.putExtra(Util.d(""), imageList);
      data.putExtra(Util.d(""), 57);
      setActivityResult(Activity.RESULT_OK, data);
    }
    exitActivity();
  }

  /**
   * The result is written only while the activity is alive; otherwise it is dropped without
   * notice.
   */
  public final void setActivityResult(int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[] { resultCode, data }, this,
                         PickerFragment.changeQuickRedirect, false, 116331,
                         new Class[] { int.class, Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    if (isActivityAlive()) {
      getActivity().setResult(resultCode, data);
    }
  }

  /**
   * Forwards the given code and intent, then closes the activity.
   */
  public void handleReturnResult(int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[] { resultCode, data }, this, PickerFragment.changeQuickRedirect, false, 116332, new Class[] { int.class, Intent.class }, Void.TYPE).isSupported) {
      return;
    }
    setActivityResult(resultCode, data);
    exitActivity();
  }

  /**
   * Deletes the copies recorded by earlier copy runs so that backing out leaves none of them
   * behind.
   */
  public void onPressBack() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116334,
                         new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // 返回时清理已复制的文件
    if (CollectionUtil.isNoEmpty(mSelectMediaCopyList)) {
      MediaFileUtils.getInstance()
          .clearCopyFile(MediaFileUtils.getInstance().yixinMediaToYixinImg(mSelectMediaCopyList));
    }
  }

  /**
   * This base version only sends a click log with the selected count and the from-type, both as
   * strings.
   */
  public void finishPicker() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116341, new Class[0],
                         Void.TYPE)
        .isSupported) {
      return;
    }
    int type = mPickerSettingHandler.getPickerOption().getFromType();
    int num = mPickerSettingHandler.getPickerSetting().getSelectedList().size();
    Sdks.compFeedSdk.postLogHelper().clkPubPicFinish(PageUtils.findPageId(this), num +"", type+"", null);
  }

  /**
   * The preview always uses the first folder's media, ordered by the view model, so that more
   * items than the strip holds can be browsed. A media not found there gives indexOf -1, which is
   * clamped to 0 so the preview opens at the first item.
   */
  private void showPreviewForThumbInAllData(YixinMedia media) {
    if (PatchProxy.proxy(new Object[] { media }, this, PickerFragment.changeQuickRedirect, false, 116342, new Class[] { YixinMedia.class }, Void.TYPE).isSupported) {
      return;
    }
    if (media == null) {
      return;
    }
    List<ImageFolder> folderList = mFolderAdapter.getFolderList();
    if (folderList == null || folderList.isEmpty()) {
      return;
    }
    if (folderList.get(0).images == null) {
      return;
    }
    List<YixinMedia> mediaList = mViewModel.getOrderMediaList(folderList.get(0).images, getConfigType());
    int position = Math.max(mediaList.indexOf(media), 0);
    MediaPreviewActivity.startForResult(getActivity(), mPickerFragmentId, mediaList, position,  0,
            mOpenPostFeedPage);
  }

  /**
   * Shows a cancellable progress dialog, sums the byte size of the selected media, fixes rotated
   * dimensions on a background stream, then starts the copy. If the rotation step fails, the
   * original list is copied instead. The total is taken from the unrotated list; the rotation step
   * only swaps width and height.
   */
  public final void copyMediaSource(CopyFileCallBack callBack) {
    if (PatchProxy.proxy(new Object[] { callBack }, this, PickerFragment.changeQuickRedirect, false, 116336, new Class[] { CopyFileCallBack.class }, Void.TYPE).isSupported) {
      return;
    }
    if (getContext() == null || !isActivityAlive()) {
      return;
    }
    mMediaLoadingDialog = new MediaLoadingDialog.Builder(getContext())
        .setMessage(Util.d(""))
        .setCancelable(true)
        .setInitialProgress(0)
        .setOnCancelListener(() -> {
          mCompositeDisposable.dispose();
          mCompositeDisposable = new CompositeDisposable();
          return null;
        })
        .create();
    mMediaLoadingDialog.show();
    mCurrentCopiedSize = 0;
    List<YixinMedia> originMediaList = mPickerSettingHandler.getPickerSetting().getSelectedList();
    mCopyFileSize = MediaFileUtils.getInstance().getAllFileSumLength(originMediaList);
    Disposable subscribe = Rx2Creator.createObservable(() -> {
              return tryHandleMediaRotateDegree(originMediaList);
            })
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(yixinMediaList -> {
              startCopySource(callBack, yixinMediaList);
            }, throwable -> {
              startCopySource(callBack, originMediaList);
            });
    mCompositeDisposable.add(subscribe);
  }

  /**
   * Each run gets its own InnerHandler for progress messages, and the copied media are collected
   * into mSelectMediaCopyList. Exceptions thrown while starting the copy are printed and
   * swallowed.
   */
  public void startCopySource(CopyFileCallBack callBack, List<YixinMedia> yixinMediaList) {
    if (PatchProxy.proxy(new Object[] { callBack, yixinMediaList }, this, PickerFragment.changeQuickRedirect, false, 116339, new Class[] { CopyFileCallBack.class, List.class }, Void.TYPE).isSupported) {
      return;
    }
    try {
      Disposable disposable = MediaFileUtils.getInstance().copyMediaFile(getContext(), callBack, yixinMediaList, mSelectMediaCopyList, new InnerHandler(this));
      mCompositeDisposable.add(disposable);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Exposes the host activity through IMediaPicker; it may be null when the fragment is detached.
   */
  @NonNull @Override public Activity getPickerActivity() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116343, new Class[0], Activity.class);
    if (proxyResult.isSupported) {
      return (Activity) proxyResult.result;
    }
    return getActivity();
  }

  private void requestMediaListDataIfNeed() {
    // The flag is set before the request, so repeated visibility changes never re-request. The
    // loading show started here is meant to be ended by the hide call in onMediaSourceChanged.
    if (!PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116324, new Class[0], Void.TYPE).isSupported && !isInitData && isActivityAlive()) {
      isInitData = true;
      showOrHideLoading(true);
      mViewModel.requestPickerData(getConfigType());
    }
  }

  /**
   * Hides the loading dialog, refreshes the folder list and keeps the current folder when its
   * index is still valid. For example, index 3 with only 2 folders falls back to folder 0, and an
   * empty list sets index 0 with a null folder. The title is updated only while the fragment is
   * visible.
   */
  public void onMediaSourceChanged(List<ImageFolder> folders) {
    if (PatchProxy.proxy(new Object[] { folders }, this, PickerFragment.changeQuickRedirect, false, 116325, new Class[] { List.class }, Void.TYPE).isSupported) {
      return;
    }
    showOrHideLoading(false);
    mFolderAdapter.refreshData(folders);
    ImageFolder selectFolder;
    if (CollectionUtil.isEmpty(folders)) {
      mCurrentFolderIndex = 0;
      selectFolder = null;
    } else {
      if (mCurrentFolderIndex < 0 || mCurrentFolderIndex >= folders.size()
          || folders.get(mCurrentFolderIndex) == null) {
        selectFolder = folders.get(0);
        mCurrentFolderIndex = 0;
      } else {
        selectFolder = folders.get(mCurrentFolderIndex);
      }
    }
    mViewModel.updateSelectFolderData(getConfigType(), selectFolder);

    if (isFragmentVisible()) {
      switchToCurrentFolder();
    }
  }

  /**
   * Debounced by 500 ms: each call cancels the pending task, so a show followed by a hide within
   * 500 ms never displays the dialog. Without a view handler the task runs at once.
   */
  public void showOrHideLoading(boolean show) {
    if (PatchProxy.proxy(new Object[] { show }, this, PickerFragment.changeQuickRedirect, false, 116335, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
      return;
    }
    if (getView() != null && getView().getHandler() != null) {
      getView().getHandler().removeCallbacks(loadingTask);
      loadingTask.isShow = show;
      getView().getHandler().postDelayed(loadingTask, 500);
    } else {
      loadingTask.isShow = show;
      loadingTask.run();
    }
  }

  /**
   * A single shared task, so setting isShow before each post decides what the pending run will do.
   */
  private final LoadingDialogTask loadingTask = new LoadingDialogTask();
  public class LoadingDialogTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean isShow = false;

    private LoadingDialogTask() {}

    @Override public void run() {
      if (!PatchProxy.proxy(new Object[0], this, LoadingDialogTask.changeQuickRedirect, false, 116358, new Class[0], Void.TYPE).isSupported) {
        // Failures to show or dismiss, such as a context that is no longer usable, are swallowed.
        try {
          if (isShow) {
            DialogMaker.showLoadingDialog(getContext());
          } else {
            DialogMaker.dismissProgressDialog();
          }
        } catch (Exception e) {
        }
      }
    }
  }


  /**
   * Toggles the folder popup: a second call while it is showing only dismisses it. It needs a
   * context and a non-empty folder list, and builds a new popup each time it opens.
   */
  public void popUpMediaFolderList() {
    if (!PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116328, new Class[0], Void.TYPE).isSupported && getContext() != null && !CollectionUtil.isEmpty(mFolderAdapter.getFolderList())) {
      // 如果窗体已显示，隐藏继续，反之亦然
      if (mFolderPopupWindow != null && mFolderPopupWindow.isShowing()) {
        mFolderPopupWindow.dismiss();
        return;
      }

      mFolderPopupWindow = new FolderPopUpWindowForPost(getContext(), mFolderAdapter);
      mFolderPopupWindow.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {

        if (!PatchProxy.proxy(new Object[] { parent, view, position, id }, this, PickerFragment.changeQuickRedirect, false, 116353, new Class[] { AdapterView.class, View.class, Integer.TYPE, Long.TYPE }, Void.TYPE).isSupported) {
          // Marks the chosen row before dismissing, so the adapter's selection matches the folder
          // passed on below.
          mFolderAdapter.setSelectIndex(position);
          mFolderPopupWindow.dismiss();

          ImageFolder folder = (ImageFolder) parent.getAdapter().getItem(position);
          onClickFolderItem(folder, position);
        }
      });
      mFolderPopupWindow.setOnDismissListener(() -> {
        if (!PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116352, new Class[0], Void.TYPE).isSupported && getMediaGridCallback() != null) {
          getMediaGridCallback().onFolderDismiss();
        }
      });
      // Shows the popup 48 dp from the edge under this fragment's view; failures while showing are
      // swallowed.
      try {
        mFolderPopupWindow.setMargin(DisplayUtil.dip2px(getContext(), 48.0f));
        mFolderPopupWindow.showAsDropDown(getView());
      } catch (Exception e) {
      }
      // An index of -1 counts as the first folder. The list is scrolled to one row above the
      // current folder, so index 5 selects row 5 with row 4 at the top, while 0 or -1 scroll to 0.
      mFolderAdapter.setSelectIndex(mCurrentFolderIndex == -1 ? 0 : mCurrentFolderIndex);
      mFolderPopupWindow.setSelection(
          mCurrentFolderIndex == -1 || mCurrentFolderIndex == 0 ? 0 : mCurrentFolderIndex - 1);
      if (getMediaGridCallback() != null) {
        getMediaGridCallback().onFolderShow();
      }
    }
  }


  /**
   * Stores the index, points the view model at the folder and tells the host the new title. An
   * empty or missing folder name falls back to the current grid's default name.
   */
  private void onClickFolderItem(ImageFolder folder, int folderIndex) {
    if (!PatchProxy.proxy(new Object[] { folder, folderIndex }, this, PickerFragment.changeQuickRedirect, false, 116326, new Class[] { ImageFolder.class, Integer.TYPE }, Void.TYPE).isSupported) {
      this.mCurrentFolderIndex = folderIndex;
      mViewModel.updateSelectFolderData(getConfigType(), folder);
      if (getMediaGridCallback() != null) {
        String folderName = folder != null ? folder.name : "";
        if (TextUtils.isEmpty(folderName)) {
          MediaGridFragment gridFragment = getCurrentFragment();
          if (gridFragment != null) {
            folderName = gridFragment.getDefaultFolderName();
          }
        }
        getMediaGridCallback().onCurrentFolderChanged(folderName, true);
      }
    }
  }


  /**
   * Uses the stored index only when it is inside the adapter's list, then falls back to the grid's
   * default name. The second argument tells the host whether any folder exists.
   */
  public void switchToCurrentFolder() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116327, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (getMediaGridCallback() == null) {
      return;
    }
    String folderName = "";
    if (mCurrentFolderIndex >= 0 && mCurrentFolderIndex < mFolderAdapter.getFolderList().size()) {
      folderName = mFolderAdapter.getFolderList().get(mCurrentFolderIndex).name;
    }
    if (TextUtils.isEmpty(folderName)) {
      MediaGridFragment gridFragment = getCurrentFragment();
      if (gridFragment != null) {
        folderName = gridFragment.getDefaultFolderName();
      }
    }
    getMediaGridCallback().onCurrentFolderChanged(
        folderName, !mFolderAdapter.getFolderList().isEmpty());
  }


  /**
   * False while no folder is chosen yet (-1) and for any later folder.
   */
  public boolean isSelectFirstFolder() {
    return mCurrentFolderIndex == 0;
  }

  public final void updateMediaListIfVisible() {
    if (PatchProxy.proxy(new Object[0], this, PickerFragment.changeQuickRedirect, false, 116340, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Refreshes every MediaGridFragment child, visible or not; each child decides for itself
    // whether to update.
    List<Fragment> fragmentsList = getChildFragmentManager().getFragments();
    for (Fragment fragment : fragmentsList) {
      if (fragment instanceof MediaGridFragment) {
        ((MediaGridFragment) fragment).updateMediaListIfVisible();
      }
    }
  }

  /**
   * Returns a new list in the same order, where each media that needs rotation is replaced by a
   * YixinImage with width and height swapped. For example, a 4000x3000 photo rotated 90 degrees
   * becomes 3000x4000. It runs inside the Rx callable started by copyMediaSource.
   */
  private List<YixinMedia> tryHandleMediaRotateDegree(List<YixinMedia> list) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { list }, this, PickerFragment.changeQuickRedirect, false, 116337, new Class[] { List.class }, List.class);
    if (proxyResult.isSupported) {
      return (List<YixinMedia>) proxyResult.result;
    }
    List<YixinMedia> result = new ArrayList<>();
    ListUtils.foreach(list, media -> {
      if (PatchProxy.proxy(new Object[] { result, media }, this, PickerFragment.changeQuickRedirect, false, 116348, new Class[] { List.class, YixinMedia.class }, Void.TYPE).isSupported) {
        return;
      }
      if (isNeedRotateMedia(media)) {
        YixinImage image = media.toYixinImage();
        int height = image.getHeight();
        image.setHeight(image.getWidth());
        image.setWidth(height);
        result.add(image);
      } else {
        result.add(media);
      }
    });
    return result;
  }

  /**
   * Videos defer to the metadata check; images need rotation only at 90 or 270 degrees, and any
   * other degree, such as 0 or 180, returns false.
   */
  private boolean isNeedRotateMedia(YixinMedia media) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { media }, this, PickerFragment.changeQuickRedirect, false, 116338, new Class[] { YixinMedia.class }, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    if (YixinMediaHelper.isVideo(media)) {
      return MediaMetadataUtils.isRotationIllegalStrictly(media);
    } else {
      int rotateDegree = ImageUtils.getRotateDegree(media.getPath());
      switch (rotateDegree) {
        case 90:
        case 270:
          return true;
        default:
          return false;
      }

    }
  }
}
