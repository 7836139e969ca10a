/*
 * Shows the game feeds posted under one user's role as a paged list, with a status widget for the
 * states that have no list to show. onCreate reads the uid, role and self flag from the arguments
 * and initialises the data-source view model with the uid. onActivityCreated attaches a
 * GameFeedAdapter and configures the status widget. Refresh, load-more and the widget's retry
 * action all go through load, which fetches feeds for the role's app key, server and role between
 * two time values and puts them at the front or end of the adapter. Each result then passes
 * through setLoadWidgetState, which picks the widget state and posts background-colour events.
 */
package com.netease.gl.compfeed.feed.list.sub.role;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.adapter.GameFeedAdapter;
import com.netease.gl.compfeed.circle.event.ChangeBackgroundEvent;
import com.netease.gl.compfeed.circle.event.GameRoleFeedEmptyEvent;
import com.netease.gl.compfeed.databinding.FragmentRoleFeedListBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.special.FeedEmptyVH;
import com.netease.gl.compfeed.feed.list.anno.FeedListType;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.glbase.lifecycle.LiveDataStream;
import com.netease.gl.glbase.lifecycle.TransformationsEx;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.viewmodel.feed.FeedUserDataSourceViewModel;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicefeed.feed.db.entity.GameFeedEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.List;

public class FeedListRolePageFragment extends FeedListBaseFragment<FragmentRoleFeedListBinding, FeedUserDataSourceViewModel> {

    /**
     * Used to drop feed entries whose type is not supported before they reach the adapter.
     */
    private FeedViewModel feedViewModel;

    public static final String EXTRA_ROLE_ENTITY = "extra_role_entity";
    private String uid;
    private GameFeedAdapter gameFeedAdapter;
    private boolean isSelf;
    private ChatRoleEntity roleEntity;

    private RecyclerView.ItemDecoration mItemDecoration;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedViewModel = getViewModel(FeedViewModel.class);
        // Must run before init so that uid is already set; it calls getArguments() directly, so
        // the fragment has to be built through newInstance.
        parseExtraData();
        dataSourceViewModel.init(uid);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        gameFeedAdapter = new GameFeedAdapter();
        feedList.setAdapter(gameFeedAdapter);
        // Removes the decoration at index 0 of the list, so items are drawn without it.
        mItemDecoration = feedList.getItemDecorationAt(0);
        if (mItemDecoration != null) {
            feedList.removeItemDecoration(mItemDecoration);
        }
        mBinding.loadingStatus.setBackgroundColor(SkinUtils.getColor(getContext(), R.color.role_info_feed_list_empty_bg));
        mBinding.loadingStatus.setLoadingText("");
        mBinding.loadingStatus.setEmptyText(R.string.empty_tip_no_posted_feed);
        mBinding.loadingStatus.putStateText(16, R.string.report_network_error);
        mBinding.loadingStatus.putStateText(8, R.string.server_busy);
        mBinding.loadingStatus.putActionText(8, R.string.refresh);
        mBinding.loadingStatus.putActionText(16, R.string.refresh);
        // Only actions 8 and 16 react, and these are the two states given a refresh label above.
        // Either one puts the widget back into state 2 and reloads from Long.MAX_VALUE down, with
        // no start bound, inserting at the front.
        mBinding.loadingStatus.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int action) {
                // retry from the error states
                if (action == 8 || action == 16) {
                    mBinding.loadingStatus.onStateChanged(2);
                    load(Long.MAX_VALUE, 0, false);
                }
            }
        });

        // Posted so the root view has been laid out before its visible rectangle is measured in
        // initLoadingWidget.
        mBinding.loadingStatus.post(new Runnable() {
            @Override
            public void run() {
                initLoadingWidget();
            }
        });
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.fragment_role_feed_list;
    }

    @NonNull
    @Override
    public Class<FeedUserDataSourceViewModel> modelClass() {
        return FeedUserDataSourceViewModel.class;
    }

    @Override
    public void onAuth() {
        super.onAuth();

        // The repository refresh and init for the same uid run before the refresh is triggered, so
        // the refresh goes through the freshly initialised view model.
        dataSourceViewModel.refreshRepo();
        dataSourceViewModel.init(uid);
        getRefreshable().refresh();
    }

    @Override
    public AdvancedDelegate getSpecialDelegate() {
        // Only view type 569101 gets a holder (FeedEmptyVH); every other type yields null.
        return new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case 569101:
                        return new FeedEmptyVH(parent);
                }
                return null;
            }
        };
    }

    private void initLoadingWidget() {
        if (getContext() == null) {
            return;
        }

        // size the loading widget to the visible area of the root view
        ViewGroup.LayoutParams lp = mBinding.loadingStatus.getLayoutParams();
        if (lp != null && mBinding.vRoot != null) {
            Rect visibleBounds = new Rect();
            mBinding.vRoot.getLocalVisibleRect(visibleBounds);
            // The height is taken from the root's visible rectangle. For example, if 0..900 px of
            // the root is visible, the widget becomes 900 px tall.
            lp.height = visibleBounds.height();
            mBinding.loadingStatus.setLayoutParams(lp);
        }
        mBinding.loadingStatus.onStateChanged(2);
    }


    /**
     * Observes the stream with this fragment as lifecycle owner and also returns its LiveData to
     * the caller. needAppend picks the end of the adapter that receives the page.
     */
    private LiveData load(long lastTime, long startTime, boolean needAppend) {
        return LiveDataStream
                .from(TransformationsEx.getFilterLiveData(getDefaultViewModel().getFeedRepo().getGameFeeds(lastTime, startTime, roleEntity.getAppKey(), roleEntity.getServer(), roleEntity.getRole())))
                .observe(this, new Observer<GLResult<List<GameFeedEntity>>>() {
                    @Override
                    public void onChanged(@Nullable GLResult<List<GameFeedEntity>> result) {
                        // A null result is reported as a failure with an empty list and code 0. A
                        // result with no payload is reported as a failure with its own code,
                        // whatever its success flag says.
                        if (result == null || result.getSpecific() == null) {
                            setLoadWidgetState(false, true, result == null ? 0 : result.getResult().getCode());
                            return;
                        }
                        setLoadWidgetState(result.getResult().isSuccess(), result.getSpecific().isEmpty(), result.getResult().getCode());
                        // The widget state is set from the unfiltered list. A page whose entries
                        // are all filtered out therefore still counts as non-empty.
                        List<GameFeedEntity> entities = feedViewModel.filterSupportGameFeedType(result.getSpecific());
                        if (needAppend) {
                            gameFeedAdapter.appendEnd(entities);
                        } else {
                            gameFeedAdapter.insertFront(entities);
                        }
                    }
                })
                .getLiveData();
    }

    /**
     * Stores the self flag, uid and role under the same keys that parseExtraData reads back. The
     * role goes in through putSerializable.
     */
    public static FeedListRolePageFragment newInstance(String uid, ChatRoleEntity role, boolean isSelf) {
        FeedListRolePageFragment fragment = new FeedListRolePageFragment();
        Bundle args = new Bundle();
        args.putBoolean(Util.d(""), isSelf);
        args.putString(Util.d(""), uid);
        args.putSerializable(Util.d(""), role);
        fragment.setArguments(args);
        return fragment;
    }

    private void parseExtraData() {
        this.uid = getArguments().getString(Util.d(""));
        this.isSelf = getArguments().getBoolean(Util.d(""));
        this.roleEntity = (ChatRoleEntity) getArguments().getSerializable(Util.d(""));
    }

    private void setLoadWidgetState(boolean success, boolean empty, int errorCode) {
        boolean isNetConnected = NetworkUtil.isNetAvailable(getContext());
        // A failure while the widget is not in state 2 leaves the state unchanged. A toast is
        // shown only if the adapter already holds items: the server-busy text when the network is
        // available, the network-error text otherwise.
        if (!success && mBinding.loadingStatus.getState() != 2) {
            if (gameFeedAdapter.getDataCount() > 0) {
                ToastUtil.showToast(getContext(), isNetConnected ? R.string.server_busy : R.string.report_network_error);
            }
            return;
        }

        if (success) {
            // State 4 and the empty event are chosen only when both the adapter and the new page
            // are empty. For example, with 3 items already shown, an empty page still gives state
            // 1.
            if (gameFeedAdapter.getDataCount() == 0 && empty) {
                mBinding.loadingStatus.onStateChanged(4);
                EventbusUtil.post(new GameRoleFeedEmptyEvent());
            } else {
                mBinding.loadingStatus.onStateChanged(1);
            }
        } else {
            // Failures reach here only from state 2. With no network the result is 16. With
            // network it is 8, unless the code is 808.
            if (isNetConnected) {
                // server error code 808 is shown as an empty list
                if (errorCode == 808) {
                    mBinding.loadingStatus.onStateChanged(4);
                    EventbusUtil.post(new GameRoleFeedEmptyEvent());
                } else {
                    mBinding.loadingStatus.onStateChanged(8);
                }
            } else {
                mBinding.loadingStatus.onStateChanged(16);
            }
        }

        // Only state 1 gets the list background. Every other state, errors included, gets the
        // empty background, both on the root view and through a ChangeBackgroundEvent.
        if (mBinding.loadingStatus.getState() == 1) {
            EventbusUtil.post(new ChangeBackgroundEvent(R.color.role_info_feed_list_bg));
            mBinding.vRoot.setBackgroundColor(SkinUtils.getColor(getContext(), R.color.role_info_feed_list_bg));
        } else {
            EventbusUtil.post(new ChangeBackgroundEvent(R.color.role_info_feed_list_empty_bg));
            mBinding.vRoot.setBackgroundColor(SkinUtils.getColor(getContext(), R.color.role_info_feed_list_empty_bg));
        }
    }

    @NonNull
    @Override
    public GLRefreshableLD buildRefreshable() {
        return new GLRefreshableLD() {
            @Override
            public LiveData loadMore() {
                // Fetches older entries by passing the smallest create time in the adapter as the
                // upper value with no start bound; the results are appended at the end.
                long lastTime = gameFeedAdapter.getMinCreateTime();
                return load(lastTime, 0, true);
            }

            @Override
            public LiveData refresh() {
                // Starts the window one past the largest create time in the adapter, with
                // Long.MAX_VALUE as the upper value. For example, a maximum of 1000 gives a start
                // of 1001, and the results are inserted at the front.
                long startTime = gameFeedAdapter.getMaxCreateTime();
                return load(Long.MAX_VALUE, startTime + 1, false);
            }
        };
    }

    @Override
    public int getType() {
        return FeedListType.ROLE_PAGE_TYPE.type;
    }
}
