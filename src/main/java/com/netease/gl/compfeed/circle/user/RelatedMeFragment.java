/*
 * Shows the related-users list under a load-state widget, with an adapter fed from mViewModel.
 * onActivityCreated runs initView before initData, because initData's observers use mAdapter and
 * the texts and images initView registers. Loading happens in two stages. The first
 * followedDataChanges_2 emission subscribes recommendDataChangeObserver to
 * recommendRelatedDataChanges and removes its own observer. That observer then either shows the
 * login state or loads getRecommendRelatedUsers into the adapter. onAuth asks the view model to
 * refresh its repository.
 */
package com.netease.gl.compfeed.circle.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentRecommendGodBinding;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;

import java.util.List;

public class RelatedMeFragment extends RecommendGodFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentRecommendGodBinding mBinding;
    private RelatedMeAdapter mAdapter;
    /**
     * Becomes true the first time the list is filled while authorised. After that, only true
     * emissions get through to the adapter.
     */
    private boolean initDataSuccess = false;
    /**
     * Built in initData but attached only after the followed-data signal fires once.
     */
    private Observer<Boolean> recommendDataChangeObserver;

    public void initData() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,18246,new Class[]{},Void.TYPE).isSupported) return;
        recommendDataChangeObserver = new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(PatchProxy.proxy(new Object[]{aBoolean},this,changeQuickRedirect,false,18250,new Class[]{Boolean.class},Void.TYPE).isSupported) return;
                // after the first load, only an explicit true signal updates the list
                if (initDataSuccess && (aBoolean == null || !aBoolean)) {
                    return;
                }
                // While the user is not authorised, initDataSuccess stays false, so every later
                // emission comes back to this check whatever its value.
                if (!RelatedMeFragment.this.isAuth) {
                    mBinding.loadState.putStateText(32,getActivity().getString(R.string.related_no_login));
                    mBinding.loadState.onStateChanged(32);
                } else {
                    initDataSuccess = true;
                    // get current data
                    List<RecommendUserInfo> recommendUserInfos = mViewModel.getRecommendRelatedUsers();
                    // State 1 is used when there is at least one user, and state 4 (given the emmm
                    // image in initView) when the list is null or empty. On a null list the
                    // adapter ignores the update, so the previous rows stay.
                    mBinding.loadState.onStateChanged((recommendUserInfos != null && !recommendUserInfos.isEmpty()) ? 1 : 4);
                    mAdapter.updateUserInfo(recommendUserInfos);
                }
            }
        };

        // Both subscriptions use the fragment as lifecycle owner. The related-data observer is
        // attached inside this callback, so it cannot fire before the followed data has signalled
        // once.
        mViewModel.followedDataChanges_2().observe(this, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                if(PatchProxy.proxy(new Object[]{aBoolean},this,changeQuickRedirect,false,18252,new Class[]{Boolean.class},Void.TYPE).isSupported) return;
                // start observing the related data once, then stop listening here
                mViewModel.recommendRelatedDataChanges().observe(RelatedMeFragment.this, recommendDataChangeObserver);
                // Removing itself makes this a one-shot hook that wires up the related-data
                // observer once.
                mViewModel.followedDataChanges_2().removeObserver(this);
            }
        });
    }

    @Override
    public void initView() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,18245,new Class[]{},Void.TYPE).isSupported) return;

        // Starts in state 2 with blank text and registers texts and images per state. Later calls
        // to onStateChanged then only switch the state number.
        mBinding.loadState.setEmptyText(R.string.empty_tip_no_related);
        mBinding.loadState.onStateChanged(2);
        mBinding.loadState.putStateText(2,"");
        mBinding.loadState.putActionText(32,getActivity().getString(R.string.login));
        mBinding.loadState.putImageRes(32, R.drawable.pic_rider);
        mBinding.loadState.putImageRes(4, R.drawable.pic_emmm);
        mBinding.loadState.putImageRes(16, R.drawable.pic_net_error);
        mBinding.loadState.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onActionClicked(int state) {
                if(PatchProxy.proxy(new Object[]{state},this,changeQuickRedirect,false,18248,new Class[]{int.class},Void.TYPE).isSupported) return;
                // Only state 32, the state that carries the login action text, reacts here. If
                // checkAuthState returns true while isAuth is still false, login is started
                // directly. The callback passed to it can also start login.
                if(state==32){
                    if (checkAuthState(false, () -> {
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18249, new Class[]{}, Void.TYPE).isSupported) return;
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                    })) {
                        if (!isAuth){
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getActivity()));
                        }
                    }
                }
            }
        });

        mAdapter = new RelatedMeAdapter(new DefaultItemClickLister(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view, int position, Object data) {

            }
        }, mViewModel, this);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Pull and refresh are turned off, so the list changes only through the view-model
        // observers set in initData.
        mBinding.refreshLayout.disablePull();
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.attachRefresh(this, null);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,18244,new Class[]{Bundle.class},Void.TYPE).isSupported) return;
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onAuth() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,18247,new Class[]{},Void.TYPE).isSupported) return;
        super.onAuth();
        // After authorisation the repository is refreshed, so the observers in initData can
        // receive new related data.
        mViewModel.refreshRepo();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState},this,changeQuickRedirect,false,18242,new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},View.class);
        if(result.isSupported) return (View) result.result;
        // The binding is created here, and onActivityCreated runs after onCreateView in the
        // fragment lifecycle. This guarantees mBinding exists when initView reads it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend_god, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{view,savedInstanceState},this,changeQuickRedirect,false,18243,new Class[]{View.class, Bundle.class},Void.TYPE).isSupported) return;
        super.onViewCreated(view, savedInstanceState);
    }

}
