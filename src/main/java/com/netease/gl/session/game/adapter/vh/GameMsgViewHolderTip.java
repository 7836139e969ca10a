/*
 * Shows a centred tip message. The text starts as a localized unknown-notification string and is
 * replaced by the content of a game attachment of one content type, else by the message content,
 * else by a value from the remote extension. If the local extension holds a String role nickname,
 * the last occurrence of a localized entry-tips phrase becomes a clickable span that posts a
 * greeting; otherwise the text is rendered as HTML. Another local-extension key decides the
 * background.
 */
package com.netease.gl.session.game.adapter.vh;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.gl.business.common.event.ImportEditedChatTextEvent;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.session.base.adapter.vh.MsgViewHolderTip;
import com.netease.xcrash.Util;

import java.util.Map;

public class GameMsgViewHolderTip extends MsgViewHolderTip {

    public GameMsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        String text = AppProfile.getContext().getString(R.string.serviceuikit_game_msg_view_holder_tip_unknown_notification_reminder);
        MsgAttachment attachment = message.getAttachment();
        // Only a GameAttachment whose content type matches the Util.d key supplies its own
        // content; any other attachment falls back to the message fields.
        if (attachment instanceof GameAttachment && Util.d("").equals(((GameAttachment) attachment).getContentType())) {
            GameAttachment gameAttachment = (GameAttachment) attachment;
            text = gameAttachment.getContent();
        } else {
            if (TextUtils.isEmpty(message.getContent())) {
                Map<String, Object> content = message.getRemoteExtension();
                if (content != null && !content.isEmpty()) {
                    // If the remote extension has no entry for that key, Map.get yields null and
                    // text becomes null.
                    text = (String) content.get(Util.d(""));
                }
            } else {
                text = message.getContent();
            }
        }

        String roleNickKey = Util.d("");
        // The span branch is taken only when the nickname value is a String; a missing or
        // non-String value goes to the HTML branch.
        if (message.getLocalExtension() != null && message.getLocalExtension().get(roleNickKey) instanceof String) {
            String span = AppProfile.getContext().getString(R.string.serviceuikit_message_helper_game_interoperability_group_entry_tips_span);
            // If the text is empty or lacks the phrase, this branch sets no text on
            // notificationTextView.
            if (!TextUtils.isEmpty(text) && text.contains(span)) {
                // lastIndexOf anchors the span on the final occurrence: a 4-character phrase found
                // last at index 10 spans characters 10 to 14, end exclusive.
                int startIndex = text.lastIndexOf(span);
                SpannableString spannableString = new SpannableString(text);
                // The nickname captured for the click handler is never null; an empty one selects
                // the greeting without a nickname.
                String gameRoleNick = message.getLocalExtension().get(roleNickKey) instanceof String ? (String) message.getLocalExtension().get(roleNickKey) : "";
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        String text = TextUtils.isEmpty(gameRoleNick) ? AppProfile.getContext().getString(R.string.serviceuikit_message_helper_game_interoperability_group_entry_tips_hello) : String.format(AppProfile.getContext().getString(R.string.serviceuikit_message_helper_game_interoperability_group_entry_tips_hello_with_nick), gameRoleNick);
                        // The greeting is not written into any view here; it is posted on the
                        // event bus together with context.hashCode().
                        EventbusUtil.post(new ImportEditedChatTextEvent(context.hashCode(), text));
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Only the colour is set and super is not called, so the span is drawn in
                        // link_color without the default underline.
                        ds.setColor(SkinUtils.getColor(context, R.color.link_color));
                    }
                }, startIndex, startIndex + span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
                notificationTextView.setText(spannableString);
            }
        } else {
            handleTextNotification(text);
        }



        Map<String, Object> content = message.getLocalExtension();
        // Any non-null value under this key makes the background transparent; otherwise only the
        // non-version-2 style gets the tip drawable, and version 2 keeps its current background.
        if (content != null && content.get(Util.d("")) != null) {
            notificationTextView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        } else {
            // default
            if (!isVersion2()) {
                notificationTextView.setBackgroundResource(R.drawable.nim_bg_msg_tip);
            }
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void handleTextNotification(String text) {
        // The text is parsed as HTML, so markup in the content is rendered rather than shown
        // literally.
        notificationTextView.setText(Html.fromHtml(text));
    }

    @Override
    public boolean isMiddleItem() {
        // Always true, so every game tip is laid out as a middle item.
        return true;
    }
}
