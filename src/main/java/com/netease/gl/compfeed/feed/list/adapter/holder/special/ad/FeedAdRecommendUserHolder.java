/*
 * Shows a feed ad card that holds a horizontal strip of recommended users, each with a follow
 * button, and logs exposures and clicks for the card and its items. The outer holder binds the
 * card and passes it to RecommendUserAdapter, which shows at most ten users and keeps the rest in
 * reserve. UserHolder sends follow requests and flags the adapter before the request is sent. When
 * the view model reports changed follow data, the adapter swaps followed users for reserve users,
 * or refreshes their follow state, with an optional animated scroll. Each drag of the strip and
 * each consume log records the items then visible.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.widget.recyclerview.ScaleInAnimator;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdUseListData;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.RecommendRelatedBean;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.xcrash.Util;

import recycler.RecyclerViewHelper;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Card holder that binds an AdCard of user data. It owns one RecommendUserAdapter for the whole
 * life of the holder, so rebinding replaces that adapter's data instead of creating a new adapter.
 */
public class FeedAdRecommendUserHolder extends AdBaseViewHolder<AdUseListData> {
    /**
     * Static hook passed into every PatchProxy call in this class; each method first asks
     * PatchProxy, and when the result is supported its result replaces the rest of the method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView recyclerView;

    private TextView title;

    private RecommendUserAdapter adapter;
    /**
     * Horizontal manager built in findViews; logItemExposureTime reads the visible range from it,
     * so that method depends on findViews having run.
     */
    LinearLayoutManager linearLayoutManager;
    private GLFragment mGLFragment;
    private final DefaultViewModel defaultViewModel;
    /**
     * Card from the latest bind, kept even when the adapter ignores it as unchanged.
     */
    private AdCard<AdUseListData> data;

    /**
     * 最后一次曝光时的时间
     */
    private long lastExposureTime = 0;

    /**
     * Builds the item adapter with a click listener that opens a user's home page, then observes
     * the fragment's auth state for the fragment's lifecycle so recommendations reload after the
     * user logs in.
     */
    public FeedAdRecommendUserHolder(GLFragment fragment, ViewGroup viewGroup, final RecommendViewModel recommendViewModel) {
        super(viewGroup, R.layout.item_recommend_hot_enter, fragment);

        mGLFragment = fragment;
        this.adapter = new RecommendUserAdapter(new DefaultItemClickLister() {
            @Override
            public void onClick(View view, int position, Object obj) {
                // When PatchProxy reports the call as supported, the proxied code has run instead
                // and this body is skipped; the same guard opens every method below.
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), obj}, this, changeQuickRedirect, false, 41153, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only UserInfoEntity objects with a non-empty uid open a home page; other objects
                // or an empty uid make the click do nothing.
                if (obj != null && obj instanceof UserInfoEntity) {
                    UserInfoEntity userInfo = (UserInfoEntity) obj;
                    if (!TextUtils.isEmpty(userInfo.getUid())) {
                        HomePageActivity.start(fragment, context, userInfo.getUid());
                    }
                }
            }
        }, recommendViewModel, mGLFragment, this);
        defaultViewModel = fragment.getDefaultViewModel();
        // Observing with the fragment as owner stops delivery once the fragment is destroyed.
        defaultViewModel.getAuthRepo().getAuthState().observe(fragment, new Observer<GLAuthState>() {
            @Override
            public void onChanged(@Nullable GLAuthState glAuthState) {
                if (PatchProxy.proxy(new Object[]{glAuthState}, this, changeQuickRedirect, false, 41154, new Class[]{GLAuthState.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a change into the Auth state triggers refreshRepo; changes into any other
                // state are ignored.
                if (glAuthState.getState() != null && glAuthState.getState() == GLAuthState.State.Auth) {
                    recommendViewModel.refreshRepo();
                }
            }
        });

    }

    /**
     * Walks the ContextWrapper chain to find the hosting GLActivity. Returns null for a null
     * context or when the chain ends at a context that is neither a GLActivity nor a wrapper.
     */
    public static GLActivity scanForActivity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41151, new Class[]{Context.class}, GLActivity.class);
        if (result.isSupported) {
            return (GLActivity) result.result;
        }
        if (context == null) {
            return null;
        } else if (context instanceof GLActivity) {
            return (GLActivity) context;
        } else if (context instanceof ContextWrapper) {
            // Recurses on the base context, so nested wrappers are unwrapped one level per call.
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }

        return null;
    }

    /**
     * Wires the card views: horizontal list, spacing, scroll-based exposure logging and the card
     * click log. The adapter must exist here, which the constructor guarantees by building it
     * before this runs.
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41147, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int itemDecorationWidth = ScreenUtil.dip2px(6);
        title = (TextView) itemView.findViewById(R.id.title);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_view);
        // Turning off focus in touch mode before requestFocus keeps taps from being spent on
        // focusing the list.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.requestFocus();
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 41156, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Layout position decides the spacing: the first item gets the feed start margin
                // on its left, the others no left gap.
                int adapterPosition = parent.getChildLayoutPosition(view);
                if (adapterPosition == 0) { // 第一个 item
                    outRect.left = (int) context.getResources().getDimension(R.dimen.feed_content_marginStart);
                } else {
                    outRect.left = 0;
                }
                // The item matched against the child count gets the feed start margin on its
                // right; every other item gets a 6dp gap on its right.
                if (adapterPosition == parent.getChildCount() - 1) { // 最后一个 item
                    outRect.right = (int) context.getResources().getDimension(R.dimen.feed_content_marginStart);
                } else {
                    outRect.right = itemDecorationWidth;
                }

            }
        });
        // Hands the RecyclerView to the adapter so it can run its item animator, its delayed
        // scroll and its idle-time refresh.
        adapter.attachRecyclerView(recyclerView);
        RecyclerViewHelper.configure(recyclerView, 1);

        // Start of the first exposure window; each drag start below closes the current window and
        // opens a new one.
        lastExposureTime = System.currentTimeMillis();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 41157, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                // Logging happens when a drag begins, so the items visible before the user moves
                // the strip are the ones logged. For example, a window opened at 1000 ms and a
                // drag at 4500 ms log 3500.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    long currentTime = System.currentTimeMillis();
                    long exposureTime = currentTime - lastExposureTime;
                    logItemExposureTime(exposureTime);

                    lastExposureTime = System.currentTimeMillis();
                }
            }
        });

        // A tap on the card outside the user items logs an ad card click with the card's log info
        // and page id.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                ViewClickTracker.trackClick(view);

                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41158, new Class[]{View.class}, Void.TYPE).isSupported) {
                    CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
                }
            }
        });
    }

    /**
     * Runs the base consume log and then logs the visible users, so a consume event also covers
     * the strip's items.
     */
    @Override
    public void logConsume(long exposureTime) {
        if (PatchProxy.proxy(new Object[]{new Long(exposureTime)}, this, changeQuickRedirect, false, 41150, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.logConsume(exposureTime);
        logItemExposureTime(exposureTime);
    }

    /**
     * Logs an exposure for each user between the first and last visible positions, pairing each
     * position with allUsers and with the view holder found for it.
     */
    public void logItemExposureTime(long exposureTime) {
        if (PatchProxy.proxy(new Object[]{new Long(exposureTime)}, this, changeQuickRedirect, false, 41148, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any failure in the loop, such as a missing holder or an index past the list, is caught
        // and printed, so logging never breaks the feed.
        try {
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
            FeedLogInfo logInfo = logFeedLogInfo();
            // Positions come from the layout manager, so the loop spans only what is on screen,
            // e.g. positions 0 to 2 give three log calls.
            for (int i = firstPosition; i <= lastPosition; i++) {
                UserInfoPojoProto userProto = adapter.allUsers.get(i);
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);

                CardLogger.expose_rec_con_2_single(userProto.getUid(), holder.getAdapterPosition(), logInfo.adCardResource, PageUtils.findPageId(glFragment));
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the card and lets the adapter decide whether it is new; the full refresh runs only
     * when buildData accepted the data.
     */
    @Override
    public void onBindViewHolder(AdCard<AdUseListData> adCard, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{adCard, payloads}, this, changeQuickRedirect, false, 41149, new Class[]{AdCard.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        data = adCard;
        if (this.adapter.buildData(adCard)) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adapter for the user strip. dataList holds the shown users, allUsers holds every user from
     * the card, and currentFollowStatus tracks the follow state last applied to each uid that has
     * been shown.
     */
    public static class RecommendUserAdapter extends BaseAdapter<UserInfoPojoProto> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private RecyclerView mRecyclerView;
        /**
         * Keyed by uid. A key is present only for users that are or were put on screen, which
         * marks them as not eligible as replacements.
         */
        private HashMap<String, Boolean> currentFollowStatus = new HashMap<>();
        private int itemDecorationWidth;

        private FeedAdRecommendUserHolder listHolder;
        private RecommendViewModel mRecommendViewModel;

        /**
         * Every user of the current card, in card order; the entries past the first ten are the
         * reserve used when a shown user gets followed.
         */
        private List<UserInfoPojoProto> allUsers = new ArrayList<>();
        private AdCard<AdUseListData> data;
        /**
         * Latest followed ids from the view model, refreshed on each follow-data change.
         */
        private Set<String> followIds;
        /**
         * Set when an animated scroll is scheduled; the next idle scroll state clears it and
         * refreshes the whole list.
         */
        private boolean shouldNotifyChange = false;
        /**
         * Set by UserHolder before it sends a follow request; the next follow-data change reads it
         * and clears it, which selects between the animated path and an immediate refresh.
         */
        private boolean shouldFollowWithAnim = false;


        /**
         * Sets a single-view-type delegate creating UserHolder items and observes follow-data
         * changes for the fragment's lifecycle.
         */
        RecommendUserAdapter(OnItemClickListener listener, final RecommendViewModel recommendViewModel, final GLFragment glFragment,
                             FeedAdRecommendUserHolder listHolder) {
            super(new ArrayList<UserInfoPojoProto>(), listener);
            this.listHolder = listHolder;
            // Every position uses the same view type, so all items are UserHolder instances.
            setDelegate(new BaseDelegate() {

                final static int VIEW_ITEM = 1;

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 41169, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
                    if (result.isSupported) {
                        return (BaseViewHolder) result.result;
                    }
                    return new UserHolder(parent, recommendViewModel, glFragment, RecommendUserAdapter.this);
                }


                @Override
                public int getItemViewType(Object data, int position) {
                    return VIEW_ITEM;
                }
            });

            mRecommendViewModel = recommendViewModel;
            // On each change, followed users on screen are replaced by reserve users who are
            // neither followed nor shown before. Once no reserve user is left, the remaining shown
            // items only have their stored follow state synced.
            recommendViewModel.followedDataChanges().observe(glFragment, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean aBoolean) {
                    if (PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 41170, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    followIds = recommendViewModel.getFollowedIds();
                    // Candidates keep allUsers order. For example, with 15 users and ten shown,
                    // the five reserve users that are not followed are the candidates.
                    List<UserInfoPojoProto> changeData = new ArrayList<>();
                    for (UserInfoPojoProto userInfo : allUsers) {
                        if (!(followIds.contains(userInfo.getUid())) && !currentFollowStatus.containsKey(userInfo.getUid())) {
                            changeData.add(userInfo);
                        }
                    }
                    int scrollPosition = -1;
                    boolean isFollowChanged = false;
                    // A single pass over the shown items; candidates are used from the front, so
                    // the first followed item gets the first candidate.
                    for (int i = 0; i < dataList.size(); i++) {
                        String uid = dataList.get(i).getUid();
                        // While candidates remain, only followed items change; items not followed
                        // are left as they are in this branch.
                        if (!changeData.isEmpty()) {
                            if (followIds.contains(uid)) {
                                // The replaced uid loses its tracking entry and the new user
                                // enters with false, so later passes treat the newcomer as shown
                                // and not followed.
                                dataList.set(i, changeData.get(0));
                                currentFollowStatus.remove(uid);
                                currentFollowStatus.put(changeData.get(0).getUid(), false);
                                changeData.remove(0);
                                if (shouldFollowWithAnim) {
                                    notifyItemChanged(i);
                                }
                                isFollowChanged = true;
                            }
                        } else {
                            // With no candidates left, an item whose stored state differs from the
                            // followed ids gets the new state, and the last such position becomes
                            // the scroll target.
                            if (currentFollowStatus.get(uid) != followIds.contains(uid)) {
                                currentFollowStatus.put(uid, followIds.contains(uid));
                                scrollPosition = i;
                                isFollowChanged = true;
                            }
                        }

                    }

                    // The scroll waits 200 ms so the follow button can show its new state first;
                    // the full refresh is left to the idle listener in attachRecyclerView.
                    if (shouldFollowWithAnim && mRecyclerView != null && scrollPosition >= 0) {
                        shouldNotifyChange = true;
                        final int finalShouldScrollToPosition = scrollPosition;
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41172, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                scrollToNextPositionWithOffset(finalShouldScrollToPosition, itemDecorationWidth);
                            }
                        }, 200);
                    }
                    // Without a follow tap from this strip, any change is applied at once with a
                    // full refresh and no scroll.
                    if (!shouldFollowWithAnim && isFollowChanged) {
                        notifyDataSetChanged();
                    }
                    // The flag covers a single change event, so later changes that do not come
                    // from a tap here refresh without animation.
                    shouldFollowWithAnim = false;
                }
            });
        }

        /**
         * Smoothly scrolls so the item after the target becomes the first one shown, using the
         * first visible child's size as the width of every item. Returns true whenever a
         * LinearLayoutManager is attached, even if no scroll started.
         */
        private boolean scrollToNextPositionWithOffset(int shouldScrollToPosition, int offset) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(shouldScrollToPosition), new Integer(offset)}, this, changeQuickRedirect, false, 41161, new Class[]{Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (mRecyclerView != null && mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                if (shouldScrollToPosition >= firstPosition) {
                    if (mRecyclerView.getChildCount() > 0) {
                        View targetView = mRecyclerView.getChildAt(0);
                        int itemWidth = targetView.getWidth();
                        int itemLeftAndWidth = targetView.getLeft() + itemWidth;
                        int recyclerViewDecoration = ScreenUtil.dip2px(10);
                        // Distance is the first child's right edge plus one item width and a 10dp
                        // gap per step, minus offset. With left -30, width 200, 10dp at 30 px,
                        // target one past the first and offset 0: 170 + 230 = 400.
                        int scrollDeltaX = itemLeftAndWidth + (shouldScrollToPosition - firstPosition) * (itemWidth + recyclerViewDecoration) - offset;
                        mRecyclerView.smoothScrollBy(scrollDeltaX, 0, AnimationUtils.DECELERATE_INTERPOLATOR);
                    }
                }
                // A target before the first visible item, or an empty list, skips the scroll but
                // still returns true.
                return true;
            }
            return false;
        }

        /**
         * Keeps the list for later scrolls and adds the scale-in animator plus an idle listener;
         * call it once per RecyclerView, as each call adds another listener.
         */
        private void attachRecyclerView(RecyclerView view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41160, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                return;
            }
            this.mRecyclerView = view;
            mRecyclerView.setItemAnimator(new ScaleInAnimator());
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                                  @Override
                                                  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                                      if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 41173, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                                          return;
                                                      }
                                                      super.onScrollStateChanged(recyclerView, newState);
                                                      // The deferred refresh waits for the smooth scroll
                                                      // to stop, so rebinding does not interrupt the
                                                      // scroll.
                                                      if (newState == RecyclerView.SCROLL_STATE_IDLE && shouldNotifyChange) {
                                                          shouldNotifyChange = false;
                                                          notifyDataSetChanged();
                                                      }
                                                  }
                                              }
            );
        }


        /**
         * Replaces all adapter state with the card's users and shows at most the first ten.
         * Returns false, leaving the old state untouched, when the card is null, has no user list,
         * has an empty list, or has the same users as before.
         */
        private boolean buildData(AdCard<AdUseListData> data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41163, new Class[]{AdCard.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            boolean shouldNotify = false;
            // Clearing dataList, allUsers and the tracking map together keeps the three consistent
            // for the follow-change observer.
            if (data != null && data.obj != null && !data.obj.isEmpty() && !isOldData(data)) {
                this.data = data;
                List<UserInfoPojoProto> showList = new ArrayList<>();
                dataList.clear();
                allUsers.clear();
                currentFollowStatus.clear();
                allUsers.addAll(data.obj);
                // Caps the shown count at ten: 15 users show ten, 4 users show all four.
                int size = allUsers.size() >= 10 ? 10 : allUsers.size();
                for (int i = 0; i < size; i++) {
                    showList.add(allUsers.get(i));
                    currentFollowStatus.put(allUsers.get(i).getUid(), false);
                }
                dataList.addAll(showList);
                shouldNotify = true;
            }
            return shouldNotify;

        }

        /**
         * True when the new card has the same number of users and the same uids as the stored
         * card, in any order; e.g. old a,b,c and new c,a,b match.
         */
        private boolean isOldData(AdCard<AdUseListData> data) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 41164, new Class[]{AdCard.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // No stored card, a missing list on either side or a size difference counts as new
            // data.
            if (this.data == null || this.data.obj == null || data.obj == null || this.data.obj.size() != data.obj.size()) {
                return false;
            }
            Set<String> oldUids = new HashSet<>(this.data.obj.size());
            for (UserInfoPojoProto user : this.data.obj) {
                oldUids.add(user.getUid());
            }
            Iterator<UserInfoPojoProto> iterator = data.obj.iterator();
            // Each uid must be found and removed from the old set; the first unknown uid stops the
            // loop with that set not empty.
            while (!oldUids.isEmpty() && iterator.hasNext()) {
                String uid = iterator.next().getUid();
                if (oldUids.contains(uid)) {
                    oldUids.remove(uid);
                } else {
                    break;
                }
            }

            // Both sides must be used up together; a leftover new user or old uid means the lists
            // differ, which also makes most lists with repeated uids count as new.
            return !iterator.hasNext() && oldUids.isEmpty();
        }

        /**
         * Log info for item clicks comes from the owning card holder, so item logs carry that
         * card's ad resource.
         */
        private FeedLogInfo feedLogInfo() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41159, new Class[0], FeedLogInfo.class);
            if (result.isSupported) {
                return (FeedLogInfo) result.result;
            }
            return listHolder.logFeedLogInfo();
        }


        /**
         * Counts shown users only; reserve users in allUsers are never counted.
         */
        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41162, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Sets the offset the delayed scroll subtracts from its distance.
         */
        private void setItemDecorationWidth(int itemDecorationWidth) {
            this.itemDecorationWidth = itemDecorationWidth;
        }

        /**
         * Called by UserHolder just before a follow request so the next follow-data change takes
         * the animated path.
         */
        public void hasHolderFollowBtnClicked() {
            shouldFollowWithAnim = true;
        }
    }

    /**
     * One user item: avatar, name, identity mark, description and a follow button. Taps on the
     * avatar, mark, name or description open the user's home page.
     */
    public static class UserHolder extends BaseViewHolder<UserInfoPojoProto> implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView avatar;
        private FollowBtnV2 follow;
        private TextView name;
        private TextView desc;
        private ImageView vTag;
        private UserInfo userInfo;
        private View.OnClickListener mClickFollowListener;
        private RecommendViewModel recommendViewModel;
        private GLFragment mGLFragment;
        /**
         * Follow state for this item, set from the followed ids on bind and from the result of a
         * follow request.
         */
        private boolean isFollowed;

        private RecommendUserAdapter mAdapter;

        /**
         * Builds the follow listener once per holder; bind reattaches it, so it always reads the
         * userInfo of the current bind.
         */
        UserHolder(ViewGroup viewGroup, final RecommendViewModel recommendViewModel, GLFragment fragment, RecommendUserAdapter adapter) {
            super(viewGroup, R.layout.item_hot_recommend);
            this.recommendViewModel = recommendViewModel;
            mGLFragment = fragment;
            mAdapter = adapter;

            mClickFollowListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewClickTracker.trackClick(view);

                    if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41178, new Class[]{View.class}, Void.TYPE).isSupported) {
                        // checkAuthState receives a callback that opens the login screen; the
                        // click goes on only when the returned value is true.
                        boolean logged = mGLFragment.checkAuthState(false, () -> {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41179, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
                        });
                        if (logged) {
                            // Only state 1, the not-followed state used on bind, starts a request,
                            // so repeated taps during a request or after success do nothing.
                            if (follow.getState() != 1) {
                                return;
                            }
                        } else {
                            return;
                        }
                        if (userInfo == null || userInfo.getUinfo() == null) {
                            return;
                        }
                        // State 2 is shown while the request is pending; the result observer moves
                        // it to 3 on success or back to 1 on failure.
                        follow.setState(2);
                        // The activity is the owner for the result observer, so the request result
                        // is observed for the activity's lifecycle.
                        final GLActivity activity = scanForActivity(context);
                        if (activity == null) {
                            return;
                        }
                        final String uid = userInfo.getUinfo().getUid();
                        if (TextUtils.isEmpty(uid)) {
                            ToastUtil.showToast(itemView.getContext(), R.string.follow_fail);
                            return;
                        }
                        // Records a tracking event carrying the page id and the followed uid
                        // before the request is sent.
                        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                                Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""), uid, Util.d(""), Util.d(""), Util.d(""), Util.d(""));
                        final FollowRepo followRepo = RepoHelper.getFollowRepo();
                        if (followRepo == null) {
                            ToastUtil.showToast(context, context.getResources().getString(R.string.biz_error));
                            return;
                        }
                        final LiveData<GLProtoResult> followReq = followRepo.follow(uid);
                        // The flag is raised before observing, so the follow-data change this
                        // request causes takes the animated path.
                        mAdapter.hasHolderFollowBtnClicked();
                        followReq.observe(activity, new Observer<GLProtoResult>() {
                            @Override
                            public void onChanged(@Nullable GLProtoResult glProtoResult) {
                                if (PatchProxy.proxy(new Object[]{glProtoResult}, this, changeQuickRedirect, false, 41180, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // A null result counts as failure: a failure toast shows and the
                                // button returns to the not-followed state.
                                if (glProtoResult != null && glProtoResult.isSuccess()) {
                                    isFollowed = true;
                                    follow.setState(3);
                                } else {
                                    GlToastUtil.showActionFailToast(context);
                                    isFollowed = false;
                                    follow.setState(1);
                                }
                                // The observer removes itself after the first result, so one
                                // request updates the button once.
                                followReq.removeObserver(this);
                            }
                        });
                    }
                }
            };
        }

        /**
         * Sets this holder as the click listener of the avatar, mark, name and description; the
         * follow button gets its own listener on bind.
         */
        @Override
        public void findViews() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41174, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            avatar = itemView.findViewById(R.id.avatar);
            vTag = itemView.findViewById(R.id.v);
            name = itemView.findViewById(R.id.name);
            desc = itemView.findViewById(R.id.desc);
            follow = itemView.findViewById(R.id.follow);

            avatar.setOnClickListener(this);
            vTag.setOnClickListener(this);
            name.setOnClickListener(this);
            desc.setOnClickListener(this);
        }

        /**
         * Fills the item from the user data and sets the follow button from the followed ids held
         * by the view model.
         */
        @Override
        public void onBindViewHolder(UserInfoPojoProto userInfoPojoProto, List<Object> payloads) {
            if (PatchProxy.proxy(new Object[]{userInfoPojoProto, payloads}, this, changeQuickRedirect, false, 41175, new Class[]{UserInfoPojoProto.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            userInfo = userInfoPojoProto;
            // A null user or user info hides the item; visibility is set back on each bind because
            // holders are reused.
            if (userInfoPojoProto == null || userInfoPojoProto.getUinfo() == null) {
                itemView.setVisibility(View.GONE);
                return;
            } else {
                itemView.setVisibility(View.VISIBLE);
            }
            UserInfoEntity entity = userInfoPojoProto.getUinfo();

            IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoPojoProto.getUinfo()), (ImageView) itemView.findViewById(R.id.iv_after_name), name, vTag);
            name.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(entity));

            GLImageLoader.build(avatar).displayAvatar(entity.getIcon()).into(avatar);

            // Description order: identity text, replaced by a recommend message when the entity
            // has a non-empty one, then the intro, then the signature-not-set string.
            String text = entity.getIdentityAuthenticInfo();

            if (entity instanceof RecommendRelatedBean) {
                RecommendRelatedBean mRecommend = (RecommendRelatedBean) entity;
                if (!TextUtils.isEmpty(((RecommendRelatedBean) entity).getMessage())) {
                    text = mRecommend.getMessage();
                }
            }
            if (TextUtils.isEmpty(text)) {
                text = entity.getIntro();
            }

            if (TextUtils.isEmpty(text)) {
                text = context.getString(R.string.signature_not_set);
            }

            if (!TextUtils.isEmpty(text)) {
                desc.setText(text);
            } else {
                desc.setVisibility(View.INVISIBLE);
            }

            // The button state is recomputed on every bind, so a reused holder never keeps the
            // state of an earlier user.
            isFollowed = recommendViewModel.getFollowedIds().contains(userInfoPojoProto.getUid());
            follow.setState(isFollowed ? 3 : 1);
            follow.setOnClickListener(mClickFollowListener);
        }

        /**
         * Opens the tapped user's home page and logs the item click with its adapter position and
         * the card's ad resource.
         */
        @Override
        public void onClick(View view) {
            ViewClickTracker.trackClick(view);

            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 41176, new Class[]{View.class}, Void.TYPE).isSupported) {
                if (userInfo != null) {
                    // On the discovery page the home-page enter helper gets a direct return type
                    // before the page opens.
                    if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(mGLFragment)) {
                        HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
                    }
                    HomePageActivity.start(null, context, userInfo.getUid());

                    // The adapter position is read after the page is started and goes into the
                    // click log unchanged.
                    int position = getAdapterPosition();
                    FeedLogInfo feedLogInfo = mAdapter.feedLogInfo();
                    CardLogger.clk_rec_con_2_single(userInfo.getUid(), position, feedLogInfo.adCardResource, PageUtils.findPageId(mGLFragment));
                }

            }
        }
    }
}
