/*
 * Shows a compact banner for a feed post being uploaded: a thumbnail or first character of the
 * post, a status line, an optional progress bar and one action button. Callers pass each status
 * change to onStatus, which picks the layout per status code. It rebuilds the preview only when
 * the draft object differs by reference from the previous call. It points the button either at a
 * cancel event or at the drafts screen. The last entity, status and message persist between calls,
 * and shouldHideWhenRefresh reads them, while visibility changes are forwarded to an optional
 * listener.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.service.base.nim.DraftCommandEvent;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.WidgetFeedPostStatusLayoutBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedDraftActivity;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.ConvertUtils;
import com.netease.gl.glbase.util.EmojiHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class FeedPostStatusView extends FrameLayout {

    private static final String TAG = FeedPostStatusView.class.getSimpleName();

    /**
     * Inflated once in the constructor and attached to this view; every other method dereferences
     * it without a null check.
     */
    private WidgetFeedPostStatusLayoutBinding binding;

    private Context mContext;

    /**
     * Text last passed to setStatusText, used only to skip re-setting identical text.
     */
    private String lastMessage;

    /**
     * Compared by reference in isDifferentToLast and overwritten at the end of every onStatus
     * call, including calls with unhandled codes.
     */
    private FeedDraftEntity lastEntity;

    /**
     * Most recent status code, read later by shouldHideWhenRefresh.
     */
    private int status;

    private VisibilityListener visibilityListener;

    public FeedPostStatusView(@NonNull Context context) {
        this(context, null);
    }

    public FeedPostStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedPostStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.widget_feed_post_status_layout, this, true);
    }

    /**
     * The entity must be non-null for every handled code, because buildPostStatus or isVideo
     * dereferences it and a null entity always counts as different. For code 10, content may be a
     * number.
     */
    public void onStatus(final FeedDraftEntity entity, @FeedPostStatus int status, String content, String tips) {
        this.status = status;
        // Unlisted status codes only update the remembered entity.
        switch (status) {
            // Codes 1 and 3 rebuild the preview on every call, even for the same draft, and offer
            // cancel with normal styling.
            case 1:
            case 3:
                hideProgress();
                buildPostStatus(entity);
                setStatusText(content, false);
                binding.tvAction.setVisibility(VISIBLE);
                binding.tvAction.setText(R.string.cancel);
                binding.tvAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel is sent as an event carrying the draft and command value 2 rather
                        // than handled by this view.
                        EventbusUtil.post(new DraftCommandEvent(entity, 2));
                        FeedLogger.clkVideoUploadCancel(Util.decode(""));
                        ViewClickTracker.track(view);
                    }
                });
                break;
            // Code 10 is the progress update; the preview and cancel listener are rebuilt only
            // when the draft changes, so repeated ticks for one draft leave the thumbnail alone.
            case 10:
                if (isDifferentToLast(entity)) {
                    buildPostStatus(entity);
                    binding.tvAction.setVisibility(View.VISIBLE);
                    binding.tvAction.setText(R.string.cancel);
                    binding.tvAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EventbusUtil.post(new DraftCommandEvent(entity, 2));
                            FeedLogger.clkVideoUploadCancel(Util.decode(""));
                            ViewClickTracker.track(view);
                        }
                    });
                }
                // Non-numeric content parses to -1, so it is shown as text with an empty bar. A
                // number is shown as the text and the bar gets ten times it: content "45" sets
                // progress 450, and video or rich drafts get the upload string appended.
                int percent = ConvertUtils.parseInt(content, -1);
                if (percent == -1) {
                    setStatusText(content, false);
                    showProgress(0);
                } else {
                    if (entity.isVideo() || entity.isRich()) {
                        setStatusText(content + ContextProvider.getGlobalContext().getString(R.string.upload), false);
                    } else {
                        setStatusText(content, false);
                    }
                    showProgress(percent * 10);
                }
                break;
            // Codes 2 and 31 hide the bar and offer the drafts screen, keeping the normal text
            // style.
            case 2:
            case 31:
                hideProgress();
                if (isDifferentToLast(entity)) {
                    buildPostStatus(entity);
                }
                binding.tvAction.setVisibility(VISIBLE);
                binding.tvAction.setText(R.string.look_for);
                binding.tvAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedDraftActivity.start(FeedPostStatusView.this.getContext());
                        FeedLogger.clkVideoUploadDraft(Util.decode(""));
                        ViewClickTracker.track(view);
                    }
                });
                setStatusText(content, false);
                break;
            // Codes 21, 24 and 32 show only the status text, with no action button.
            case 21:
            case 24:
            case 32:
                hideProgress();
                if (isDifferentToLast(entity)) {
                    buildPostStatus(entity);
                }
                binding.tvAction.setVisibility(View.GONE);
                setStatusText(content, false);
                break;
            // This group offers the drafts screen and renders the text in the error style with the
            // warning icon.
            case 11:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 22:
            case 23:
            case 33:
                hideProgress();
                if (isDifferentToLast(entity)) {
                    buildPostStatus(entity);
                }
                binding.tvAction.setVisibility(VISIBLE);
                binding.tvAction.setText(R.string.look_for);
                binding.tvAction.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FeedDraftActivity.start(FeedPostStatusView.this.getContext());
                        FeedLogger.clkVideoUploadDraft(Util.decode(""));
                        ViewClickTracker.track(view);
                    }
                });
                setStatusText(content, true);
                break;
        }
        // Stored after the switch so the comparisons above still see the previous call's draft.
        this.lastEntity = entity;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * The listener receives every requested value, even when it equals the current visibility.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (this.visibilityListener != null) {
            this.visibilityListener.onVisibilityChange(visibility);
        }
    }

    private boolean isDifferentToLast(FeedDraftEntity entity) {
        // Identity comparison, not equals; a null on either side counts as different.
        final boolean diff = lastEntity == null || entity == null || lastEntity != entity;
        LogUtil.d(TAG, Util.decode("") + diff);
        return diff;
    }

    /**
     * True only when the view is visible, some draft has been shown, and PostUtils.isNotPosting
     * accepts the last status code.
     */
    public boolean shouldHideWhenRefresh() {
        if (getVisibility() == VISIBLE
            && lastEntity != null
            && PostUtils.isNotPosting(status)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the first character, e.g. "abc" gives "a". When the text starts with an emoji, it
     * returns the whole emoji span from getFirstEmoji. Null or empty input, a null or non-pair
     * span, or any exception returns the content unchanged. An emoji found later in the text still
     * yields just the first character.
     */
    private String getFirstText(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return content;
            }
            if (!EmojiHelper.hasEmoji(content)) {
                return content.substring(0, 1);
            }
            int[] emojis = EmojiHelper.getFirstEmoji(content);
            if (emojis == null) {
                return content;
            }
            if (emojis.length != 2) {
                return content;
            }
            int start = emojis[0];
            int end = emojis[1];
            if (start == 0) {
                return content.substring(start, end);
            }
            return content.substring(0, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Media drafts show their first image, with the video marker only for a video. If there is no
     * first image, the image view is made visible but its content and marker are left as before.
     */
    private void buildPostStatus(FeedDraftEntity entity) {
        if (entity.needUpload()) {
            binding.tvPost.setVisibility(GONE);
            binding.ivPost.setVisibility(VISIBLE);
            YixinImage image = entity.getFirstImage();
            if (image != null) {
                GLImageLoader.build(binding.ivPost).displayImage(image.getPath()).into(binding.ivPost);
                binding.ivVideoPost.setVisibility(image.isVideo() ? VISIBLE : GONE);
            }
        } else if (entity.needUploadVerticalComicData()) {
            binding.tvPost.setVisibility(GONE);
            binding.ivPost.setVisibility(VISIBLE);
            binding.ivVideoPost.setVisibility(GONE);
            GLImageLoader.build(binding.ivPost).displayImage(entity.getPostVerticalComicData().getIconUrl()).into(binding.ivPost);
        } else {
            // Other drafts show a one-character text preview instead of an image.
            binding.tvPost.setVisibility(VISIBLE);
            binding.ivPost.setVisibility(GONE);
            binding.ivVideoPost.setVisibility(GONE);
            // Reposts pass the forwarding string resource to getPostContent as a default.
            if (entity.isRepost()) {
                String defaultText = ContextProvider.getGlobalContext().getString(R.string.main_feed_post_status_view_forwarding_dynamics);
                binding.tvPost.setText(getFirstText(entity.getPostContent(defaultText)));
            } else {
                binding.tvPost.setText(getFirstText(entity.getPostContent()));
            }
        }
    }

    /**
     * Text is written only when it differs from lastMessage. Colour and compound drawable are
     * reapplied on every call, so switching between error and normal style with the same text
     * still restyles the view.
     */
    private void setStatusText(String statusText, boolean isError) {
        if (!TextUtils.equals(statusText, lastMessage)) {
            binding.tvStatus.setText(statusText);
        }
        if (!isError) {
            binding.tvStatus.setTextColor(SkinUtils.getColor(getContext(), R.color.textColorSecondary));
            // Clearing drawables removes the warning icon left by an earlier error call.
            binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            binding.tvStatus.setTextColor(SkinUtils.getColor(getContext(), R.color.themeColorPrimary));
            Drawable drawable = BaseApplication.getApplication().getResources().getDrawable(R.drawable.ic_normal_warning);
            binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,null);
            binding.tvStatus.setCompoundDrawablePadding(BaseApplication.getApplication().getResources().getDimensionPixelOffset(R.dimen.dp_size_5));
        }
        lastMessage = statusText;
    }

    /**
     * Public, so callers can also drive the bar directly; each call makes the bar visible again.
     */
    public void showProgress(int progress) {
        binding.pgbPost.setVisibility(VISIBLE);
        binding.pgbPost.setProgress(progress);
    }

    private void hideProgress() {
        binding.pgbPost.setVisibility(GONE);
        // Resetting to 0 means a later showProgress starts from whatever value it is given, not an
        // old one.
        binding.pgbPost.setProgress(0);
    }

    /**
     * Callback invoked from the setVisibility override after the superclass has applied the value.
     */
    public interface VisibilityListener {

        void onVisibilityChange(int visibility);
    }
}
