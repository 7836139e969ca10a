/*
 * Shows a paged list of users found by a remote search for a nickname and returns the chosen
 * user's name to the hosting activity. The nickname comes in through the fragment arguments and
 * goes to the inherited atViewModel. That view model's two LiveData streams feed the shared datas
 * list and the load-more state. A tap on a row sets RESULT_OK with the name, posts an AtEvent and
 * finishes the activity. Each method first asks PatchProxy whether an installed Robust patch
 * replaces it, and returns the patched result when isSupported is true.
 */
package com.netease.gl.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.databinding.FragmentAtRemoteSearchListBinding;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ToolbarHelper;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.extra.GetSearchKeywordable;
import com.netease.gl.service.base.ui.helper.TitleWrapper;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceim.event.AtEvent;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.adapter.holder.AtItemViewHolder;
import com.netease.gl.ui.fragment.vm.ATFragmentVM;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ATRemoteSearchFragment extends ATFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String nick;
    private FragmentAtRemoteSearchListBinding mBinding;
    private TitleWrapper titleWrapper;
    private BaseAdapter adapter;
    /**
     * Starts true for the first load and becomes false once the user pushes to load more; nothing
     * in this class sets it back to true, so after the first push every later hasMore emission may
     * trigger the scroll.
     */
    private boolean isRefresh = true;
    /**
     * Stays null until initRV creates it, and the same list is handed to the adapter; the search
     * observer appends each new page to it.
     */
    private List<UserInfo> datas;
    /**
     * Gives every row holder the current nick as the search keyword, so all holders read the one
     * nick value held by this fragment.
     */
    private GetSearchKeywordable getSearchKeywordable = new GetSearchKeywordable() {
        @Override
        public String getSearchKeyword() {
            String result = null;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134155, new Class[0], String.class);
            if (proxyResult.isSupported) {
                result = (String) proxyResult.result;
            } else {
                result = nick;
            }
            return result;
        }
    };

    /**
     * Stores nick in the argument bundle rather than a field, so onCreate can read it back under
     * the same key when the fragment is recreated.
     */
    public static ATRemoteSearchFragment newInstance(String nick) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nick}, null, changeQuickRedirect, true, 134134, new Class[]{String.class}, ATRemoteSearchFragment.class);
        if (proxyResult.isSupported) {
            return (ATRemoteSearchFragment) proxyResult.result;
        }
        ATRemoteSearchFragment fragment = new ATRemoteSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), nick);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134135, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, nick stays null and is passed as null to every
            // atViewModel.load call.
            nick = getArguments().getString(Util.d(""));
        }


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 134136, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            result = (View) proxyResult.result;
        } else {
            // mBinding is only assigned here, so initTitle, initRV and loadData must run after
            // onCreateView, as onActivityCreated guarantees.
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_at_remote_search_list, container, false);
            result = mBinding.getRoot();
        }


        return result;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 134137, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Order matters: initRV must create datas and adapter before loadData registers observers
        // that use them, or the first emission would hit null fields.
        initTitle();
        initRV();
        loadData();
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Centers the search_more_result title in titleLayout; the back icon closes the screen
        // with RESULT_CANCELED and no result intent.
        ToolbarHelper.layoutTitleCenter(getContext(), mBinding.titleLayout, R.string.search_more_result);
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ViewClickTracker.track(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 134145, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        });
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134139, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each emission is one page of users; a null page skips the append but still updates the
        // empty view.
        atViewModel.observeSearchUser().observe(this, user -> {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 134146, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (user != null) {
                // Pages are appended and never cleared here, so results build up across load-more
                // calls.
                datas.addAll(user);
                // Keep at most 1000 results
                if (datas.size() >= 1000) {
                    // For example, 990 rows plus a 20-row page gives 1010, and datas is reassigned
                    // to a view of its first 1000 rows.
                    datas = datas.subList(0, 1000);
                }
                adapter.notifyDataSetChanged();
            }
            // Runs for every emission, including a null page, so the empty view tracks the current
            // size of datas.
            checkEmpty();
        });
        atViewModel.observeIsHasMore().observe(this, hasMore -> {
            if (PatchProxy.proxy(new Object[]{hasMore}, this, changeQuickRedirect, false, 134148, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // Resets the load-more state on every hasMore emission, whether the value is true,
            // false or null.
            mBinding.refreshLayout.setLoadMore(false);
            if (hasMore != null) {
                if (hasMore) {
                    // Only after a user-started load-more: waits 200 ms, then scrolls the list
                    // down by 50 dp. The first load (isRefresh true) never scrolls.
                    if (!isRefresh) {
                        mBinding.recyclerView.postDelayed(new Runnable() {
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134150, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                mBinding.recyclerView.smoothScrollBy(0, ScreenUtil.dip2px(50));
                            }
                        }, 200);
                    }
                } else {
                    // The no-more toast and disablePull happen only when some rows are shown; an
                    // empty result stays silent and leaves the empty view to explain itself.
                    if (datas != null && !datas.isEmpty()) {
                        ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_a_t_remote_search_fragment_no_more));
                        mBinding.refreshLayout.disablePull();
                    }
                }
            }
        });

        // The initial request passes true, while later pages from onLoadMore pass false.
        atViewModel.load(nick, true);
    }

    private void initRV() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        datas = new ArrayList<>();
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseAdapter(datas, new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(View v, int position, UserInfo data) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 134151, new Class[]{View.class, Integer.TYPE, UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The displayed name comes from the feed SDK's getUserName applied to the row's
                // UserInfoEntity, not from a field of UserInfo.
                UserInfoEntity current = data.getUinfo();
                String name = Sdks.getServiceFeedSdk().feedUtil().getUserName(current);
                setResult(name);
            }

            @Override
            public boolean onLongClick(View v, int position, UserInfo data) {
                return false;
            }
        });
        adapter.setDelegate(new MyBaseDelegate());
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.refreshLayout.attachRefresh(this, null);
        // Pull-down refresh is turned off, so new data only arrives through push-to-load-more.
        mBinding.refreshLayout.setRefreshEnabled(false);
        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134154, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Marks this as a user-started page load so the next hasMore true emission scrolls
                // the list.
                isRefresh = false;
                // Asks for the next page with the same nick. The result arrives through the
                // observers set up in loadData, not as a return value.
                atViewModel.load(nick, false);
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    /**
     * Null and empty lists are treated the same: emptyView is shown and moreSearchLayout is
     * hidden. Any row reverses both.
     */
    private void checkEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 134140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (datas == null || datas.size() == 0) {
            mBinding.emptyView.setVisibility(View.VISIBLE);
            mBinding.moreSearchLayout.setVisibility(View.GONE);
        } else {
            mBinding.emptyView.setVisibility(View.GONE);
            mBinding.moreSearchLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Delivers the chosen name two ways: as an extra in the activity result intent and as an
     * AtEvent on the event bus. Then the activity closes.
     */
    private void setResult(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 134142, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Util.d(""), name);
        // RESULT_OK with the intent is set before finish so the caller receives the name.
        getActivity().setResult(Activity.RESULT_OK, intent);
        EventbusUtil.post(new AtEvent(name));
        getActivity().finish();
    }


    /**
     * Tells the adapter how to build rows. Each row uses a single view type and an
     * AtItemViewHolder.
     */
    public final class MyBaseDelegate extends BaseDelegate {
        /**
         * Created once per delegate and passed to every holder it builds, so all rows share one
         * DefaultViewModel.
         */
        private DefaultViewModel defaultViewModel = new DefaultViewModel(BaseApplication.getApplication());

        @Override
        public int getItemViewType(Object object, int position) {
            // Always 0, so onCreateViewHolder gets the same viewType for every position.
            return 0;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            BaseViewHolder result = null;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup, new Integer(viewType)}, this, changeQuickRedirect, false, 134156, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (proxyResult.isSupported) {
                result = (BaseViewHolder) proxyResult.result;

            } else {
                // Each holder is built with true as its second argument, shows the second name,
                // and gets getSearchKeywordable so it can read the current nick.
                AtItemViewHolder holder = new AtItemViewHolder(viewGroup, true, defaultViewModel);
                holder.setShowSecondName(true);
                holder.setGetSearchKeywordable(getSearchKeywordable);
                result = holder;
            }

            return result;
        }
    }

}
