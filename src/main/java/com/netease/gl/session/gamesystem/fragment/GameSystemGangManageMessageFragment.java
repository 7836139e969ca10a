/*
 * Shows a page of guild applications in place of chat messages, with a bottom bar whose button
 * starts the game. `init` builds the list by binding a `RecyclerView` to an adapter and to the
 * activity-scoped `GuildApplyViewModel`. The view model's observed data refills that adapter. A
 * scroll listener asks the view model for more entries when scrolling stops near the end. The same
 * view model is used again by `onResume` and `onPause` to mark guild apply messages read, once
 * `init` has created it.
 */
package com.netease.gl.session.gamesystem.fragment;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.gamegroup.viewmodel.GuildApplyViewModel;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.session.base.fragment.SimpleMessageFragment;
import com.netease.gl.session.base.module.Container;
import com.netease.gl.session.gamesystem.adapter.GameSystemQnGangManageAdapter;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class GameSystemGangManageMessageFragment extends SimpleMessageFragment {
     public static ChangeQuickRedirect changeQuickRedirect;   /*补丁插桩生成*/

    /**
     * Activity-scoped view model. It stays null until `initGuildApplyList` runs, so callers
     * outside `init` must check it first. The adapter and the scroll listener share the same
     * instance.
     */
    GuildApplyViewModel mViewModel;

    /**
     * 初始化基本View
     */
    @Override
    public void init(Container container, IMMessage anchor) {
        // When a Robust patch is loaded for this method, `PatchProxy` runs the patch and reports
        // it supported, so the original body is skipped. Every method and callback here starts
        // with such a guard, each keyed by its own number.
        if (PatchProxy.proxy(new Object[]{container, anchor}, this, changeQuickRedirect, false, 130578, new Class[]{Container.class, IMMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        initGuildApplyList();
        initBottomContainer();
    }

    @Override
    public boolean isCustomHandleGetMessage() {
        return true;
    }

    /**
     * Does nothing and never calls back `requestCallback`, so no messages are loaded through this
     * path. The list content comes from the view model wired in `initGuildApplyList`.
     */
    @Override
    public void queryMessageListImp(IMMessage anchor, QueryDirectionEnum queryDirectionEnum, int limit, RequestCallback<List<IMMessage>> requestCallback) {}


    private void initGuildApplyList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130579, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        RecyclerView messageListView = rootView.findViewById(R.id.messageListView);
        // Layout manager that catches any `IndexOutOfBoundsException` thrown by the normal layout
        // pass and logs an error, so a failed layout leaves the list as it is rather than crashing
        // the app.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()){
             public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{recycler, state}, this, changeQuickRedirect, false, 130583, new Class[]{RecyclerView.Recycler.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e(Util.d(""), Util.d(""));
                }
            }
        };
        messageListView.setLayoutManager(linearLayoutManager);

        //开始订阅公会申请数据
        mViewModel = ViewModelProviders.of(getActivity()).get(GuildApplyViewModel.class);
        GameSystemQnGangManageAdapter adapter = new GameSystemQnGangManageAdapter(getActivity(),mViewModel);
        messageListView.setAdapter(adapter);
        // Observed with this fragment as lifecycle owner, so updates arrive only while the
        // fragment is at least started, and the observer is dropped when it is destroyed.
        mViewModel.observeGuildApplyData().observe(this, new Observer<List<GuildApplyEntity>>() {
             public static ChangeQuickRedirect changeQuickRedirect;  /*补丁插桩生成*/

            @Override
            public void onChanged(@Nullable List<GuildApplyEntity> guildApplyEntities) {
                if (PatchProxy.proxy(new Object[]{guildApplyEntities}, this, changeQuickRedirect, false, 130584, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null or empty list is ignored, so the adapter keeps what it last showed. A
                // result with no entries never clears the list.
                if (guildApplyEntities == null || guildApplyEntities.isEmpty()) {
                    return;
                }
                adapter.setData(guildApplyEntities);
            }
        });

        // Starts the first load; its result reaches the adapter through the observer registered
        // above.
        mViewModel.loadGuildApply();

        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
             public static ChangeQuickRedirect changeQuickRedirect;  /*补丁插桩生成*/

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, newState}, this, changeQuickRedirect, false, 130586, new Class[]{RecyclerView.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }

                super.onScrollStateChanged(recyclerView, newState);
                // With no adapter or no items there is no end to page from.
                if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                    return;
                }

                // Checks only when scrolling comes to rest, which is at most once per scroll
                // gesture. This uses the last visible position, so a partly shown item counts.
                // With 20 items, position 18 gives 18 + 2 = 20 ≥ 20 and loads more, while position
                // 17 gives 19 < 20 and does not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastCompletelyVisibleItemPosition + 2 >= linearLayoutManager.getItemCount()) {
                        // Each stop within the last two positions calls `loadMore` again; this
                        // listener keeps no flag of its own for a load already under way.
                        mViewModel.loadMore();
                    }
                }
            }
        });
    }


    /**
     * 初始化底部Container
     */
    private void initBottomContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The bottom container is made visible here.
        FrameLayout fl_bottom_container = rootView.findViewById(R.id.fl_bottom_container);
        fl_bottom_container.setVisibility(View.VISIBLE);

        TextView btn_start_game = rootView.findViewById(R.id.btn_start_game);
        btn_start_game.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;   /*补丁插桩生成*/

            @Override
            public void onClick(View v) {
                // The click is tracked before the patch guard, so it is recorded even when a patch
                // replaces the rest of the handler.
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 130587, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Launches the game through `ChatMainBridge` with this fragment's context.
                ChatMainBridge.startGame(GameSystemGangManageMessageFragment.this.getContext(),Util.d(""));
            }
        });
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Skipped if `init` has not yet created the view model.
        if (mViewModel != null) {
            mViewModel.setGuildApplyMessageRead();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130581, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Marking read on pause as well as on resume also covers applications that arrived while
        // the page was showing.
        if (mViewModel != null) {
            mViewModel.setGuildApplyMessageRead();
        }
    }
}
