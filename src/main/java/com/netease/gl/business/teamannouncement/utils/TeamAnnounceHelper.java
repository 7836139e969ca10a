/*
 * Provides helpers for team-chat announcement reminders. They build the session-list prefix text,
 * color a leading announcement tag, and classify incoming messages as announcements, split by
 * their need-confirm flag. They also read, write and clear announcement flags kept in a session's
 * extension, which is a RecentContact map or the JSON extension string of a SessionEntity. Writers
 * put Boolean true under keys returned by Util.d, readers test only whether a value is present,
 * and clearers remove both keys and push the change through msgService or ChatExtRepo. Each public
 * method first offers the call to PatchProxy and uses the redirected result when it is supported.
 */
package com.netease.gl.business.teamannouncement.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.team.attach.GroupAnnouncementAttachment;
import com.netease.gl.coreim.chat.team.constant.TeamFieldEnum;
import com.netease.gl.coreim.utils.ModelConvertHelper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.team.attach.UpdateTeamAttachment;
import com.netease.gl.serviceim.entity.SessionEntity;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 群公告帮助类
 */
public class TeamAnnounceHelper {
    public static final String KEY_ANNOUNCE = "announce";
    public static final String KEY_ANNOUNCE_NEED_CONFIRM = "announce_need_confirm";
    /**
     * Two alternatives, each a literal text wrapped in escaped square brackets.
     */
    public static final String REGEX_ANNOUNCE = "(\\[\u6709\u65b0\u516c\u544a\\])|(\\[\u6709\u5f85\u786e\u8ba4\u516c\u544a\\])";
    /**
     * Hook passed to each PatchProxy.proxy call below. A supported result replaces the method's
     * own logic.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 群公告提醒前缀（会话列表显示）
     */
    public static String getAnnounceString(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 10348, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The localized prefix is joined directly to the title with no separator added.
        return AppProfile.getContext().getString(R.string.serviceuikit_team_announce_helper__new_announcement_) + title;
    }

    /**
     * 群公告需重新确认提醒前缀（会话列表显示）
     */
    public static String getAnnounceNeedConfirmString(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, null, changeQuickRedirect, true, 10349, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same joining as getAnnounceString, but with the need-confirm prefix resource.
        return AppProfile.getContext().getString(R.string.team_announcement_need_confirm) + title;
    }

    /**
     * 将消息开头的群公告关键词标记为强调色
     */
    public static void replaceAnnounceForeground(Context context, String contentStr, SpannableString spannableString) {
        if(!PatchProxy.proxy(new Object[]{context, contentStr, spannableString}, null, changeQuickRedirect, true, 10350, new Class[]{Context.class, String.class, SpannableString.class}, Void.TYPE).isSupported) {
            // TextUtils.isEmpty takes any CharSequence, so a null or zero-length spannable also
            // ends the method here.
            if (TextUtils.isEmpty(contentStr) || TextUtils.isEmpty(spannableString)) {
                return;
            }
            // Matching runs over contentStr while spans are set on spannableString, so the offsets
            // are only correct when both hold the same text.
            Matcher matcher = Pattern.compile(Util.d("")).matcher(contentStr);
            while (matcher.find()) {
                int start = matcher.start();// 匹配的字的开始位置
                // Only a match at index 0 is colored. A tag found later in the text is matched but
                // left unstyled.
                if (start == 0) {
                    int end = matcher.end();// 匹配的字的结束位置
                    // With SPAN_EXCLUSIVE_INCLUSIVE, text typed at the end of the span takes the
                    // emphasis color, but text typed at its start does not.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textColorEmphasize)),
                            start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            }
        }
    }

    /**
     * 判断会话列表是否需要显示群公告提醒
     */
    public static boolean hasAnnounceExtension(RecentContact recentContact){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 10351, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }else {
            boolean hasAnnounceExtension = false;
            // A null contact counts as having no reminder.
            if (recentContact == null){
                return hasAnnounceExtension;
            }
            Map<String, Object> extension = recentContact.getExtension();
            if (extension != null){
                // Tests presence only. A stored Boolean false still gives true, because the cast
                // value is non-null.
                hasAnnounceExtension = (Boolean) extension.get(Util.d("")) != null;
            }
            return hasAnnounceExtension;
        }
    }

    /**
     * 群公告是否需重新确认
     */
    public static boolean hasAnnounceNeedConfirmExtension(RecentContact recentContact){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 10352, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }else {
            boolean hasAnnounceExtension = false;
            if (recentContact == null){
                return hasAnnounceExtension;
            }
            Map<String, Object> extension = recentContact.getExtension();
            if (extension != null){
                // Same presence test as hasAnnounceExtension, using the key Util.d returns here.
                hasAnnounceExtension = (Boolean) extension.get(Util.d("")) != null;
            }
            return hasAnnounceExtension;
        }
    }

    /**
     * 判断是否接收到群公告提醒消息
     */
    public static boolean isAnnounceMessage(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 10353, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // True only for a team-session message whose sender is known and is not the logged-in
        // account, and whose attachment is a GroupAnnouncementAttachment. The user's own
        // announcements are therefore never reported.
        return
                (imMessage != null && imMessage.getSessionType() == SessionTypeEnum.Team && imMessage.getAttachment() != null &&
                        imMessage.getFromAccount() != null && !imMessage.getFromAccount().equals(NimUIKit.getAccount())
                ) &&
                ((imMessage.getAttachment() instanceof GroupAnnouncementAttachment));
    }

    /**
     * 判断为新群公告消息
     */
    public static boolean isNewAnnounceMessage(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 10354, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same checks as isAnnounceMessage, plus isNeedConfirm() must be false.
        return
                (imMessage != null && imMessage.getSessionType() == SessionTypeEnum.Team && imMessage.getAttachment() != null &&
                        imMessage.getFromAccount() != null && !imMessage.getFromAccount().equals(NimUIKit.getAccount())
                ) &&
                ((imMessage.getAttachment() instanceof GroupAnnouncementAttachment) && !((GroupAnnouncementAttachment) imMessage.getAttachment()).isNeedConfirm());
    }

    /**
     * 判断为需重新确认群公告消息
     */
    public static boolean isAnnounceNeedConfirmMessage(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 10355, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Same checks as isAnnounceMessage, plus isNeedConfirm() must be true. Any message passing
        // isAnnounceMessage passes exactly one of these two methods.
        return
                (imMessage != null && imMessage.getSessionType() == SessionTypeEnum.Team && imMessage.getAttachment() != null &&
                        imMessage.getFromAccount() != null && !imMessage.getFromAccount().equals(NimUIKit.getAccount())
                ) &&
                ((imMessage.getAttachment() instanceof GroupAnnouncementAttachment) && ((GroupAnnouncementAttachment) imMessage.getAttachment()).isNeedConfirm());
    }

    /**
     * 清除当前会话群公告
     */
    public static void clearRecentContactAnnounce(RecentContact recentContact) {
        if(!PatchProxy.proxy(new Object[]{recentContact}, null, changeQuickRedirect, true, 10357, new Class[]{RecentContact.class}, Void.TYPE).isSupported) {
            // Only team sessions carry announcement flags.
            if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team) {
                return;
            }
            Map<String, Object> extension = recentContact.getExtension();
            // Returns without saving unless at least one of the two keys is present, which skips a
            // needless session update.
            if (extension == null ||
                    (extension.containsKey(Util.d("")) == false &&
                            extension.containsKey(Util.d("")) == false)) {
                return;
            }
            // Both keys are removed. Removing an absent key leaves the map unchanged.
            extension.remove(Util.d(""));
            extension.remove(Util.d(""));
            // The edited map is set back on the contact and then saved through the message
            // service.
            recentContact.setExtension(extension);
            Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact);
        }
    }

    /**
     * 清除当前会话群公告
     */
    public static void clearRecentContactAnnounce(String sessionId, int sessionType) {
        if(!PatchProxy.proxy(new Object[]{sessionId, new Integer(sessionType)}, null, changeQuickRedirect, true, 10356, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Asynchronous clearing of the same two keys through the repository. If the repository
            // is null, nothing is cleared.
            ChatExtRepo chatExtRepo = RepoHelper.getChatExtRepo();
            if (chatExtRepo != null) {
                chatExtRepo.clearSessionExtensionAsync(sessionId, sessionType, Util.d(""), Util.d(""));
            }
        }
    }

    /**
     * 写入扩展字段群公告
     */
    private static void buildAnnounceExtensionByMessage(Map<String, Object> exts, IMMessage imMessage) {
        if(!PatchProxy.proxy(new Object[]{exts, imMessage}, null, changeQuickRedirect, true, 10359, new Class[]{Map.class, IMMessage.class}, Void.TYPE).isSupported) {
            // Non-team messages and null inputs leave the map unchanged.
            if (exts == null || imMessage == null
                    || imMessage.getSessionType() != SessionTypeEnum.Team) {
                return;
            }
            MsgAttachment attachment = imMessage.getAttachment();
            if (attachment instanceof UpdateTeamAttachment) {// 群资料变更中的公告修改
                UpdateTeamAttachment updateAttachment = (UpdateTeamAttachment) attachment;
                // Only a team update whose changed field is Announcement sets the flag. Other
                // profile changes are ignored.
                if (TeamFieldEnum.Announcement == updateAttachment.getField()) {
                    exts.put(Util.d(""), true);
                }
            } else if (attachment instanceof GroupAnnouncementAttachment) {// 群公告消息
                GroupAnnouncementAttachment groupAnnouncementAttachment = (GroupAnnouncementAttachment) attachment;
                // One key is chosen by isNeedConfirm(). The other key is not removed, so both can
                // end up set after successive announcements.
                if (groupAnnouncementAttachment.isNeedConfirm()) {
                    exts.put(Util.d(""), true);
                } else {
                    exts.put(Util.d(""), true);
                }
            }
        }
    }

    /**
     * 更新会话最近公告
     */
    public static void updateSessionAnnounceExtension(SessionEntity sessionEntity, IMMessage last) {
        if(!PatchProxy.proxy(new Object[]{sessionEntity, last}, null, changeQuickRedirect, true, 10360, new Class[]{SessionEntity.class, IMMessage.class}, Void.TYPE).isSupported) {
            // Only messages that pass isAnnounceMessage reach the map update.
            if (sessionEntity == null || !isAnnounceMessage(last)) {
                return;
            }
            // The extension is stored as a JSON string. It is parsed into a map, or a new map is
            // used when parsing gives null, updated, and then serialized back over the whole
            // field.
            Map<String, Object> map = ModelConvertHelper.json2Map(sessionEntity.getExtension());
            if (map == null) {
                map = new HashMap<>();
            }
            buildAnnounceExtensionByMessage(map, last);
            sessionEntity.setExtension(ModelConvertHelper.map2Json(map));
        }
    }

    /**
     * 根据消息写入会话扩展字段中的群公告标记
     */
    public static void setRecentContactAnnounce(RecentContact recentContact, Set<IMMessage> messages) {
        if(!PatchProxy.proxy(new Object[]{recentContact, messages}, null, changeQuickRedirect, true, 10358, new Class[]{RecentContact.class, Set.class}, Void.TYPE).isSupported) {
            // A null message set or a non-team contact ends the call without saving anything.
            if (recentContact == null || messages == null || recentContact.getSessionType() != SessionTypeEnum.Team) {
                return;
            }
            Map<String, Object> extension = recentContact.getExtension();
            // A contact with no extension starts from an empty map, so the flags can still be
            // written.
            if (extension == null) {
                extension = new HashMap<>();
            }

            for (IMMessage msg : messages) {
                MsgAttachment attachment = msg.getAttachment();
                if (attachment instanceof UpdateTeamAttachment) {// 群资料变更中的公告修改
                    UpdateTeamAttachment updateAttachment = (UpdateTeamAttachment) attachment;
                    if (TeamFieldEnum.Announcement == updateAttachment.getField()) {
                        extension.put(Util.d(""), true);
                        // Stops the loop at the first announcement field change. Messages after it
                        // in the set's iteration order are not examined, so their flags are not
                        // written.
                        break;
                    }
                } else if (attachment instanceof GroupAnnouncementAttachment) {// 群公告消息
                    GroupAnnouncementAttachment groupAnnouncementAttachment = (GroupAnnouncementAttachment) attachment;
                    // Same key choice as in buildAnnounceExtensionByMessage. The loop keeps going
                    // after this branch.
                    if (groupAnnouncementAttachment.isNeedConfirm()) {
                        extension.put(Util.d(""), true);
                    } else {
                        extension.put(Util.d(""), true);
                    }
                }

            }

            // Runs even when no flag was added, so every accepted call saves the extension.
            recentContact.setExtension(extension);
            Sdks.serviceIMSdk.msgService().updateSessionExtension(recentContact);
        }
    }
}
