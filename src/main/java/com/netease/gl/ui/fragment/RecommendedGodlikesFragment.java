/*
 * Shows recommended users from a RecommendedGodlikeViewModel. onCreate gets the view model and
 * subscribes to its updated-followed list, which replaces the adapter's rows; onViewCreated then
 * finds the views, builds the adapter and starts the initial load. Each load observes the LiveData
 * the view model returns, fills or appends rows by the pair's flag, and an empty result disables
 * pulling and shows a no-more toast.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.R;
import com.netease.gl.compfeed.home.adapter.GodlikeAdapter;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.ui.viewmodel.user.RecommendedGodlikeViewModel;

import java.util.List;

@Deprecated
public class RecommendedGodlikesFragment extends GLFragment {
    private RecyclerView recyclerView;
    private GLRefreshLayout ptrView;
    private GodlikeAdapter adapter;

    private RecommendedGodlikeViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = getSharedViewModel(RecommendedGodlikeViewModel.class);
        // The adapter is only assigned in initViews, yet this works because LiveData calls an
        // observer only once the fragment is started, which comes after onViewCreated.
        viewModel.getUpdatedFollowed().observe(this, new Observer<List<? extends FollowInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
                adapter.replaceDataAndNotify(followInfos);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_godlikes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findViews();
        initViews();
        loadRecommended(true);
    }

    private void findViews() {
        ptrView = getView().findViewById(R.id.ptr);
        recyclerView = getView().findViewById(R.id.recycler_view);
    }

    private void initViews() {
        ptrView.attachRefresh(this, null);
        adapter = new GodlikeAdapter(this, this, viewModel, true);
        adapter.setMySelfUid(getDefaultViewModel().getUid());
        // With no item animator, replacing or filling data redraws rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void loadRecommended(boolean initial) {
        // Every call registers a new observer with this fragment as owner; initial decides which
        // indicator is stopped afterwards.
        viewModel.getRecommended(initial, this).observe(this, new Observer<Pair<List<? extends FollowInfo>, Boolean>>() {
            @Override
            public void onChanged(@Nullable Pair<List<? extends FollowInfo>, Boolean> pair) {
                boolean nomore = false;
                // A null pair fills nothing and leaves nomore false, so an initial load still
                // re-enables pull.
                if (pair != null) {
                    List<? extends FollowInfo> list = pair.first;
                    boolean refresh = pair.second;
                    // A null or empty list means no more results: on an initial load of zero
                    // items, pull is disabled, the toast is shown and the spinner cleared, while
                    // handleResult(false) below is skipped so pull stays off.
                    if (list != null && !list.isEmpty()) {
                        // Example: a pair of three items with true calls fillInitial; with false,
                        // the three go to fillMore.
                        if (refresh)
                            adapter.fillInitial(list);
                        else
                            adapter.fillMore(list);
                    } else {
                        nomore = true;
                        handleResult(true);
                    }
                }
                if (initial) {
                    if (!nomore)
                        handleResult(false);
                    ptrView.setRefreshing(false);
                } else {
                    // A non-initial load only ends the load-more indicator, whatever the result.
                    ptrView.setLoadMore(false);
                }
            }
        });
    }

    public void handleResult(boolean nomore) {
        if (nomore) {
            ptrView.disablePull();
            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_recommended_godlikes_fragment_no_more));
        } else {
            ptrView.enablePull();
        }
    }
}
