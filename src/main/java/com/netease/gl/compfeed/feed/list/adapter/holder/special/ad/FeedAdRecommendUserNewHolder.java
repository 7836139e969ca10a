/*
 * Shows a scrolling list of recommended users inside an ad card in the feed. The constructor takes
 * the fragment's shared view model and attached square id, then subscribes to auth state so the
 * recommendation repository refreshes once the user is signed in. findViews wires the list widget
 * to the recommend view model and attaches the scroll, follow and tap handlers. Each bind converts
 * the card payload into user wrappers for the widget and records one recommend-user exposure for
 * the square.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.compfeed.circle.user.RecommendViewModel;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.log.loggers.SearchLogger;
import com.netease.gl.compfeed.widget.userrecommend.ShowFollowMoreDialogHelper;
import com.netease.gl.compfeed.widget.userrecommend.UserDataWrapper;
import com.netease.gl.compfeed.widget.userrecommend.UserRecommendCardWidget;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdRelationUserListData;

import java.util.List;

public class FeedAdRecommendUserNewHolder extends AdBaseViewHolder {

    private UserRecommendCardWidget userRecommendWidget;
    private final DefaultViewModel defaultViewModel;
    private RecommendViewModel recommendViewModel;
    /**
     * Millisecond timestamp taken when the views are found and reset each time the user starts
     * dragging the list.
     */
    private long lastExposureTime = 0;
    /**
     * Square of the attached feed list fragment, or "" for any other fragment type. It is passed
     * to the exposure counter on every bind.
     */
    private String squareId;

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((AdCard<AdRelationUserListData>) data, payloads);
    }

    public void onBindViewHolder(AdCard<AdRelationUserListData> data, List<Object> payloads) {
        // Stores the card as mBindData before the widget is filled, so later reads of mBindData
        // see the current card.
        this.mBindData = data;
        if (data != null && data.obj != null) {
            userRecommendWidget.setData(UserDataWrapper.listFromRecommendUserEntity(data.obj), PageUtils.findPageId(glFragment));
        } else {
            // A null card or payload passes a null list and page id, clearing the widget instead
            // of leaving the previous users visible.
            userRecommendWidget.setData(null, null);
        }

        // Runs on every bind, empty data included, so rebinding the same row adds to the count
        // again.
        GameCircleHelper.addRecommendUserExposedCount(squareId);
    }

    public FeedAdRecommendUserNewHolder(ViewGroup parent, GLFragment glFragment, RecommendViewModel recommendViewModel) {
        super(parent, R.layout.item_recommend_hot_enter_new, glFragment);
        defaultViewModel = glFragment.getDefaultViewModel();
        this.recommendViewModel = recommendViewModel;
        this.squareId = glFragment instanceof FeedListBaseFragment ? ((FeedListBaseFragment) glFragment).getAttachedSquareId() : "";
        // The observer is tied to the fragment's lifecycle, not the holder's. Every holder built
        // for the fragment registers its own observer, and each of them calls refreshRepo when the
        // state becomes Auth.
        defaultViewModel.getAuthRepo().getAuthState().observe(glFragment, glAuthState -> {
            if(glAuthState.getState() != null && glAuthState.getState() == GLAuthState.State.Auth){
                recommendViewModel.refreshRepo();
            }
        });
    }

    @Override
    public void findViews() {
        userRecommendWidget = itemView.findViewById(R.id.recycler_view);
        userRecommendWidget.setupView(recommendViewModel, glFragment);
        // Starting point for the drag timing handled in the scroll listener below.
        lastExposureTime = System.currentTimeMillis();
        userRecommendWidget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the change to the dragging state resets the timestamp; settling and idle
                // leave it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    long now = System.currentTimeMillis();
                    long lastTime = lastExposureTime;
                    lastExposureTime = System.currentTimeMillis();
                }

            }
        });
        // After a follow from the card, opens the follow-more dialog in the fragment's child
        // fragment manager. The dialog gets the followed user's source type and the attached
        // square id, or "" when the fragment is not a feed list fragment.
        userRecommendWidget.setOnFollowedListener(userDataWrapper -> {
            if(null != glFragment){
                if(glFragment instanceof FeedListBaseFragment){
                    String squareId = ((FeedListBaseFragment) glFragment).getAttachedSquareId();
                    ShowFollowMoreDialogHelper.showFollowMoreDialog(squareId, userDataWrapper.getUserSourceType(), glFragment.getChildFragmentManager());
                }else{
                    ShowFollowMoreDialogHelper.showFollowMoreDialog("", userDataWrapper.getUserSourceType(), glFragment.getChildFragmentManager());
                }

            }
        });
        itemView.setOnClickListener(v -> {
            FragmentActivity activity = glFragment == null ? null : glFragment.getActivity();
            // A tap on the card outside the list logs the more-users click and opens the
            // recommend-friends screen only while the host activity is alive. A detached fragment
            // yields a null activity, and the tap is ignored.
            if(ActivityUtils.isActivityAlive(activity)) {
                SearchLogger.clk_search_rec_user_more(PageUtils.findPageId(glFragment));
                DiscoverFriendActivity.startRecommendFriend(activity);
            }
        });
    }
}
