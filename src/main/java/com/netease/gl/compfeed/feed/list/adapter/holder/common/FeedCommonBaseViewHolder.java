package com.netease.gl.compfeed.feed.list.adapter.holder.common;

import android.content.Context;
import android.text.SpannableString;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.adapter.IFeedAction;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedRich;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The base of the feed holders of a feed list: binds the layout, its author row ({@link ItemUserInfoView},
 * id v_user_info) and action bar ({@link ItemActionView}, id bottom_action_view), makes the feed's text
 * with its topics, mentions and links, and opens the feed's detail page on a click. The subclasses show
 * the feed's own content.
 */
public abstract class FeedCommonBaseViewHolder extends BaseViewHolder<Object> implements ILifeItem, View.OnClickListener {
    protected GLFragment glFragment;
    protected IFeedAction feedAction;
    /** The kind of list (FeedListType.type) the holder is shown in. */
    protected int type;
    protected Context context;
    protected LifecycleOwner lifecycle;
    protected FeedViewModel viewModel;
    protected FeedEntity feed;
    @Nullable
    protected UserInfoEntity feedAuthorUserInfoEntity;
    protected SpannableString feedSpannableContent;
    protected FeedRich feedSpannableRich;
    /** Live data observed while bound; the observers are removed when the holder is recycled. */
    protected List<Pair<LiveData, Observer>> willRecycleAsyncCalls = new ArrayList<>();
    protected List<Disposable> disposableList = new ArrayList<>();
    protected ItemActionView.ActionListener actionListener;

    // set in findViews, which the super constructor calls: no initialisers
    protected ViewDataBinding rootBinding;
    protected ItemUserInfoView userInfoView;
    protected ItemActionView itemActionView;

    public FeedCommonBaseViewHolder(ViewGroup parent, int layoutId, GLFragment glFragment, IFeedAction feedAction, int type) {
        super(parent, layoutId);
        this.glFragment = glFragment;
        this.feedAction = feedAction;
        this.type = type;
        this.context = parent.getContext();
        this.lifecycle = glFragment;
        this.viewModel = glFragment.getViewModel(FeedViewModel.class);
    }

    @Override
    public void findViews() {
        rootBinding = DataBindingUtil.bind(itemView);
        userInfoView = itemView.findViewById(R.id.v_user_info);
        itemActionView = itemView.findViewById(R.id.bottom_action_view);
    }

    @Override
    public void onBindViewHolder(Object o, List<Object> payloads) {
        onBindViewHolder((FeedEntity) o, payloads);
    }

    public void onBindViewHolder(FeedEntity feedEntity, List<Object> payloads) {
        feed = feedEntity;
        if (payloads != null && !payloads.isEmpty()) {
            return;
        }
        parseFeedContent();
        loadAuthor();
        if (itemActionView != null) {
            itemActionView.setActionListener(actionListener);
            itemActionView.setLikeCount(feedEntity.getLikeCount());
            itemActionView.setCommentCount(feedEntity.getCommentCount());
            itemActionView.setRepostCount(feedEntity.getRepostCount());
        }
        itemView.setOnClickListener(feedEntity.isPosting ? null : this);
    }

    /** The feed's text with its topics, mentions and links made clickable. */
    public Pair<SpannableString, FeedRich> getGlContent(String contentText) {
        FeedClientContent clientContent = new FeedClientContent.Builder()
                .fragment(glFragment)
                .context(context)
                .source(new SpannableString(contentText))
                .mask(glFragment instanceof TopicFeedListFragment
                        ? FeedContentUtil.createTopicMask(((TopicFeedListFragment) glFragment).getTopicName())
                        : FeedContentUtil.createDefaultMask())
                .contentClickColorId(R.color.feed_at_color)
                .linkDrawableId(R.drawable.ic_feed_link_icon)
                .isMediaTagClickable(true)
                .isLinkTagShowTitle(true)
                .feedEntity(feed)
                .build();
        clientContent.hookSource(context, viewModel, feed);
        return FeedContentUtil.getGlContent(clientContent);
    }

    private void parseFeedContent() {
        feedSpannableContent = null;
        feedSpannableRich = null;
        if (feed == null || feed.getFeedContent() == null || feed.getFeedContent().body == null) {
            return;
        }
        Pair<SpannableString, FeedRich> content = getGlContent(feed.getFeedContent().body.getText());
        feedSpannableContent = content.first;
        feedSpannableRich = content.second;
    }

    private void loadAuthor() {
        LiveData<UserInfoEntity> author = viewModel.queryUserInfoAsync(feed.getUid());
        Observer<UserInfoEntity> observer = this::onFeedAuthorUserInfoEntityLoad;
        author.observe(lifecycle, observer);
        willRecycleAsyncCalls.add(new Pair<>(author, observer));
    }

    /** The author of the feed bound was read. */
    public void onFeedAuthorUserInfoEntityLoad(@Nullable UserInfoEntity userInfoEntity) {
        feedAuthorUserInfoEntity = userInfoEntity;
        initUserInfo(userInfoEntity, null);
    }

    /** Shows the author row. */
    public void initUserInfo(@Nullable UserInfoEntity userInfo, @Nullable CCLiveEntity ccLiveEntity) {
        if (userInfoView != null) {
            userInfoView.setData(glFragment, feed, userInfo);
        }
    }

    /** The author's follow state changed. */
    public void checkFollowState(Boolean isFollow) {
    }

    public boolean shouldShowHotComment() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if (feed == null || feed.isPosting) {
            return;
        }
        handleEnterDetailPage();
        logWhenClickItemView();
    }

    /** Opens the feed's detail page. */
    public void handleEnterDetailPage() {
        FeedDetailActivityVM.start(context, feed);
    }

    /** Opens the detail page at its comments. */
    public void onCommentBtnClick() {
        handleEnterDetailPage();
    }

    public void doShare() {
    }

    /** The image views whose loading is tracked, if the holder shows images. */
    public List<ImageView> getTrackableImageViews() {
        return Collections.emptyList();
    }

    public void logWhenClickItemView() {
    }

    public void logExposure() {
    }

    @Nullable
    public FeedLogInfo logFeedLogInfo() {
        return null;
    }

    /** The square of the list the holder is shown in. */
    @Nullable
    public String getAttachedSquareId() {
        return glFragment instanceof FeedListBaseFragment ? ((FeedListBaseFragment) glFragment).getAttachedSquareId() : null;
    }

    /** Starts the GIFs of the feed's text, if it has any; the list calls this when the holder is attached. */
    public void startFeedContentGifDrawable() {
    }

    public void stopFeedContentGifDrawable() {
    }

    @Override
    public void onViewAttach() {
    }

    @Override
    public void onViewDetach() {
    }

    @Override
    public void onScrollStatus(boolean isScrolling) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled() {
        for (Pair<LiveData, Observer> call : willRecycleAsyncCalls) {
            call.first.removeObserver(call.second);
        }
        willRecycleAsyncCalls.clear();
        for (Disposable disposable : disposableList) {
            disposable.dispose();
        }
        disposableList.clear();
    }

    /** Observes with owner's lifecycle until the holder is recycled. */
    protected <T> void observerLiveData(LiveData<T> liveData, Observer<T> observer, LifecycleOwner owner) {
        liveData.observe(owner, observer);
        willRecycleAsyncCalls.add(new Pair<>(liveData, observer));
    }

    /** Whether feed is the first feed of the adapter's list (items before it that are no feed, such as headers, don't count). */
    protected boolean isFirstFeedHolder(FeedEntity feed) {
        if (mAdapter == null || feed == null) {
            return false;
        }
        for (Object item : mAdapter.getDataList()) {
            if (item instanceof FeedEntity) {
                return item == feed;
            }
        }
        return false;
    }

    public void onDestroy() {
    }
}
