/*
 * Shows a user's game roles in a list, loaded by uid from the default view model's user-info
 * repository. newInstance stores uid and isSelf as arguments, and onCreate reads them back.
 * onCreateView inflates the binding, and onViewCreated then wires the adapter, the click handling
 * and the loading widget. onAuth sets a loading state and calls load; the observer in load maps
 * each result to a loading-widget state and fills the adapter. onUnAuth posts a task that empties
 * the list, and the refreshable and the widget's action button both rerun load. onAuth and
 * onUnAuth use mBinding and adapter, which are assigned only in onCreateView and initViews.
 */
package com.netease.gl.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.databinding.FragmentHomeRoleBinding;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.ui.activity.GameRoleInfoActivity;
import com.netease.gl.ui.adapter.RoleAdapter;
import com.netease.gl.ui.adapter.holder.HomeRoleEmptyHolder;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

public class HomePageRoleFragment extends GLFragment {

    private FragmentHomeRoleBinding mBinding;
    private String uid;
    private boolean isSelf;
    private RoleAdapter adapter;
    private LinearLayoutManager layout;

    /**
     * Builds the adapter with a special delegate for view type 569101 and attaches it with a
     * vertical linear layout manager. It also sets the loading widget's texts and its retry
     * action.
     */
    private void initViews() {
        adapter = new RoleAdapter(getContext());
        adapter.setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    // empty placeholder sized to the visible area of the page
                    case 569101: {
                        // getLocalVisibleRect on the parent of vRoot gives the part of that parent
                        // now on screen. Its height becomes the placeholder height, so the empty
                        // holder fills the visible area.
                        Rect rect = new Rect();
                        ((View)mBinding.vRoot.getParent()).getLocalVisibleRect(rect);
                        HomeRoleEmptyHolder vh = new HomeRoleEmptyHolder(parent);
                        vh.setEmptyViewHeight(rect.height());
                        return vh;
                    }
                }
                return null;
            }
        });
        layout = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layout);
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {
            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                // Only rows of view type 1 open the role screen, and the cast assumes such rows
                // carry a RoleEntity. Clicks on other rows do nothing.
                if (adapter.getItemViewType(position) == 1) {
                    ChatRoleEntity role = GlGameChatHelper.fromRoleEntity((RoleEntity) data.getData());
                    GameRoleInfoActivity.start(getActivity(), role);
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                return false;
            }
        });

        mBinding.loading.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int state) {
                // The action button reruns load whatever the current failure state is.
                refreshable.refresh();
            }
        });
        // State 16 is the one load sets on network failure, and state 8 is the one for any other
        // failure. Each gets a message and a refresh action.
        mBinding.loading.putStateText(16, R.string.report_network_error);
        mBinding.loading.putStateText(8, R.string.server_busy);
        mBinding.loading.putActionText(8, R.string.refresh);
        mBinding.loading.putActionText(16, R.string.refresh);
    }

    private LiveData load() {
        // The repository LiveData is passed through TransformationsEx.getFilterLiveData and
        // observed with this fragment as lifecycle owner. The underlying LiveData is returned so
        // the refreshable can hand it back.
        return LiveDataStream.from(TransformationsEx.getFilterLiveData(getDefaultViewModel().getUInfoRepo().getRoleByUid(uid))).observe(this, new Observer<GLResult<List<RoleEntity>>>() {
            @Override
            public void onChanged(@Nullable GLResult<List<RoleEntity>> listGLResult) {
                // Network failure is checked first. A null wrapper, a null inner result or an
                // unsuccessful one all give state 8. For example, a non-null result that is not a
                // network failure and whose getResult() is successful reaches state 1 and replaces
                // the list.
                if (listGLResult != null && listGLResult.isNerWorkFail()) {
                    mBinding.loading.onStateChanged(16);
                } else if (listGLResult == null || listGLResult.getResult() == null || !listGLResult.getResult().isSuccess()) {
                    mBinding.loading.onStateChanged(8);
                } else {
                    mBinding.loading.onStateChanged(1);
                    // isAuth is read when each result arrives. If it is false, even a successful
                    // load shows an empty list with the unauthenticated tip.
                    if (isAuth) {
                        adapter.replace(listGLResult.getSpecific(), getTips());
                    } else {
                        adapter.replace(Collections.emptyList(), getTips());
                    }
                }
            }
        }).getLiveData();
    }

    public static HomePageRoleFragment newInstance(String uid, boolean isSelf) {
        HomePageRoleFragment result = new HomePageRoleFragment();
        Bundle bundle = new Bundle();
        // The keys come from Util.d, and onCreate reads them back with the same calls, so the
        // pairs must stay identical.
        bundle.putString(Util.d(""), uid);
        bundle.putBoolean(Util.d(""), isSelf);
        result.setArguments(bundle);
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance or given equivalent arguments.
        uid = getArguments().getString(Util.d(""));
        isSelf = getArguments().getBoolean(Util.d(""));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_role, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private GLRefreshableLD refreshable = new GLRefreshableLD() {
        @Override
        public LiveData refresh() {
            return load();
        }

        @Override
        public LiveData loadMore() {
            // Paging is not supported: loadMore always returns TransformationsEx.empty(false).
            return TransformationsEx.empty(false);
        }
    };

    public GLRefreshableLD getRefreshable() {
        return refreshable;
    }

    @Override
    public void onAuth() {
        super.onAuth();
        // State 2 is shown before load starts, and the observer replaces it once a result arrives.
        mBinding.loading.onStateChanged(2);
        load();
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        // The clear is posted to the RecyclerView's message queue rather than run inline.
        mBinding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                mBinding.loading.onStateChanged(1);
                adapter.replace(Collections.emptyList(), getTips());
            }
        });
    }

    public String getTips() {
        // Picks one of three tips: one for unauthenticated viewers, and for authenticated ones a
        // string chosen by isSelf.
        return isAuth ? (isSelf ? Util.d("") :  Util.d("")) : Util.d("");
    }
}
