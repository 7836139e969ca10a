/*
 * Shows a three-column grid of the games that offer channel role binding and lets the user pick
 * one. onViewCreated wires the toolbar back button, grid spans, spacing and tap handling onto a
 * SelectGameAdapter, then calls load(). load() fetches the app list through the service config
 * SDK, with scheduling set by Rx2Schedulers.observableIoToMain, and passes the filtered result to
 * the adapter. A tapped game is stored in the inherited mViewModel along with a show-third-party
 * value of 2, and an event is logged with the game's app key.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.databinding.FragmentSupportGameBinding;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class SupportThirdPartyGameFragment extends SelectGameFragmentVM {

    private FragmentSupportGameBinding mBinding;

    private SelectGameAdapter mAdapter;

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private void load() {
        Sdks.serviceConfigSdk
                .appInfoManager()
                .getAppInfoListRx()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(appList -> {
                    // State 1 is set for every delivered list, including an empty one.
                    mBinding.loading.onStateChanged(1);
                    List<AppInfoEntity> list = new ArrayList<>();
                    if (appList != null) {
                        for(AppInfoEntity appInfoEntity : appList) {
                            // Keeps only games whose bind-role config has a channel item that is
                            // not marked as unsupported. An entry missing any level of that config
                            // is skipped instead of throwing.
                            if (appInfoEntity != null
                                    && appInfoEntity.getBindRoleConfig() != null
                                    && appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem != null
                                    && !appInfoEntity.getBindRoleConfig().channelBindRoleConfigItem.isTypeForNotSupport()) {
                                list.add(appInfoEntity);
                            }
                        }
                    }

                    // The first string becomes the tips row after the games; the second is the
                    // empty-state text, shown when no game passes the filter.
                    mAdapter.updateList(list,
                            ContextProvider.getGlobalContext().getString(R.string.main_support_third_party_game_fragment_channel_binding_for_other_games_will_be_open_one_after_another__please_look_forward_to_it_),
                            ContextProvider.getGlobalContext().getString(R.string.main_support_third_party_game_fragment_channel_service_role_binding_function_will_be_launched_soon__please_look_forward_to_it_));
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_support_game, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The adapter must exist before the span lookup and the click listener below run, because
        // both read mAdapter.
        mAdapter = new SelectGameAdapter(mBinding.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        // With three spans, each game takes one cell, while the empty item and the tips row each
        // fill a whole row. 569101 must match the empty-item type in SelectGameAdapter.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // empty-state item (569101) and tips item take the full row
                return mAdapter.getItemViewType(position) == 569101
                        || mAdapter.getItemViewType(position) == SelectGameAdapter.TYPE_TIPS
                            ? 3 : 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 to 2 (the first grid row) get 27dp on top, and every item except the
                // tips row gets 27dp below. The tips row gets no top space, even when it falls
                // among the first three: with one game at 0 and tips at 1, the tips top is reset
                // to 0. BottomTipsHolder's height math assumes these same 27dp values.
                int space = ScreenUtil.dip2px(27);
                if (parent.getChildLayoutPosition(view) < 3) {
                    outRect.top = space;
                }
                if (parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view)) != SelectGameAdapter.TYPE_TIPS) {
                    outRect.bottom = space;
                } else {
                    outRect.top = 0;
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View v, int position, BaseViewHolderData data) {
                // Only game cells react; taps on the tips or empty rows do nothing.
                if (mAdapter.getItemViewType(position) == SelectGameAdapter.TYPE_GAME) {
                    AppInfoEntity selected = (AppInfoEntity) data.getData();
                    // The chosen game and the value 2 go to the shared view model. The event
                    // carries the app key, or an empty string when the data is null.
                    mViewModel.setSelectGame(selected);
                    mViewModel.setShowThirdParty(2);
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                            Util.d(""), selected != null ? selected.getAppKey() : "");
                }
            }

            @Override
            public boolean onLongClick(View v, int position, BaseViewHolderData data) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);


        // load() subscribes first, then the loading view is set to state 2; the callback inside
        // load() switches it to state 1 when the list is delivered.
        load();
        mBinding.loading.onStateChanged(2);
    }

}
