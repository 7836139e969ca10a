/*
 * Backs a search result list of users that keeps one trailing marker entry, either a load-more row
 * or a no-more row, inside the same list it shows. setData and addData append pages and keep the
 * marker last, and setIsNoMore switches which marker is shown. getItemViewType tells markers from
 * users by object identity, so each kind gets its own view holder. Only real user rows are bound,
 * with a background chosen from their position and from whether the next row is a marker. Log
 * events from user rows go through InnerLogListener, which reports 1-based positions and counts
 * that skip the markers.
 */
package com.netease.gl.compfeed.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.CardInfo;
import com.netease.gl.compfeed.databinding.ItemSearchUserBinding;
import com.netease.gl.compfeed.feed.log.SearchLogHelper;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.search.helper.SearchBackgroundHelper;
import com.netease.gl.compfeed.search.viewholder.SearchNoMoreItemViewHolder;
import com.netease.gl.compfeed.search.viewholder.SearchUserItemViewHolder;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.LoadMoreViewHolder;
import com.netease.gl.service.base.viewmodel.GodlikeViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;
import java.util.List;

public class LoadMoreSearchUserAdapter extends SearchUserAdapter {

    /**
     * Every method first calls PatchProxy.proxy with this field; when the result reports
     * isSupported, that result is returned in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Empty sentinel placed in mUsers for the load-more row; getItemViewType recognises it by
     * reference, not by content.
     */
    private UserInfo mLoadMoreFlag = new UserInfoPojoProto();
    /**
     * Sentinel for the no-more row, matched by reference in the same way as the load-more
     * sentinel.
     */
    private UserInfo mNoMoreFlag = new UserInfoPojoProto();

    private static final int NORMAL_ITEM_TYPE = 0;
    private static final int LOAD_MORE_ITEM_TYEP = 1;
    private static final int NO_MORE_ITEM_TYPE = 2;

    /**
     * Only stored and returned by the two accessors near the end of this class; nothing else in
     * this adapter reads it.
     */
    private boolean isNeedFindMoreUser = false;

    public LoadMoreSearchUserAdapter(Context context, LifecycleOwner owner, GodlikeViewModel viewModel, String fromPage, GLFragment fragment) {
        super(context, owner, viewModel, fromPage, fragment);
    }

    /**
     * 获取列表中实际的item数量，无更多、加载更多的item数量
     */
    private int getActualDataSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66720, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Counts every entry that is not one of the two sentinels, e.g. [A, B, C, loadMore] gives
        // 3; this is the card count sent in the logs.
        int dataSize = 0;
        for (UserInfo item : mUsers) {
            if (item != mLoadMoreFlag && item != mNoMoreFlag)
                dataSize++;
        }
        return dataSize;
    }

    /**
     * 获取item在列表中的实际下标，无更多、加载更多的item下标
     */
    private int getActualDataIndex(UserInfo userInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 66719, new Class[]{UserInfo.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // indexOf gives -1 for a user not in the list; that value is returned unchanged, and the
        // log callers then send a null result number.
        int PureIndex = mUsers.indexOf(userInfo);
        if (PureIndex >= 0) {
            // Subtracts one for each sentinel found before the user. With the marker kept last
            // this usually changes nothing: in [A, B, C, loadMore], C stays at 2 and is logged as
            // result 3.
            for (int i = 0; i < PureIndex; i++) {
                UserInfo baseItem = mUsers.get(i);
                if (baseItem == mLoadMoreFlag || baseItem == mNoMoreFlag) { // 加载更多、无更多
                    PureIndex -= 1;
                }
            }
        }
        return PureIndex;
    }

    @Override
    public void setData(List<UserInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 66709, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's list itself becomes the backing list and gets the load-more sentinel
        // appended, so it has to be mutable and is changed in place.
        mUsers = data;
        // A null or empty page adds no sentinel, so getItemCount returns 0 and no load-more row
        // appears.
        if (null != mUsers && mUsers.size() > 0)
            this.mUsers.add(mLoadMoreFlag);
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<UserInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 66710, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty next page ends paging: the load-more row is dropped and a no-more row is
        // appended unless the last entry already is that sentinel.
        if (data == null || data.size() == 0) {
            if (null != mUsers) {
                mUsers.remove(mLoadMoreFlag);
                UserInfo info = mUsers.get(mUsers.size() - 1);
                if (info != null && info != mNoMoreFlag) {
                    this.mUsers.add(mNoMoreFlag);
                }
            }
            notifyDataSetChanged();
            return;
        }

        // Both sentinels are removed before appending so that exactly one load-more sentinel ends
        // up last, e.g. [A, B, loadMore] plus [C] becomes [A, B, C, loadMore]. With a null list
        // the page is dropped and nothing is refreshed.
        if (null != mUsers) {
            this.mUsers.remove(mNoMoreFlag);
            this.mUsers.remove(mLoadMoreFlag);
            this.mUsers.addAll(data);
            this.mUsers.add(mLoadMoreFlag);
            notifyDataSetChanged();
        }
    }

    public void setIsNoMore(boolean hasNoMore) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasNoMore ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 66711, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<UserInfo> infos = mUsers;
        UserInfo nomoreItem = mNoMoreFlag;
        UserInfo loadItem = mLoadMoreFlag;
        // For a null or empty list nothing is changed, but the list is still refreshed below.
        if (null != infos && infos.size() > 0 && null != nomoreItem && null != loadItem) {
            // Both branches clear any sentinel first and then append exactly one: no-more when
            // hasNoMore is true, otherwise load-more.
            if (hasNoMore) {
                if (infos.contains(nomoreItem))
                    infos.remove(nomoreItem);
                if (infos.contains(loadItem))
                    infos.remove(loadItem);
                infos.add(nomoreItem);
            } else {
                if (infos.contains(nomoreItem))
                    infos.remove(nomoreItem);
                if (infos.contains(loadItem))
                    infos.remove(loadItem);
                infos.add(loadItem);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66718, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Sentinels count as rows, so three users plus a marker give four items.
        if (mUsers != null) {
            return mUsers.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66717, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Identity comparison: only the two sentinel objects map to the marker types; every other
        // entry, including a user whose fields are empty, is a normal row.
        if (mUsers.get(position) == mLoadMoreFlag) {
            return LOAD_MORE_ITEM_TYEP;
        } else if (mUsers.get(position) == mNoMoreFlag) {
            return NO_MORE_ITEM_TYPE;
        }
        return NORMAL_ITEM_TYPE;
    }

    /**
     * 当前位置的后一个位置的item是否为正常数据；注：只应用于获取当前位置item背景之前
     * （此方法主要用于配合 {@link SearchUserItemViewHolder#setBackgroundType} 方法，共同实现个不同类型的背景）
     *
     * @param position 当前位置 item 的下标
     * @return 当前位置的后一个位置的item是否为正常数据，如果不为正常数据，即为无更多或加载更多
     */
    public boolean isNextItemNormal(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 66715, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // False for the last position and for any position followed by a sentinel, e.g. in [A,
            // B, noMore] position 1 gives false and position 0 gives true; any exception during
            // the lookup also yields false.
            return mUsers != null && position + 1 < mUsers.size() && getItemViewType(position + 1) == NORMAL_ITEM_TYPE;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 当前列表中是否含有无更多 item
     *
     * @return true：当前列表中含有 无更多 item
     */
    private boolean isHasNoMoreItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 66714, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return null != mUsers && mNoMoreFlag != null && mUsers.contains(mNoMoreFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 66713, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only normal rows are bound here; load-more and no-more holders receive no data from this
        // method.
        int viewType = getItemViewType(position);
        if (viewType == NORMAL_ITEM_TYPE) {
            SearchUserItemViewHolder viewHolder = (SearchUserItemViewHolder) holder;
            viewHolder.setUser(mUsers.get(position), mSearchKeywoard, mFollowInfoMap, mMySelfUid);
            // After the parent's margin and divider, the background is picked from the position,
            // the row count including sentinels, whether a no-more row exists and whether the next
            // row is a user.
            setupTopMarginAndBottomDivider(holder, position);
            viewHolder.setBackgroundType(SearchBackgroundHelper.getBackgroundType(position, getItemCount(), isHasNoMoreItem(), isNextItemNormal(position)));
        }
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 66712, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Each view type gets its own holder; an unknown type yields null.
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case LOAD_MORE_ITEM_TYEP:
                viewHolder = new LoadMoreViewHolder(parent);
                break;
            case NO_MORE_ITEM_TYPE:
                viewHolder = SearchNoMoreItemViewHolder.create(mContext, parent);
                break;
            case NORMAL_ITEM_TYPE:
                LayoutInflater inflater = LayoutInflater.from(mContext);
                ItemSearchUserBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search_user, parent, false);
                SearchUserItemViewHolder searchUserItemViewHolder = new SearchUserItemViewHolder(binding, mOwner, mViewModel);
                // The log listener is attached only when a fragment is present and inner logging
                // is enabled; otherwise user rows report no expose, follow or detail events
                // through this adapter.
                if (null != fragment && isNeedInnerLog) {
                    searchUserItemViewHolder.setOnLogListener(mInnerLogListener);
                }
                viewHolder = searchUserItemViewHolder;
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void setupTopMarginAndBottomDivider(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 66716, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Marker holders are not SearchUserItemViewHolder instances, so they never reach the
        // parent's margin and divider logic.
        if (null == holder)
            return;
        if (!(holder instanceof SearchUserItemViewHolder))
            return;
        super.setupTopMarginAndBottomDivider(holder, position);
    }

    public boolean isNeedFindMoreUser() {
        return isNeedFindMoreUser;
    }

    public void setNeedFindMoreUser(boolean needFindMoreUser) {
        isNeedFindMoreUser = needFindMoreUser;
    }

    /**
     * One listener instance is shared by every user row holder this adapter creates.
     */
    private LoadMoreSearchUserAdapter.InnerLogListener mInnerLogListener = new LoadMoreSearchUserAdapter.InnerLogListener(this);

    /**
     * Turns row events into search log calls. It holds the adapter weakly, so it does not keep the
     * adapter reachable; once the adapter is collected, events are ignored.
     */
    public static class InnerLogListener implements SearchUserItemViewHolder.OnLogListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<LoadMoreSearchUserAdapter> adapterWeakRef;

        InnerLogListener(LoadMoreSearchUserAdapter adapter) {
            adapterWeakRef = new WeakReference<>(adapter);
        }

        @Override
        public void onExpose(UserInfo userInfo) {
            if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 66725, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadMoreSearchUserAdapter adapter = adapterWeakRef.get();
            if (null != adapter) {
                // Result numbers are 1-based positions among real users, and the card info carries
                // the keyword and the count of real users; a user not in the list gets a null
                // result number.
                int resultNo = adapter.getActualDataIndex(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(adapter.mSearchKeywoard);
                cardInfo.setNumber(adapter.getActualDataSize());
                SearchLogHelper.expUserCard(PageUtils.findPageId(adapter.fragment),
                        null != userInfo ? userInfo.getUid() : null,
                        cardInfo.toString(),
                        resultNo >= 0 ? String.valueOf(resultNo + 1) : null);
            }
        }

        @Override
        public void onFollow(UserInfo userInfo) {
            if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 66724, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadMoreSearchUserAdapter adapter = adapterWeakRef.get();
            if (null != adapter) {
                // Same position and card data as onExpose, sent as a follow-button click log.
                int resultNo = adapter.getActualDataIndex(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(adapter.mSearchKeywoard);
                cardInfo.setNumber(adapter.getActualDataSize());
                //关注按钮点击
                SearchLogHelper.clkFollowVip(PageUtils.findPageId(adapter.fragment),
                        cardInfo.toString(),
                        resultNo >= 0 ? String.valueOf(resultNo + 1) : null,
                        null != userInfo ? userInfo.getUid() : null);
            }
        }

        @Override
        public void onGotoDetail(UserInfo userInfo) {
            if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 66723, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadMoreSearchUserAdapter adapter = adapterWeakRef.get();
            if (null != adapter) {
                // Nothing is logged here; the page id, card info and result number are stored in
                // the shared HomePageEnterLogHelper instance instead.
                int resultNo = adapter.getActualDataIndex(userInfo);
                CardInfo cardInfo = new CardInfo();
                cardInfo.setKeywords(adapter.mSearchKeywoard);
                cardInfo.setNumber(adapter.getActualDataSize());
                //进入主页
                HomePageEnterLogHelper.getInstance().setPageId(PageUtils.findPageId(adapter.fragment));
                HomePageEnterLogHelper.getInstance().setCardInfo(cardInfo.toString());
                HomePageEnterLogHelper.getInstance().setResultNo(resultNo >= 0 ? String.valueOf(resultNo + 1) : null);
                String uid = Util.d("");
                HomePageEnterLogHelper.getInstance().setMomentId(uid);
                HomePageEnterLogHelper.getInstance().setMomentType(uid);
            }
        }
    }

}
