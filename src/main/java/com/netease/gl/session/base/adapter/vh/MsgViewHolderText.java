/*
 * Renders a text chat message in a recycler-view holder. inflateContentView looks up the body
 * views and sets the content margins. bindContentView then sets side, colours and padding, wires
 * click and long-click handling, and builds the shown text with link spans, mini-program short
 * links and emotions. It then styles a chat bubble, chosen from the message and taken from the
 * repo cache or loaded on a cache miss, and for ObsaTor text messages records an exposure or
 * tracking event. Nearly every method first offers its call to PatchProxy and returns the patched
 * result instead when that result reports isSupported.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.event.ATagClickEvent;
import com.netease.gl.business.common.event.ClickMessageWebLinkEvent;
import com.netease.gl.business.common.utils.ChatCommonUtils;
import com.netease.gl.business.common.utils.MsgLinkUtil;
import com.netease.gl.business.common.utils.MsgMiniProgramUtil;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.ChatBubbleEntity;
import com.netease.gl.coreim.chat.team.attach.DiscussClusterAttachment;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.emoji.util.EmotionUtil;
import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.RomUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.lottie.util.LottieUtils;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.serviceim.entity.IMMessageImpl;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.repo.ChatBubbleRepo;
import com.netease.gl.servicelog.constant.ILogCircle;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.obsator.fragment.CbgZoneMessageFragment;
import com.netease.gl.session.obsator.log.ServiceMessageLogger;
import com.netease.gl.session.system.widget.SystemTextCustomCopyActionModeCallback;
import com.netease.gl.util.NetEaseVipUtils;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;

/**
 * [文本消息]  对应的MsgViewHolder
 */
public class MsgViewHolderText extends MsgViewHolderBase implements ILogCircle {
    /**
     * Read by every PatchProxy call in this class; the nested observer and the anonymous listeners
     * each declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the rendered text. Bubble styling, link spans, emotions and click handling all target
     * this view, and getHolderContent returns it.
     */
    protected TextView bodyTextView;
    /**
     * Inner wrapper whose background is cleared on each layoutDirection;
     * getChatBackgroundView(true) returns it for non-v2 layouts.
     */
    protected LinearLayout bodyLinearLayout;
    /**
     * Hidden again on every bind, so a recycled holder does not carry over a visible count.
     */
    protected RelativeLayout rlDiscussClusterCount;


    /**
     * Observer that handleChatBubble registers with the bubble repo on a cache miss. It keeps the
     * holder only through a WeakReference, so the registration does not keep a recycled holder and
     * its views reachable. When a download reports true, it re-reads the cache for its own bubble
     * id and applies that entity.
     */
    public static class ChatBubbleDownloadObserver implements Observer<Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;

        WeakReference<MsgViewHolderText> msgViewHolderTextWeakRef;
        String chatBubbleId;

        public ChatBubbleDownloadObserver(MsgViewHolderText msgViewHolderText, String chatBubbleId) {
            this.msgViewHolderTextWeakRef = new WeakReference<>(msgViewHolderText);
            this.chatBubbleId = chatBubbleId;
        }

        @Override
        public void onChanged(Boolean downloaded) {
            if (PatchProxy.proxy(new Object[]{downloaded}, this, changeQuickRedirect, false, 126852, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                return;
            }
            // If the holder has already been collected, the callback does nothing.
            if (msgViewHolderTextWeakRef.get() != null) {
                final MsgViewHolderText msgViewHolderText = msgViewHolderTextWeakRef.get();
                // A null or false download flag is ignored; Boolean.TRUE is the only value that
                // triggers styling.
                if (downloaded != null && downloaded) {
                    ChatBubbleRepo chatBubbleRepo = RepoHelper.getChatBubbleRepo();
                    ChatBubbleEntity bubbleEntity = chatBubbleRepo.getChatBubbleEntityCache(chatBubbleId);
                    // Even after a true signal, the cache may hold no entity for this id, and then
                    // no styling happens.
                    if (bubbleEntity != null) {
                        chatBubbleRepo.handleChatBubbleUI(msgViewHolderText.context, msgViewHolderText.getChatBackgroundView(true), msgViewHolderText.bodyTextView, bubbleEntity, msgViewHolderText.isMessageLayoutLeft(), msgViewHolderText.isVersion2());
                    }
                }
            }
        }
    }

    /**
     * Applies the bubble in one of two ways. A cached entity is applied at once. Otherwise a
     * template read is started and a download observer is registered, so styling can arrive later
     * from either one.
     */
    private void handleChatBubble(String chatBubbleId) {
        if (PatchProxy.proxy(new Object[]{chatBubbleId}, this, changeQuickRedirect, false, 126840, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        final ChatBubbleRepo chatBubbleRepo = RepoHelper.getChatBubbleRepo();
        // Without a repo, the text keeps the default background set by layoutDirection.
        if (chatBubbleRepo == null) {
            return;
        }
        ChatBubbleEntity chatBubbleEntity = chatBubbleRepo.getChatBubbleEntityCache(chatBubbleId);
        if (chatBubbleEntity != null) {
            chatBubbleRepo.handleChatBubbleUI(context, getChatBackgroundView(true), bodyTextView, chatBubbleEntity, isMessageLayoutLeft(), isVersion2());
        } else {
            // 没有缓存时读取模板，并观察资源下载结果
            chatBubbleRepo.readTemplate(chatBubbleId).subscribe(bubbleEntity -> {
                // The template result restyles only when its resources are already marked
                // downloaded; otherwise styling waits for the observer below.
                if (bubbleEntity != null && bubbleEntity.isDownloaded) {
                    chatBubbleRepo.handleChatBubbleUI(context, getChatBackgroundView(true), bodyTextView, bubbleEntity, isMessageLayoutLeft(), isVersion2());
                }
                // cacheBubbleTemplate runs on both the success and the error path, with the
                // current side (left or right) as an argument.
                chatBubbleRepo.cacheBubbleTemplate(chatBubbleId, isMessageLayoutLeft());
            }, throwable -> chatBubbleRepo.cacheBubbleTemplate(chatBubbleId, isMessageLayoutLeft()));
            // Each bind that misses the cache registers a fresh observer; the weak holder
            // reference limits what those observers can keep alive.
            final ChatBubbleDownloadObserver chatBubbleDownloadObserver = new ChatBubbleDownloadObserver(this, chatBubbleId);
            chatBubbleRepo.observeDownloadCurrentRes(chatBubbleDownloadObserver);
        }
    }

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * 这里可以获取内部的气泡布局。
     *
     * @param inner 是否获取内部的气泡，如果不存在内外的气泡，此值无效
     */
    public View getChatBackgroundView(boolean inner) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(inner ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 126839, new Class[]{boolean.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // In v2 layouts the parent of the holder text is returned whatever inner is. Otherwise
        // inner chooses between the wrapper and the text view, e.g. inner=false gives
        // bodyTextView, the view that layoutDirection gives the bubble background.
        return isVersion2() ? (ViewGroup) getHolderText().getParent() : (inner ? bodyLinearLayout : bodyTextView);
    }

    /**
     * Must run before bindContentView, which dereferences all three views without null checks.
     */
    @Override
    public void inflateContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        bodyLinearLayout = (LinearLayout) findViewById(R.id.ll_message_item_text);
        rlDiscussClusterCount = (RelativeLayout) findViewById(R.id.rl_discuss_cluster_owner_count);

        updateBubbleMarginOnBotP2P();
    }

    /**
     * Side margins of the content frame: 12dp for bot P2P chats or v2 layouts, 4dp otherwise, both
     * converted to pixels for this context's density.
     */
    private void updateBubbleMarginOnBotP2P() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // flContent or its params may be absent, and then the margins stay untouched; the cast
        // assumes the frame sits in a RelativeLayout.
        if (flContent == null) {
            return;
        }
        RelativeLayout.LayoutParams paramsRoot = (RelativeLayout.LayoutParams) flContent.getLayoutParams();
        if (paramsRoot == null) {
            return;
        }
        if (isBotP2P() || isVersion2()) {
            paramsRoot.leftMargin = DisplayUtil.dip2px(context, 12);
            paramsRoot.rightMargin = DisplayUtil.dip2px(context, 12);
        } else {
            paramsRoot.leftMargin = DisplayUtil.dip2px(context, 4);
            paramsRoot.rightMargin = DisplayUtil.dip2px(context, 4);
        }
        flContent.setLayoutParams(paramsRoot);
    }

    /**
     * The steps run in order: side and colours, click wiring, selection state, text, then bubble.
     * Every step rewrites state that a recycled holder may still carry from its previous message.
     */
    @Override
    public void bindContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), message.getUuid());
        rlDiscussClusterCount.setVisibility(View.GONE);
        layoutDirection();

        LottieUtils.tryPostAnimationEventIfMatch(this);

        // When the holder mode blocks clicks, no tap listener is installed and link spans get no
        // movement method, so links stay inert.
        if (!getMsgViewHolderMode().blockClick()) {
            bodyTextView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    ViewClickTracker.trackClick(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 126850, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onItemClick();
                }
            });
        }
        // Always leaves the text non-selectable and installs the long-click listener, unless
        // clicks are blocked.
        updateTextSelectState();
        if (!getMsgViewHolderMode().blockClick()) {
            // LinkMovementMethod is what lets the ClickableSpans added in handleText receive taps.
            bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        handleText();
        // Bubble choice: a VIP message that carries a non-empty v2 id uses that id; any other
        // message uses the plain id; an empty result skips bubble styling.
        String chatBubbleId = message.getChatBubble();
        if (NetEaseVipUtils.INSTANCE.isVip(message) && !TextUtils.isEmpty(message.getChatBubbleV2())) {
            // v2版本气泡
            chatBubbleId = message.getChatBubbleV2();
        }
        if (!TextUtils.isEmpty(chatBubbleId)) {
             handleChatBubble(chatBubbleId);
        }

        // The logging below runs only for ObsaTor text messages that are IMMessageImpl instances
        // with a MessageEntity; every other message ends the bind here.
        if (message == null || message.getSessionType() != SessionTypeEnum.ObsaTor || message.getMsgType() != MsgTypeEnum.text
                || message instanceof IMMessageImpl == false || ((IMMessageImpl)message).getMessageEntity() == null) {
            return;
        }
        MessageEntity entity = ((IMMessageImpl)message).getMessageEntity();
        String msg_id, message_from, message_detail, message_title, message_biz_type, message_time;

        String pageKey = "";
        String pageInfo = "";
        // Inside a CbgZoneMessageFragment container whose fragment is a PageItem, an event is
        // tracked with the page key, page JSON, sender account and content. Any other container
        // takes the service-message exposure path instead.
        if (this.getMsgAdapter()!=null
                && this.getMsgAdapter().getContainer()!=null
                && this.getMsgAdapter().getContainer().proxy instanceof CbgZoneMessageFragment
                && this.getMsgAdapter().getContainer().fragment instanceof PageItem){
            PageViewInfo pageViewInfo = ((PageItem)this.getMsgAdapter().getContainer().fragment).getSinglePageInfo();
            // pageKey and pageInfo stay empty strings when the page info or its param is missing.
            if (pageViewInfo!=null){
                Param param = pageViewInfo.param;
                if (param!=null){
                    pageKey = param.key;
                    pageInfo = pageViewInfo.param.toJsonString();
                }
            }

            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), pageKey);
            builder.putWithoutEmpty(Util.d(""), pageInfo);
            builder.putWithoutEmpty(Util.d(""), message.getFromAccount());
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), message.getContent());
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        } else {
            msg_id = entity.getFromId();
            // String concatenation turns the uuid and the long time into text; a null uuid becomes
            // the text "null".
            message_from = entity.getUuid()+"";
            message_title = Util.d("");
            message_detail = entity.getContent();
            message_biz_type = entity.getNotifyBizType();
            message_time = entity.getTime()+"";
            ServiceMessageLogger.expose_service_msg(msg_id, message_from, message_title, message_detail, message_biz_type, message_time, "", "");
        }
    }

    /**
     * Returns (true, colour) only when a bubble id resolves, using the same VIP/v2 rule as
     * bindContentView, to a cached entity whose link colour parses. Any other case returns (false,
     * 0).
     */
    public Pair<Boolean, Integer> getChatBubbleEntityColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126847, new Class[0], Pair.class);
        if (proxyResult.isSupported) {
            return (Pair<Boolean, Integer>) proxyResult.result;
        }
        Pair<Boolean, Integer> object = new Pair<>(false, 0);
        String chatBubbleId = message.getChatBubble();
        if (NetEaseVipUtils.INSTANCE.isVip(message) && !TextUtils.isEmpty(message.getChatBubbleV2())) {
            chatBubbleId = message.getChatBubbleV2();
        }
        if (!TextUtils.isEmpty(chatBubbleId) && RepoHelper.getChatBubbleRepo() != null) {
            ChatBubbleRepo chatBubbleRepo = RepoHelper.getChatBubbleRepo();
            final ChatBubbleEntity chatBubbleEntity = chatBubbleRepo.getChatBubbleEntityCache(chatBubbleId);
            if (chatBubbleEntity != null) {
                try {
                    // Any exception here, such as a null link colour or a parse failure, is
                    // swallowed and the default (false, 0) pair is kept.
                    String color = chatBubbleEntity.getLinkColor().replaceAll(Util.d(""), Util.d(""));
                    object = new Pair<>(true, StringColorExtKt.parseToColor(color));
                } catch (Exception e) {
                }
            }
        }
        return object;
    }

    /**
     * 气泡链接颜色
     */
    @Override
    public int getLinkColor() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126846, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Each call reads the repo cache again; handleText calls this twice per bind, once for the
        // link spans and once for the short links.
        Pair<Boolean, Integer> pair = getChatBubbleEntityColor();
        if (pair != null && pair.first) {
            return pair.second;
        }
        return super.getLinkColor();
    }

    public void handleText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126834, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The shown getSpannableDisplayText never returns null; the check covers overrides or a
        // patched result.
        SpannableString content = getSpannableDisplayText();

        if (content == null) {
            return;
        }

        // Adds link spans in the bubble or default colour; each tap is routed to onClickLink.
        MsgLinkUtil.convert(content, getLinkColor(), isLinkUnderline(), new MsgLinkUtil.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClickSpan(String url, View view) {
                if (PatchProxy.proxy(new Object[]{url, view}, this, changeQuickRedirect, false, 126851, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                onClickLink(url, view);
            }
        });

        // Runs after link conversion on the same SpannableString, so both kinds of spans end up in
        // the text that is set on the view.
        MsgMiniProgramUtil.INSTANCE.convertShortLink(context, content, getLinkColor());

        EmotionUtil.setTextWithEmotion(bodyTextView, content,
                EmotionParameter.create(1, 16),
                EmotionParameter.create(8, 16),
                20);

        // A v2 message of up to two characters is centred, e.g. "ok" (length 2) is centred while
        // "hey" (length 3) is left-aligned and centred vertically; non-v2 text is never centred.
        if (!isVersion2() || content.length() > 2)
            bodyTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        else
            bodyTextView.setGravity(Gravity.CENTER);
    }

    /**
     * A non-null tag on the tapped view cancels this one tap and is cleared, so the next tap opens
     * the link. Without a session listener, a tap does nothing and no event is posted.
     */
    public void onClickLink(String url, View v) {
        if (PatchProxy.proxy(new Object[]{url, v}, this, changeQuickRedirect, false, 126835, new Class[]{String.class, View.class}, Void.TYPE).isSupported) {
            return;
        } else if (v != null && v.getTag() != null) {
            v.setTag(null);
        } else if (NimUIKitImpl.getSessionListener() != null) {
            NimUIKitImpl.getSessionListener().webLinkClicked(context, null, url);
            // Posted only after the listener has been told, so subscribers see the message and URL
            // of a link that was actually handed off.
            EventbusUtil.post(new ClickMessageWebLinkEvent(message, url));
        }
    }

    /**
     * Face expressions and A-tags are recognised here before any link or emotion pass; A-tag taps
     * are raised as an ATagClickEvent carrying this message.
     */
    public SpannableString getSpannableDisplayText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126842, new Class[0], SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        String text = getMessageText();
        // Turns a null text, possible from a discuss-cluster attachment, into an empty string
        // before it is wrapped.
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return new SpannableString(
                MoonUtil.identifyFaceExpressionAndATagsWithEvent(context, bodyTextView, text, 0, new ATagClickEvent(message)));
    }

    /**
     * Passed to MsgLinkUtil.convert; subclasses can override it to drop the underline.
     */
    public boolean isLinkUnderline() {
        return true;
    }

    /**
     * Discuss-cluster attachments supply their own text; otherwise the message content is used,
     * with null turned into an empty string. getModuleInfo uses the same text.
     */
    public String getMessageText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126841, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String text;
        if (message.getAttachment() instanceof DiscussClusterAttachment) {
            text = ((DiscussClusterAttachment) message.getAttachment()).getContentText();
        } else {
            text = message.getContent();
            if (text == null) {
                text = "";
            }
        }
        return text;
    }

    @Override
    public boolean isSupportShark() {
        return true;
    }

    /**
     * 设置接收消息气泡布局
     */
    @Override
    public int leftBackground() {
        // Returning 0 here keeps a background out of any base-class code that reads this override;
        // layoutDirection calls super.leftBackground() directly to get the real resource.
        return 0;
    }

    /**
     * 设置发送消息气泡布局
     */
    @Override
    public int rightBackground() {
        // Same as leftBackground: layoutDirection calls super.rightBackground() to get the real
        // sent-side resource.
        return 0;
    }

    @Override
    public boolean isReceivedMessage() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126837, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Only the In direction counts as received; every other direction is treated as sent.
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    public View getHolderContent() {
        return bodyTextView;
    }

    /**
     * 是否可选择文本以提供复制
     */
    public void textSelectable(boolean selectable) {
        if (PatchProxy.proxy(new Object[]{new Byte(selectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 126836, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Selectable mode removes the container long-click and the body tap, so touches drive
        // selection. Copy actions then go through the custom callback, and a
        // CallbackFixEmotionTextView also gets the logging menu callback.
        if (selectable) {
            bodyTextView.setTextIsSelectable(true);
            contentContainer.setOnLongClickListener(null);
            bodyTextView.setOnClickListener(null);
            bodyTextView.setCustomSelectionActionModeCallback(new SystemTextCustomCopyActionModeCallback(bodyTextView));
            if (bodyTextView instanceof CallbackFixEmotionTextView)
                ((CallbackFixEmotionTextView) bodyTextView).setMenuItemCallback(
                        SystemTextCustomCopyActionModeCallback.getLogCallback());
        } else {
            // Leaving selection mode clears the menu callback and restores the long-click
            // listener; the tap listener set in bindContentView is not touched here.
            if (bodyTextView instanceof CallbackFixEmotionTextView)
                ((CallbackFixEmotionTextView) bodyTextView).setMenuItemCallback(null);
            bodyTextView.setTextIsSelectable(false);
            if (!getMsgViewHolderMode().blockClick()) {
                bodyTextView.setOnLongClickListener(longClickListener);
            }
        }
    }

    public void updateTextSelectState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Text always starts non-selectable on bind; the Flyme adjustment applies only when
        // RomUtil reports Flyme and M.
        textSelectable(false);
        if (RomUtil.isFlyme() && RomUtil.isM()) {
            ChatCommonUtils.compatMZTextView(this.bodyTextView);
        }
    }

    /**
     * 消息方向，如靠左显示、靠右显示等
     */
    public boolean layoutDirection() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126838, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Returns true for the right (sent) side; bindContentView ignores the value. The
        // background always goes on the outer view from getChatBackgroundView(false), after the
        // inner wrapper's background is cleared.
        boolean isRight;
        if (isMessageLayoutLeft()) {
            bodyLinearLayout.setBackground(null);
            getChatBackgroundView(false).setBackgroundResource(super.leftBackground());
            isRight = false;
            if (isVersion2()) {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black));
                ((ViewGroup) getHolderText().getParent()).setPadding(ScreenUtil.dip2px(16), ScreenUtil.dip2px(12), ScreenUtil.dip2px(16), ScreenUtil.dip2px(12));
                LinearLayout.LayoutParams layoutparams1 = (LinearLayout.LayoutParams) ((LinearLayout) getHolderText().getParent()).getLayoutParams();
                layoutparams1.leftMargin = ScreenUtil.dip2px(3);
                layoutparams1.rightMargin = 0;
                ((LinearLayout) getHolderText().getParent()).setLayoutParams(layoutparams1);
            } else {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.textColorNinth));
                // Non-v2 received text is padded 15dp on the left and 10dp on the right; the sent
                // branch mirrors these values.
                bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
            }
        } else {
            bodyLinearLayout.setBackground(null);
            getChatBackgroundView(false).setBackgroundResource(super.rightBackground());
            isRight = true;
            if (isVersion2()) {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.black));
                ((ViewGroup) getHolderText().getParent()).setPadding(ScreenUtil.dip2px(16), ScreenUtil.dip2px(12), ScreenUtil.dip2px(16), ScreenUtil.dip2px(12));
                LinearLayout.LayoutParams layoutparams1 = (LinearLayout.LayoutParams) ((LinearLayout) getHolderText().getParent()).getLayoutParams();
                layoutparams1.rightMargin = ScreenUtil.dip2px(3);
                layoutparams1.leftMargin = 0;
                ((LinearLayout) getHolderText().getParent()).setLayoutParams(layoutparams1);
            } else {
                bodyTextView.setTextColor(SkinUtils.getColor(context, R.color.nim_msg_right_text));
                bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
            }
        }
        // Bot P2P chats pass 24dp; all other chats pass 57dp + 68dp, i.e. 125dp in total, each
        // part converted to pixels on its own.
        setViewMargin(bodyTextView, isBotP2P() ? ScreenUtil.dip2px(24) : ScreenUtil.dip2px(57) + ScreenUtil.dip2px(68));
        // The minimum width is reset to 0 outside v2, so a recycled holder does not keep the 28dp
        // minimum.
        if (isVersion2()) {
            bodyTextView.setMinWidth(ScreenUtil.dip2px(28));
        } else {
            bodyTextView.setMinWidth(0);
        }

        return isRight;
    }

    @Override
    public boolean isVailLogUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126845, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Validity is decided from this holder's root view only.
        return ExposureLogHelper.isValidInsideLogUnit(this.view);
    }

    @Override
    public String getModuleInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 126843, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // With no message, an empty string is returned instead of JSON.
        if (this.message == null) return "";
        JsonObject json = new JsonObject();
        // Two properties are written: the message uuid and the same text that getMessageText
        // shows.
        json.addProperty(Util.d(""), this.message.getUuid());
        json.addProperty(Util.d(""), getMessageText());
        return json.toString();
    }

    @Override
    public void log_consume(long yStart, long yEnd) {
        if (PatchProxy.proxy(new Object[]{new Long(yStart), new Long(yEnd)}, this, changeQuickRedirect, false, 126844, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exposure is logged only for messages whose session id GLAssistantHelper reports as an
        // assistant; the y range is passed through unchanged.
        if (this.message != null && GLAssistantHelper.isAssistant(this.message.getSessionId())) {
            ExposureLogHelper.logExpose(Util.d(""), "", getModuleInfo(), yStart, yEnd);
        }
    }

    /**
     * Nothing needs preparing before exposure, so this hook is left empty.
     */
    @Override
    public void exposure_pre() {
    }
}
