/*
 * Base grid fragment for a media picker: it reads an open-post flag and a picker id from its
 * arguments, shares a MediaGridViewModel scoped to the host activity, and shows media in a
 * three-column grid through MediaGridAdapter. Folder and list updates come in through
 * onMediaFolderDataChanged or updateMediaListIfVisible and are queued on a VisibleTaskExecutor,
 * which is told of visibility changes and destroyed with the view. The queued folder refresh turns
 * the pending folder into a list, hands it to the adapter and switches the empty layouts. Tapping
 * the empty-state camera text checks permissions and then opens the capture screen; for target
 * type 13 it first consults a cached flag and may show an agreement dialog. Subclasses supply the
 * config type and can override subscribeToViewModel and processMediaFolderWhenReceived.
 */
package com.netease.gl.servicemedia.media.imagepicker.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.ui.dialog.AiPostAgreementDialog;
import com.netease.gl.service.base.ui.imagepicker.MediaPermissionExplainUtil;
import com.netease.gl.service.base.ui.imagepicker.adapter.ImageSectionAdapter;
import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.GLCameraAudioPermissionUtils;
import com.netease.gl.service.base.util.VisibleTaskExecutor;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.servicemedia.media.R;
import com.netease.gl.servicemedia.media.imagepicker.adapter.MediaGridAdapter;
import com.netease.gl.servicemedia.media.imagepicker.viewmodel.MediaGridViewModel;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public abstract class MediaGridFragment extends DiskLogFragment implements ImageSectionAdapter.OnImageClickListener {
    /**
     * Robust patch hook: most methods below check PatchProxy first, and when it reports the call
     * as supported they return its result instead of running their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read from the arguments in initExtras, then passed to the adapter, to the preview screen and
     * to the capture launch for target types other than 13.
     */
    protected boolean openPostFeedPage;
    private Context mContext;
    private View rootView;
    private View allEmptyLayout;
    private View singleEmptyLayout;
    private RecyclerView recyclerView;
    private PickerSetting pickerSetting;
    /**
     * Latest folder from onMediaFolderDataChanged; the queued refresh reads whatever is stored
     * when it runs, so a folder replaced before then is never shown.
     */
    private ImageFolder pendingFolder;
    /**
     * Created at field initialization with the visibility known at that moment; later changes
     * arrive through onVisibilityChanged, and it is destroyed in onDestroyView.
     */
    private final VisibleTaskExecutor mVisibleTaskExecutor = new VisibleTaskExecutor(isFragmentVisible());

    protected MediaGridAdapter mListAdapter;
    protected MediaGridViewModel mViewModel;
    /**
     * Stays 0 when arguments are missing; it keys the PickerSetting lookup and is passed to the
     * preview screen.
     */
    protected int pickerFragmentId;

    public abstract PickerSetting.ConfigType getConfigType();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 116200, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Extras have to be read before the view is built, because initView passes
        // openPostFeedPage and the pickerFragmentId-based setting to the adapter.
        initExtras();
        // Scoped to the activity, so every fragment in the same activity that asks for
        // MediaGridViewModel gets the same instance.
        mViewModel = new ViewModelProvider(getActivity()).get(MediaGridViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 116202, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment manager attaches the returned view; rootView
        // is kept for the lookups in initView.
        rootView = inflater.inflate(R.layout.fragment_media_grid, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{rootView, savedInstanceState}, this, changeQuickRedirect, false, 116203, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(rootView, savedInstanceState);
        // initView runs before subscribeToViewModel so that subscribers can already use the
        // adapter and views.
        initView();
        subscribeToViewModel();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // The executor is created once per fragment and not once per view, yet it is destroyed
        // here each time the view goes away.
        mVisibleTaskExecutor.destroy();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 116205, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onVisibilityChanged(isVisible);
        // Each visibility change is passed on to the executor, which decides when queued tasks
        // run.
        mVisibleTaskExecutor.onVisibleChanged(isVisible);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 116199, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAttach(context);
        // Kept for the dp conversion and layout manager in initView, which runs after attach.
        this.mContext = context;
    }

    /**
     * Empty hook for subclasses, called once per view creation right after initView.
     */
    public void subscribeToViewModel() {
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        allEmptyLayout = rootView.findViewById(R.id.rl_all_empty);
        singleEmptyLayout = rootView.findViewById(R.id.ll_single_empty);
        View cameraTxtView = rootView.findViewById(R.id.tv_empty_camera);
        cameraTxtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click tracking runs before the patch check, so a click is recorded even when a
                // patch handles it.
                ViewClickTracker.trackViewClick(v);
                if (PatchProxy.proxy(new Object[]{v}, MediaGridFragment.this, changeQuickRedirect, false, 116219, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareToTakeCamera();
            }
        });

        recyclerView = rootView.findViewById(R.id.recycler_View);
        // The decoration's span count of 3 must match the layout manager's three columns; 3dp is
        // converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DisplayUtil.dip2px(mContext, 3f), false));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // getPickerSetting builds the setting from pickerFragmentId, which onCreate has already
        // read by this point.
        mListAdapter = new MediaGridAdapter(getPickerSetting(), openPostFeedPage);
        mListAdapter.setOnImageItemClickListener(this);
        recyclerView.setAdapter(mListAdapter);
    }

    public String getDefaultFolderName() {
        return Util.d("");
    }

    private void initExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to false and 0; with no arguments at all the fields keep the
            // same default values.
            openPostFeedPage = bundle.getBoolean(Util.d(""), false);
            pickerFragmentId = bundle.getInt(Util.d(""));
        }
    }

    public void onMediaListChanged(List<YixinMedia> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect, false, 116211, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The adapter is refreshed first in every case, including a null or empty list.
        mListAdapter.refreshData(dataList);
        if (dataList == null || dataList.isEmpty()) {
            Fragment parent = getParentFragment();
            // Empty list: if the parent is a PickerFragment with its first folder selected, the
            // whole-picker empty layout is shown, otherwise the single-folder one.
            if (parent instanceof PickerFragment && ((PickerFragment) parent).isSelectFirstFolder()) {
                allEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                singleEmptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // When there is data, both empty layouts are hidden and the grid scrolls smoothly back
            // to the first item.
            allEmptyLayout.setVisibility(View.GONE);
            singleEmptyLayout.setVisibility(View.GONE);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Nullable
    public List<YixinMedia> processMediaFolderWhenReceived(@Nullable ImageFolder folder) {
        // Default conversion: a null folder yields null, which onMediaListChanged treats as empty;
        // otherwise the folder's own image list is returned as is.
        return folder == null ? null : folder.images;
    }

    public void showPreview(ArrayList<YixinMedia> imageItems, int position, int total) {
        if (PatchProxy.proxy(new Object[]{imageItems, new Integer(position), new Integer(total)}, this, changeQuickRedirect, false, 116213, new Class[]{ArrayList.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Fragment targetFragment = getParentFragment();
        // The preview opens from the parent fragment's activity; with no parent fragment the
        // request is dropped.
        if (targetFragment == null) {
            return;
        }
        MediaPreviewActivity.startForResult(targetFragment.getActivity(), pickerFragmentId, imageItems, position, total, openPostFeedPage);
    }

    public boolean isActivityAlive() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116212, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Alive means attached to an activity that is neither finishing nor destroyed.
        return getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed();
    }

    /**
     * Kept in one field so that the same Runnable instance is enqueued on every call.
     */
    private final Runnable updateMediaListRunnable = this::submitData;

    public void updateMediaListIfVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The task only tells the adapter its data changed, through submitData; no new list is
        // loaded.
        mVisibleTaskExecutor.enqueueVisibleTask(updateMediaListRunnable);
    }

    private final Runnable refreshFolderRunnable = this::refreshFolderData;

    public void onMediaFolderDataChanged(@Nullable ImageFolder folder) {
        if (PatchProxy.proxy(new Object[]{folder}, this, changeQuickRedirect, false, 116209, new Class[]{ImageFolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before enqueuing so the deferred refresh reads the newest folder.
        pendingFolder = folder;
        mVisibleTaskExecutor.enqueueVisibleTask(this.refreshFolderRunnable);
    }

    private void refreshFolderData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Runs the overridable folder conversion, then updates the adapter and the empty views.
        onMediaListChanged(processMediaFolderWhenReceived(pendingFolder));
    }

    private void submitData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter exists only after initView, so a task run before then does nothing.
        if (mListAdapter != null) {
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击拍照
     */
    private void prepareToTakeCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unwraps the context to an Activity; without one there is nothing to launch the capture
        // screen from.
        Activity activity = ActivityUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ImagePickerOption option = getPickerSetting().getPickerOption();
        // A missing option falls back to type 0, which picks the permission explanation text.
        int type = option != null ? option.getToType() : 0;
        // takeCamera is reached either at once when the check returns true, or later through the
        // callback handed to the permission helper.
        if (GLCameraAudioPermissionUtils.checkPermissionsForTakeAvator(activity, true,
                MediaPermissionExplainUtil.getExplain(type),
                () -> {
                    if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 116218, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    takeCamera(activity);
                })) {
            takeCamera(activity);
        }
    }

    @SuppressLint("CheckResult")
    private void takeCamera(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 116216, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            return;
        }
        // The Image config type limits capture to photos only.
        boolean onlyPhoto = getConfigType() == PickerSetting.ConfigType.Image;
        ImagePickerOption option = getPickerSetting().getPickerOption();
        // Type 13 reads a template id from the option extras and launches with true in place of
        // openPostFeedPage, but only after the agreement check below.
        if (option.getToType() == 13) {
            final String openPostAiTemplateId = option.getExtraStringData(Util.d(""));
            // The cached config flag is read on an IO thread and its value is handled on the main
            // thread.
            Rx2Creator.createObservable(() -> {
                        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116217, new Class[0], Boolean.class);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // A missing value defaults to false, and Boolean.TRUE.equals also turns a
                        // null result into false.
                        return Boolean.TRUE.equals(Sdks.serviceCacheSdk.getMediaConfig().getBooleanBlock(Util.d(""), Boolean.FALSE));
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean value) {
                            if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 116220, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Flag false: the capture screen opens only after the user agrees in
                            // the dialog; flag true: it opens at once. Both paths use request code
                            // 1001.
                            if (!value) {
                                // The dialog needs a FragmentActivity, so on this path the scanned
                                // activity must be one, or the cast fails.
                                AiPostAgreementDialog dialog = new AiPostAgreementDialog((FragmentActivity) activity);
                                dialog.setOnAgree(() -> {
                                    PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Byte(onlyPhoto ? (byte) 1 : (byte) 0), openPostAiTemplateId}, null, changeQuickRedirect, true, 116222, new Class[]{Activity.class, boolean.class, String.class}, Unit.class);
                                    if (result.isSupported) {
                                        return (Unit) result.result;
                                    }
                                    Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(activity, 1001, onlyPhoto, true, openPostAiTemplateId);
                                    return null;
                                });
                                dialog.show();
                            } else {
                                Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(activity, 1001, onlyPhoto, true, openPostAiTemplateId);
                            }
                        }
                    }, Throwable::printStackTrace);
        } else {
            // All other types launch with the fragment's openPostFeedPage and no template id.
            Sdks.serviceShortVideoSdk.startShortVideoActivityForPostFeed(activity, 1001, onlyPhoto, openPostFeedPage, null);
        }
    }

    public PickerSetting getPickerSetting() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116214, new Class[0], PickerSetting.class);
        if (result.isSupported) {
            return (PickerSetting) result.result;
        }
        // Built lazily and cached for the fragment's life; it reads pickerFragmentId, so calling
        // it before initExtras would cache the setting for id 0.
        if (pickerSetting == null) {
            pickerSetting = PickerSetting.of(pickerFragmentId);
        }
        return pickerSetting;
    }
}
