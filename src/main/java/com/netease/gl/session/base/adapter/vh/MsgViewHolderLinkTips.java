/*
 * Shows a centred tip line whose text comes from the message content, else from a remote-extension
 * value, else a default "unknown notification" string. A text equal to a fixed marker becomes a
 * localized prompt. Its opening span logs a click and starts an activity named by class. A
 * matching local-extension flag turns the text into a broadcast tip with the text formatted in as
 * a link-coloured name. Anything else goes through emoji and tag parsing. isVersion2 chooses
 * between two layouts.
 */
package com.netease.gl.session.base.adapter.vh;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.netease.gl.business.sticker.utils.MoonUtil;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.im.R;
import com.netease.gl.session.team.utils.SocialContactLogHelper;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.Map;

public class MsgViewHolderLinkTips extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderLinkTips(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        final boolean isVersion2 = isVersion2();
        return isVersion2 ? R.layout.nim_message_item_notification_v2 : R.layout.nim_message_item_notification;
    }

    @Override
    public void inflateContentView() {
        notificationTextView = (TextView) view.findViewById(R.id.message_item_notification_label);
    }

    @Override
    public void bindContentView() {
        // This default is kept only when the content is empty and the remote extension is null or
        // empty.
        String text = AppProfile.getContext()
                .getString(R.string.serviceuikit_msg_view_holder_link_tips_unknown_notification_reminder);
        // Non-empty content always wins over the remote extension.
        if (TextUtils.isEmpty(message.getContent())) {
            final Map<String, Object> map = message.getRemoteExtension();
            if (map != null && !map.isEmpty()) {
                // If the key is absent this yields null. A value that is not a String throws
                // ClassCastException.
                text = (String) map.get(Util.d(""));
            }
        }else {
            text = message.getContent();
        }
        // The marker check comes first, so it overrides the local-extension branch.
        if(TextUtils.equals(text, Util.d(""))){
            SpannableString spannableString = new SpannableString(AppProfile.getContext()
                    .getString(R.string.serviceuikit_msg_view_holder_link_tips_perfect_your_home_page_and_show_them_real_you));
            // The span covers characters 0 to 6 of the localized prompt. A translation shorter
            // than six characters would make setSpan throw.
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Leaving out the underline while recolouring keeps the link in the skin's
                    // message colour.
                    ds.setUnderlineText(false);
                    ds.setColor(SkinUtils.getColor(context,R.color.nim_msg_text_span_left));
                }

                @Override
                public void onClick(@NonNull View widget) {
                    ViewClickTracker.trackClick(widget);
                    SocialContactLogHelper.getInstance()
                            .logClkEditUserPage(PageUtils.findPageId(context));
                    Intent intent = new Intent();
                    // The class name is resolved inside the package of the given context.
                    intent.setClassName(context,Util.d(""));
                    context.startActivity(intent);
                }
            },0,6,Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            notificationTextView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpan would never receive taps.
            notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if(message.getLocalExtension()!=null&&message.getLocalExtension().get(Util.d(""))
                instanceof String &&TextUtils.equals((String) message.getLocalExtension()
                .get(Util.d("")),Util.d(""))) {
            // Empty or null text leaves the label's previous text in place.
            if(!TextUtils.isEmpty(text)) {
                SpanUtils spanUtils = new SpanUtils();
                spanUtils.append(AppProfile.getContext().getString(R.string.gang_broadcast_tips))
                        .append(String.format(AppProfile.getContext().getString(R.string.gang_broadcast_tips_name), text)).setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                ViewClickTracker.trackClick(widget);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Not calling super skips ClickableSpan's default link colour and
                                // underline, so only the skin colour applies.
                                ds.setColor(SkinUtils.getColor(context, R.color.link_color));
                            }
                        });
                notificationTextView.setText(spanUtils.create());
            }
        } else {
            handleTextNotification(text);
        }
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public boolean onItemLongClick() {
        return true;
    }


    private void handleTextNotification(String text) {
        MoonUtil.identifyFaceExpressionAndATags(context, notificationTextView, text, 0);
        // The movement method is set again here so spans created by the parser can be tapped.
        notificationTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
