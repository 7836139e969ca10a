/*
 * Renders a tip message as a single row of text in the chat list. The text is the message content;
 * if that is empty, it is a value from the remote extension; if that is missing too, it is a
 * localized default. When the local extension holds an id and names the current account as sender,
 * a clickable span is appended. Clicking it either looks the message up by UUID or uses stored
 * text, then posts that text in an AppendTextEvent. Otherwise the text is parsed for emoji and @
 * tags. inflateContentView must run before bindContentView, because it sets the TextView that
 * binding writes to.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.event.AppendTextEvent;
import com.netease.gl.business.common.utils.ReplyMessageHelper;
import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderTip extends MsgViewHolderBase {
    /**
     * Null until inflateContentView runs. Both layout variants must contain the label id it is
     * read from.
     */
    protected TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        // isVersion2() picks between two layouts, so both must keep
        // message_item_notification_label.
        return isVersion2() ? R.layout.nim_message_item_notification_v2
                : R.layout.nim_message_item_notification;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        // Returning true consumes the long click without any action, so tips get no long-click
        // menu from this holder.
        return true;
    }

    @Override
    public void inflateContentView() {
        // The cast assumes the label is a TextView in both layouts.
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    public void handleTextNotification(String text) {
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, ImageSpan.ALIGN_BOTTOM);
        // A LinkMovementMethod is needed for clickable spans in the parsed text to receive
        // touches.
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void bindContentView() {
        // This default survives only when the content is empty and the remote extension is null or
        // empty.
        String notificationText = AppProfile.getContext().getString(R.string.serviceuikit_msg_view_holder_tip_unknown_notification_reminder);

        // 文字内容
        String content = message.getContent();
        if (TextUtils.isEmpty(content)) {
            Map<String, Object> remote = message.getRemoteExtension();
            if (remote != null && !remote.isEmpty()) {
                // A missing key or a null value makes notificationText null. The branches below
                // then fall through to handleTextNotification(null).
                notificationText = (String) remote.get(Util.d(""));
            }
        } else {
            notificationText = message.getContent();
        }

        // 点击
        Map<String, Object> map = message.getLocalExtension();
        if (map != null && !map.isEmpty()) {

            // The runtime type of this value picks the branch: a String means a lookup by UUID, a
            // Long means the text stored under contentObj is used.
            Object messageUuidLocal = map.get(Util.d(""));
            Object msgFromAccount = map.get(Util.d(""));
            Object contentObj = map.get(Util.d(""));
            String showText = Util.d("");
            // Only tips whose stored sender equals the current account get a clickable suffix.
            if (notificationText != null && messageUuidLocal instanceof String && msgFromAccount instanceof String && msgFromAccount.equals(NimUIKit.getAccount())) {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(notificationText).append(showText).setClickSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Overriding without calling super sets only the link color and skips
                        // ClickableSpan's default underline.
                        ds.setColor(getLinkColor());
                    }

                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.onViewClick(view);
                        // With no chat-ext repo, the click is tracked but does nothing else.
                        if (view != null && RepoHelper.getChatExtRepo() != null) {
                            RepoHelper.getChatExtRepo().queryMessageByUUid((String) messageUuidLocal, new RequestCallback<IMMessage>() {

                                @Override
                                public void onSuccess(IMMessage msg) {
                                    // Only a found message with non-empty content triggers
                                    // tracking and the append event.
                                    if (msg != null && !TextUtils.isEmpty(msg.getContent())) {
                                        Map<String, String> properties = new HashMap<>();
                                        properties.put(Util.d(""), msg.getSessionId());
                                        // Team sessions map to one value, and every other session
                                        // type maps to the second.
                                        String sessionType = msg.getSessionType() == SessionTypeEnum.Team ?
                                                Util.d("") :
                                                Util.d("");
                                        properties.put(Util.d(""), sessionType);
                                        properties.put(Util.d(""), ReplyMessageHelper.getMessageId(msg));
                                        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), properties);
                                        // The looked-up message's current content is posted, not
                                        // any text stored locally.
                                        EventbusUtil.post(new AppendTextEvent(msg.getContent()));
                                    }
                                }

                                // A failed lookup or an exception leaves the view unchanged and
                                // posts nothing.
                                @Override
                                public void onFailed(int i) {

                                }

                                @Override
                                public void onException(Throwable throwable) {

                                }
                            });
                        }
                    }
                });
                notificationTextView.setText(spanUtils.create());
                notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else if (notificationText != null
                    && messageUuidLocal instanceof Long
                    && msgFromAccount instanceof String
                    && contentObj instanceof String
                    && msgFromAccount.equals(NimUIKit.getAccount())) {
                // Copied into a local so the click listener can capture it.
                String content1 = ((String) contentObj);
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(notificationText).append(showText).setClickSpan(new ClickableSpan() {

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getLinkColor());
                    }

                    @Override
                    public void onClick(View view) {
                        ViewClickTracker.onViewClick(view);
                        if (view != null) {
                            // No lookup happens here: the text captured from the local extension
                            // is posted directly.
                            EventbusUtil.post(new AppendTextEvent(content1));
                        }
                    }
                });
                notificationTextView.setText(spanUtils.create());
                notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // The local extension exists but fails the type or account checks, so plain parsed
                // text is shown.
                handleTextNotification(notificationText);
            }
        } else {
            handleTextNotification(notificationText);
        }

    }
}
