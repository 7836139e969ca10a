/*
 * Shows an ad card as a stack of swipeable sub-cards, built from the list that the card's payload
 * parses into, with an action bar for the sub-card currently on top: like, comment, two emoji
 * reactions and share. currentItemEntity holds the feed entity of that top sub-card;
 * handleActionView sets it and refreshes the bar, and the click handlers, logging calls and event
 * filters all read it. Exposure and consumption logging are paired through exposureTime:
 * exposeGlogSubCard stamps it, and consumeGlogSubCard logs the elapsed time after a swipe. Emoji
 * comments are posted as CommentPostEvent tagged with this holder's hashCode, so only matching
 * CommentPostStatusEvents are handled here, and only while registered between onViewAttach and
 * onViewDetach.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GetCurrentSelectedSquareInfoPostHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.HolderAdGlogLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.CardItemTouchHelperCallback;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.CardLayoutManager;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.GlogAction;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogAdapter;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlogHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.glogview.OnSwipeListener;
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.log.loggers.GlogLogger;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGlogData;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedGlog;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedAdGlogHolder extends AdBaseViewHolder<AdGlogData> implements View.OnClickListener, ILifeItem {
    private HolderAdGlogLayoutBinding mBinding;
    /**
     * Created lazily by getFeedEventHandler and reused for every later FeedObservable event.
     */
    private FeedObservable.FeedEntityUpdater mFeedEventHandler;
    private ItemGlogAdapter adapter;
    /**
     * Feed entity of the sub-card on top of the stack, or null when that sub-card has none;
     * onClick, makeComment and both event handlers read it.
     */
    private FeedEntity currentItemEntity;
    /**
     * The pending like request; it is disposed before a new like starts and again on detach.
     */
    private Disposable likeDisposable;
    /**
     * Time in milliseconds when the current sub-card was last exposed; it goes back to 0 once its
     * consumption is logged.
     */
    private long exposureTime = 0;
    /**
     * Last comment draft posted through each emoji button; onEvent compares status events against
     * these by reference, not by content.
     */
    private Comment currentEmojiOne;
    private Comment currentEmojiTwo;

    /**
     * Every clickable view routes to onClick. Share starts hidden and is shown after a comment
     * open, a successful like or an emoji status event.
     */
    public FeedAdGlogHolder(ViewGroup parent, GLFragment glFragment) {
        super(parent, R.layout.holder_ad_glog_layout, glFragment);
        this.mBinding = DataBindingUtil.bind(itemView);
        mBinding.includeActions.like.setOnClickListener(this);
        mBinding.includeActions.comment.setOnClickListener(this);
        mBinding.includeActions.emojiOne.setOnClickListener(this);
        mBinding.includeActions.emojiTwo.setOnClickListener(this);
        mBinding.share.setOnClickListener(this);
        mBinding.share.setVisibility(View.GONE);
        mBinding.root.setOnClickListener(this);
    }

    @Override
    public void findViews() {
    }

    @Override
    public void onBindViewHolder(AdCard<AdGlogData> card, List<Object> payloads) {
        AdGlogData adGlogData = card.obj;
        if (adGlogData != null) {
            List<AdGlogData.GlogContent> glogData = adGlogData.parseGlogContent();
            if (!glogData.isEmpty()) {
                itemView.setVisibility(View.VISIBLE);
                adapter = new ItemGlogAdapter(glFragment, context, glogData);
                mBinding.cards.setAdapter(adapter);
                ItemTouchHelper touchHelper = new ItemTouchHelper(new CardItemTouchHelperCallback<>(mBinding.cards.getAdapter(), glogData, new OnSwipeListener<AdGlogData.GlogContent>() {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, AdGlogData.GlogContent content, int direction) {
                        viewHolder.itemView.setAlpha(1);
                        // Logs action code 4 for the tracked entity, then logs how long that card
                        // was shown.
                        GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 4, null);
                        consumeGlogSubCard();
                    }

                    @Override
                    public void onToSwipe(int position) {
                        // position counts from the end of the list: with 3 contents, position 1
                        // maps to index 2 and position 3 maps to index 0. Position 0 does nothing.
                        // At position 1 the bar is refreshed for that content and then hidden
                        // again.
                        if (position > 0) {
                            AdGlogData.GlogContent content = glogData.get(glogData.size() - position);
                            handleActionView(content.feedEntity);
                            exposeGlogSubCard();
                            if (position == 1) {
                                mBinding.includeActions.actions.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                        // Fades the dragged card from alpha 1 down to 0.8 at a full swipe; a ratio
                        // of 0.5 gives 0.9.
                        viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
                    }
                }));
                // The layout manager receives the touch helper, and the helper is attached only
                // after the layout manager is set on the RecyclerView.
                CardLayoutManager cardLayoutManager = new CardLayoutManager(mBinding.cards, touchHelper);
                mBinding.cards.setLayoutManager(cardLayoutManager);
                touchHelper.attachToRecyclerView(mBinding.cards);
                // Treats the first content as the initial top card, so the bar and the exposure
                // log start from index 0.
                handleActionView(glogData.get(0).feedEntity);
                exposeGlogSubCard();
            } else {
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no current entity, so exposureTime keeps its previous value.
     */
    private void exposeGlogSubCard() {
        if (currentItemEntity != null) {
            GlogLogger.exposure_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId());
            exposureTime = System.currentTimeMillis();
        }
    }

    private void consumeGlogSubCard() {
        if (currentItemEntity != null) {
            // For example, a card exposed at 1000 ms and swiped at 4500 ms logs 3500.
            long playTime = System.currentTimeMillis() - exposureTime;
            GlogLogger.consume_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), playTime);
            exposureTime = 0;
        }
    }

    /**
     * Sets currentItemEntity before the null check, so a sub-card without an entity also clears
     * the tracked entity and hides the bar.
     */
    private void handleActionView(FeedEntity feedItemEntity) {
        currentItemEntity = feedItemEntity;
        if (feedItemEntity == null) {
            mBinding.includeActions.actions.setVisibility(View.GONE);
            return;
        }
        mBinding.includeActions.actions.setVisibility(View.VISIBLE);
        // Both emoji buttons are re-enabled each time a new card becomes current, even if they
        // were disabled by an earlier status event.
        mBinding.includeActions.emojiOne.setEnabled(true);
        mBinding.includeActions.emojiTwo.setEnabled(true);
        // The like button is disabled and dimmed to 0.6 when the entity reports a like by the view
        // model's uid.
        if (currentItemEntity.isLike(viewModel.getUid())) {
            mBinding.includeActions.like.setEnabled(false);
            mBinding.includeActions.like.setAlpha(0.6f);
        } else {
            mBinding.includeActions.like.setEnabled(true);
            mBinding.includeActions.like.setAlpha(1.0f);
        }
        int likeCount = currentItemEntity.getRecord().getLikeCount();
        // A count of 0 shows the R.string.like label; any other count goes through the profile
        // number formatter.
        String likedCount = likeCount == 0 ? context.getString(R.string.like) : ProfileNumberFormatUtil.formatPostInfoNumber(likeCount);
        mBinding.includeActions.tvLikeCount.setText(likedCount);
    }

    @Override
    public void onClick(View view) {
        // The click is tracked before the login check. A logged-out user is sent to login, and no
        // action or action log follows.
        ViewClickTracker.track(view);
        if (!RepoHelper.isLogined()) {
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
            return;
        }
        int id = view.getId();
        // Opens the detail screen with entry value 5, shows share and logs action code 1.
        if (id == R.id.comment) {
            if (currentItemEntity != null) {
                FeedDetailActivityVM.start(context, currentItemEntity, 5);
                mBinding.share.setVisibility(View.VISIBLE);
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 1, null);
            }
        } else if (id == R.id.emoji_one) {
            // The comment is posted only if glogAction found a top ItemGlogHolder and started its
            // animation. The posted text is the same string repeated three times, and the log
            // carries that text with action code 2.
            if (currentItemEntity != null && glogAction(GlogAction.EMOJI_ONE)) {
                StringBuffer buffer = new StringBuffer();
                String emoji = Util.d("");
                buffer.append(emoji);
                buffer.append(emoji);
                buffer.append(emoji);
                makeComment(buffer.toString(), true);
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 2, buffer.toString());
            }
        } else if (id == R.id.emoji_two) {
            if (currentItemEntity != null && glogAction(GlogAction.EMOJI_TWO)) {
                StringBuffer buffer = new StringBuffer();
                String emoji = Util.d("");
                buffer.append(emoji);
                buffer.append(emoji);
                buffer.append(emoji);
                makeComment(buffer.toString(), false);
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 2, buffer.toString());
            }
        } else if (id == R.id.like) {
            // Logs action code 3 and cancels any like still pending, so only the newest request
            // can update the views.
            if (currentItemEntity != null && glogAction(GlogAction.LIKE)) {
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 3, null);
                if (likeDisposable != null && !likeDisposable.isDisposed()) {
                    likeDisposable.dispose();
                }
                // likeByRx runs on the IO scheduler and delivers results on the main thread, where
                // the views are changed.
                likeDisposable = glFragment.getViewModel(FeedViewModel.class)
                        .likeByRx(true, currentItemEntity)
                        .compose(Rx2Schedulers.flowableIoToMain())
                        .subscribe(result -> {
                            // On success, like is disabled and dimmed as in handleActionView, and
                            // share appears. Otherwise the server message is shown if one exists,
                            // and the R.string.server_busy toast if not.
                            if (result != null && result.getResult() != null && result.getResult().isSuccess()) {
                                mBinding.includeActions.like.setEnabled(false);
                                mBinding.includeActions.like.setAlpha(0.6f);
                                mBinding.share.setVisibility(View.VISIBLE);
                            } else {
                                if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                                    ToastUtil.showToast(context, result.getResult().getMessage());
                                } else {
                                    GlToastUtil.showFailToast(context, context.getString(R.string.server_busy));
                                }
                            }
                        }, e -> {
                            // Any stream error falls back to the same server_busy toast.
                            GlToastUtil.showFailToast(context, context.getString(R.string.server_busy));
                        });
            }
        } else if (id == R.id.share) {
            // Starts a new post from a draft carrying a FeedGlog(true) with link editing allowed,
            // and uses the square entry type when the list is a square list.
            FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(1, null, "", null, null, "");
            FeedGlog glog = new FeedGlog(true);
            draftEntity.setFeedGlog(glog);
            PostParams postParams = new PostParams(context).setAllowEditLink(true).setFeedDraftEntity(draftEntity);
            if (FeedListBaseUtils.isSquareList(glFragment)) {
                postParams.setPostEnterType(PostEnterType.SQUARE);
            }
            GetCurrentSelectedSquareInfoPostHelper.startPostWithCircelInfo(postParams);
            if (currentItemEntity != null) {
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 6, null);
            } else {
                // Without a current entity, the share click is still logged with action code 6 and
                // an empty id.
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), "", 6, null);
            }
        } else if (id == R.id.root) {
            if (currentItemEntity != null) {
                // A tap on the card body only logs action code 5.
                GlogLogger.clk_glog_single(PageUtils.findPageId(glFragment), currentItemEntity.getId(), 5, null);
            }
        }
    }

    /**
     * Returns true only when the adapter has items, the layout manager reports a top view, and
     * that view's holder is an ItemGlogHolder. The cast relies on onBindViewHolder having set a
     * CardLayoutManager, which the adapter check implies.
     */
    private boolean glogAction(GlogAction glogAction) {
        if (adapter != null && adapter.getItemCount() > 0) {
            View topView = ((CardLayoutManager) mBinding.cards.getLayoutManager()).getTopView();
            if (topView != null) {
                RecyclerView.ViewHolder holder = mBinding.cards.getChildViewHolder(topView);
                if (holder instanceof ItemGlogHolder) {
                    ((ItemGlogHolder) holder).startAnim(glogAction);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Callers check that currentItemEntity is non-null before calling, since the draft is built
     * from its uid and id.
     */
    private Comment makeComment(String emoji, boolean emojiOne) {
        Comment comment = Comment.buildFeedCommentDraft(currentItemEntity.getUid(), currentItemEntity.getId());
        comment.content = emoji;
        comment.isRepostToFeed = false;
        comment.type = 0;
        if (emojiOne) {
            // The draft is kept by reference so the status event for this exact comment can be
            // recognised later.
            currentEmojiOne = comment;
        } else {
            currentEmojiTwo = comment;
        }
        // The holder's hashCode is the source id that onEvent filters on.
        EventbusUtil.post(new CommentPostEvent(comment, currentItemEntity, hashCode(), null));
        return comment;
    }

    private FeedObservable.FeedEntityUpdater getFeedEventHandler() {
        if (mFeedEventHandler == null) {
            mFeedEventHandler = new FeedObservable.FeedEntityUpdater() {
                @Override
                public void updateLikeCount(FeedEntity feedItemEntity, boolean likeChanged) {
                    super.updateLikeCount(feedItemEntity, likeChanged);
                    // Refreshes the bar only when the updated entity has the same id as the
                    // current one; it redraws from currentItemEntity, not from the argument.
                    if (feedItemEntity != null && currentItemEntity != null && TextUtils.equals(feedItemEntity.getId(), currentItemEntity.getId())) {
                        handleActionView(currentItemEntity);
                    }
                }
            };
        }
        return mFeedEventHandler;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        // Ignores status events for comments not posted by this holder instance.
        if (event.fromId != hashCode()) {
            return;
        }
        switch (event.status) {
            // Statuses 3, 4 or 5, 6 and 8 map to fixed resource toasts. Any other status shows the
            // event's own message, and only when it is non-empty.
            case 3:
                ToastUtil.showToast(context, context.getString(R.string.comment_publish_success));
                break;
            case 4:
            case 5:
                GlToastUtil.showFailToast(context, context.getString(R.string.comment_publish_fail), context.getString(R.string.comment_publish_fail_by_no_net));
                break;
            case 6:
                ToastUtil.showLongToast(context, context.getString(R.string.sorry_feed_already_delete));
                break;
            case 8:
                ToastUtil.showLongToast(context, context.getString(R.string.env_review_fail));
                break;
            default:
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showLongToast(context, event.message);
                }
                break;
        }
        // After the toast, a status for either stored emoji draft disables that button and shows
        // share.
        if (event.data == currentEmojiOne) {
            mBinding.includeActions.emojiOne.setEnabled(false);
            mBinding.share.setVisibility(View.VISIBLE);
        }
        if (event.data == currentEmojiTwo) {
            mBinding.includeActions.emojiTwo.setEnabled(false);
            mBinding.share.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable event) {
        FeedEntity feed = event.feed;
        // Events without a feed id, or for a feed other than the current card, are dropped before
        // reaching the updater.
        if (feed != null && !TextUtils.isEmpty(feed.getId())) {
            if (currentItemEntity != null && TextUtils.equals(event.feed.getId(), currentItemEntity.getId())) {
                // The updater can call back into updateLikeCount above, which redraws the bar.
                getFeedEventHandler().update(currentItemEntity, null, null, event);
            }
        }
    }

    @Override
    public void onScrollStatus(boolean scrollIdle) {
    }

    @Override
    public void onViewAttach() {
        // Subscriptions to both event types are active only while the view is attached.
        EventbusUtil.register(this);
    }

    @Override
    public void onViewDetach() {
        // Unregisters and cancels the pending like, so no callback updates the views after detach.
        EventbusUtil.unregister(this);
        if (likeDisposable != null && !likeDisposable.isDisposed()) {
            likeDisposable.dispose();
        }
    }

    @Override
    public void onViewRecycled() {

    }
}
