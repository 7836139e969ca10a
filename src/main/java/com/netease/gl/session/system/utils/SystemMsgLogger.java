/*
 * Builds tracking events for system notification messages: a click on a message, a click on the
 * system session, and exposure of messages on screen. Exposure relies on a shared static set:
 * addAttachment and removeAttachment keep it current, onResume reports one exposure per registered
 * attachment, and onDestroy empties it. Each message event first derives a type string from the
 * attachment's jump type in msgType, then msgContent turns that type into a JSON map of
 * type-specific fields. Both go into the event map along with push, user and attachment ids.
 */
package com.netease.gl.session.system.utils;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.netease.gl.ImSdks;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.nim.GetMedalClientAction;
import com.netease.gl.serviceim.business.system.attach.SystemMsgAttachment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SystemMsgLogger {
    /**
     * Shared by every static method; as a HashSet it keeps one entry per equal attachment, so
     * adding the same attachment twice still gives one exposure per onResume.
     */
    private static Set<SystemMsgAttachment> sAttachments = new HashSet<>();

    /**
     * 点击系统通知消息埋点
     */
    public static void clkSystemMsg(SystemMsgAttachment attachment) {
        // Any exception from building the fields or from the tracker is printed and the event is
        // dropped, so a bad attachment never propagates out of the click handler.
        try {

            String type = msgType(attachment);
            String content = msgContent(type, attachment);

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), type);
            mapBuilder.put(Util.d(""), content);
            mapBuilder.put(Util.d(""), attachment.getPush_id());
            mapBuilder.put(Util.d(""), attachment.getPushType());
            mapBuilder.put(Util.d(""), attachment.getTitle());
            mapBuilder.put(Util.d(""), RepoHelper.getUid());
            mapBuilder.put(Util.d(""), RepoHelper.getAccount());
            mapBuilder.put(Util.d(""), attachment.getPush_task_id());
            mapBuilder.put(Util.d(""), attachment.getId());
            mapBuilder.put(Util.d(""), attachment.getNotifyBizType());
            // The extra field is added only when the push task id equals a fixed value, and it
            // carries the same event code that is passed to trackEvent below.
            boolean matchesTask = TextUtils.equals(Util.d(""), attachment.getPush_task_id());
            String eventTrackerCode = Util.d("");
            if (matchesTask) {
                mapBuilder.put(Util.d(""), eventTrackerCode);
            }

            ImSdks.serviceLogSdk.eventTracker().trackEvent(eventTrackerCode, mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击系统会话埋点
     */
    public static void clkSystemSession() {
        try {
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addAttachment(SystemMsgAttachment attachment) {
        sAttachments.add(attachment);
    }

    public static void removeAttachment(SystemMsgAttachment attachment) {
        sAttachments.remove(attachment);
    }

    /**
     * Sends the same fields as clkSystemMsg in a different order, without the task-dependent extra
     * field, under its own event code.
     */
    public static void exposeSystemMsg(SystemMsgAttachment attachment) {
        try {
            String type = msgType(attachment);
            String content = msgContent(type, attachment);

            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.put(Util.d(""), type);
            mapBuilder.put(Util.d(""), content);
            mapBuilder.put(Util.d(""), attachment.getPush_task_id());
            mapBuilder.put(Util.d(""), attachment.getTitle());
            mapBuilder.put(Util.d(""), attachment.getPush_id());
            mapBuilder.put(Util.d(""), attachment.getPushType());
            mapBuilder.put(Util.d(""), RepoHelper.getUid());
            mapBuilder.put(Util.d(""), RepoHelper.getAccount());
            mapBuilder.put(Util.d(""), attachment.getId());
            mapBuilder.put(Util.d(""), attachment.getNotifyBizType());
            String eventTrackerCode = Util.d("");
            ImSdks.serviceLogSdk.eventTracker().trackEvent(eventTrackerCode, mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume() {
        // HashSet iteration order is unspecified, so exposure events for several attachments may
        // be sent in any order.
        for (SystemMsgAttachment attachment:sAttachments) {
            exposeSystemMsg(attachment);
        }
    }

    public static void onDestroy() {
        sAttachments.clear();
    }

    /**
     * Holds one matched link with its offsets in the message body; start is inclusive and end
     * exclusive, as Matcher reports them, so a link at 4 to 20 is 16 characters long.
     */
    public static class Url {
        public Url(String url, int start, int end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }

        final String url;
        final int start;
        final int end;
    }

    /**
     * 提取出消息中的链接
     */
    public static List<Url> getUrlSpan(String body) {
        // Recompiled on each call; a body with no match yields an empty list rather than null.
        Pattern pattern = Pattern.compile(Util.d(""));
        Matcher matcher = pattern.matcher(body);
        List<Url> urls = new ArrayList<>();
        while (matcher.find()) {
            urls.add(new Url(matcher.group(), matcher.start(), matcher.end()));
        }
        return urls;
    }

    /**
     * 系统消息类型
     */
    private static String msgType(SystemMsgAttachment attachment) {
        // Returned unchanged when the attachment is null or its jump type is not one of the listed
        // cases.
        String type = Util.d("");
        if (attachment != null) {
            String sharedType = Util.d("");
            // Jump types 1 and 4 need a second check: type 1 compares the system message type with
            // sharedType, type 4 asks businessTransfer whether the URL is a live URL, and that
            // case reports the same type as jump type 11.
            switch (attachment.getJumpType()) {
                case 1:
                    if (TextUtils.equals(attachment.getSystemMsgType(), sharedType)) {
                        type = Util.d("");
                    } else {
                        type = Util.d("");
                    }
                    break;
                case 11:
                    type = sharedType;
                    break;
                case 3:
                    type = Util.d("");
                    break;
                case 4:
                    if (ImSdks.serviceCC.businessTransfer().isJumpCCLiveUrl(attachment.getUrl())) {
                        type = sharedType;
                    } else {
                        type = Util.d("");
                    }
                    break;
                case 5:
                    type = Util.d("");
                    break;
                case 6:
                    type = Util.d("");
                    break;
                case 7:
                    type = Util.d("");
                    break;
            }
        }
        return type;
    }

    /**
     * 系统消息内容
     */
    private static String msgContent(String type, SystemMsgAttachment attachment) {
        Map<String, Object> map = new HashMap<>();
        String content = Util.d("");
        String linkKey = Util.d("");
        // Branches are tested in order and the first match wins; the type string chosen in msgType
        // selects which attachment field is recorded.
        if (type.equals(Util.d(""))) {
            // Only the part of the URL before the first separator is kept.
            map.put(Util.d(""), attachment.getUrl().split(Util.d(""))[0]);
        } else if (type.equals(Util.d(""))) {
            map.put(Util.d(""), attachment.getUrl());
        } else if (type.equals(Util.d(""))) {
            map.put(Util.d(""), attachment.getUrl());
        } else if (type.equals(Util.d(""))) {
            map.put(linkKey, attachment.getUrl());
        } else if (type.equals(Util.d("")) || type.equals(Util.d(""))) {
            map.put(Util.d(""), attachment.getBrief());
            List<Url> urlSpan = getUrlSpan(attachment.getBrief());
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            if (urlSpan != null) {
                for (int i = 0; i < urlSpan.size(); i++) {
                    // The separator goes only between links, so three links give link, separator,
                    // link, separator, link.
                    if (!TextUtils.isEmpty(stringBuilder)) {
                        stringBuilder.append(Util.d(""));
                    }
                    stringBuilder.append(urlSpan.get(i).url);
                }
            }
            map.put(linkKey, stringBuilder.toString());
        } else if (type.equals(Util.d(""))) {
            // If the client action is not parsed, no square id is put and an empty map is
            // serialized.
            GetMedalClientAction medalClientAction = JsonUtil.fromJson(attachment.getClientAction(), GetMedalClientAction.class);
            if (medalClientAction != null) {
                map.put(Util.d(""), medalClientAction.squareId);
            }
        } else if (type.equals(Util.d(""))) {
            String ccIdKey = Util.d("");
            // A URL made only of digits is taken as the id itself; otherwise the id is parsed from
            // the URL.
            if (TextUtils.isDigitsOnly(attachment.getUrl())) {
                map.put(ccIdKey, attachment.getUrl());
            } else {
                String ccId = ImSdks.serviceCC.businessTransfer().parseCCIdFromUrl(attachment.getUrl());
                // When parsing yields nothing, content keeps its default value, which is then
                // recorded as the id.
                if (!TextUtils.isEmpty(ccId)) {
                    content = ccId;
                }
                map.put(ccIdKey, content);
            }
        } else {
            // Types with no branch return the default content directly instead of a JSON string.
            return content;
        }
        return JsonUtil.toJsonString(map);
    }
}
