/*
 * A text button whose label, visibility and click action follow one of three states. The
 * constructors chain into the three-argument one, which starts in the cancel state and applies the
 * skin colour and background. checkoutType switches the state: cancel posts a DraftCommandEvent
 * for the current draft, checkout opens the drafts screen and none hides the view. After each
 * switch the optional listener is told the new state.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.detail.draft25.FeedDraftActivity25;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.nim.DraftCommandEvent;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class PostingActionView extends TextView{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Notified at the end of every checkoutType call, even when the state did not change; it is
     * null during construction, so the initial state is never reported.
     */
    private CheckoutTypeChangedListener typeChangedListener;

    /**
     * The IntDef lets lint flag ints other than these three wherever Type is used as an
     * annotation.
     */
    @IntDef({Type.CANCEL, Type.CHECKOUT, Type.NONE})
    public @interface Type {
        /** 上传 */
        int CANCEL = 1;
        /** 查看草稿 */
        int CHECKOUT = 2;
        /** 没有 */
        int NONE = 3;
    }
    @Type
    private int type;
    /**
     * Read when the click happens, so a draft set after the cancel listener was created is still
     * the one sent.
     */
    private FeedDraftEntity feedDraftEntity;

    public PostingActionView(Context context) {
        this(context, null);
    }

    public PostingActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostingActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Applying the state right away gives the view its cancel label and listener before any
        // caller touches it.
        type = Type.CANCEL;
        checkoutType(type);
        setTextColor(SkinUtils.getColor(getContext(), R.color.feed_item_post_text_color));
        setBackgroundDrawable(SkinUtils.getDrawable(getContext(), R.drawable.sh_video_post_text_bg));
    }

    /**
     * A value outside the three constants matches no case: visibility and listener stay as they
     * were, but type is still stored and the listener still receives the new value.
     */
    public void checkoutType(@Type int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 53843, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.type = type;
        switch (type) {
            case Type.CANCEL:
                setVisibility(VISIBLE);
                setText(R.string.cancel);
                setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);

                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53844, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Hands the cancel to the bus instead of acting here; the draft sent is
                        // null if setFeedDraftEntity was never called.
                        EventbusUtil.post(new DraftCommandEvent(feedDraftEntity, 2));
                        FeedLogger.clkVideoUploadCancel(Util.d(""));
                    }
                });
                break;
            case Type.CHECKOUT:
                setVisibility(VISIBLE);
                setText(R.string.look_for);
                setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.trackClick(view);

                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 53845, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Starts the drafts screen from the view's own context.
                        FeedDraftActivity25.start(getContext());
                        FeedLogger.clkVideoUploadDraft(Util.d(""));
                    }
                });
                break;
            case Type.NONE:
                // GONE removes the view from layout; the listener from an earlier state stays
                // attached but cannot be tapped while the view is hidden.
                setVisibility(GONE);
                break;

        }
        if (typeChangedListener != null) {
            typeChangedListener.onTypeChanged(type);
        }
    }

    public void setCheckoutTypeChangedListener(CheckoutTypeChangedListener typeChangedListener) {
        this.typeChangedListener = typeChangedListener;
    }

    public void setFeedDraftEntity(FeedDraftEntity feedDraftEntity) {
        this.feedDraftEntity = feedDraftEntity;
    }

    public interface CheckoutTypeChangedListener {
        void onTypeChanged(@Type int type);
    }

}
