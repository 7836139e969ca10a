/*
 * Shows the user's registered games in a three-column grid so one can be picked for adding a game
 * role. init wires the toolbar, grid layout, spacing and click handling, then asks the view model
 * once for the game list through LiveData. handleLoadGameInfo turns the result into one of three
 * outcomes: an offline message in the loading widget, a tips-only list after any other failure, or
 * the games followed by a full-width tips row. Tapping a game passes its app key to the shared
 * view model and asks it to show the add-role step.
 */
package com.netease.gl.compsetting.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.databinding.ItemEmptyGameRoleBinding;
import com.netease.gl.modulebase.databinding.ItemGameSelectBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.GLAdvancedDelegate;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.GetRegisteredGameListProto;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.FragmentRegisterSelectGameBinding;

import java.util.List;

/**
 * mViewModel is not declared here, so it is inherited from the superclass, and the click handler
 * and requestGamesInfo both depend on it.
 */
public class RegisterSelectGameFragment extends RegisterGameRoleFragmentVM {

    private FragmentRegisterSelectGameBinding mBinding;

    protected RegisterSelectGameAdapter mAdapter;

    /**
     * Uses three row kinds, game cells, a tips row and the empty layout, and maps each view type
     * to its own holder.
     */
    public static class RegisterSelectGameAdapter extends AdvancedAdapter {

        public GLAdvancedDelegate mDelegate;
        private RecyclerView mRecyclerView;
        public static final int TYPE_GAME = 1;
        public static final int TYPE_TIPS = 2;


        public RegisterSelectGameAdapter(RecyclerView listView) {
            mRecyclerView = listView;
            // The delegate is kept in mDelegate as well as installed, so outside code can reach
            // the same instance the adapter uses.
            setDelegate(mDelegate = new GLAdvancedDelegate(this){

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    // 569101 is the empty-layout view type
                    if (viewType == 569101) {
                        return new EmptyHolder(parent, R.layout.item_empty_game_role);
                    }
                    if (viewType == TYPE_GAME) {
                        return new GameHolder(parent, R.layout.item_game_select);
                    }
                    if (viewType == TYPE_TIPS) {
                        return new BottomTipsHolder(parent, R.layout.item_register_role_support_tips);
                    }
                    // Any view type that is not matched above is left to the base delegate.
                    return super.onCreateViewHolder(parent, viewType);
                }
            });
        }

        /**
         * Rebuilds the whole list on each call, keeping the order of the games and skipping null
         * entries. Both branches append exactly one tips row, so a null or empty list still shows
         * a single tips row. For example, [A, null, B] gives A, B, tips, which is three items.
         */
        public void updateList(@Nullable List<GetRegisteredGameListProto.RegisteredGameEntity> games, String bottomTips, String emptyTips) {
            clear();
            if (games == null || games.size() == 0) {
                add(TYPE_TIPS, bottomTips);
            } else {
                for (int i = 0; i < games.size(); i++) {
                    if (games.get(i) != null) {
                        add(TYPE_GAME, games.get(i));
                    }
                }
                add(TYPE_TIPS, bottomTips);
            }
            // A full refresh is needed because clear() and add() replace every item.
            notifyDataSetChanged();
        }
    }

    /**
     * Binds one game cell, showing the game name and its icon loaded with rounded corners.
     */
    public static class GameHolder extends BaseBindingViewHolder<GetRegisteredGameListProto.RegisteredGameEntity, ItemGameSelectBinding> {

        public GameHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(GetRegisteredGameListProto.RegisteredGameEntity data, List<Object> objects) {
            mBinding.content.setText(data.getGame());
            // The placeholder drawable stays in the cell until the icon loads, or if it fails to
            // load.
            GLImageLoader.build(mBinding.icon).displayRoundImage(data.getIcon(), 15, false).setPlaceHolder(R.drawable.ic_default_game_icon).into(mBinding.icon);
        }
    }

    /**
     * Caches the tips TextView in findViews so that onBindViewHolder only has to set the text.
     */
    public static class BottomTipsHolder extends BaseViewHolder<String> {

        public BottomTipsHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }
        TextView tvTips;

        @Override
        public void findViews() {
            tvTips = itemView.findViewById(R.id.tv_tips);
        }

        @Override
        public void onBindViewHolder(String data, List objects) {
            tvTips.setText(data);
        }
    }

    /**
     * Shows a tips string inside the empty-game layout, through data binding.
     */
    public static class EmptyHolder extends BaseBindingViewHolder<String, ItemEmptyGameRoleBinding> {
        public EmptyHolder(ViewGroup parent, int layout) {
            super(parent, layout);
        }

        @Override
        public void onBindViewHolder(String data, List<Object> objects) {
            mBinding.tvTips.setText(data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in mBinding, because init and the result handlers reach every view
        // through it.
        return (mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_register_select_game, container, false)).getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView, so mBinding and the view lifecycle owner used by
        // requestGamesInfo both exist.
        init();
    }

    public void init() {
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the toolbar closes the whole host activity, not just this
                // fragment.
                getActivity().finish();
            }
        });
        mAdapter = new RegisterSelectGameAdapter(mBinding.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        // Game cells take one of the three spans, while the tips row and the empty layout take all
        // three. For example, five games plus tips lay out as rows of 3 and 2, with the tips on a
        // row of their own.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // empty layout (569101) and bottom tips take the full row
                return mAdapter.getItemViewType(position) == 569101 || mAdapter.getItemViewType(position) == RegisterSelectGameAdapter.TYPE_TIPS ? 3 : 1;
            }
        });
        mBinding.recyclerView.setLayoutManager(layoutManager);
        // Adds 27dp above items in the first three layout positions and below every non-tips item.
        // A tips row gets neither margin.
        mBinding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int btmSpace = ScreenUtil.dip2px(27.0F);
                if (parent.getChildLayoutPosition(view) < 3) {
                    outRect.top = btmSpace;
                }
                if (parent.getAdapter().getItemViewType(parent.getChildLayoutPosition(view)) != RegisterSelectGameAdapter.TYPE_TIPS) {
                    outRect.bottom = btmSpace;
                } else {
                    // This reset matters when the list has no games. The tips row is then at
                    // position 0, which is below 3, so it first receives the top margin and this
                    // line sets it back to zero.
                    outRect.top = 0;
                }
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener<BaseViewHolderData>() {

            @Override
            public void onClick(View view, int position, BaseViewHolderData data) {
                // Only game rows whose data really is a RegisteredGameEntity react to a tap. Tips
                // and empty rows ignore it.
                if (mAdapter.getItemViewType(position) == RegisterSelectGameAdapter.TYPE_GAME && data.getData() instanceof GetRegisteredGameListProto.RegisteredGameEntity) {
                    mViewModel.updateAppKey(((GetRegisteredGameListProto.RegisteredGameEntity) data.getData()).getAppKey());
                    // The app key is stored before the view model is asked to show the add-role
                    // step, so that step can read the chosen game.
                    mViewModel.setShowAddGameRole();
                }
            }

            @Override
            public boolean onLongClick(View view, int position, BaseViewHolderData data) {
                return false;
            }
        });
        // The loading widget is set to state 2 before the request is sent. handleLoadGameInfo
        // moves it to another state once a result arrives.
        mBinding.loading.onStateChanged(2);
        requestGamesInfo();
    }

    private void requestGamesInfo() {
        LiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> liveData = mViewModel.requestRegisteredGameList();
        liveData.observe(getViewLifecycleOwner(), new Observer<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>>() {
            @Override
            public void onChanged(GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>> glResult) {
                // The observer removes itself on the first value it receives, so each request is
                // handled exactly once. A retry goes through requestGamesInfo again and attaches a
                // new observer.
                liveData.removeObserver(this);
                handleLoadGameInfo(glResult);
            }
        });
    }

    public void handleLoadGameInfo(GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>> glResult) {
        // A null result is ignored, which leaves the loading widget in whatever state it already
        // has.
        if (glResult == null) {
            return;
        }
        // The load counts as failed if the result status is missing, the payload is missing, or
        // the status does not report success.
        if (glResult.getResult() == null || glResult.getSpecific() == null || !glResult.getResult().isSuccess()) {
            // When offline, the loading widget shows state 8 with the network_fail text and an
            // empty action label, and the list is left untouched.
            if (!NetworkUtil.isNetAvailable(getActivity())) {
                mBinding.loading.putStateText(8, R.string.network_fail);
                mBinding.loading.putActionText(8, "");
                mBinding.loading.onStateChanged(8);
                mBinding.loading.setVisibility(View.VISIBLE);
                return;
            }
            // When online but failed, a retry listener is set that sends the request again. The
            // widget is then hidden and updateAdapter(null) shows the tips-only list.
            mBinding.loading.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
                @Override
                public void onActionClicked(int stateId) {
                    requestGamesInfo();
                }
            });
            mBinding.loading.setVisibility(View.GONE);
            mBinding.loading.onStateChanged(1);
            updateAdapter(null);
            return;
        }
        // On success the loading widget is hidden and the game list is handed to the adapter.
        mBinding.loading.onStateChanged(1);
        mBinding.loading.setVisibility(View.GONE);
        updateAdapter(glResult.getSpecific());
    }

    public void updateAdapter(List<GetRegisteredGameListProto.RegisteredGameEntity> games) {
        // The content container is made visible on both the success path and the online-failure
        // path, since both end here. The tip strings come from the global context, not from the
        // fragment.
        mBinding.llContent.setVisibility(View.VISIBLE);
        mAdapter.updateList(games, ContextProvider.getGlobalContext().getString(R.string.register_role_select_game_bottom_tips), ContextProvider.getGlobalContext().getString(R.string.main_select_game_fragment_no_data));

    }
}
