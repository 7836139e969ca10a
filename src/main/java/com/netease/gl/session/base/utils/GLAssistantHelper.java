/*
 * Stores messages locally in the assistant's peer-to-peer conversation and removes that
 * conversation from recent-contact lists. A build-flag default gives the assistant id, and init
 * can replace it from app config. Every sender reads that shared static id, so init must run first
 * for the configured id to take effect. Most senders build a text or custom message through
 * CustomMessageBuilder, mark it incoming from the assistant with success status, and pass it to
 * saveMessageToLocal; several also record tracking events. sendSearchTitleMessage instead targets
 * a caller-given id in a Bot_P2P session.
 */
package com.netease.gl.session.base.utils;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.coreim.chat.common.attach.LinkAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.entity.CircleRemindData;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceim.business.feed.attach.CircleRemindAttachment;
import com.netease.gl.serviceim.business.feed.attach.TextWithEndingLinkAttachment;
import com.netease.gl.serviceim.business.feed.attach.UserGuideRoleBindAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.Iterator;
import java.util.List;

public class GLAssistantHelper {

    /**
     * The default is picked once, at class load, from the isTest build flag; the field stays
     * mutable because init overwrites it.
     */
    public static String sASSISTANT_ID =
            Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? StringDecrept.de("") :
                    StringDecrept.de("");
    /**
     * Name and icon stay null until init receives an entity with a non-empty value.
     */
    public static String sASSISTANT_NAME;
    public static String sASSISTANT_ICON;

    public static final String USER_GUIDE_LOGIN_DEBUG = "";
    public static final String USER_GUIDE_LOGIN = "";

    /**
     * A null entity or an empty value leaves all three fields untouched. Otherwise all three are
     * replaced together, so name and icon become null if the entity's are.
     */
    public static void init(AppConfigEntity entity) {
        if (entity != null) {
            if (!TextUtils.isEmpty(entity.getValue())) {
                sASSISTANT_ID = entity.getValue();
                sASSISTANT_NAME = entity.name;
                sASSISTANT_ICON = entity.icon;
            }
        }
    }

    public static boolean isAssistant(String id) {
        // A null or empty id returns false before equals runs, so only sASSISTANT_ID itself must
        // be non-null.
        return TextUtils.isEmpty(id) ? false : sASSISTANT_ID.equals(id);
    }

    /**
     * Edits the caller's list in place. Removing through the iterator avoids the
     * ConcurrentModificationException that list.remove inside a for-each loop would throw. The
     * class lock serializes calls to this method only; it does not guard the list against other
     * code.
     */
    public static void filterAssistant(List<RecentContact> recentContactList) {
        synchronized (GLAssistantHelper.class) {
            if (recentContactList == null || recentContactList.isEmpty()) {
                return;
            }
            Iterator<RecentContact> iterator = recentContactList.iterator();
            while (iterator.hasNext()) {
                RecentContact recentContact = iterator.next();
                if (isAssistant(recentContact.getContactId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * A null or empty list does nothing. Otherwise the list is wrapped in CircleRemindData and
     * serialized to a JSON string on the attachment, and the message is stored at the caller's
     * time instead of the current time. An event is tracked after the save.
     */
    public static void sendCircleRemind(List<AppConfigEntity> circleList, long time) {
        if (CollectionUtil.isEmpty(circleList)) {
            return;
        }
        CircleRemindAttachment attachment = new CircleRemindAttachment();
        attachment.setCircleList(JsonUtil.toJsonObject(new CircleRemindData(circleList)).toString());

        // Setting direction In and the from account below makes the message appear as received
        // from the assistant, not sent by the user.
        IMMessage circleRemindIMMessage = CustomMessageBuilder.createCustomMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                attachment);
        circleRemindIMMessage.setDirect(MsgDirectionEnum.In);
        circleRemindIMMessage.setFromAccount(sASSISTANT_ID);
        circleRemindIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(circleRemindIMMessage, true, time);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));

        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // A null repo skips only the settings update; the message and event are already recorded.
        if (uInfoRepo != null) {
            uInfoRepo.updateSetting(Util.d(""), Util.d(""));
        }
    }

    /**
     * No argument is checked; the title is shown, activityUrl goes into the description and the
     * tracked attributes, and the link target depends only on the build flag.
     */
    public static void sendLoginLinkMessage(String title, String activityUrl) {
        LinkAttachment attachment = new LinkAttachment();
        attachment.setFromAssistant(true);
        attachment.setTitle(title);
        attachment.setDesc(activityUrl);
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            attachment.setUrl(Util.d(""));
        }else{
            attachment.setUrl(Util.d(""));
        }

        IMMessage linkMessage = CustomMessageBuilder.createCustomMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                attachment);
        linkMessage.setDirect(MsgDirectionEnum.In);
        linkMessage.setFromAccount(sASSISTANT_ID);
        linkMessage.setStatus(MsgStatusEnum.success);
        Sdks.serviceIMSdk.msgService().saveMessageToLocal(linkMessage, true, System.currentTimeMillis());

        // The uuid is read after the message is created, so the event refers to the stored
        // message.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                linkMessage.getUuid(),
                Util.d(""),
                activityUrl,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""));
    }

    /**
     * Empty content returns before anything is saved or tracked.
     */
    public static void sendLoginTextMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        IMMessage textIMMessage = CustomMessageBuilder.createTextMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                content);
        textIMMessage.setDirect(MsgDirectionEnum.In);
        textIMMessage.setFromAccount(sASSISTANT_ID);
        textIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textIMMessage, true, System.currentTimeMillis());
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                textIMMessage.getUuid(),
                Util.d(""),
                content,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                Util.d(""));
    }

    /**
     * Both short overloads leave the second link unset: null second texts and jump data, jump type
     * 0. This one passes an empty extParams; the next fixes the first jump type to 1 and passes
     * the caller's extParams.
     */
    public static IMMessage sendRoleBindTextMessage(String text, String linkText, int jumpType) {
        return sendRoleBindTextMessage(text, linkText, jumpType, null, null, null, 0, null, "");
    }

    public static IMMessage sendRoleBindTextMessage(String text, String linkText, String extParams) {
        return sendRoleBindTextMessage(text, linkText, 1, null, null, null, 0, null, extParams);
    }

    /**
     * Returns null with no save or event when text is empty; otherwise it returns the stored
     * message. The tracked content is text and linkText concatenated, for example "Bind" + "now"
     * gives "Bindnow".
     */
    public static IMMessage sendRoleBindTextMessage(String text, String linkText, int jumpType1, String jumpData1,
                                                    String text2, String linkText2, int jumpType2, String jumpData2, String extParams) {

        if (TextUtils.isEmpty(text)) {
            return null;
        }
        UserGuideRoleBindAttachment attachment = new UserGuideRoleBindAttachment();
        attachment.setText(text);
        attachment.setLinkText(linkText);
        attachment.setJump(jumpType1, jumpData1);
        attachment.setText2(text2);
        attachment.setLinkText2(linkText2);
        attachment.setJump2(jumpType2, jumpData2);
        IMMessage roleBindIMMessage = CustomMessageBuilder.createCustomMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                attachment);
        roleBindIMMessage.setDirect(MsgDirectionEnum.In);
        roleBindIMMessage.setFromAccount(sASSISTANT_ID);
        roleBindIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(roleBindIMMessage, true, System.currentTimeMillis());
        // extParams is wrapped as a single property of a JSON object, and its string form becomes
        // the last tracking attribute.
        JsonObject extObject = new JsonObject();
        extObject.addProperty(Util.d(""), extParams);
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                Util.d(""),
                Util.d(""),
                roleBindIMMessage.getUuid(),
                Util.d(""),
                text + linkText,
                Util.d(""),
                Util.d(""),
                Util.d(""),
                extObject.toString());
        return roleBindIMMessage;
    }

    /**
     * Both content and serviceId must be non-empty. Unlike the other senders, it does not set
     * direction or from account, leaving them as the builder sets them, and it passes msgDbId
     * twice.
     */
    public static void sendSearchTitleMessage(String content, String serviceId, String msgDbId) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(serviceId)) {
            return;
        }

        IMMessage textIMMessage = CustomMessageBuilder.createTextMessage(serviceId, SessionTypeEnum.Bot_P2P, content,
                false, msgDbId, msgDbId);
        textIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textIMMessage, true, System.currentTimeMillis());
    }

    /**
     * Same message as sendLoginTextMessage but with no tracking event.
     */
    public static void sendText(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        IMMessage textIMMessage = CustomMessageBuilder.createTextMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                content);
        textIMMessage.setDirect(MsgDirectionEnum.In);
        textIMMessage.setFromAccount(sASSISTANT_ID);
        textIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textIMMessage, true, System.currentTimeMillis());
    }

    /**
     * No input is checked, so the message is built and saved even when text, link text or action
     * is empty or null.
     */
    public static void sendTextWithEndingLink(String text, String linkText, String action) {

        TextWithEndingLinkAttachment attachment = new TextWithEndingLinkAttachment();
        attachment.setText(text);
        attachment.setLinkText(linkText);
        attachment.setLinkAction(action);

        IMMessage textIMMessage = CustomMessageBuilder.createCustomMessage(sASSISTANT_ID, SessionTypeEnum.P2P,
                attachment);
        textIMMessage.setDirect(MsgDirectionEnum.In);
        textIMMessage.setFromAccount(sASSISTANT_ID);
        textIMMessage.setStatus(MsgStatusEnum.success);

        Sdks.serviceIMSdk.msgService().saveMessageToLocal(textIMMessage, true, System.currentTimeMillis());
    }
}
