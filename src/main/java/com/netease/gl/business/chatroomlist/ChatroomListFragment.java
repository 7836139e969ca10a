/*
 * Shows a two-column grid of chatrooms grouped under category headers, with a tab strip of
 * categories kept in step with the grid. After onCreateView inflates the binding,
 * onActivityCreated fetches the view model, wires the views in init and then starts loading in
 * loadCategory; init must run first because the loaders use the adapters it creates. Category
 * requests fill the view model's category list, which backs the tabs, and each category adds a
 * header row plus its chatrooms to the view model's chatroom list, which backs the grid. Clicking
 * a tab scrolls the grid to that category, and scrolling the grid moves the tab selection, with
 * mIgnoreCheckScroll muting the latter while the list is being built. Each method first asks the
 * patch proxy and returns early when it reports the call as handled.
 */
package com.netease.gl.business.chatroomlist;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.service.ChatRoomService;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.FragmentChatroomListBinding;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.serviceim.business.chatroom.model.Category;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.DataWrapper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class ChatroomListFragment extends GLFragment {
    /**
     * Patch hook checked at the start of each method of this class; the nested and anonymous
     * classes each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private FragmentChatroomListBinding mBinding;
    private ChatroomPickViewModel mViewModel;
    private ChatroomListAdapter mChatroomListAdapter;
    /**
     * When true, grid scrolling does not move the selected tab. It starts true in init and is
     * cleared once the load callback for the category with the fixed key returns, so the list can
     * fill without the tabs jumping.
     */
    private boolean mIgnoreCheckScroll;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Redraws the whole grid whenever the chatroom service reports a change in joined rooms, so
     * each row reflects the current joined state. Registered in init and removed in onDestroy with
     * this same instance.
     */
    private Observer<Pair<Boolean, List<Chatroom>>> mJoinedChatRoomOb = new Observer<Pair<Boolean, List<Chatroom>>>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public void onEvent(Pair<Boolean, List<Chatroom>> pair) {
            if (PatchProxy.proxy(new Object[]{pair}, this, changeQuickRedirect, false, 3807, new Class[]{Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            if(mChatroomListAdapter != null){
                mChatroomListAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Creates the fragment with an empty arguments bundle; nothing here reads arguments back.
     */
    public static ChatroomListFragment getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3789, new Class[0], ChatroomListFragment.class);
        if (result.isSupported) {
            return (ChatroomListFragment) result.result;
        }
        Bundle args = new Bundle();
        ChatroomListFragment fragment = new ChatroomListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Wires the close and search buttons, the tab listeners, the grid and its scroll sync, the row
     * click handlers and the joined-room observer. It needs mBinding and mViewModel set, so it
     * runs from onActivityCreated after both exist and before loadCategory.
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIgnoreCheckScroll = true;
        mBinding.ivClose.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3802, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mViewModel.closePage();
        });
        mBinding.tvSearch.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 3801, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            mViewModel.switchToSearch();
        });
        // Pager adapter built on the child fragment manager; it is attached to the pager only when
        // the first category list arrives, in notifyCategoryDataChanged.
        mCategoryAdapter = new CategoryAdapter(getChildFragmentManager());

        // Tapping a tab scrolls the grid to that category: the tab index is mapped by the list
        // adapter to a row index, and the grid scrolls to the row after it.
        mBinding.categoryTab.setOnTabClickedListener(tab -> {
            if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 3800, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                return;
            }
            if (tab == null) {
                return;
            }
            try {
                int position = tab.getPosition();
                position = mChatroomListAdapter.getItemPosition(position);

                if (mChatroomListAdapter == null || position < 0 || position >= mChatroomListAdapter.getItemCount()) {
                    return;
                }
                if (mBinding.rvChatroom.getLayoutManager() instanceof GridLayoutManager) {
                    // Example: a mapped row of 3 makes the grid scroll to row 4 with zero offset;
                    // the target is capped at the item count.
                    int movePosition = position + 1;
                    if (movePosition >= mChatroomListAdapter.getItemCount()) {
                        movePosition = mChatroomListAdapter.getItemCount();
                    }
                    // The flag is raised around the programmatic scroll so the scroll listener
                    // leaves the tab selection alone during it.
                    mIgnoreCheckScroll = true;
                    ((GridLayoutManager) mBinding.rvChatroom.getLayoutManager()).scrollToPositionWithOffset(movePosition, 0);
                    mIgnoreCheckScroll = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        // Toggles the selected state of each custom tab view's background, arrow and bubble, and
        // on selection records the tab name in the page log info; reselecting does nothing.
        mBinding.categoryTab.setOnTabSelectedListener(new CustomTabLayout.OnTabSelectedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTabSelected(CustomTabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 3809, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (tab == null) {
                    return;
                }
                tab.getRootView().findViewById(R.id.v_bg).setSelected(true);
                tab.getRootView().findViewById(R.id.v_arrow).setSelected(true);
                tab.getRootView().findViewById(R.id.v_bubble).setSelected(true);
                updatePageInfo(tab.getText() == null ? null : tab.getText().toString());
            }

            @Override
            public void onTabUnselected(CustomTabLayout.Tab tab) {
                if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 3810, new Class[]{CustomTabLayout.Tab.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (tab == null) {
                    return;
                }
                tab.getRootView().findViewById(R.id.v_bg).setSelected(false);
                tab.getRootView().findViewById(R.id.v_arrow).setSelected(false);
                tab.getRootView().findViewById(R.id.v_bubble).setSelected(false);
            }

            @Override
            public void onTabReselected(CustomTabLayout.Tab tab) {

            }
        });

        // The adapter is built over the view model's chatroom list, and insertChatrooms changes
        // that list and then sends the matching notify call to this adapter.
        mChatroomListAdapter = new ChatroomListAdapter(mViewModel.chatroomList(), mBinding.rvChatroom);
        // Two columns; the span lookup asks the adapter per row how many of them that row spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int getSpanSize(int position) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3811, new Class[]{int.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return mChatroomListAdapter.getSpanSize(position);
            }
        });
        mBinding.rvChatroom.setLayoutManager(layoutManager);
        mBinding.rvChatroom.setAdapter(mChatroomListAdapter);
        // Keeps the tabs in step with manual scrolling: the first visible row is mapped to a
        // category index and the pager moves there, and the tab strip follows the pager after
        // setupWithViewPager in notifyCategoryDataChanged. Indexes outside the pager's count are
        // ignored.
        mBinding.rvChatroom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, dx, dy}, this, changeQuickRedirect, false, 3812, new Class[]{RecyclerView.class, int.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if (!mIgnoreCheckScroll) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof GridLayoutManager) {
                            int fisrtPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            int categoryIndex = mChatroomListAdapter.getCategoryIndex(fisrtPosition);
                            if (mCategoryAdapter != null && categoryIndex >= 0 && categoryIndex < mCategoryAdapter.getCount()) {
                                mBinding.categoryViewpager.setCurrentItem(categoryIndex);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // A row click opens a preview of the chatroom; the select control logs an enter click and
        // asks the view model to join the room.
        mChatroomListAdapter.setOnClickListener(new ChatroomListAdapter.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(Chatroom chatroom) {
                if (PatchProxy.proxy(new Object[]{chatroom}, this, changeQuickRedirect, false, 3813, new Class[]{Chatroom.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Logs the choice with the page id of the host activity before the preview is
                // opened.
                ChatRoomLogHelper.clkChatRoomChoice(PageUtils.findPageId(ChatroomListFragment.this.getActivity()), Util.decode(""), ChatRoomLogHelper.buildLogInfo(chatroom));
                ChatRoomManager.INSTANCE.checkoutPreviewChatRoom(requireContext(), chatroom);
            }

            @Override
            public void onItemSelectClick(View view, Chatroom chatroom) {
                if (PatchProxy.proxy(new Object[]{view, chatroom}, this, changeQuickRedirect, false, 3814, new Class[]{View.class, Chatroom.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (chatroom == null) {
                    return;
                }
                ChatRoomLogHelper.INSTANCE.clkChatRoomEnter(PageUtils.findPageId(ChatroomListFragment.this.getActivity()), Util.decode(""), "", ChatRoomLogHelper.buildLogInfo(chatroom));
                mViewModel.joinChatroom(chatroom.getServerId(), new RequestCallbackWrapper<Boolean>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(int code, Boolean result, Throwable t) {
                        if (PatchProxy.proxy(new Object[]{code, result, t}, this, changeQuickRedirect, false, 3815, new Class[]{Integer.TYPE, Boolean.class, Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Any response code other than 200 clears the selected state of the
                        // clicked control.
                        if (code != 200) {
                            view.setSelected(false);
                        }
                    }
                });
            }
        });

        // Passing true registers the observer; onDestroy passes false with the same instance to
        // remove it.
        ChatRoomService.getInstance().observeJoinedChatRoom(mJoinedChatRoomOb, true);
    }

    /**
     * Adds rows to the view model's chatroom list and sends the matching adapter notifications.
     * With a null list it inserts a header for the category just before the last row; with a list
     * it places one row per chatroom directly after that category's header. Before either, when
     * the view model reports no last data, a tips row is appended, so the tips row stays last and
     * headers go above it.
     */
    @MainThread
    private void insertChatrooms(Category category, List<Chatroom> chatrooms) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{category, chatrooms}, this, changeQuickRedirect, false, 3796, new Class[]{Category.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (category == null) {
                return;
            }
            if (mViewModel.lastData() == null) {
                DataWrapper tips = new DataWrapper();
                tips.setTips(true);
                mViewModel.chatroomList().add(tips);
                mChatroomListAdapter.notifyItemInserted(mViewModel.chatroomList().size() - 1);
            }
            if (chatrooms != null) {
                int categoryIndex = -1;
                // Finds the header by object identity rather than equals, so the category must be
                // the same instance that made the header; if none matches, nothing is added.
                for (int i = 0; i < mViewModel.chatroomList().size(); i++) {
                    if (mViewModel.chatroomList().get(i).getCategory() == category) {
                        categoryIndex = i;
                        break;
                    }
                }

                if (categoryIndex == -1) {
                    return;
                }

                // Example: with [header A, header B, tips] and two chatrooms for B, B's index is
                // 1, so the rooms land at 2 and 3, giving [A, B, r1, r2, tips] and a range insert
                // of two rows starting at 2. For the category with the fixed key no range insert
                // is sent here.
                if (chatrooms.size() > 0) {
                    for (int i = 0; i < chatrooms.size(); i++) {
                        DataWrapper wrapper = new DataWrapper();
                        wrapper.setChatroom(chatrooms.get(i));
                        mViewModel.chatroomList().add(categoryIndex + 1 + i, wrapper);
                    }
                    if (!Util.decode("").equals(category.getKey())) {
                        mChatroomListAdapter.notifyItemRangeInserted(categoryIndex + 1, chatrooms.size());
                    }
                }
            } else {
                // Example: [tips] becomes [header, tips]; the header goes at size minus one so the
                // tips row remains last.
                if (!mViewModel.chatroomList().isEmpty()) {
                    DataWrapper wrapper = new DataWrapper();
                    wrapper.setCategory(category);
                    mViewModel.chatroomList().add(mViewModel.chatroomList().size() - 1, wrapper);
                    mChatroomListAdapter.notifyItemInserted(mViewModel.chatroomList().size() - 1);
                }
            }
        }
    }

    /**
     * Puts the loading widget in state 2, then starts two category requests. The regular list,
     * when non-empty, rebuilds the tabs and loads each category; the server category is added at
     * index 1 in both the category list and the grid, with its chatrooms right after its header.
     */
    private void loadCategory() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3794, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBinding.loadingWidget.onStateChanged(2);
        mViewModel.getCategory(new RequestCallbackWrapper<List<Category>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<Category> result, Throwable t) {
                if (PatchProxy.proxy(new Object[]{code, result, t}, this, changeQuickRedirect, false, 3817, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result == null || result.isEmpty()) {
                    return;
                }
                // The tabs and the loop both read the view model's category list rather than
                // result; each loadChatroomByCategory call inserts its header at once, so headers
                // appear in that list's order.
                notifyCategoryDataChanged();
                for (Category category : mViewModel.categoryList()) {
                    loadChatroomByCategory(category);
                }
            }
        });

        mViewModel.getGameServerCategory(new RequestCallbackWrapper<kotlin.Pair<Category, List<Chatroom>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, kotlin.Pair<Category, List<Chatroom>> result, Throwable t) {
                if (PatchProxy.proxy(new Object[]{code, result, t}, this, changeQuickRedirect, false, 3819, new Class[]{Integer.TYPE, kotlin.Pair.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }

                Category category = result.getFirst();
                List<Chatroom> chatrooms = result.getSecond();

                if (category == null) {
                    return;
                }
                // Index 1 in both lists places the server category directly after the first entry,
                // both as a tab and as a header row in the grid.
                mViewModel.categoryList().add(1, category);
                notifyCategoryDataChanged();
                DataWrapper header = new DataWrapper();
                header.setCategory(category);
                mViewModel.chatroomList().add(1, header);
                mChatroomListAdapter.notifyItemInserted(1);
                insertChatrooms(category, chatrooms);

            }
        });
    }

    /**
     * Adds the category's header at once, then requests its chatrooms and inserts them under that
     * header when they arrive. Because the header is inserted before the request, headers keep
     * call order even if responses arrive out of order.
     */
    private void loadChatroomByCategory(Category category) {
        if (PatchProxy.proxy(new Object[]{category}, this, changeQuickRedirect, false, 3795, new Class[]{Category.class}, Void.TYPE).isSupported) {
            return;
        }
        if (category == null) {
            return;
        }
        insertChatrooms(category, null);
        mViewModel.getChatroomByCategory(category, new RequestCallbackWrapper<List<Chatroom>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int code, List<Chatroom> result, Throwable t) {
                if (PatchProxy.proxy(new Object[]{code, result, t}, this, changeQuickRedirect, false, 3821, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // For the category with the fixed key, any reply, whatever its code, refreshes the
                // grid, sets the loading widget to state 1 and enables scroll-to-tab syncing; this
                // runs before the null check on result.
                if (Util.decode("").equals(category.getKey())) {
                    mChatroomListAdapter.notifyDataSetChanged();
                    mBinding.loadingWidget.onStateChanged(1);

                    mIgnoreCheckScroll = false;
                }
                if (result == null) {
                    return;
                }
                insertChatrooms(category, result);
            }
        });

    }


    /**
     * Binds or refreshes the tab strip from the category adapter. The first successful call
     * attaches the adapter to the pager; later calls only notify it. Either way every tab is
     * rebuilt with an inflated custom view and the first tab is shown as selected. mIsCategoryInit
     * is set only at the end, so an exception earlier leaves it false and the next call attaches
     * the adapter again.
     */
    private void notifyCategoryDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3797, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (mCategoryAdapter == null) {
                return;
            }
            if (!mIsCategoryInit) {
                mBinding.categoryViewpager.setAdapter(mCategoryAdapter);
            } else {
                mCategoryAdapter.notifyDataSetChanged();
            }

            // The strip is reset before setup because it is bound to the pager again on every
            // call.
            mBinding.categoryTab.resetForsetupWithViewPager();
            mBinding.categoryTab.setupWithViewPager(mBinding.categoryViewpager);
            for (int i = 0; i < mBinding.categoryTab.getTabCount(); i++) {
                CustomTabLayout.Tab tab = mBinding.categoryTab.getTabAt(i);
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_chatroom_pick_category_tab, null);
                TextView textView = itemView.findViewById(R.id.tv_name);
                textView.setText(tab.getText());
                tab.setCustomView(itemView, textView);

                // The first tab is drawn as selected by hand, with white text, and its name is
                // stored for the page log, as onTabSelected does for later selections.
                if (i == 0) {
                    textView.setSelected(true);
                    textView.setTextColor(Color.WHITE);
                    itemView.findViewById(R.id.v_bg).setSelected(true);
                    itemView.findViewById(R.id.v_arrow).setSelected(true);
                    itemView.findViewById(R.id.v_bubble).setSelected(true);
                    updatePageInfo(tab.getText() == null ? null : tab.getText().toString());
                }
            }
            mIsCategoryInit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * False until notifyCategoryDataChanged completes once; it decides between attaching and only
     * notifying the pager adapter.
     */
    private boolean mIsCategoryInit = false;

    /**
     * Stores the tab name in the host's page log parameters. Does nothing for a null or empty
     * name, a host that is not a LogActivity, or parameters that are not a ChatroomPickParam.
     */
    private void updatePageInfo(String tabName) {
        if (PatchProxy.proxy(new Object[]{tabName}, this, changeQuickRedirect, false, 3799, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(tabName) && getActivity() instanceof LogActivity) {
            Param tempParam = ((LogActivity) getActivity()).getSinglePageInfo().param;
            if (tempParam != null && tempParam instanceof ChatroomPickActivityVM.ChatroomPickParam) {
                ((ChatroomPickActivityVM.ChatroomPickParam) tempParam).tabName = tabName;
            }
        }
    }

    /**
     * Runs setup in order: the view model, then init, which uses it and the binding from
     * onCreateView, then loadCategory, which uses the adapters init creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3791, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        mViewModel = getSharedViewModel(ChatroomPickViewModel.class);

        init();

        loadCategory();
    }

    /**
     * Redraws the grid after the base class handles onAuth; the null check covers a call that
     * comes before init has created the adapter.
     */
    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAuth();
        if(mChatroomListAdapter != null){
            mChatroomListAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 3790, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The binding is kept in mBinding; init and the loaders reach every view through it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_chatroom_list, container, false);
        return mBinding.getRoot();
    }

    /**
     * Removes the joined-room observer registered in init, using the same instance.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        ChatRoomService.getInstance().observeJoinedChatRoom(mJoinedChatRoomOb, false);
    }

    /**
     * Pager adapter used as the tab source: every page is an EmptyFragment, while the count and
     * titles come from the view model's category list, so the tabs mirror that list after each
     * notifyCategoryDataChanged.
     */
    public class CategoryAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CategoryAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3824, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            return new EmptyFragment();
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3825, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (mViewModel.categoryList() == null) {
                return 0;
            }
            return mViewModel.categoryList().size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 3823, new Class[]{Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            // A null list, an index past its end or a null name all give an empty title instead of
            // throwing.
            if (mViewModel.categoryList() == null) {
                return "";
            }
            if (position >= mViewModel.categoryList().size()) {
                return "";
            }
            CharSequence ret = mViewModel.categoryList().get(position).getName();
            return ret == null ? "" : ret;
        }
    }

}
