/*
 * Adapts a list of searched users to a RecyclerView, binding each row to a
 * SearchUserItemViewHolder. setData supplies the rows. Follow records are indexed by user id into
 * one map that every bound row reads to show follow state. When a fragment is given and
 * setNeedInnerLog(true) is called before rows are created, each row reports exposure, detail
 * clicks and follow clicks back here. Those reports carry the keyword, the list size and the row's
 * 1-based position. Exposure reports can be deferred through a Handler when setNeedDelayLog(true)
 * is set.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.CardInfo;
import com.netease.gl.compfeed.databinding.ItemSearchUserBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.search.viewholder.SearchUserItemViewHolder;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.db.entity.FollowEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchUserAdapter extends RecyclerView.Adapter {
    protected final LifecycleOwner mOwner;
    protected Context mContext;
    protected List<UserInfo> mUsers;
    protected String mMySelfUid;
    /**
     * Keyed by uid(...) of each record; rebuilt whole by setFollowInfo and shared by reference
     * with every bound row.
     */
    protected Map<String, FollowInfo> mFollowInfoMap = new HashMap<>();
    protected List<FollowInfo> mFollowInfo;
    protected final GodlikeViewModel mViewModel;
    protected String mSearchKeywoard;
    protected boolean isNeedInnerLog;
    protected GLFragment fragment;
    private Handler mHandler;

    private boolean isNeedDelayLog;

    private InnerLogListener mInnerLogListener = new InnerLogListener(this);

    /**
     * Static, so it holds no implicit reference to the adapter; the weak reference lets the
     * adapter be collected while rows still hold this listener, and each callback then does
     * nothing.
     */
    public static class InnerLogListener implements SearchUserItemViewHolder.OnLogListener {

        WeakReference<SearchUserAdapter> adapterWeakReference;

        InnerLogListener(SearchUserAdapter innerLogAdapter) {
            adapterWeakReference = new WeakReference<>(innerLogAdapter);
        }

        @Override
        public void onExpose(UserInfo userInfo) {
            SearchUserAdapter innerLogAdapter = adapterWeakReference.get();
            if (innerLogAdapter != null) {
                // new Handler() binds to the calling thread's Looper and is made once, on the
                // first deferred exposure; the posted run looks the adapter up again, so nothing
                // is logged if it was collected meanwhile.
                if (innerLogAdapter.isNeedDelayLog) {
                    if (innerLogAdapter.mHandler == null) {
                        innerLogAdapter.mHandler = new Handler();
                    }
                    innerLogAdapter.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            exposeLog(userInfo);
                        }
                    });

                } else {
                    exposeLog(userInfo);
                }
            }
        }

        void exposeLog(UserInfo userInfo) {
            SearchUserAdapter adapter = adapterWeakReference.get();
            if (adapter != null) {
                // indexOf matches by equals; for the third user, index 2 is reported as "3", and a
                // user not in the list gives a null position.
                int index = adapter.mUsers.indexOf(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(adapter.mSearchKeywoard);
                cardInfo.setNumber(adapter.mUsers.size());
                SearchLogHelper.expUserCard(PageUtils.findPageId(adapter.fragment),
                        userInfo != null ? userInfo.getUid() : null,
                        cardInfo.toString(),
                        index >= 0 ? String.valueOf(index + 1) : null);
            }
        }

        @Override
        public void onGotoDetail(UserInfo userInfo) {
            SearchUserAdapter innerLogAdapter = adapterWeakReference.get();
            if (innerLogAdapter != null && innerLogAdapter.fragment != null) {
                int index = innerLogAdapter.mUsers.indexOf(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(innerLogAdapter.mSearchKeywoard);
                cardInfo.setNumber(innerLogAdapter.mUsers.size());
                // Stores the search context in the shared HomePageEnterLogHelper instance instead
                // of logging here, so whatever reads that helper next sees this page id, card info
                // and position.
                HomePageEnterLogHelper.getInstance().setPageId(PageUtils.findPageId(innerLogAdapter.fragment));
                HomePageEnterLogHelper.getInstance().setCardInfo(cardInfo.toString());
                HomePageEnterLogHelper.getInstance().setResultNo(index >= 0 ? String.valueOf(index + 1) : null);
                String emptyValue = Util.d("");
                HomePageEnterLogHelper.getInstance().setMomentId(emptyValue);
                HomePageEnterLogHelper.getInstance().setMomentType(emptyValue);
            }
        }

        @Override
        public void onFollow(UserInfo userInfo) {
            SearchUserAdapter innerLogAdapter = adapterWeakReference.get();
            if (innerLogAdapter != null && innerLogAdapter.fragment != null) {
                int index = innerLogAdapter.mUsers.indexOf(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(innerLogAdapter.mSearchKeywoard);
                cardInfo.setNumber(innerLogAdapter.mUsers.size());
                // Unlike expUserCard, the arguments run page id, card info, position, then uid.
                SearchLogHelper.clkFollowVip(PageUtils.findPageId(innerLogAdapter.fragment),
                        cardInfo.toString(),
                        index >= 0 ? String.valueOf(index + 1) : null,
                        userInfo != null ? userInfo.getUid() : null);
            }
        }
    }

    public SearchUserAdapter(Context context, LifecycleOwner owner, GodlikeViewModel viewModel, String mySelfUid, @Nullable GLFragment fragment) {
        this.mContext = context;
        this.mMySelfUid = mySelfUid;
        this.mOwner = owner;
        this.mViewModel = viewModel;
        this.fragment = fragment;
    }
    /**
     * Prefers the profile uid and falls back to the follow record's fid only when that uid is null
     * or empty; with neither present it returns null, which becomes a null key in the map.
     */
    private String uid(FollowInfo followInfo) {
        String o = null;
        if(followInfo != null){
            UserInfoEntity uinfo = followInfo.getUinfo();
            String uid = null;
            if (uinfo != null) {
                uid = uinfo.getUid();
            }
            if (TextUtils.isEmpty(uid)) {
                FollowEntity follow = followInfo.getFollow();
                if (follow != null) {
                    o = follow.getFid();
                }
            } else {
                o = uid;
            }
        }
        return o;
    }
    public void addData(List<UserInfo> users) {
    }

    /**
     * Null or empty input returns early with no refresh. Otherwise records are appended to the
     * running list and a copy is handed to setFollowInfo, so mFollowInfo afterwards refers to that
     * copy and the next call appends to it.
     */
    public void addFollowInfo(List<FollowInfo> followInfo) {
        if (followInfo == null || followInfo.size() == 0)
            return;

        if (mFollowInfo == null) {
            mFollowInfo = new ArrayList<>();
        }

        mFollowInfo.addAll(followInfo);

        List<FollowInfo> copyFollowInfoList = new ArrayList<>();
        copyFollowInfoList.addAll(mFollowInfo);
        setFollowInfo(copyFollowInfoList);
        notifyDataSetChanged();
    }

    public List<UserInfo> getDatas() {
        return mUsers;
    }

    public List<FollowInfo> getFollowInfo() {
        return mFollowInfo;
    }

    @Override
    public int getItemCount() {
        // A null list, before setData is first called, shows zero rows.
        return mUsers != null ? mUsers.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SearchUserItemViewHolder.
        SearchUserItemViewHolder userItemViewHolder = (SearchUserItemViewHolder) holder;
        userItemViewHolder.setUser(mUsers.get(position), mSearchKeywoard, mFollowInfoMap, mMySelfUid);
        setupTopMarginAndBottomDivider(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        ItemSearchUserBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_search_user, viewGroup, false);
        SearchUserItemViewHolder userItemViewHolder = new SearchUserItemViewHolder(binding, mOwner, mViewModel);

        // The listener is attached only when a row is created, so changing setNeedInnerLog later
        // affects only rows made after the change.
        if (fragment != null && isNeedInnerLog) {
            userItemViewHolder.setOnLogListener(mInnerLogListener);
        }

        return userItemViewHolder;
    }

    public void setData(List<UserInfo> userInfoList) {
        // Keeps the caller's list itself rather than a copy, and the log callbacks read its size
        // and order at the moment they fire.
        mUsers = userInfoList;
        notifyDataSetChanged();
    }

    public void setFollowInfo(List<FollowInfo> followInfo) {
        // Assigns even null, and the map is cleared on every call. When two records give the same
        // uid, the later one replaces the earlier in the map, for example records 0 and 3 both for
        // "u1" leave only record 3. No refresh is triggered here; addFollowInfo refreshes
        // afterwards.
        mFollowInfo = followInfo;
        if (followInfo != null && followInfo.size() > 0) {
            mFollowInfoMap.clear();
            for (int i = 0; i < followInfo.size(); i++) {
                mFollowInfoMap.put(uid(followInfo.get(i)), followInfo.get(i));
            }
        } else {
            mFollowInfoMap.clear();
        }
    }

    public void setNeedDelayLog(boolean needDelayLog) {
        isNeedDelayLog = needDelayLog;
    }

    public void setNeedInnerLog(boolean needInnerLog) {
        isNeedInnerLog = needInnerLog;
    }

    /**
     * Causes no rebind; rows pick up the new keyword on their next bind, and later log callbacks
     * read it directly.
     */
    public void setSearchKeywoard(String searchKeywoard) {
        this.mSearchKeywoard = searchKeywoard;
    }

    /**
     * The top margin is hidden for every row whatever its position; the position argument is not
     * read.
     */
    public void setupTopMarginAndBottomDivider(RecyclerView.ViewHolder holder, int position) {
        if (holder != null && holder instanceof SearchUserItemViewHolder) {
            ((SearchUserItemViewHolder) holder).setTopMarginVisibility(View.GONE);
        }
    }
}
