/*
 * Shows a list of recommended users inside a search card, loading them page by page through
 * `RecommendViewModel`. The constructor runs `initView`, which wires the `RecyclerView`, its
 * adapter and an `AutoLoadMore` tied to `glRefreshableLD`. It then runs `initData`, which observes
 * `recommendDataNewChange` and requests the first page for `mSearchSquareTagId`. Each true change
 * posts to `mNotifyAutoLoadMore` and reads `getPaging()`. Before any load-more, the page replaces
 * the adapter content and the card collapses when the page is empty. Once `loadMore` has run, each
 * page is filtered by uid against the adapter and appended.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.databinding.ItemRecommendGodFriendSearchBinding;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.log.interfaces.CommonCardLog;
import com.netease.gl.compfeed.search.adapter.RecommendGodFriendSearchAdapter;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.extra.Releaseable;
import com.netease.gl.service.base.widget.refresh.AutoLoadMore;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.service.sdk.base.model.Paging;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class RecommendGodFriendSearchViewHolder extends RecyclerView.ViewHolder implements Releaseable, CommonCardLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ItemRecommendGodFriendSearchBinding mBinding;
    private GLFragment mFragment;
    private RecommendViewModel mViewModel;
    private Context mContext;
    private RecommendGodFriendSearchAdapter mAdapter;
    private AutoLoadMore mAutoLoadMore;
    /**
     * Set to true by `loadMore` and not reset anywhere in this class, so after the first load-more
     * every later data change is handled as an append.
     */
    private boolean mLoadMore;

    private String mSearchSquareTagId = "";
    /**
     * Returned from `loadMore` to `AutoLoadMore` and posted true on each true data change, so the
     * `LiveData` handed to `AutoLoadMore` emits once per arriving page.
     */
    private MutableLiveData<Boolean> mNotifyAutoLoadMore = new MutableLiveData<>();

    public RecommendGodFriendSearchViewHolder(GLFragment fragment, ItemRecommendGodFriendSearchBinding binding, @Nullable String mSearchSquareTagId) {
        super(binding.getRoot());
        this.mContext = binding.getRoot().getContext();
        this.mFragment = fragment;
        this.mBinding = binding;
        // Observing and fetching use this view model from `getViewModel`, while the adapter in
        // `initView` receives `getSharedViewModel(RecommendViewModel.class)`.
        this.mViewModel = fragment.getViewModel(RecommendViewModel.class);
        this.mSearchSquareTagId = mSearchSquareTagId;
        // `initView` must run before `initData` because the observer registered there uses
        // `mAdapter`, `mAutoLoadMore` and the views `initView` prepares. `glRefreshableLD` is a
        // field initializer, so it is already assigned when `initView` runs from this constructor.
        init();
    }

    public static RecommendGodFriendSearchViewHolder create(Context context, @NonNull GLFragment fragment, @Nullable ViewGroup parent,@Nullable String mSearchSquareTagId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fragment, parent,mSearchSquareTagId}, null, changeQuickRedirect, true, 67121, new Class[]{Context.class, GLFragment.class, ViewGroup.class,String.class}, RecommendGodFriendSearchViewHolder.class);
        if (proxyResult.isSupported) {
            return (RecommendGodFriendSearchViewHolder) proxyResult.result;
        } else {
            ItemRecommendGodFriendSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_recommend_god_friend_search, parent, false);
            return new RecommendGodFriendSearchViewHolder(fragment, binding,mSearchSquareTagId);
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67122, new Class[0], Void.TYPE).isSupported) {
            initView();
            initData();
        }
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mAdapter = new RecommendGodFriendSearchAdapter(new DefaultItemClickLister<>(), mFragment.getSharedViewModel(RecommendViewModel.class),mFragment);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The card starts at zero height and only expands once a non-empty first page arrives.
        showOrHideItem(false);
        mAutoLoadMore = new AutoLoadMore(mBinding.recyclerView) {
            @Override
            public int getCheckCount() {
                return 0;
            }
        };
        // `AutoLoadMore` is given the fragment and `glRefreshableLD`, whose `loadMore` is what
        // requests further pages.
        mAutoLoadMore.attachLoadMore(mFragment, glRefreshableLD);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67124, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mViewModel.recommendDataNewChange().observe(mFragment, new Observer<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Boolean booleanResponse) {
                if (PatchProxy.proxy(new Object[]{booleanResponse}, this, changeQuickRedirect, false, 67136, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null or false value is ignored entirely, including the post to
                // `mNotifyAutoLoadMore`.
                if (booleanResponse != null && booleanResponse) {
                    mNotifyAutoLoadMore.postValue(true);
                    Paging paging = mViewModel.getPaging();
                    if (!mLoadMore) {
                        // First-page path: a non-empty page expands the card and replaces the
                        // adapter's users through `updateUserInfo`. An empty page collapses the
                        // card.
                        if (CollectionUtil.isNoEmpty((Collection<?>) paging.getData())) {
                            showOrHideItem(true);
                            mAdapter.updateUserInfo(getUserInfoNew((List) paging.getData()));
                        } else {
                            showOrHideItem(false);
                        }

                    } else {
                        // Load-more path: the same paging data is stripped of nulls and
                        // deduplicated by uid before being appended.
                        removeDuplicateAndAddDataToAdapter(getUserInfoNew((List) paging.getData()));
                    }
                }
            }
        });

        // Initial request: an empty first argument, a one-element tag list and true; `loadMore`
        // repeats the call with false. A null `mSearchSquareTagId` is passed on as a list holding
        // null.
        mViewModel.fetchRecommendGodUsersNew("", Collections.singletonList(mSearchSquareTagId),true);

    }

    /**
     * `loadMore` sets `mLoadMore` before fetching so the observer appends the result, and it
     * returns `mNotifyAutoLoadMore` to signal arrival.
     */
    private GLRefreshableLD glRefreshableLD = new GLRefreshableLD() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public LiveData loadMore() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67135, new Class[0], LiveData.class);
            if (proxyResult.isSupported) {
                return (LiveData) proxyResult.result;
            } else {
                mLoadMore = true;
                mViewModel.fetchRecommendGodUsersNew("", Collections.singletonList(mSearchSquareTagId),false);
                return mNotifyAutoLoadMore;
            }
        }

        @Override
        public LiveData refresh() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67134, new Class[0], LiveData.class);
            if (proxyResult.isSupported) {
                return (LiveData) proxyResult.result;
            } else {
                // `refresh` starts no request and returns a new `LiveData` that holds no value.
                return new MutableLiveData<>();
            }
        }
    };


    /**
     * Drops incoming users whose uid matches any user already in the adapter, then appends the
     * rest. Example: the adapter holds uids A and B and the page has A and C. A is collected as a
     * duplicate and removed, so only C is added. If every incoming user is a duplicate, the list
     * ends empty and the load-more is marked as reaching its end.
     */
    private void removeDuplicateAndAddDataToAdapter(List<UserInfo> datas) {
        if (PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 67126, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty page returns here, before `setTouchEnd`, so it does not mark the end.
        if (datas == null || datas.size() == 0) {
            return;
        }
        List<UserInfo> adapterData = mAdapter.getDatas();
        try {
            List<UserInfo> duplicateData = new ArrayList<UserInfo>();
            for (int i = 0; i < datas.size(); i++) {
                UserInfo newData = datas.get(i);
                for (int j = 0; j < adapterData.size(); j++) {
                    UserInfo adapterDatum = adapterData.get(j);
                    // Uids are compared with `StringUtil.safeEquals`. The inner loop breaks at the
                    // first match, so each incoming user is recorded at most once.
                    if (StringUtil.safeEquals(newData.getUid(), adapterDatum.getUid())) {
                        duplicateData.add(newData);
                        break;
                    }
                }
            }
            if (duplicateData.size() > 0) {
                // This mutates `datas`, which from the observer is the new list built by
                // `getUserInfoNew`.
                datas.removeAll(duplicateData);
            }
            mAdapter.addData(datas);
            if (datas.size() == 0) {
                mAutoLoadMore.setTouchEnd(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOrHideItem(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 67125, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // `WRAP_CONTENT` shows the card at its natural height, and 0 hides it without touching
            // visibility.
            int showTextHeight = isShow ?  ViewGroup.LayoutParams.WRAP_CONTENT: 0;
            // The params are read from `llWholeView` and set on the binding root. A failed cast
            // lands in the catch below and no height is applied.
            RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) mBinding.llWholeView.getLayoutParams();
            layoutParams1.height = showTextHeight;
            mBinding.getRoot().setLayoutParams(layoutParams1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the non-null entries of `from` into a new list, casting each to `UserInfo`. Null or
     * empty input yields a new empty list.
     */
    private List<UserInfo> getUserInfo(@Nullable List<RecommendUserInfo> from) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 67127, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<UserInfo>) proxyResult.result;
        } else {
            if (from == null || from.size() == 0) {
                return  new ArrayList<UserInfo>();
            } else {
                List<UserInfo> to = new ArrayList<>();
                for (int i = 0; i < from.size(); i++) {
                    if (from.get(i) != null) {
                        to.add((UserInfo) from.get(i));
                    }
                }
                return to;
            }
        }

    }

    /**
     * Same copying as `getUserInfo`, but accepting any `UserInfo` subtype. Example: [u1, null, u2]
     * becomes [u1, u2]. The result is always a new list, which
     * `removeDuplicateAndAddDataToAdapter` may shrink.
     */
    private List<UserInfo> getUserInfoNew(@Nullable List<? extends UserInfo> from) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{from}, this, changeQuickRedirect, false, 67128, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<UserInfo>) proxyResult.result;
        } else {
            if (from == null || from.size() == 0) {
                return  new ArrayList<UserInfo>();
            } else {
                List<UserInfo> to = new ArrayList<>();
                for (int i = 0; i < from.size(); i++) {
                    if (from.get(i) != null) {
                        to.add((UserInfo) from.get(i));
                    }
                }
                return to;
            }
        }

    }


    @Override
    public void release() {

    }

    /**
     * Resolves the page id from the owning fragment through `PageUtils`.
     */
    private String getPageId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67129, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return PageUtils.findPageId(mFragment);
    }

    /**
     * Whether this holder counts for logging is decided by `FeedContentUtil` from its `itemView`.
     */
    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67130, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logExposure() {

    }

    @Override
    public void logConsume(long pastTime) {

    }
}
