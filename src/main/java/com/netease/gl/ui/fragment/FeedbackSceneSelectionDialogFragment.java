/*
 * Bottom-sheet style full-screen dialog that lists feedback scenes and reports which one the user
 * picks. Once its view exists it builds the list and adapter, then observes the activity-scoped
 * FeedBackViewModel config; the sub-items of the first config entry whose name matches the
 * functional-abnormality string fill the list. Picking a scene posts a FeedbackSceneSelectEvent,
 * which this same dialog receives on the event bus and answers by dismissing; the role-binding
 * scene instead opens the game-select dialog. Event bus registration lasts from onCreate to
 * onDismiss.
 */
package com.netease.gl.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.compfeed.feed.event.FeedbackSceneSelectEvent;
import com.netease.gl.compfeed.feed.viewmodel.FeedBackViewModel;
import com.netease.gl.databinding.DialogAbnormalSceneSelectBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.ui.adapter.FeedbackSceneSelectAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 反馈场景选择
 */
public class FeedbackSceneSelectionDialogFragment extends DiskLogDialogFragment
        implements View.OnClickListener, OnItemClickListener<BaseViewHolderData> {

    public static final String TAG = "FeedbackSceneSelectionDialogFragment";
    /**
     * Checked at the start of every method except onLongClick: when PatchProxy.proxy reports
     * isSupported, its result replaces the method body; otherwise the body runs. Each method
     * passes its own fixed id number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initView and filled by the config observer in loadData, so initView must run
     * before loadData.
     */
    private FeedbackSceneSelectAdapter mAdapter;
    /**
     * Set in onCreateView; every view method below dereferences it, so none may run before the
     * view is inflated.
     */
    private DialogAbnormalSceneSelectBinding mBinding;

    /**
     * Returns a new, argument-free fragment unless the PatchProxy check supplies one.
     */
    public static FeedbackSceneSelectionDialogFragment instance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 134421, new Class[0], FeedbackSceneSelectionDialogFragment.class);
        if (proxyResult.isSupported) {
            return (FeedbackSceneSelectionDialogFragment) proxyResult.result;
        }
        return new FeedbackSceneSelectionDialogFragment();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134422, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The style must be set here, before the dialog is built, for the full-screen animated
            // style to take effect.
            setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
            // Needed so onEvent receives the event that an item click posts; it is paired with the
            // unregister in onDismiss.
            EventbusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup
            container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134423, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_abnormal_scene_select, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 134424, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            super.onViewCreated(view, savedInstanceState);
            // Order matters: loadData's observer writes to mAdapter and the loading view, which
            // initView prepares.
            initView();
            loadData();
        }
    }

    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134425, new Class[0], Void.TYPE).isSupported) {
            // Root and cancel clicks dismiss the dialog. The content view gets a listener only so
            // it consumes its own taps; onClick ignores its id, so tapping inside the content does
            // not fall through to the root and close the dialog.
            mBinding.root.setOnClickListener(this);
            mBinding.sceneSelectCancel.setOnClickListener(this);
            mBinding.sceneSelectContent.setOnClickListener(this);

            // The loading view stays in state 2 until the config observer switches it.
            mBinding.loading.onStateChanged(2);
            mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new FeedbackSceneSelectAdapter();
            mAdapter.setOnItemClickListener(this);
            mBinding.recyclerView.setAdapter(mAdapter);
        }
    }

    private void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134426, new Class[0], Void.TYPE).isSupported) {
            // Scoped to the activity, so the config LiveData is shared with the activity and any
            // value it already holds is delivered as soon as this observer becomes active.
            FeedBackViewModel viewmodel = ViewModelProviders.of(getActivity()).get(FeedBackViewModel.class);
            viewmodel.getFeedbackConfig().observe(this, new Observer<AppConfigEntity>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable AppConfigEntity entity) {
                    if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 134435, new Class[]{AppConfigEntity.class}, Void.TYPE).isSupported) {
                        // A null config means the load failed; the list is left untouched and the
                        // failure state is shown.
                        if (entity == null) {
                            showNetworkBusy();
                        } else {
                            LogUtil.d(Util.d(""),entity.toString());
                            mBinding.loading.onStateChanged(1);
                            mBinding.loading.setVisibility(View.GONE);
                            // This has three outcomes. A matching entry passes its sub-list to the
                            // adapter; for example, items [A, functional-abnormality → [x, y]]
                            // yield [x, y]. No match, or an empty or null top-level list, passes
                            // null. Every case passes the no-data text.
                            if (entity.getItemList() != null && !entity.getItemList().isEmpty()) {
                                AppConfigEntity targetConfigEntity = null;
                                for (AppConfigEntity item : entity.getItemList()) {
                                    // The string is looked up on each pass. Because of the break,
                                    // the first entry with that name wins if names repeat.
                                    String excludeScene = ContextProvider.getGlobalContext().getString(R.string.main_feedback_scene_selection_dialog_fragment_functional_abnormality);
                                    if (TextUtils.equals(item.name, excludeScene)) {
                                        targetConfigEntity = item;
                                        break;
                                    }
                                }

                                if (targetConfigEntity != null) {
                                    // May itself be null or empty; it is passed to the adapter as
                                    // is.
                                    List<AppConfigEntity> selection = targetConfigEntity.getItemList();
                                    mAdapter.updateList(selection, ContextProvider.getGlobalContext().getString(R.string.main_feedback_scene_selection_dialog_fragment_no_data));
                                } else {
                                    mAdapter.updateList(null, ContextProvider.getGlobalContext().getString(R.string.main_feedback_scene_selection_dialog_fragment_no_data));
                                }
                            } else {
                                mAdapter.updateList(null, ContextProvider.getGlobalContext().getString(R.string.main_feedback_scene_selection_dialog_fragment_no_data));
                            }
                        }
                    }
                }
            });
        }
    }

    private void showNetworkBusy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134427, new Class[0], Void.TYPE).isSupported) {
            // State 8 gets the network_fail text and an empty action text before the view switches
            // to that state.
            mBinding.loading.putStateText(8, R.string.network_fail);
            mBinding.loading.putActionText(8, "");
            mBinding.loading.onStateChanged(8);
        }
    }

    @Override
    public void onClick(View v) {
        // Called before the PatchProxy check, so every click is recorded even when the body is
        // redirected.
        ViewClickTracker.track(v);
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 134428, new Class[]{View.class}, Void.TYPE).isSupported) {
            int i = v.getId();
            // The content view's id matches neither branch, so clicks on it do nothing.
            if (i == R.id.root || i == R.id.scene_select_cancel) {
                dismiss();
            }
        }
    }

    @Override
    public void onClick(View v, int position, BaseViewHolderData data) {
        if (!PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 134430, new Class[]{View.class, Integer.TYPE, BaseViewHolderData.class}, Void.TYPE).isSupported) {
            // A detached fragment has a null activity; in that case, or when the item carries no
            // AppConfigEntity, the click is ignored in both branches.
            if (data != null && data.getData() != null && data.getData() instanceof AppConfigEntity && getActivity() != null) {
                AppConfigEntity sceneEntity = (AppConfigEntity) data.getData();
                String bindingSceneName = ContextProvider.getGlobalContext().getString(R.string.main_feedback_scene_selection_dialog_fragment_role_binding);
                if (TextUtils.equals(sceneEntity.name, bindingSceneName)) {
                    // Opens the game-select dialog through the activity's fragment manager and
                    // closes this one directly, without posting an event.
                    FeedbackGameSelectDialogFragment.instance().show(getActivity().getSupportFragmentManager(), Util.d(""));
                    dismiss();
                } else {
                    // Carries the scene name and an empty second value. This dialog's own onEvent
                    // receives it and dismisses, as can any other registered subscriber.
                    EventbusUtil.post(new FeedbackSceneSelectEvent(sceneEntity.name, ""));
                }
            }
        }
    }

    @Override
    public boolean onLongClick(View v, int position, BaseViewHolderData data) {
        return false;
    }

    /**
     * MAIN mode runs dismiss on the main thread even if the event is posted from another thread.
     * Any FeedbackSceneSelectEvent closes the dialog, not only one posted from this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackSceneSelectEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 134429, new Class[]{FeedbackSceneSelectEvent.class}, Void.TYPE).isSupported) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface di) {
        if (!PatchProxy.proxy(new Object[]{di}, this, changeQuickRedirect, false, 134431, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            super.onDismiss(di);
            // Unregistering here stops further events from reaching a dismissed dialog.
            EventbusUtil.unregister(this);
        }
    }
}
