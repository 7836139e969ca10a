/*
 * Renders a customer-service answer message in a chat list: a question title, an answer body with
 * emotion rendering, and an optional evaluate label. The base holder inflates the layout named by
 * getContentResId, and inflateContentView caches its views. bindContentView then styles the bubble
 * for the message's side, reads the attachment into msgAttachment and decides whether the evaluate
 * row shows. A click on that row uses the same msgAttachment to post an event that opens the
 * evaluation dialog.
 */
package com.netease.gl.session.customerservice.adapter.vh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.serviceim.business.customerservice.attach.CSAMsgAttachment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.customerservice.event.ShowCSAEvaluateDialogEvent;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;
import com.netease.gl.session.game.manager.GameContentFilterManager;

import tracking.ViewClickTracker;

public class CSMsgViewHolderCSA extends MsgViewHolderBase implements View.OnClickListener {
    // Robust hotfix hook; each method defers to a loaded patch when one is supported
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewGroup vgContentContainer;
    private TextView bodyTextView;
    private TextView tvQuestion;
    private TextView tvBottomEvaluate;
    private View vBottomDivider;
    /**
     * Set on every bind, to null when the message carries another attachment type; onClick reads
     * it, so it must match the currently bound message.
     */
    private CSAMsgAttachment msgAttachment;

    public CSMsgViewHolderCSA(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_cs_message_item_csa;
    }

    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128849, new Class[0], void.class).isSupported) {
            return;
        }
        vgContentContainer = (ViewGroup) findViewById(R.id.ll_content_container);
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        tvQuestion = (TextView) findViewById(R.id.tv_csa_question);
        tvBottomEvaluate = (TextView) findViewById(R.id.tv_evaluate);
        vBottomDivider = findViewById(R.id.v_divider_1);
    }

    /**
     * Padding is the same on both sides; only the bubble background and text colors depend on the
     * side. It calls super explicitly because this class's own leftBackground and rightBackground
     * return 0.
     */
    private void layoutDirection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128852, new Class[0], void.class).isSupported) {
            return;
        }
        if (isMessageLayoutLeft()) {
            vgContentContainer.setBackgroundResource(super.leftBackground());
            tvQuestion.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_90));
            tvQuestion.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F));
            bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.textColorPrimary_opacity_90));
            bodyTextView.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F));
        } else {
            vgContentContainer.setBackgroundResource(super.rightBackground());
            tvQuestion.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text));
            tvQuestion.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F));
            bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text));
            bodyTextView.setPadding(ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F), ScreenUtil.dip2px(15.0F), ScreenUtil.dip2px(8.0F));
        }
    }

    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128850, new Class[0], void.class).isSupported) {
            return;
        }
        layoutDirection();

        // Cleared to null on a mismatch, so a recycled holder never keeps the previous message's
        // attachment.
        if (message.getAttachment() instanceof CSAMsgAttachment) {
            msgAttachment = (CSAMsgAttachment) message.getAttachment();
        } else {
            msgAttachment = null;
        }

        // An early return here leaves the texts and listeners from any earlier bind, though the
        // side styling above has already been applied.
        if (view == null || view.getContext() == null) {
            return;
        }
        Context context = view.getContext();
        if (msgAttachment != null) {
            tvQuestion.setText(context.getString(R.string.csa_question_title, msgAttachment.getQtitle()));
            String appkey = CSMessageHelper.getAppKeyFromNimId(message.getSessionId());
            EmotionUtil.setTextWithEmotion(bodyTextView, msgAttachment.getFormatedAnswer(),
                    GameContentFilterManager.getInstance().getEmotionParameter(appkey));
            boolean isEvaluatable = msgAttachment.isEvaluatable();
            boolean isDateExpired = CSMessageHelper.isCSAMsgOutOfDate(message);
            boolean evaluated = CSMessageHelper.isCSAEvaluated(message);
            // Shown when already evaluated, or when evaluatable and not expired. For example,
            // evaluatable and expired but not evaluated hides the row; evaluated but no longer
            // evaluatable still shows it as evaluated.
            if (evaluated || (isEvaluatable && !isDateExpired)) {
                setupIsEvaluated(evaluated);
                tvBottomEvaluate.setVisibility(View.VISIBLE);
                vBottomDivider.setVisibility(View.VISIBLE);
            } else {
                tvBottomEvaluate.setVisibility(View.GONE);
                vBottomDivider.setVisibility(View.GONE);
            }
        } else {
            tvQuestion.setText(context.getString(R.string.csa_question_title, ""));
            bodyTextView.setText("");
            tvBottomEvaluate.setVisibility(View.GONE);
            // Listener is reset because holders are reused; otherwise a click could post an event
            // with a null attachment.
            tvBottomEvaluate.setOnClickListener(null);
            vBottomDivider.setVisibility(View.GONE);
        }

        // Attached on every path so links in the answer stay tappable and long-press still reaches
        // the shared handler.
        bodyTextView.setOnTouchListener(LinkMovement.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);
    }

    private void setupIsEvaluated(boolean evaluated) {
        // The boolean goes into the patch argument array as a Byte holding 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(evaluated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 128851,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        tvBottomEvaluate.setText(evaluated ? R.string.csa_evaluated : R.string.csa_evaluate);
        tvBottomEvaluate.setSelected(evaluated);
        // Only an unevaluated answer gets a click listener, so a second evaluation can't be
        // started from this view. Because this runs only when msgAttachment is non-null, onClick
        // can safely dereference it.
        tvBottomEvaluate.setOnClickListener(evaluated ? null : this);
    }

    @Override
    public int leftBackground() {
        // Returns 0 here; the real bubble background is applied to the content container in
        // layoutDirection.
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The click is tracked before the patch check, so it is recorded even when a patch takes
        // over.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 128853, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (v.getId() == R.id.tv_evaluate) {
            EventbusUtil.post(new ShowCSAEvaluateDialogEvent(msgAttachment.getAid(), msgAttachment.getQid(), message));
        }
    }
}
