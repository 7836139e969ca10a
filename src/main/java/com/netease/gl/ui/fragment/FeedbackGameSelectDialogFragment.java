/*
 * Shows a dialog with a four-column grid of apps taken from the service config SDK's app info
 * list, and reports the tapped app to the event bus. onCreate sets the dialog style, onCreateView
 * inflates the binding, and onViewCreated runs initView before loadData. loadData fetches the list
 * off the main thread and passes the outcome to handleLoadGameInfo, which switches the loading
 * view's state and fills the adapter. mDisposable is shared by loadData and onDestroyView, so at
 * most one fetch is live and none outlives the view.
 */
package com.netease.gl.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.feed.event.FeedbackSceneSelectEvent;
import com.netease.gl.databinding.DialogFeedbackGameSelectBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.adapter.FeedbackGameSelectAdapter;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Feedback game select dialog fragment
 */
public class FeedbackGameSelectDialogFragment extends DiskLogDialogFragment implements View.OnClickListener, OnItemClickListener<BaseViewHolderData> {

    public static final String TAG = "FeedbackGameSelectDialogFragment";
    private DialogFeedbackGameSelectBinding mBinding;
    private FeedbackGameSelectAdapter mAdapter;
    /**
     * Holds the current fetch subscription; each loadData replaces it and onDestroyView disposes
     * it, so a late result cannot reach a binding whose view is gone.
     */
    private Disposable mDisposable;

    public static FeedbackGameSelectDialogFragment instance() {
        return new FeedbackGameSelectDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.FullScreenBottomAnimDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every later method reads mBinding, so they rely on this having run first.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_feedback_game_select, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before loadData because handleLoadGameInfo writes to mAdapter, which
        // initView creates.
        initView();
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        // Puts the loading view into state 2 before any request is made.
        mBinding.loading.onStateChanged(2);
        mBinding.gameSelectCancel.setOnClickListener(this);
        mBinding.gameSelectContent.setOnClickListener(this);
        mBinding.root.setOnClickListener(this);

        mAdapter = new FeedbackGameSelectAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, an item of type 2 spans all 4 columns and fills its row, while any
                // other type spans 1, so four such items share a row.
                int type = mAdapter.getItemViewType(position);
                // these item types fill the whole row
                if (type == 2 || type == 569101) {
                    return 4;
                }
                return 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @SuppressLint("CheckResult")
    public void loadData() {
        // getActivity is null before attach and after detach; skipping the fetch then also avoids
        // touching a dead screen.
        if(getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()){
            return;
        }
        // A refresh can start while an earlier fetch is still running; disposing it stops two
        // callbacks racing to update the list.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The compose step runs the fetch on the io scheduler and delivers results on the main
        // thread, so both callbacks may touch views.
        mDisposable = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoListRx().compose(Rx2Schedulers.observableIoToMain())
                .subscribe(appInfoEntities -> {
                    // Wraps the list in a result with code 200, so success and failure share one
                    // handler.
                    handleLoadGameInfo(new GLResult<List<AppInfoEntity>>(new GLProtoResult(200, Util.decode("k5c=\n")), appInfoEntities));
                }, throwable -> {
                    throwable.printStackTrace();
                    // The UNKNOWN result carries no list, so getSpecific is null and the failure
                    // branch is taken.
                    handleLoadGameInfo(new GLResult<List<AppInfoEntity>>(GLProtoResult.UNKNOWN));
                });
    }

    public void handleLoadGameInfo(GLResult<List<AppInfoEntity>> result) {
        if (result == null) {
            mBinding.loading.putStateText(8, R.string.network_fail);
            mBinding.loading.putActionText(8, "");
            mBinding.loading.onStateChanged(8);
        } else {
            // Failure means no status, no list, or a non-success status; an empty list still
            // counts as success and shows the adapter's empty text.
            if (result.getResult() == null || result.getSpecific() == null || !result.getResult().isSuccess()) {
                if (mBinding.loading.getVisibility() != View.VISIBLE) {
                    mBinding.loading.setVisibility(View.VISIBLE);
                }
                // When the network is up, the refresh action calls loadData again; when it is
                // down, the action text is blanked and no refresh listener is set here.
                if (NetworkUtil.isNetAvailable(getActivity())) {
                    mBinding.loading.putStateText(8, R.string.load_system_busy);
                    mBinding.loading.putActionText(8, R.string.refresh);
                    mBinding.loading.setOnActionClickedListener((i) -> {
                        loadData(); // refresh
                    });
                } else {
                    mBinding.loading.putStateText(8, R.string.network_fail);
                    mBinding.loading.putActionText(8, "");
                }
                mBinding.loading.onStateChanged(8);
                // Clears the grid, passing the no-data text for the adapter to show.
                mAdapter.updateList(new ArrayList<>(0), ContextProvider.getGlobalContext().getString(R.string.main_feedback_game_select_dialog_fragment_no_data));
                return;
            }
            // success
            mBinding.loading.onStateChanged(1);
            mBinding.loading.setVisibility(View.GONE);
            List<AppInfoEntity> appInfoEntities = result.getSpecific();
            String emptyText = ContextProvider.getGlobalContext().getString(R.string.main_feedback_game_select_dialog_fragment_no_data);
            mAdapter.updateList(appInfoEntities, emptyText);
        }
    }

    @Override
    public boolean onLongClick(View v, int position, BaseViewHolderData data) {
        return false;
    }

    @Override
    public void onClick(View v, int position, BaseViewHolderData data) {
        // Only clicks whose item wraps an AppInfoEntity are handled, and only while attached to an
        // activity.
        if (data == null || data.getData() == null || !(data.getData() instanceof AppInfoEntity) || getActivity() == null) {
            return;
        }
        AppInfoEntity entity = (AppInfoEntity) data.getData();
        // The event text is the localized prefix followed by the app name; the app key is the
        // second argument.
        EventbusUtil.post(new FeedbackSceneSelectEvent(
                ContextProvider.getGlobalContext().getString(R.string.main_feedback_game_select_dialog_fragment_role_binding_) + entity.getAppName(),
                entity.getAppKey())
        );
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // The cancel button and the root close the dialog; the content view has this listener too
        // but falls to the default case, so taps on it do nothing and do not reach the root.
        switch (v.getId()) {
            case R.id.game_select_cancel:
            case R.id.root:
                dismiss();
                break;
            default:
                break;
        }
    }
}
