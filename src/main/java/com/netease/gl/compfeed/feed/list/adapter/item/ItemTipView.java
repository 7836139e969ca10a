/*
 * Shows a single-line recommendation tip for a feed entity and decides what a tap on it opens.
 * initView checks the FeedEntity: a recommend reason with type and text yields a text whose
 * highlight part may be shortened and is colored, a click handler that opens a screen picked by
 * the reason type, and exposure logs. Without such a reason, a merged-like count or text yields a
 * plain tip whose tap opens the like stream. buildContentView lazily creates the one styled
 * TextView and makes this layout visible, so every path that shows a tip passes through it. The
 * text and click listener are cleared at the start of each bind, so a rebind never keeps the
 * previous tip's action.
 */
package com.netease.gl.compfeed.feed.list.adapter.item;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedCommissionDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeStreamActivity;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendReason;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class ItemTipView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in buildContentView and reused by later binds.
     */
    private TextView contentView;
    /**
     * Text of the latest bind; cleared at the start of initView and rebuilt by whichever branch
     * shows a tip.
     */
    private SpannableString spannableString;

    public ItemTipView(Context context) {
        super(context);
    }

    public ItemTipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemTipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemTipView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * On first use creates a single-line TextView with end ellipsis, 10dp horizontal and 5dp
     * vertical padding, 12sp secondary-colored text and the tip background, and adds it to this
     * layout; every call then sets the text and makes the layout VISIBLE.
     */
    private void buildContentView(SpannableString spannableString) {
        if (PatchProxy.proxy(new Object[]{spannableString}, this, changeQuickRedirect, false, 41858,
                new Class[]{SpannableString.class}, void.class).isSupported) {
            return;
        }
        if (contentView == null) {
            contentView = new TextView(getContext());
            contentView.setSingleLine();
            contentView.setPadding(DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 5),
                    DisplayUtil.dip2px(getContext(), 10), DisplayUtil.dip2px(getContext(), 5));
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setIncludeFontPadding(false);
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            contentView.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorSecondary));
            contentView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.sh_item_tip_view_text_bg));
            addView(contentView);
        }
        contentView.setText(spannableString);
        setVisibility(VISIBLE);
    }

    /**
     * Missing data, a missing reason or a fragment for which FeedListBaseUtils reports no tip
     * support hides the view and returns before any state is reset.
     */
    public void initView(FeedEntity data, GLFragment fragment, Activity activity, FeedLogInfo feedLogInfo) {
        if (PatchProxy.proxy(new Object[]{data, fragment, activity, feedLogInfo}, this, changeQuickRedirect, false,
                41857, new Class[]{FeedEntity.class, GLFragment.class, Activity.class, FeedLogInfo.class},
                void.class).isSupported) {
            return;
        }
        if (data == null || data.feedReason == null || !FeedListBaseUtils.supportItemTips(fragment)) {
            setVisibility(GONE);
            return;
        }
        // Clear the previous bind's text and click action before deciding what to show.
        spannableString = null;
        setOnClickListener(null);
        final FeedRecommendReason feedReason = data.feedReason;
        String topicType =Util.d("");
        // A reason whose type equals topicType while an activity is given goes to the final else
        // and is hidden; every other case goes on to try to build a tip.
        if (feedReason==null || (!TextUtils.equals(feedReason.type, topicType) || activity==null)) {
            if (feedReason != null && !TextUtils.isEmpty(feedReason.type) && !TextUtils.isEmpty(feedReason.text)) {
                String text = feedReason.text;
                final String type = feedReason.type;
                final String key = feedReason.key;
                feedReason.getQueryEntity();
                spannableString = new SpannableString(text);
                if (!TextUtils.isEmpty(feedReason.highlight)) {
                    String highlight = feedReason.highlight;
                    // Position of the highlight in the original text, taken before any shortening;
                    // -1 later means no coloring.
                    final int start = text.indexOf(highlight);
                    // No length limit unless one of the switch cases below matches the type.
                    int maxLength = Integer.MAX_VALUE;
                    // reason types are matched by hash first, then by equals
                    switch (type.hashCode()) {
                        case -894674659:
                            if (type.equals(Util.d(""))) {
                                maxLength = 11;
                            }
                            break;
                        case -106976506:
                            if (type.equals(topicType)) {
                                maxLength = 11;
                            }
                            break;
                        case 110546223:
                            if (type.equals(Util.d(""))) {
                                maxLength = 11;
                            }
                            break;
                        case 3599307:
                            if (type.equals(Util.d(""))) {
                                maxLength = 9;
                            }
                            break;
                        default:
                            break;
                    }
                    // Example: with a limit of 11 and a 15-character highlight, the first 11
                    // characters plus a suffix replace every occurrence of the full highlight, and
                    // the spannable is rebuilt from the new text; start stays valid because the
                    // text before the first occurrence does not change.
                    if (highlight.length() > maxLength) {
                        highlight = highlight.substring(0, maxLength) + Util.d("");
                        text = text.replace(feedReason.highlight, highlight);
                        spannableString = new SpannableString(text);
                    }
                    // Colors from start over the length of the possibly shortened highlight in the
                    // primary color; skipped when the highlight was not found in the text.
                    if (!TextUtils.isEmpty(highlight) && start != -1) {
                        ForegroundColorSpan span = new ForegroundColorSpan(SkinUtils.getColor(getContext(), R.color.textColorPrimary));
                        spannableString.setSpan(span, start, start + highlight.length(),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                buildContentView(spannableString);
                // The handler captures the reason, its type and key, the fragment, activity and
                // log info of this bind.
                setOnClickListener(v -> {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{type, key, feedReason, fragment, feedLogInfo, activity, v},
                            ItemTipView.this, changeQuickRedirect, false, 41859,
                            new Class[]{String.class, String.class, FeedRecommendReason.class, GLFragment.class,
                                    FeedLogInfo.class, Activity.class, View.class}, void.class).isSupported) {
                        return;
                    }
                    String commissionType = Util.d("");
                    // Since && binds tighter than ||, a tap does nothing when a non-commission
                    // reason has no key or a commission reason has no query string.
                    if (!commissionType.equals(type) && TextUtils.isEmpty(key) || (commissionType.equals(type) && TextUtils.isEmpty(feedReason.queryString))) {
                        return;
                    }
                    // The click is logged against the fragment's page id when a fragment is given,
                    // else against the activity's.
                    if (fragment != null) {
                        CardLogger.clk_feed_recommend_reason(feedLogInfo, PageUtils.findPageId(fragment));
                    } else {
                        CardLogger.clk_feed_recommend_reason(feedLogInfo, PageUtils.findPageId(activity));
                    }
                    // reason types are matched by hash first, then by equals
                    switch (type.hashCode()) {
                        case 3599307:
                            if (type.equals(Util.d(""))) {
                                if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
                                    HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
                                }
                                // Opens the home page for key, passing the fragment along.
                                HomePageActivity.start(fragment, getContext(), key);
                            }
                            break;
                        case -106976506:
                            if (type.equals(Util.d(""))) {
                                // The topic click is logged with the parent feed's log id, or an
                                // empty id when feedLogInfo is null.
                                String parentLogId = "";
                                if (feedLogInfo != null) {
                                    parentLogId = feedLogInfo.id;
                                }
                                if (fragment != null) {
                                    CardLogger.clk_topic_recommend(parentLogId, key, PageUtils.findPageId(fragment));
                                } else {
                                    CardLogger.clk_topic_recommend(parentLogId, key, PageUtils.findPageId(activity));
                                }
                                TopicDetailActivity.start(getContext(), key);
                            }
                            break;
                        case -894674659:
                            if (type.equals(Util.d(""))) {
                                // The return type is set only for discovery-page fragments;
                                // otherwise an empty string is passed.
                                String fragmentReturnType = Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment) ? Util.d("") : "";
                                GameCircleHelper.openGameCircle(getContext(), key, fragmentReturnType);
                            }
                            break;
                        case 115029:
                            if (type.equals(commissionType)) {
                                // Opens commission details from the reason's query string, which
                                // the guard above ensured is not empty.
                                FeedCommissionDetailActivity.start(getContext(), feedReason.queryString);
                            }
                            break;
                        case 110546223:
                            if (type.equals(Util.d(""))) {
                                // Discovery-page fragments set the return type on the top enter
                                // log helper before the topic opens.
                                if (Sdks.Companion.getCompfeedGameSdk().isDiscoveryPageFragment(fragment)) {
                                    Sdks.serviceFeedSdk.topEnterLogHelper().setDirectReturnType(Util.d(""));
                                }
                                TopicDetailActivity.start(getContext(), key);
                            }
                            break;
                        default:
                            break;
                    }
                });
                // A topic-type reason also logs a topic exposure; this is reached only with a null
                // activity, since a topic type with an activity takes the hidden branch.
                if (TextUtils.equals(type, topicType)) {
                    String parentLogId = "";
                    if (feedLogInfo != null) {
                        parentLogId = feedLogInfo.id;
                    }
                    if (fragment != null) {
                        CardLogger.exposure_topic_recommend(parentLogId, key, PageUtils.findPageId(fragment));
                    } else {
                        CardLogger.exposure_topic_recommend(parentLogId, key, PageUtils.findPageId(activity));
                    }
                }
                // Each bind that shows a reason tip logs one reason exposure, against the
                // fragment's page when given, else the activity's.
                if (fragment != null) {
                    CardLogger.exposure_feed_recommend_reason(feedLogInfo, PageUtils.findPageId(fragment));
                } else {
                    CardLogger.exposure_feed_recommend_reason(feedLogInfo, PageUtils.findPageId(activity));
                }
            } else if (data.getLikeMergedCount() > 0 || !TextUtils.isEmpty(data.getLikeMergedText())) {
                String text = "";
                if (data.getLikeMergedCount() > 0) {
                    // With a positive count the tip shows the entity timestamp in long style
                    // followed by a fixed string resource; the count itself is not part of the
                    // text.
                    text = TimeUtil.getTimeShowString(data.getTimestamp(), TimeUtil.Style.LONG) + ContextProvider.getGlobalContext().getString(R.string.main_item_tip_view_comments_on_this_development);
                } else if (!TextUtils.isEmpty(data.getLikeMergedText())) {
                    text = data.getLikeMergedText() + ContextProvider.getGlobalContext().getString(R.string.main_item_tip_view_like_this_dynamic);
                }
                spannableString = new SpannableString(text);
                buildContentView(spannableString);
                setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 41860,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        // Opens the like stream only when the entity captured at bind time has a
                        // target uid.
                        if (!TextUtils.isEmpty(data.getTargetUid()))
                            LikeStreamActivity.launch(v.getContext(), data.getTargetUid());
                    }
                });
            }
        } else {
            // Topic-type reasons given an activity are hidden instead of shown as a tip.
            setVisibility(GONE);
        }
    }
}
