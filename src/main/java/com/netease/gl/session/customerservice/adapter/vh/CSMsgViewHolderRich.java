/*
 * Renders one customer-service rich-text message in a chat list. bindContentView reads the
 * SpriteMsgAttachment from the message and puts its formatted answer, with emotions, into the body
 * TextView. It then loads images for URL image spans in the background, lays out the
 * helpful/useless evaluation row and fills a row of link buttons. inflateContentView must run
 * before any of this, because it looks up every child view the other methods use. Clicks on the
 * evaluation buttons and on link buttons all go to onClick, which turns them into EventBus events;
 * link-button TextViews are cached across binds, and pixel sizes are static and computed once.
 */
package com.netease.gl.session.customerservice.adapter.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.ui.widget.imageSpan.ClickableUrlImageSpan;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.serviceim.business.customerservice.attach.SpriteMsgAttachment;
import com.netease.gl.serviceim.business.customerservice.event.AskGMEvent;
import com.netease.gl.serviceim.business.customerservice.model.CSLinkButtonsBean;
import com.netease.gl.serviceim.event.GotoWebEvent;
import com.netease.gl.servicenet.GLServers;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderBase;
import com.netease.gl.session.customerservice.event.GotoZQEvent;
import com.netease.gl.session.customerservice.event.SendIsGMHelpfulEvent;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;
import com.netease.gl.session.game.manager.GameContentFilterManager;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts as the click listener for tv_helpful, tv_useless and every link button that
 * createLinkBtnTextView builds.
 */
public class CSMsgViewHolderRich extends MsgViewHolderBase implements View.OnClickListener {

    /**
     * Every PatchProxy.proxy call below consults this field; when the result is supported, the
     * rest of the method body is skipped and the proxy result is used.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView bodyTextView;
    private ViewGroup vgBottomBtn;
    private ViewGroup vgContentContainer;
    private TextView tvHelpful;
    private TextView tvUseless;
    private View vDividerBottom;
    private View vDividerBtn;
    private TextView tvEvaluated;
    /**
     * Static pixel sizes shared by all instances; -1 means not yet converted from dp, and
     * getDipValue fills them.
     */
    private static int dp27 = -1;
    private static int dp16 = -1;
    private static int dp7_5 = -1;
    private LinearLayout llExtBtnContainer;
    /**
     * Cache of link-button views reused across binds; setupTextButton grows it to the needed count
     * and trims the surplus.
     */
    private ArrayList<TextView> tvLinkBtnList = new ArrayList<>();
    /**
     * Reassigned on each bind; null when the message attachment is not a SpriteMsgAttachment,
     * which disables the helpful/useless handling in onClick.
     */
    private SpriteMsgAttachment attachment = null;
    /**
     * Minimum bubble width in px (170dp), set once on the first bind and then shared.
     */
    private static int minWidth = -1;

    public CSMsgViewHolderRich(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Only dp27 is checked as the sentinel, because all three sizes are assigned together.
     */
    private void getDipValue() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (dp27 < 0) {
            dp27 = ScreenUtil.dip2px(27.0f);
            dp7_5 = ScreenUtil.dip2px(7.5f);
            dp16 = ScreenUtil.dip2px(16.0f);
        }
    }

    /**
     * Returns an empty string when the holder has no root view, so no Context is available.
     */
    private String getEvaluatedTipText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128858, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        View view = this.view;
        return view == null ? "" : view.getContext().getString(R.string.evaluated_tip);
    }

    /**
     * Both branches use the same 15dp/8dp padding and differ only in bubble background and text
     * color.
     */
    private void layoutDirection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128861, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isMessageLayoutLeft()) {
            // Calls super explicitly because this class overrides leftBackground and
            // rightBackground to return 0.
            vgContentContainer.setBackgroundResource(super.leftBackground());
            bodyTextView.setTextColor(SkinUtils.getColor(this.context, R.color.textColorPrimary_opacity_90));
            bodyTextView.setPadding(ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f), ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f));
        } else {
            vgContentContainer.setBackgroundResource(super.rightBackground());
            bodyTextView.setTextColor(SkinUtils.getColor(this.context, R.color.nim_msg_right_text));
            bodyTextView.setPadding(ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f), ScreenUtil.dip2px(15.0f), ScreenUtil.dip2px(8.0f));
        }
    }

    /**
     * For each ClickableUrlImageSpan in the given string, drops any drawable it holds and starts
     * an image load by URL, setting the drawable on the span when the load finishes. Spans already
     * in bodyTextView's text are released first.
     */
    private void processUrlImgSpan(SpannableString spannableString) {
        if (PatchProxy.proxy(new Object[]{spannableString}, this, changeQuickRedirect, false, 128860, new Class[]{SpannableString.class}, Void.TYPE).isSupported) {
            return;
        }
        releaseSpanDrawable();
        // With no image spans, the loop does nothing and only the release step runs.
        for (final ClickableUrlImageSpan clickableUrlImageSpan : spannableString.getSpans(0, spannableString.length(), ClickableUrlImageSpan.class)) {
            clickableUrlImageSpan.releaseDrawable();
            GLImageLoader.build(this.bodyTextView).options().load(clickableUrlImageSpan.getUrl()).into(new CustomTarget<Drawable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.bumptech.glide.request.target.Target
                public void onLoadCleared(@Nullable Drawable drawable) {
                    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 128868, new Class[]{Drawable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Drops the drawable when the image loader clears its resource, so the span
                    // never draws a recycled image.
                    clickableUrlImageSpan.releaseDrawable();
                }

                @Override // com.bumptech.glide.request.target.Target
                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                    if (PatchProxy.proxy(new Object[]{drawable, transition}, this, changeQuickRedirect, false, 128867, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    clickableUrlImageSpan.setDrawable(drawable);
                    CharSequence text = CSMsgViewHolderRich.this.bodyTextView.getText();
                    // Setting the same text again makes the TextView lay out again, so the span is
                    // measured with the loaded drawable's size; this is skipped unless the text is
                    // a SpannableStringBuilder.
                    if (text instanceof SpannableStringBuilder) {
                        CSMsgViewHolderRich.this.bodyTextView.invalidate();
                        CSMsgViewHolderRich.this.bodyTextView.setText(CSMsgViewHolderRich.this.bodyTextView.getText());
                    }
                }
            });
        }
    }

    /**
     * Only text that is a SpannableStringBuilder is scanned; other CharSequence types are left as
     * they are.
     */
    private void releaseSpanDrawable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128859, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CharSequence text = this.bodyTextView.getText();
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            ClickableUrlImageSpan[] clickableUrlImageSpanArr = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), ClickableUrlImageSpan.class);
            int length = clickableUrlImageSpanArr.length;
            for (int i = 0; i < length; i++) {
                clickableUrlImageSpanArr[i].releaseDrawable();
            }
        }
    }

    /**
     * Visibility by case: not evaluated with an evaluate button shows the button row and hides the
     * tip; evaluated with a button hides the row and shows the tip; no button hides the row, the
     * tip and the bottom divider. The bubble width is then set from the body text width.
     */
    private void setupBottomButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128856, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean isSpriteEvaluated = CSMessageHelper.isSpriteEvaluated(this.message);
        boolean hasEvaluateButton = CSMessageHelper.hasEvaluateButton(this.attachment);
        // The row is shown only when an evaluate button exists and the sprite message has not been
        // evaluated yet.
        this.vgBottomBtn.setVisibility((isSpriteEvaluated || !hasEvaluateButton) ? View.GONE : View.VISIBLE);
        this.vDividerBottom.setVisibility(hasEvaluateButton ? View.VISIBLE : View.GONE);
        if (isSpriteEvaluated && hasEvaluateButton) {
            this.tvEvaluated.setVisibility(View.VISIBLE);
            this.tvEvaluated.setText(getEvaluatedTipText());
        } else {
            this.tvEvaluated.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = this.vgContentContainer.getLayoutParams();
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (hasEvaluateButton) {
            // Keep the bubble at least minWidth wide so the evaluate buttons fit
            this.bodyTextView.measure(0, 0);
            if (this.bodyTextView.getMeasuredWidth() < minWidth) {
                width = minWidth;
            }
        }
        // Layout params are written back only when the width changes, which avoids an extra layout
        // pass on rebinds.
        if (layoutParams.width != width) {
            layoutParams.width = width;
            this.vgContentContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Example: 3 link buttons with 1 cached view creates 2 more views; 2 buttons with 5 cached
     * views binds the first 2 and removes the other 3 from the cache. A null attachment or null
     * list leaves the container empty and hidden.
     */
    private void setupTextButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpriteMsgAttachment spriteMsgAttachment = this.attachment;
        ArrayList<CSLinkButtonsBean.LinkButton> linkButtons = spriteMsgAttachment == null ? null : spriteMsgAttachment.getLinkButtons();
        // Cleared first so that each bind adds back only the buttons the current message uses.
        this.llExtBtnContainer.removeAllViews();
        if (linkButtons != null) {
            // Negative when the cache is larger than needed; then nothing is created and the loop
            // below trims the cache.
            int size = linkButtons.size() - this.tvLinkBtnList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    this.tvLinkBtnList.add(createLinkBtnTextView(this.llExtBtnContainer));
                }
            }
            // Reuse cached button views and drop the surplus ones
            Iterator<TextView> iterator = this.tvLinkBtnList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                if (linkButtons.size() > index) {
                    TextView next = iterator.next();
                    next.setText(linkButtons.get(index).displayText);
                    // The LinkButton stored in the tag is what onClick reads to decide which event
                    // to post.
                    next.setTag(linkButtons.get(index));
                    // addView throws if the child already has a parent, so the cached view is
                    // detached before it is added.
                    if (next.getParent() != null) {
                        ((ViewGroup) next.getParent()).removeAllViews();
                    }
                    this.llExtBtnContainer.addView(next);
                    getDipValue();
                    ViewGroup.LayoutParams layoutParams = next.getLayoutParams();
                    // Falls back to WRAP_CONTENT × 27dp params when the current ones carry no
                    // margins; the 7.5dp vertical margins are written only when the top margin
                    // differs.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp27);
                    }
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    if (marginLayoutParams.topMargin != dp7_5) {
                        int margin = dp7_5;
                        marginLayoutParams.bottomMargin = margin;
                        marginLayoutParams.topMargin = margin;
                        next.setLayoutParams(layoutParams);
                    }
                } else {
                    iterator.next();
                    iterator.remove();
                }
                index++;
            }
        }
        // Hidden whenever no button was added, including when the attachment or its list is null.
        this.llExtBtnContainer.setVisibility(this.llExtBtnContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a centered, 27dp-tall button with 14sp text, 16dp side padding and 7.5dp vertical
     * margins, and with this holder as its click listener. The given ViewGroup supplies only the
     * Context; the view is not added to it here.
     */
    private TextView createLinkBtnTextView(ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 128863, new Class[]{ViewGroup.class}, TextView.class);
        if (proxy.isSupported) {
            return (TextView) proxy.result;
        }
        getDipValue();
        Context context = viewGroup.getContext();
        TextView textView = new TextView(context);
        textView.setTextColor(SkinUtils.getColorStateList(context, R.color.se_cs_msg_btn_text_color));
        textView.setBackground(SkinUtils.getDrawable(context, R.drawable.se_cs_msg_btn_bg));
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp27);
        int margin = dp7_5;
        marginLayoutParams.topMargin = margin;
        marginLayoutParams.bottomMargin = margin;
        textView.setLayoutParams(marginLayoutParams);
        textView.setGravity(Gravity.CENTER);
        int padding = dp16;
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(14.0f);
        textView.setOnClickListener(this);
        return textView;
    }

    @Override // com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128855, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layoutDirection();
        if (minWidth < 0) {
            // Converted on the first bind only and then kept in the static field for all holders.
            minWidth = DisplayUtil.dip2px(this.view.getContext(), 170.0f);
        }
        this.bodyTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 128866, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                CSMsgViewHolderRich.this.onItemClick();
            }
        });
        if (this.message.getAttachment() instanceof SpriteMsgAttachment) {
            this.attachment = (SpriteMsgAttachment) this.message.getAttachment();
        } else {
            this.attachment = null;
        }
        SpriteMsgAttachment spriteMsgAttachment = this.attachment;
        // A missing attachment renders as empty text rather than leaving the previous message's
        // text.
        SpannableString spannableString = spriteMsgAttachment == null ? new SpannableString("") : spriteMsgAttachment.getFormatAnswer();
        // The app key taken from the session id selects which emotion parameters the filter
        // manager applies.
        String appKeyFromNimId = CSMessageHelper.getAppKeyFromNimId(this.message.getSessionId());
        EmotionUtil.setTextWithEmotion(this.bodyTextView, spannableString, GameContentFilterManager.getInstance().getEmotionParameter(appKeyFromNimId));
        processUrlImgSpan(spannableString);
        // LinkMovement handles touches on links inside the text, while a plain click on the body
        // calls onItemClick.
        this.bodyTextView.setOnTouchListener(LinkMovement.getInstance());
        this.bodyTextView.setOnLongClickListener(this.longClickListener);
        setupBottomButton();
        setupTextButton();
    }

    @Override // com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
    public int getContentResId() {
        return R.layout.nim_cs_message_item_rich;
    }

    @Override // com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 128854, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.vgContentContainer = (ViewGroup) findViewById(R.id.ll_content_container);
        this.bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        this.vgBottomBtn = (ViewGroup) findViewById(R.id.ll_bottom_btn);
        this.tvHelpful = (TextView) findViewById(R.id.tv_helpful);
        this.tvUseless = (TextView) findViewById(R.id.tv_useless);
        this.vDividerBottom = findViewById(R.id.v_divider_1);
        this.vDividerBtn = findViewById(R.id.v_divider_0);
        this.tvEvaluated = (TextView) findViewById(R.id.tv_evaluated);
        this.llExtBtnContainer = (LinearLayout) findViewById(R.id.ll_ext_btn_container);
        this.tvUseless.setOnClickListener(this);
        this.tvHelpful.setOnClickListener(this);
    }

    @Override // com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
    public int leftBackground() {
        return 0;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        String charset = Util.d("");
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 128862, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        SpriteMsgAttachment spriteMsgAttachment = this.attachment;
        if (spriteMsgAttachment != null) {
            if (id == R.id.tv_helpful) {
                // The third argument marks the answer as helpful (true) or useless (false); the
                // message goes along for the event handler.
                EventbusUtil.post(new SendIsGMHelpfulEvent(spriteMsgAttachment.getKey(), this.attachment.getAnswer(), true, this.message));
                return;
            } else if (id == R.id.tv_useless) {
                EventbusUtil.post(new SendIsGMHelpfulEvent(spriteMsgAttachment.getKey(), this.attachment.getAnswer(), false, this.message));
                return;
            }
        }
        if ((view instanceof TextView) && (view.getTag() instanceof CSLinkButtonsBean.LinkButton)) {
            CSLinkButtonsBean.LinkButton linkButton = (CSLinkButtonsBean.LinkButton) view.getTag();
            if (linkButton != null) {
                if (linkButton.isAskType()) {
                    // An ask-type button re-asks its stored question as a new customer-service
                    // query.
                    EventbusUtil.post(new AskGMEvent(linkButton.question, true, false));
                    return;
                } else if (linkButton.isLink()) {
                    // A link button with an empty link posts nothing.
                    if (!TextUtils.isEmpty(linkButton.link)) {
                        String link = linkButton.link;
                        // A suffix is appended when the link fails the first pattern, or when it
                        // matches the pattern built around GLServers.getDsGmsdkPrefix(). Which of
                        // two suffixes is used depends on whether the link already contains a
                        // given substring.
                        if (!link.matches(Util.d("")) || link.matches(Util.d("") + GLServers.getDsGmsdkPrefix() + Util.d(""))) {
                            if (link.contains(Util.d(""))) {
                                link = link + Util.d("");
                            } else {
                                link = link + Util.d("");
                            }
                        }
                        EventbusUtil.post(new GotoWebEvent(link));
                        return;
                    }
                    return;
                } else if (linkButton.isZQType()) {
                    // The remind reason stored in the message's local extension; when it is empty,
                    // no history is collected.
                    String cSARemindReasonInLocalExt = CSMessageHelper.getCSARemindReasonInLocalExt(this.message);
                    StringBuilder sb = new StringBuilder();
                    // Collect up to 5 of the latest outgoing text messages, oldest first
                    if (!TextUtils.isEmpty(cSARemindReasonInLocalExt) && this.adapter.getData() != null) {
                        int size = this.adapter.getData().size() - 1;
                        int i = 0;
                        while (size >= 0 && i < 5) {
                            IMMessage iMMessage = null;
                            if (this.adapter.getData().get(size) instanceof IMMessage) {
                                iMMessage = (IMMessage) this.adapter.getData().get(size);
                            }
                            if (iMMessage != null && iMMessage.getDirect() == MsgDirectionEnum.Out && iMMessage.getMsgType() == MsgTypeEnum.text) {
                                if (!TextUtils.isEmpty(sb)) {
                                    sb.insert(0, Util.d(""));
                                }
                                sb.insert(0, iMMessage.getContent());
                                i++;
                            }
                            size--;
                        }
                    }
                    String zqParams = null;
                    // zqParams stays null when no message was collected, so GotoZQEvent then
                    // carries only the sid.
                    if (!TextUtils.isEmpty(sb)) {
                        String content = sb.toString();
                        try {
                            cSARemindReasonInLocalExt = URLEncoder.encode(cSARemindReasonInLocalExt, charset);
                            content = URLEncoder.encode(content, charset);
                        } catch (UnsupportedEncodingException unused) {
                            cSARemindReasonInLocalExt = "";
                        }
                        zqParams = Util.d("") + cSARemindReasonInLocalExt + Util.d("") + content;
                    }
                    EventbusUtil.post(new GotoZQEvent(linkButton.sid, zqParams));
                    return;
                }
            }
        }
    }

    @Override // com.netease.gl.session.base.adapter.vh.MsgViewHolderBase
    public int rightBackground() {
        return 0;
    }
}
