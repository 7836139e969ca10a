/*
 * Renders a vote card inside a feed item: a title, one bar row per option, a line with the
 * participant count and remaining time, the creator's nickname loaded asynchronously, and, after a
 * successful vote, a share/comment action row. bindData unwraps a repost to its origin feed,
 * rebuilds the children as a chain of RelativeLayout BELOW rules, and stores the view model and
 * disposable list that later vote requests rely on; with updateOnly it refreshes the existing rows
 * in place. Each VoteItem passes taps on its VoteView bar to one shared ClickToVote callback,
 * which requires login, confirms withdrawals through an action sheet and calls voteAction. On
 * success, onVoteSuccess shows or hides the action row and may like the feed. VoteView draws a
 * proportional fill and waits for its first layout so that its width is known.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.log.loggers.VoteLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.service.base.util.sys.TimeUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ItemVoteView extends RelativeLayout {

    /**
     * True only when the info is non-null and reports a vote by the user, so a null info counts as
     * not voted.
     */
    public static boolean hadVoted(FeedVoteInfo feedVoteInfo) {
        return !(feedVoteInfo == null || !feedVoteInfo.hadVoted());
    }

    /**
     * A null info counts as finished, so without vote info the bars ignore taps and the counts are
     * shown.
     */
    public static boolean hadFinish(FeedVoteInfo feedVoteInfo) {
        return !(feedVoteInfo == null || feedVoteInfo.isVoting());
    }

    protected DrawableTextView share;
    protected DrawableTextView comment;
    protected TextView joinPeopleAndLessDay;
    protected TextView titleView;
    protected TextView creator;
    protected TextView creatTip;
    protected FrameLayout createContainer;
    /**
     * Rows in option order. A full bind rebuilds this list, and the updateOnly path walks it.
     */
    protected List<VoteItem> voteItems;
    protected ActionSheetDialog actionSheetDialog;
    /**
     * The bound feed as passed in, which may be a repost wrapper. voteAction and addActionLayout
     * use this one, not the origin.
     */
    protected FeedEntity feedEntity;
    /**
     * The feed that actually carries the vote: the repost's origin, or the same feed when it is
     * not a repost.
     */
    protected FeedEntity originFeedEntity;
    protected FeedVoteInfo feedVoteInfo;
    protected ItemActionView.ActionListener actionListener;
    protected boolean isRepost;
    protected LinearLayout actionContainer;
    protected GLFragment glFragment;
    /**
     * Built lazily once and shared by every row, so all rows send taps through the same login
     * check and dialog.
     */
    protected ClickToVote clickToVote;
    protected FeedViewModel feedViewModel;
    /**
     * Owned by the caller. The vote and creator subscriptions are added here, so disposing them is
     * the caller's job. It is set only by bindData, so voteAction needs a prior bind.
     */
    protected List<Disposable> disposableList;
    public ItemVoteView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public ItemVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public ItemVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemVoteView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Creates the reusable child views once. bindData adds them to the hierarchy on every full
     * bind. creatTip is created as a side effect of createCreatorView, so an override of that
     * method must still set it, or the creator callback fails on creatTip.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        titleView = createTitleView(context);
        voteItems = new ArrayList<>();
        joinPeopleAndLessDay = createInvolveCountView(context);
        createContainer = new FrameLayout(context);
        creator = createCreatorView(context);
        share = createShareView(context);
        comment = createCommentView(context);
        Drawable drawable = createBackground();
        // createBackground may return null in an override; the current background is then left
        // unchanged.
        if (drawable != null) {
            setBackground(drawable);
        }
        actionSheetDialog = new ActionSheetDialog(context);
    }

    /**
     * Sends a vote (voted true) or a withdrawal (voted false) through the view model, with the
     * result delivered on the main thread. A success with a specific payload hands its cast flag
     * to onVoteSuccess. A server failure shows the server message, or the generic network error
     * when that message is empty. A stream error shows the vote or unvote failure text chosen by
     * voted.
     */
    private void voteAction(FeedEntity feedEntity, String voteId, int index, boolean voted) {
        disposableList.add(feedViewModel.voteFeed(feedEntity, voteId, index, voted).compose(Rx2Schedulers.flowableIoToMain()).subscribe(glResult -> {
            if (glResult.getResult() != null && glResult.getResult().isSuccess()) {
                if (glResult.getSpecific() != null) {
                    onVoteSuccess(glResult.getSpecific().cast);
                }
            } else {
                String msg = GlToastUtil.NETWORK_ERROR;
                if (glResult.getResult() != null && !TextUtils.isEmpty(glResult.getResult().getMessage())) {
                    msg = glResult.getResult().getMessage();
                }
                GlToastUtil.showFailToast(getContext(), msg);
            }

        }, e -> {
            GlToastUtil.showFailToast(getContext(), voted ? getContext().getString(R.string.feed_vote_action_fail) : getContext().getString(R.string.feed_unvote_action_fail));
        }));
    }

    /**
     * Shows the share/comment row under the count line. It returns at once when the row is already
     * attached, visible and filled, so repeated successful votes do not add it again. Otherwise it
     * creates the container lazily, attaches it to this view, restyles both buttons and moves them
     * into it.
     */
    public void addActionLayout(FeedEntity feedEntity, GLFragment glFragment, Context context, ItemActionView.ActionListener actionListener) {
        if (feedEntity == null) return;
        // Captured for the click loggers below.
        String feedId = feedEntity.getId();
        if (actionContainer != null &&
                actionContainer.getParent() != null &&
                actionContainer.getVisibility() == View.VISIBLE &&
                actionContainer.getChildCount() != 0
        ) {
            return;
        }
        if (actionContainer == null) {
            actionContainer = new LinearLayout(getContext());
            actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        }
        // A full bindData calls removeAllViews, which detaches the container, so after a rebind it
        // is added again here. The new params anchor it to the id that the latest bind gave
        // joinPeopleAndLessDay.
        if (actionContainer.getParent() != this) {
            if (actionContainer.getParent() != null) {
                ((ViewGroup) actionContainer.getParent()).removeView(actionContainer);
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 27));
            layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 10);
            layoutParams.addRule(RelativeLayout.BELOW, joinPeopleAndLessDay.getId());
            addView(actionContainer, layoutParams);
        }
        actionContainer.setVisibility(View.VISIBLE);
        share.setText(Util.d(""));
        share.setBackground(SkinUtils.getDrawable(getContext(), R.drawable.se_vote_view_action_share_item));
        Drawable d = SkinUtils.getDrawable(getContext(), R.drawable.ic_vote_repost);
        d.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_size_15), (int) getContext().getResources().getDimension(R.dimen.dp_size_15));
        share.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        share.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
        // The click forwards to the listener and logs the share with the fragment's page id, or
        // the context's page id when there is no fragment. With no listener the tap does nothing
        // and nothing is logged.
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickRepost(v);
                    if (glFragment != null) {
                        VoteLogger.clk_vote_share(PageUtils.findPageId(glFragment), feedId);
                    } else {
                        VoteLogger.clk_vote_share(PageUtils.findPageId(context), feedId);
                    }
                }
            }
        });

        comment.setText(Util.d(""));
        comment.setBackground(SkinUtils.getDrawable(getContext(), R.drawable.se_vote_view_action_comment_item));
        Drawable d2 = SkinUtils.getDrawable(getContext(), R.drawable.ic_vote_comment);
        d2.setBounds(0, 0, (int) getContext().getResources().getDimension(R.dimen.dp_size_15), (int) getContext().getResources().getDimension(R.dimen.dp_size_15));
        comment.setCompoundDrawablesWithIntrinsicBounds(d2, null, null, null);
        comment.setCompoundDrawablePadding(DisplayUtil.dip2px(getContext(), 5));
        comment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.clickComment(v);
                    if (glFragment != null) {
                        VoteLogger.clk_vote_comment(PageUtils.findPageId(glFragment), feedId);
                    } else {
                        VoteLogger.clk_vote_comment(PageUtils.findPageId(context), feedId);
                    }
                }
            }
        });


        // share and comment are reused across calls, so each is moved into the container only when
        // it sits elsewhere. Zero width with weight 1 splits the row in half, and the 5dp end and
        // start margins leave a 10dp gap between the halves.
        if (share.getParent() != actionContainer) {
            if (share.getParent() != null) {
                ((ViewGroup) share.getParent()).removeView(share);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams
                    .MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.setMarginEnd(DisplayUtil.dip2px(getContext(), 5));
            actionContainer.addView(share, layoutParams);
        }
        if (comment.getParent() != actionContainer) {
            if (comment.getParent() != null) {
                ((ViewGroup) comment.getParent()).removeView(comment);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams
                    .MATCH_PARENT);
            layoutParams.weight = 1;
            layoutParams.setMarginStart(DisplayUtil.dip2px(getContext(), 5));
            actionContainer.addView(comment, layoutParams);
        }
    }

    /**
     * Hides the view and returns when the feed, the repost body, the origin or the vote info is
     * missing. glFragment, actionListener and feedEntity are stored before those checks, and the
     * view model and disposable list before the vote-info check. updateOnly refreshes the existing
     * rows without relayout; otherwise every child is rebuilt.
     */
    public void bindData(FeedEntity feedEntity, GLFragment glFragment, Context context, @NonNull FeedViewModel feedViewModel, @NonNull List<Disposable> disposableList, @Nullable ItemActionView.ActionListener actionListener, boolean updateOnly) {
        if (feedEntity == null) {
            setVisibility(GONE);
            return;
        }
        this.glFragment = glFragment;
        this.actionListener = actionListener;
        this.feedEntity = feedEntity;
        this.isRepost = feedEntity.isRepostFeed();
        String feedId = feedEntity.getId();
        if (isRepost) {
            if (feedEntity.getFeedContent().body == null) {
                setVisibility(GONE);
                return;
            }
            // From here on the local feedEntity is the origin, while the field keeps the wrapper.
            feedEntity = feedEntity.getFeedContent().body.origin;
            if (feedEntity == null) {
                setVisibility(GONE);
                return;
            }
        }
        originFeedEntity = feedEntity;
        // Vote info is read from the origin's extension data, not from the repost wrapper.
        feedVoteInfo = feedEntity.getFeedExt() != null ? originFeedEntity.getFeedExt().voteInfo : null;
        this.feedViewModel = feedViewModel;
        this.disposableList = disposableList;
        if (feedVoteInfo == null) {
            setVisibility(GONE);
            return;
        }
        // Assumes the rows from the last full bind still match the options. Each row re-reads the
        // new info and then animates through afterClick.
        if (updateOnly) {
            if (voteItems != null) {
                for (VoteItem voteItem : voteItems) {
                    voteItem.updateData(feedVoteInfo);
                    voteItem.afterClick(getVoteId(), getVoteIndex(feedVoteInfo));
                }
            }
            return;
        }
        setVisibility(VISIBLE);
        // Detaches the title, rows, count line, creator container and action row, so the reused
        // views can be added again below without a parent conflict.
        removeAllViews();
        voteItems.clear();
        // The selected state is set to isRepost, so a background that reacts to the selected state
        // can differ for reposts.
        setSelected(isRepost);
        int p = DisplayUtil.dip2px(getContext(), 10);
        setPadding(p, p, p, p);
        FeedVoteInfo.FeedVoteCard feedVoteCard = feedVoteInfo.voteCard;
        titleView.setVisibility(TextUtils.isEmpty(feedVoteCard.title) ? GONE : VISIBLE);
        titleView.setText(feedVoteCard.title);
        // Fresh ids on every bind, because the BELOW and RIGHT_OF rules below refer to them.
        titleView.setId(generateViewId());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(titleView, layoutParams);
        // flag is the last view added. Each row goes BELOW it, which chains title, row 0, row 1
        // and so on. The count line and the creator container end up below the last row, or below
        // the title when there are no options.
        View flag = titleView;
        List<FeedVoteInfo.FeedVoteOption> feedVoteOptions = feedVoteCard.voteOptions;
        // Total of all option counts, used only to build the participant text.
        int all = 0;
        for (int i = 0, end = feedVoteOptions.size(); i < end; i++) {
            VoteItem voteItem = createViewItem(getContext());
            voteItem.setId(generateViewId());
            voteItem.bindData(feedVoteInfo, i);
            LayoutParams voteItemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(getContext(), 34));
            // The first row sits 10dp below the title, and later rows sit 8dp below the row
            // before.
            if (flag == titleView) {
                voteItemLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 10);
            } else {
                voteItemLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 8);
            }
            voteItemLayoutParams.addRule(BELOW, flag.getId());
            addView(voteItem, voteItemLayoutParams);
            flag = voteItem;
            voteItems.add(voteItem);
            all += feedVoteOptions.get(i).voteCount;
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Totals of 100 or less add nothing, and the count part is then left out. Integer division
        // truncates larger totals: 350 gives 3, 2345 gives 2 and 15000 gives 1, each followed by
        // its suffix.
        if (all > 100) {
            if (all > 10000) {
                stringBuilder.append(all / 10000);
                stringBuilder.append(Util.d(""));
            } else if (all > 1000) {
                stringBuilder.append(all / 1000);
                stringBuilder.append(Util.d(""));
            } else {
                stringBuilder.append(all / 100);
                stringBuilder.append(Util.d(""));
            }
        }
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            stringBuilder.append(Util.d(""));
        }
        // The count line opens the detail page only when the count part was written, that is when
        // the total is over 100.
        boolean showJoinPeople = true;
        if (TextUtils.isEmpty(stringBuilder.toString())) {
            showJoinPeople = false;
        }
        // The finished flag takes precedence. Otherwise the remaining time comes from endTime, and
        // an endTime already past also shows the finished text.
        if (hadFinish(feedVoteInfo)) {
            stringBuilder.append(getContext().getString(R.string.feed_vote_finish));
        } else {
            long ms = feedVoteCard.endTime - System.currentTimeMillis();
            if (ms > 0) {
                // Whole days left. With 30 hours left, day is 1 and the less-day format gets 1.
                // With 5 hours left, day is 0, so the text is the same-day one if endTime falls
                // today, and the next-day one if it falls after midnight.
                long day = ms / (1000 * 60 * 60 * 24);
                if (day > 0) {
                    stringBuilder.append(String.format(getContext().getString(R.string.feed_vote_doing_less_day), day));
                } else if (TimeUtil.isSameDay(feedVoteCard.endTime, System.currentTimeMillis())) {
                    stringBuilder.append(getContext().getString(R.string.feed_vote_doing_in_day));
                } else {
                    stringBuilder.append(getContext().getString(R.string.feed_vote_doing_next_day));
                }
            } else {
                stringBuilder.append(getContext().getString(R.string.feed_vote_finish));
            }
        }
        joinPeopleAndLessDay.setText(stringBuilder.toString());
        joinPeopleAndLessDay.setId(generateViewId());
        LayoutParams lessDayLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lessDayLayoutParams.addRule(BELOW, flag.getId());
        lessDayLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 10);
        addView(joinPeopleAndLessDay, lessDayLayoutParams);

        // Effectively final copy so that the anonymous listener can capture it.
        boolean finalShowJoinPeople = showJoinPeople;
        joinPeopleAndLessDay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (finalShowJoinPeople) {
                    // Opens the detail page of the origin feed, not of the repost wrapper.
                    FeedDetailActivityVM.start(context, originFeedEntity);
                    if (glFragment != null) {
                        VoteLogger.clk_vote_turnout(PageUtils.findPageId(glFragment), feedId);
                    } else {
                        VoteLogger.clk_vote_turnout(PageUtils.findPageId(context), feedId);
                    }
                }
            }
        });
        // Emptied before the asynchronous nickname arrives, so a rebind does not keep the previous
        // creator. The container is placed right of the count line and below the last row.
        createContainer.removeAllViews();
        LayoutParams creatLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        creatLayoutParams.addRule(BELOW, flag.getId());
        creatLayoutParams.addRule(RIGHT_OF, joinPeopleAndLessDay.getId());
        creatLayoutParams.topMargin = DisplayUtil.dip2px(getContext(), 10);
        creatLayoutParams.leftMargin = DisplayUtil.dip2px(getContext(), 5);
        addView(createContainer, creatLayoutParams);
        FeedRepo feedRepo = RepoHelper.getFeedRepo();
        // Without a view model, a disposable list or a repo, the creator lookup is skipped and the
        // container stays empty.
        if (disposableList == null || feedViewModel == null || feedRepo == null) {
            return;
        }
        disposableList.add(feedRepo.getUserInfoWithCC(feedVoteCard.uid)
                .compose(Rx2Schedulers.observableIoToMain()).subscribe(objects -> {
                    // When no user comes back, the creator views are left as they are.
                    if (objects == null || objects.first == null) {
                        return;
                    }
                    creator.setVisibility(VISIBLE);

                    String nick = objects.first.getNick();

                    // The nickname is built as an at-style span for the card's uid, in the color
                    // from getCreatorTextColorRes. LinkMovement is installed as the touch listener
                    // so that touches on the span reach it.
                    SpannableStringBuilder creator2 = new SpannableStringBuilder(FeedContentUtil.getPrefixAtNickSpannable(originFeedEntity, glFragment, context, nick, nick, feedVoteCard.uid, getCreatorTextColorRes()));
                    creator.setText(creator2);
                    creator.setSingleLine(true);
                    creator.setEllipsize(TextUtils.TruncateAt.END);
                    creator.setOnTouchListener(LinkMovement.getInstance());
                    FrameLayout.LayoutParams creatorLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // Both creator and creatTip are right-aligned in the frame. The creator's 30dp
                    // right margin leaves room for the tip at the far right.
                    creatorLayoutParams.gravity = Gravity.RIGHT;
                    creatorLayoutParams.rightMargin = DisplayUtil.dip2px(context, 30);
                    createContainer.addView(creator, creatorLayoutParams);
                    creatTip.setVisibility(VISIBLE);
                    creatTip.setText(context.getString(R.string.create2));
                    creatTip.setId(generateViewId());
                    FrameLayout.LayoutParams creatTiplayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    creatTiplayoutParams.gravity = Gravity.RIGHT;
                    createContainer.addView(creatTip, creatTiplayoutParams);

                }, e -> {
                    // Lookup errors are only logged; the card still shows without a creator.
                    Log.e(Util.d(""), Util.d(""), e);
                }));
    }

    /**
     * Overridable. A null return leaves the background unset, as initView checks.
     */
    public Drawable createBackground() {
        return getResources().getDrawable(R.drawable.se_vote_item);
    }

    /**
     * Each row takes the repost flag as it stands when created (bindData sets it first) and the
     * shared vote callback.
     */
    public VoteItem createViewItem(Context context) {
        return new VoteItem(context, isRepost, getOnVoteAction());
    }

    public TextView createTitleView(Context context) {
        TextView titleView = new TextView(context);
        titleView.setTextSize(14);
        titleView.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary));
        titleView.setIncludeFontPadding(false);
        return titleView;
    }

    public TextView createInvolveCountView(Context context) {
        TextView joinPeopleAndLessDay = new TextView(context);
        joinPeopleAndLessDay.setTextSize(12);
        joinPeopleAndLessDay.setTextColor(SkinUtils.getColor(context, R.color.textColorSecondary));
        return joinPeopleAndLessDay;
    }

    public DrawableTextView createShareView(Context context) {
        DrawableTextView share = new DrawableTextView(context);
        share.setTextSize(14);
        share.setTextColor(SkinUtils.getColor(context, R.color.white));
        share.setGravity(Gravity.CENTER_VERTICAL);
        return share;
    }

    public DrawableTextView createCommentView(Context context) {
        DrawableTextView comment = new DrawableTextView(context);
        comment.setTextSize(14);
        comment.setTextColor(SkinUtils.getColor(context, R.color.link_color));
        comment.setGravity(Gravity.CENTER_VERTICAL);
        return comment;
    }

    /**
     * Also creates creatTip, the label shown beside the creator name.
     */
    public TextView createCreatorView(Context context) {
        TextView creator = new TextView(context);
        creator.setTextSize(12);
        creator.setTextColor(SkinUtils.getColor(context, R.color.textColorSecondary));
        creatTip = new TextView(context);
        creatTip.setTextSize(12);
        creatTip.setTextColor(SkinUtils.getColor(context, R.color.textColorSecondary));
        return creator;
    }


    /**
     * Returns -1 when there is no info or no recorded vote.
     */
    public static int getVoteIndex(FeedVoteInfo feedVoteInfo) {
        return feedVoteInfo != null && feedVoteInfo.vote != null ? feedVoteInfo.vote.index : -1;
    }

    /**
     * True only when the user voted and the recorded choice equals index. Rows pass the option's
     * own index field here, not their list position.
     */
    public static boolean matchVoteIndex(int index, FeedVoteInfo feedVoteInfo) {
        return ItemVoteView.hadVoted(feedVoteInfo) && feedVoteInfo.vote.index == index;
    }

    public void hideActionLayout() {
        if (actionContainer != null) {
            actionContainer.setVisibility(GONE);
        }

    }

    /**
     * A withdrawal (false) hides the action row. A cast vote shows it and likes the vote-carrying
     * feed if the current uid has not liked it yet: through likeWithoutCheckVM with true when
     * there is no fragment, and through likeWithoutAutoChange otherwise.
     */
    public void onVoteSuccess(boolean voted) {
        if (!voted) {
            hideActionLayout();
        } else {
            addActionLayout(feedEntity, glFragment, getContext(), actionListener);
            FeedEntity entity = isRepost ? originFeedEntity : feedEntity;
            if (entity != null && !entity.isLike(feedViewModel.getUid())) {
                if (glFragment == null) {
                    feedViewModel.likeWithoutCheckVM(entity, true);
                } else {
                    feedViewModel.likeWithoutAutoChange(entity);
                }
            }
        }
    }

    @ColorRes
    public int getCreatorTextColorRes() {
        return R.color.feed_at_color;
    }

    /**
     * When the user is not logged in, it starts login and sends no request. A withdrawal first
     * asks in an action sheet, and only the item tagged 14 (the un_vote label) sends it, with the
     * user's current index taken from feedVoteInfo. A cast vote is sent at once with the tapped
     * index.
     */
    public ClickToVote getOnVoteAction() {
        if(clickToVote == null){
            clickToVote = (voteId, index, voted) -> {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(getContext()));
                    return;
                }
                if (!voted) {
                    // The dialog is reused across taps, so old actions and listeners are cleared
                    // first.
                    actionSheetDialog.clearActions();
                    actionSheetDialog.addAction(14, getContext().getString(R.string.un_vote));
                    actionSheetDialog.addAction(0, getContext().getString(R.string.cancel));
                    actionSheetDialog.setOnItemClickListener(new OnItemClickListener<ActionSheetDialog.ActionItem>() {

                        @Override
                        public void onClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                            actionSheetDialog.dismiss();
                            if (item.action == 14) {
                                voteAction(feedEntity, voteId, getVoteIndex(feedVoteInfo), voted);
                            }
                        }

                        @Override
                        public boolean onLongClick(View view, int pos, ActionSheetDialog.ActionItem item) {
                            return false;
                        }
                    });
                    actionSheetDialog.show();
                } else {
                    voteAction(feedEntity, voteId, index, voted);
                }
            };
        }
        return clickToVote;
    }

    /**
     * Returns null without vote info; otherwise it assumes the card is present.
     */
    public String getVoteId() {
        return feedVoteInfo != null ? feedVoteInfo.voteCard.voteId : null;
    }

    /**
     * voted true casts a vote on index, and false withdraws the user's existing vote.
     */
    public interface ClickToVote {
        void vote(String voteId, int index, boolean voted);
    }

    /**
     * One option row. The VoteView fill bar sits at the back, the title on the left, a check mark
     * just after the title, and the count on the right. The children are created once. The add
     * methods skip children that are already attached, so bindData clears the row before calling
     * them.
     */
    public static class VoteItem extends RelativeLayout {

        protected ClickToVote onVoteAction;
        protected Context context;
        protected boolean isRepost;
        protected View yes;
        protected TextView title;
        protected TextView number;
        protected VoteView voteView;
        protected FeedVoteInfo feedVoteInfo;
        /**
         * The option's own index field, used for matching the user's vote and for afterClick's
         * count lookup.
         */
        protected int index;

        public VoteItem(Context context, boolean isRepost, ClickToVote onVoteAction) {
            super(context);
            this.isRepost = isRepost;
            this.onVoteAction = onVoteAction;
            initView(context);
        }

        public void initView(Context context) {
            this.context = context;
            voteView = createVoteView(context);
            voteView.setId(generateViewId());
            yes = new View(context);
            yes.setId(generateViewId());
            title = createTitleView();
            title.setId(generateViewId());
            number = createNumberView();
            number.setId(generateViewId());
            setBackgroundResource(getBackgroundRes(isRepost));
        }

        public VoteView createVoteView(Context context) {
            return new VoteView(context);
        }

        public TextView createTitleView() {
            TextView title = new TextView(context);
            title.setTextSize(14);
            title.setTextColor(SkinUtils.getColor(context, R.color.link_color));
            title.setIncludeFontPadding(false);
            return title;
        }

        public TextView createNumberView() {
            TextView number = new TextView(context);
            number.setTextSize(14);
            number.setTextColor(SkinUtils.getColor(context, R.color.link_color));
            number.setIncludeFontPadding(false);
            number.setSingleLine(true);
            return number;
        }


        /**
         * updateData runs first, so the bar has the info and the callback even if the row is then
         * hidden. A missing card, empty options or an out-of-range index hides the row. The loop
         * only does work at i == index, so the row is built once.
         */
        public void bindData(FeedVoteInfo feedVoteInfo, int index) {
            updateData(feedVoteInfo);
            if (feedVoteInfo == null) {
                setVisibility(GONE);
                return;
            }
            FeedVoteInfo.FeedVoteCard feedVoteCard = feedVoteInfo.voteCard;
            if (feedVoteCard == null) {
                setVisibility(GONE);
                return;
            }
            List<FeedVoteInfo.FeedVoteOption> feedVoteOptions = feedVoteCard.voteOptions;
            if (feedVoteOptions == null || feedVoteOptions.isEmpty()) {
                setVisibility(GONE);
                return;
            }
            if (index < 0 || index >= feedVoteCard.voteOptions.size()) {
                setVisibility(GONE);
                return;
            }

            setVisibility(VISIBLE);
            boolean hadVoted = hadVoted(feedVoteInfo);
            // Clears the previous click listener. doProgress installs a new one after layout, so
            // the bar cannot be tapped before its fill is computed.
            voteView.setOnClickListener(null);
            for (int i = 0, end = feedVoteCard.voteOptions.size(); i < end; i++) {
                FeedVoteInfo.FeedVoteOption feedVoteOption = feedVoteCard.voteOptions.get(index);
                if (i == index) {
                    this.index = feedVoteOption.index;
                    // Clearing first lets the add methods' parent checks pass. The bar is added
                    // first, so the title, mark and count are drawn on top of it.
                    removeAllViews();
                    addVoteView(feedVoteCard, index);
                    addTitle(feedVoteOption, hadVoted);
                    addYes(hadVoted);
                    addNumber(feedVoteOption, hadVoted);
                    // Selected marks the row as the user's own choice.
                    setSelected(hadVoted && matchVoteIndex(this.index, feedVoteInfo));
                }
            }
        }


        /**
         * Also used by the outer updateOnly path before afterClick, so that the bar's click logic
         * reads the new info.
         */
        public void updateData(FeedVoteInfo feedVoteInfo) {
            this.feedVoteInfo = feedVoteInfo;
            voteView.setData(feedVoteInfo, onVoteAction);
        }


        /**
         * Sets the fill from the total and this option's count without animation. The 1dp margins
         * inset the bar inside the row's background.
         */
        public void addVoteView(FeedVoteInfo.FeedVoteCard feedVoteCard, int index) {
            int all = feedVoteInfo.getVoteAllCount();
            int count = feedVoteInfo.getVoteCount(index + 1);
            voteView.setProgress(feedVoteCard.voteId, all, count, this.index, false);
            MarginLayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            int p = DisplayUtil.dip2px(getContext(), 1);
            layoutParams.setMargins(p, p, p, p);
            addView(voteView, layoutParams);
        }


        /**
         * The mark is 15dp. RIGHT_OF the title plus the title's 60dp right margin, minus this
         * 55dp, puts its left edge 5dp past the end of the title text.
         */
        public void addYes(boolean voted) {
            if (yes.getParent() == null) {
                yes.setBackground(SkinUtils.getDrawable(context, R.drawable.ic_feed_vote_item_selected));
                yes.setVisibility(voted && matchVoteIndex(index, feedVoteInfo) ? VISIBLE : GONE);
                LayoutParams layoutParams = new LayoutParams(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15));
                layoutParams.leftMargin = -DisplayUtil.dip2px(context, 55);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
                addView(yes, layoutParams);
            }
        }

        /**
         * Secondary color when the user voted for another option, and link color otherwise. The
         * 60dp right margin keeps long text clear of the count.
         */
        public void addTitle(FeedVoteInfo.FeedVoteOption feedVoteOption, boolean voted) {
            if (title.getParent() != null) {
                return;
            }
            title.setText(feedVoteOption.description);
            title.setTextColor(SkinUtils.getColor(voted && !matchVoteIndex(index, feedVoteInfo) ? context : context, voted && !matchVoteIndex(index, feedVoteInfo) ? R.color.textColorSecondary : R.color.link_color));
            LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleLayoutParams.leftMargin = DisplayUtil.dip2px(context, 10);
            titleLayoutParams.rightMargin = DisplayUtil.dip2px(context, 60);
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            addView(title, titleLayoutParams);
        }

        /**
         * Counts up to 10000 show as they are. Larger ones are divided by 10000 and formatted, so
         * 25000 becomes 2.5 in the format's pattern, followed by a suffix. The count shows only
         * after the user has voted or once the vote has finished.
         */
        public void addNumber(FeedVoteInfo.FeedVoteOption feedVoteOption, boolean voted) {
            if (number.getParent() != null) {
                return;
            }
            int count = feedVoteOption.voteCount;

            String cStr = String.valueOf(count);
            if (count > 10000) {
                DecimalFormat df = new DecimalFormat(Util.d(""));
                cStr = df.format(1.0f * count / 10000f);
                cStr += Util.d("");

            }
            number.setTextColor(SkinUtils.getColor(context, matchVoteIndex(index, feedVoteInfo) ? R.color.link_color : R.color.textColorSecondary));
            number.setText(String.format(context.getString( R.string.feed_vote_item_join), cStr));
            LayoutParams numberLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            numberLayoutParams.rightMargin = DisplayUtil.dip2px(context, 10);
            numberLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            numberLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            addView(number, numberLayoutParams);
            number.setVisibility(voted || hadFinish(feedVoteInfo) ? VISIBLE : GONE);
        }

        /**
         * Refreshes the colors, the visibility of the mark and the count, and the count text from
         * the current info. It then recomputes the fill with afterClick true, so the bar animates
         * when the user has voted.
         */
        public void afterClick(String voteId, int index) {
            boolean voted = hadVoted(feedVoteInfo);
            int all = feedVoteInfo.getVoteAllCount();
            int count = feedVoteInfo.getVoteCount(this.index);
            title.setTextColor(SkinUtils.getColor(context, voted && !matchVoteIndex(this.index, feedVoteInfo) ? R.color.textColorSecondary : R.color.link_color));
            number.setVisibility(voted || hadFinish(feedVoteInfo) ? VISIBLE : GONE);
            yes.setVisibility(voted && matchVoteIndex(this.index, feedVoteInfo) ? VISIBLE : GONE);
            number.setTextColor(SkinUtils.getColor(context, matchVoteIndex(this.index, feedVoteInfo) ? R.color.link_color : R.color.textColorSecondary));
            String cStr = String.valueOf(count);
            if (count > 10000) {
                DecimalFormat df = new DecimalFormat(Util.d(""));
                cStr = df.format(1.0f * count / 10000f);
                cStr += Util.d("");

            }
            number.setText(String.format(context.getString( R.string.feed_vote_item_join), cStr));
            voteView.setProgress(voteId, all, count, this.index, true);
            setSelected(voted && matchVoteIndex(this.index, feedVoteInfo));
        }


        @DrawableRes
        public int getBackgroundRes(boolean isRepost) {
            // Chooses the repost or normal row background.
            return isRepost ? R.drawable.se_vote_repost_view : R.drawable.se_vote_view;
        }
    }

    /**
     * A bar whose fill width is progress, in pixels, clipped to a rounded shape. For example, 30
     * of 120 votes on a 400px bar gives 100px.
     */
    public static class VoteView extends View {
        protected Paint paint;
        protected FeedVoteInfo feedVoteInfo;
        protected ObjectAnimator animator;
        float progress = 0;
        float radius = 0;
        /**
         * initView overrides this to 1500ms.
         */
        long duration = 3000;
        int color = Color.BLACK;
        private Context mContext;

        protected ClickToVote onVoteAction;
        /**
         * Becomes true after the first global layout. Later setProgress calls then compute at once
         * instead of waiting.
         */
        protected boolean hadDrawed;


        public VoteView(Context context) {
            super(context);
            initView(context);
        }


        public void initView(Context context) {
            mContext = context;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(1);
            // One animator reused across clicks, targeting this view.
            animator = new ObjectAnimator();
            animator.setPropertyName(Util.d(""));
            animator.setTarget(this);
            radius = getRadius();
            duration = 1500;
        }


        public float getProgress() {
            return progress;
        }


        /**
         * Start value of the grow animation. Overrides can raise it to give small counts a visible
         * minimum.
         */
        public float getMinProgress() {
            return 0;
        }


        public int getRadius() {
            return DisplayUtil.dip2px(mContext, 15);
        }

        public void setProgress(float progress) {
            this.progress = progress;
            invalidate();
        }

        /**
         * An opaque oval the size of the view, drawn as part of the destination shape.
         */
        Bitmap makeDst(int w, int h) {
            Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bm);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            p.setColor(0xffffffff);
            c.drawOval(new RectF(0, 0, w, h), p);
            return bm;
        }

        @SuppressLint({"NewApi", "DrawAllocation"})
        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawBitmap(makeDst(getWidth(), getHeight()), 0, 0, paint);
            paint.setColor(Color.WHITE);
            RectF rb = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rb, radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            paint.setColor(color);
            canvas.drawRect(new RectF(0, 0, progress, getHeight()), paint);
            paint.setXfermode(null);
            canvas.restoreToCount(sc);
        }

        /**
         * The fill needs getWidth, so before the first layout the work is deferred to a one-shot
         * global layout listener.
         */
        public void setProgress(String voteId, int all, int count, int index, boolean afterClick) {
            if (hadDrawed) {
                doProgress(voteId, all, count, index, afterClick);
            } else {
                // wait for the first layout so that getWidth() is known
                getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        hadDrawed = true;
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        doProgress(voteId, all, count, index, afterClick);
                    }
                });
            }
        }

        /**
         * A total of 0 gives an empty fill and avoids dividing by zero. Normal color while open
         * and unvoted; the by-me color on the user's own option; the select color on the rest, and
         * on every option once finished. On tap, a finished vote or a running animation is
         * ignored. After voting, a tap on any bar withdraws the user's vote on their index;
         * otherwise it casts on this bar's index.
         */
        private void doProgress(String voteId, int all, int count, int index, boolean afterClick) {
            if (all == 0) {
                setProgress(0);
            } else {
                setProgress(1.0f * count / all * getWidth());
            }
            if ((!hadVoted(feedVoteInfo) && !hadFinish(feedVoteInfo))) {
                color = SkinUtils.getColor(mContext, R.color.feed_vote_normal);
            } else if (hadVoted(feedVoteInfo) && getVoteIndex(feedVoteInfo) == index) {
                color = SkinUtils.getColor(mContext, R.color.feed_vote_select_by_me);
            } else {
                color = SkinUtils.getColor(mContext, R.color.feed_vote_select);
            }
            setOnClickListener(v -> {
                if (onVoteAction != null && !hadFinish(feedVoteInfo) && !animator.isRunning()) {
                    if (hadVoted(feedVoteInfo)) {
                        onVoteAction.vote(voteId, getVoteIndex(feedVoteInfo), false);
                    } else {
                        onVoteAction.vote(voteId, index, true);
                    }

                }
            });
            // Animates only after a click that left the user voted. With the minimum 0, start is 0
            // and end is the computed progress, so the fill grows from 0 to, say, 100px over the
            // duration. A progress of 0 keeps both ends at 0.
            if (afterClick && hadVoted(feedVoteInfo)) {
                if (animator.isRunning()) {
                    // Ending a running animation first lets the new run start cleanly from its own
                    // start value.
                    animator.end();
                }
                float end = progress > 0 ? Math.max(getMinProgress(), progress) : 0;
                float start = progress > 0 ? Math.min(end, getMinProgress()) : 0;
                animator.setFloatValues(start, end);
                animator.setDuration(duration);
                animator.start();
                animator.addListener(new Animator.AnimatorListener() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

            } else {
                invalidate();
            }
        }

        public ObjectAnimator getAnimator() {
            return animator;
        }

        /**
         * Returns this for chaining.
         */
        public VoteView setData(FeedVoteInfo feedVoteInfo, ClickToVote onVoteAction) {
            this.feedVoteInfo = feedVoteInfo;
            this.onVoteAction = onVoteAction;
            return this;
        }
    }
    /**
     * Inner, not static, so it can only be built through an ItemVoteView instance, as
     * createShareView and createCommentView do.
     */
    public class DrawableTextView extends AppCompatTextView {

        public DrawableTextView(Context context) {
            super(context);
        }

        public DrawableTextView(@Nullable Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DrawableTextView(@Nullable Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        // centers the left drawable together with the text
        @Override
        public void onDraw(Canvas canvas) {
            // When a left drawable is set, the content is shifted so that the drawable, the
            // padding and the trimmed text are centered together. For example, a width of 300 with
            // a drawable of 15, padding of 5 and text of 60 gives (300 - 80) / 2 = 110 pixels.
            Drawable[] drawables = getCompoundDrawables();
            if (drawables[0] != null) {
                int width = drawables[0].getIntrinsicWidth();
                int pad = getCompoundDrawablePadding();
                String text  =  getText().toString().trim();
                int  textWidth = (int) getPaint().measureText(text);
                int padCenter = (getWidth() - (width + pad + textWidth)) / 2;
                canvas.save();
                canvas.translate(padCenter, 0);
            }
            super.onDraw(canvas);
        }
    }
}
