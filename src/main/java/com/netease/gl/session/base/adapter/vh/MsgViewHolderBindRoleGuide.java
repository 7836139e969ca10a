/*
 * Shows a role-binding guide message as text with one or two clickable link segments, and logs
 * clicks and exposure for it. handleText reads the message's attachment into a field. The click
 * handler and getModuleInfo read that field later, so both depend on handleText having run for the
 * current message. Each link passes its own Jump to handlerClick, which picks a destination by
 * jumpType. Every non-null jump is then recorded as a tracking event.
 */
package com.netease.gl.session.base.adapter.vh;

import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.google.gson.JsonObject;
import com.netease.gl.ImSdks;
import com.netease.gl.business.common.event.BindRoleGuideClickEvent;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.log.ExposureLogHelper;
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class MsgViewHolderBindRoleGuide extends MsgViewHolderText{
    /**
     * Set on each handleText call and read later by clicks and getModuleInfo; it stays null until
     * the first bind.
     */
    private UserGuideRoleBindAttachment attachment;
    public MsgViewHolderBindRoleGuide(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void handleText() {
        // The cast throws ClassCastException if this holder is bound to a message carrying any
        // other attachment type.
        attachment = (UserGuideRoleBindAttachment) message.getAttachment();
        SpanUtils spanUtils = new SpanUtils();
        // The first segment is always built: the plain text, then the link text with the click
        // span set right after it.
        spanUtils.append(attachment.getText())
                .append(attachment.getLinkText())
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // This reads the attachment field when the click happens, so a recycled
                        // holder reports the attachment it was most recently bound to.
                        handlerClick(attachment.getJump());
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Without a call to super, only the link color is applied and the default
                        // underline is not drawn.
                        ds.setColor(SkinUtils.getColor(context, R.color.link_color));
                    }
                });
        // The second link is added only when both its text and link text are non-empty; otherwise
        // the message has a single link.
        if(!TextUtils.isEmpty(attachment.getText2()) && !TextUtils.isEmpty(attachment.getLinkText2())){
            spanUtils.append(attachment.getText2())
                    .append(attachment.getLinkText2())
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            handlerClick(attachment.getJump2());
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(SkinUtils.getColor(context, R.color.link_color));
                        }
                    });
        }
        bodyTextView.setText(spanUtils.create());
    }

    /**
     * A null jump does nothing, and no tracking is sent. Any jumpType other than 2, 3 or 4 falls
     * to the default branch.
     */
    private void handlerClick(UserGuideRoleBindAttachment.Jump jump){
        if(jump != null){
            switch (jump.jumpType) {
                case 2:
                    //按 url 路由跳转
                    NimUIKitImpl.getSessionListener().onRouterHandle(context, 13, jump.url);
                    break;
                case 3:
                    //跳绑定角色页
                    ImSdks.serviceAccount.ui().startGameRoleActivity(context);
                    break;
                case 4:
                    //跳选择游戏页
                    ImSdks.serviceAccount.ui().startSelectGameActivity(context);
                    break;
                default:
                    // The default branch switches the home page via an event, posts a guide-click
                    // event, and tracks the concatenated text and link text.
                    EventbusUtil.post(new HomePageCheckoutEvent(Util.d("")));
                    EventbusUtil.post(new BindRoleGuideClickEvent());
                    ImSdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                            Util.d(""),Util.d(""),
                            message.getUuid(),
                            Util.d(""),
                            attachment.getText()+attachment.getLinkText(),
                            Util.d(""),
                            Util.d(""),
                            Util.d(""),
                            Util.d("")
                    );
            }
            // This runs after whichever branch was taken, so every click on a non-null jump is
            // tracked once here. The jumpType is sent as a string, for example 3 becomes "3".
            if (message != null && attachment != null){
                Map<String, String> extra = new HashMap<>();
                extra.put(Util.d(""), message.getUuid());
                extra.put(Util.d(""), attachment.getText());
                extra.put(Util.d(""), jump.jumpType + "");
                ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), extra);
            }
        }
    }

    @Override
    public boolean isVailLogUnit() {
        return ExposureLogHelper.isValidInsideLogUnit(view);
    }

    @Override
    public void exposure_pre() {

    }

    @Override
    public void log_consume(long stime, long etime) {
        // Exposure is logged only for assistant sessions; other sessions produce no exposure log.
        if(message != null && GLAssistantHelper.isAssistant(message.getSessionId())){
            ExposureLogHelper.logCircleExpose(Util.d(""), "", getModuleInfo(), stime, etime);
        }
    }

    @Override
    public String getModuleInfo() {
        // This returns an empty string before the first bind. After that it returns a JSON object
        // holding the message uuid and the combined text and link text.
        if (message == null || attachment == null){
            return "";
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(Util.d(""), message.getUuid());
        jsonObject.addProperty(Util.d(""), attachment.getText()+attachment.getLinkText());
        return jsonObject.toString();
    }
}
