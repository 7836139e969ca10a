/*
 * Trampoline activity that handles a tapped push notification and then closes. start packs the
 * notification payload string into an intent; onCreate first checks the user agreement and, if it
 * is not accepted, forwards the original extras to the welcome screen instead. Otherwise
 * handleIntent parses the payload into a SystemNotificationEntity, and handleNotification passes
 * it to the push router for navigation before running four logging steps in a fixed order. Every
 * method begins with a hot-patch guard that returns early when a patch supplies that method.
 */
package com.netease.gl.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.VoiceRoomLogHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.serviceim.business.system.model.SystemNotificationEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicelog.interfaces.LogSource;
import com.netease.gl.servicepush.Routers;
import com.netease.gl.servicepush.Sdks;
import com.netease.gl.servicepush.ServicePushRouter;
import com.netease.gl.servicepush.push.PushLogHelper;
import com.netease.pushclient.PushManager;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 推送消息接收Activity
 */

public class NgPushReceiverActivity extends GLActivity {
    private static final String EXTRA_PUSH_CUSTOM_CONTENT = "custom_content";
    public static final String EXTRA_PUSH_EXT = "";
    /**
     * Shared redirect consulted by every PatchProxy.proxy guard in this class; when a patch
     * installs one and reports the call as supported, the guarded method returns without running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to true only after the agreement check passes in onCreate; nothing in this class resets
     * it, so it stays true for the rest of the process once a click has been handled.
     */
    public static boolean sNgPushClicked = false;

    /**
     * content is the raw JSON payload that handleIntent later parses into a
     * SystemNotificationEntity.
     */
    public static void start(Context context, String content) {
        if (PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true, 80817, new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, NgPushReceiverActivity.class);
        intent.putExtra(Util.d(""), content);

        // Starting an activity from a non-Activity context such as a service or the application
        // needs FLAG_ACTIVITY_NEW_TASK, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The guard runs before super.onCreate, so a patch can replace the whole creation path.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 80818, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        // 未同意用户协议时转到欢迎页，并带上原有的推送参数
        if (!Sdks.servicePrivacySdk.checkAgreeUserAgreement()) {
            // With no router available nothing is launched, but the activity still finishes
            // without handling the payload.
            ServicePushRouter servicePushRouter = Routers.servicePushRouter;
            if (servicePushRouter != null) {
                Intent intent = servicePushRouter.getWelcomeInitIntent(this);
                // Marks the welcome intent with a boolean extra; the copied payload extras are
                // added after it.
                intent.putExtra(Util.d(""), true);
                if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
                    intent.putExtras(getIntent().getExtras());
                }
                startActivity(intent);
            }
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
        // The flag is raised before parsing, so it is set even when the payload turns out to be
        // unusable.
        sNgPushClicked = true;
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Runs when a new intent reaches an already existing instance, sending it through the same
        // handling path as onCreate.
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 80819, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }

        super.onNewIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 80820, new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }

        // A null intent ends the activity with no logging or click report.
        if (intent == null) {
            finish();
            return;
        }

        // The payload is read from getIntent(); if the first extra is missing or empty, a second
        // extra key is tried.
        String content = getIntent().getStringExtra(Util.d(""));

        if (TextUtils.isEmpty(content)) {
            content = getIntent().getStringExtra(Util.d(""));
        }

        // When parsing yields no entity, only a failed click result with no details is logged and
        // the router is skipped.
        SystemNotificationEntity systemNotificationEntity = JsonUtil.fromJson(content, SystemNotificationEntity.class);
        if (systemNotificationEntity != null) {
            handleNotification(systemNotificationEntity);
        } else {
            PushLogHelper.getInstance().pushMessageClickResult(null, null, null, false);
        }
        // The push client's click report runs whether or not parsing succeeded, and the activity
        // then closes.
        PushManager.autoClickReport(this, intent);
        finish();
    }

    private void handleNotification(SystemNotificationEntity systemNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{systemNotificationEntity}, this, changeQuickRedirect, false, 80821, new Class[]{SystemNotificationEntity.class}, void.class).isSupported) {
            return;
        }

        // Navigation happens first; the logging calls below run even when no router exists.
        ServicePushRouter servicePushRouter = Routers.servicePushRouter;
        if (servicePushRouter != null) {
            servicePushRouter.handleNotificationClick(this, systemNotificationEntity);
        }

        // Order matters: the install trace, click event and voice-room log use the entity as is,
        // and resetLogSource runs last because its callback refreshes the shared log info.
        logTraceInstall(systemNotificationEntity);
        logPushClick(systemNotificationEntity);
        logVoicePushClick(systemNotificationEntity);
        resetLogSource(systemNotificationEntity);
    }

    private void logPushClick(SystemNotificationEntity systemNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{systemNotificationEntity}, this, changeQuickRedirect, false, 80824, new Class[]{SystemNotificationEntity.class}, void.class).isSupported) {
            return;
        }

        // All tracking is wrapped so that a failure while building or sending the event is only
        // printed and never stops the click flow.
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.msgType); //通知类型
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.brief);     //brief
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.title);     //标题
            // A jumpType of 4 whose URL is a live-room URL is reported as type 11, with the room
            // id parsed from the URL packed into a JSON object, or a fallback value when no id is
            // found; any other jumpType, such as 7, is reported as its own number, "7".
            if (4 == systemNotificationEntity.jumpType && Sdks.serviceCCSdk.businessTransfer().isJumpCCLiveUrl(systemNotificationEntity.url)) {//如果是cc跳转则上报为CC直播间
                mapBuilder.putWithoutEmpty(Util.d(""), String.valueOf(11));
                //上报直播间id
                String ccId = Sdks.serviceCCSdk.businessTransfer().parseCCIdFromUrl(systemNotificationEntity.url);
                Map<String, String> param = new HashMap<>();
                param.put(Util.d(""), !TextUtils.isEmpty(ccId) ? ccId : Util.d(""));
                mapBuilder.putWithoutEmpty(Util.d(""), JsonUtil.toJsonString(param));

                mapBuilder.put(Util.d(""), Util.d(""));
            } else {
                mapBuilder.putWithoutEmpty(Util.d(""), String.valueOf(systemNotificationEntity.jumpType));
                //jumpType 为 11 时上报 url
                if (11 == systemNotificationEntity.jumpType) {
                    mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.url);
                    mapBuilder.put(Util.d(""), Util.d(""));
                }
            }
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.url);

            //上报 pushId、pushTaskId 这两个字段
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.push_id == null ? "" : systemNotificationEntity.push_id);
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.push_task_id == null ? Util.d("") : systemNotificationEntity.push_task_id);

            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.notifyBizType);
            mapBuilder.putWithoutEmpty(Util.d(""), systemNotificationEntity.id);                 //消息id

            // When push_task_id matches one fixed value, one more constant pair is added to the
            // event.
            if (TextUtils.equals(Util.d(""), systemNotificationEntity.push_task_id)) {
                mapBuilder.put(Util.d(""), Util.d(""));
            }

            // The current user's id and account are read at click time, so they reflect whoever is
            // logged in when the notification is tapped.
            mapBuilder.put(Util.d(""), RepoHelper.getUid());    //当前用户id
            mapBuilder.put(Util.d(""), RepoHelper.getAccount());    //当前用户账号
            mapBuilder.put(Util.d(""), Util.d(""));

            mapBuilder.put(Util.d(""), Util.d(""));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报推送通知解析出来的push信息
     */
    private void logTraceInstall(SystemNotificationEntity systemNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{systemNotificationEntity}, this, changeQuickRedirect, false, 80825, new Class[]{SystemNotificationEntity.class}, void.class).isSupported) {
            return;
        }

        try {
            // For one particular push type the raw extInfo is posted as is, and the JSON summary
            // below is skipped.
            if (TextUtils.equals(systemNotificationEntity.pushType, Util.d(""))) {
                EventbusUtil.post(new UtmSchemeEvent(Util.d(""), systemNotificationEntity.extInfo));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // Each field falls back to a fixed default when empty or null, so the JSON always
            // carries all five keys.
            String pushType = TextUtils.isEmpty(systemNotificationEntity.pushType) ? Util.d("") : systemNotificationEntity.pushType;
            jsonObject.put(Util.d(""), pushType);

            String msgType = TextUtils.isEmpty(systemNotificationEntity.notifyBizType) ? Util.d("") : systemNotificationEntity.notifyBizType;
            jsonObject.put(Util.d(""), msgType);

            String push_id = TextUtils.isEmpty(systemNotificationEntity.push_id) ? Util.d("") : systemNotificationEntity.push_id;
            jsonObject.put(Util.d(""), push_id);

            String push_task_id = TextUtils.isEmpty(systemNotificationEntity.push_task_id) ? Util.d("") : systemNotificationEntity.push_task_id;
            jsonObject.put(Util.d(""), push_task_id);

            String push_msg_id = TextUtils.isEmpty(systemNotificationEntity.id) ? Util.d("") : systemNotificationEntity.id;
            jsonObject.put(Util.d(""), push_msg_id);
            // The summary is posted on the event bus as a UtmSchemeEvent, so handling happens in
            // its subscribers.
            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logVoicePushClick(SystemNotificationEntity systemNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{systemNotificationEntity}, this, changeQuickRedirect, false, 80822, new Class[]{SystemNotificationEntity.class}, void.class).isSupported) {
            return;
        }
        // Only jumpType 17 with a non-null URL is logged as a voice-room push click.
        if (systemNotificationEntity.jumpType == 17 && systemNotificationEntity.url != null) {
            VoiceRoomLogHelper.INSTANCE.clkVoicePush(systemNotificationEntity);
        }
    }


    private void resetLogSource(SystemNotificationEntity systemNotificationEntity) {
        if (PatchProxy.proxy(new Object[]{systemNotificationEntity}, this, changeQuickRedirect, false, 80823, new Class[]{SystemNotificationEntity.class}, void.class).isSupported) {
            return;
        }

        try {
            // Null notifyType, push_id and push_task_id become empty strings and jumpType is
            // stored as text, for example 17 becomes "17"; msgType, brief, title, time and url are
            // stored as they are, even when null.
            Map<String, Object> customParam = new HashMap<>();

            customParam.put(Util.d(""), systemNotificationEntity.msgType);
            customParam.put(Util.d(""), systemNotificationEntity.brief);
            customParam.put(Util.d(""), systemNotificationEntity.title);
            customParam.put(Util.d(""), systemNotificationEntity.time);
            customParam.put(Util.d(""), systemNotificationEntity.notifyType == null ? "" : systemNotificationEntity.notifyType);
            customParam.put(Util.d(""), systemNotificationEntity.url);
            customParam.put(Util.d(""), String.valueOf(systemNotificationEntity.jumpType));
            customParam.put(Util.d(""), systemNotificationEntity.push_id == null ? "" : systemNotificationEntity.push_id);
            customParam.put(Util.d(""), systemNotificationEntity.push_task_id == null ? "" : systemNotificationEntity.push_task_id);

            String extra = JsonUtil.toJsonString(customParam);

            // Switches the log source to notification and attaches the serialized parameters; the
            // callback refreshes the shared public log info once the log SDK invokes it.
            Sdks.serviceLogSdk.commonHelper().resetLogSource(LogSource.LOG_SOURCE_NOTIFY, extra, () ->
                    updatePublicLogInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, so its guard passes a null receiver and true for the static flag.
     */
    private static void updatePublicLogInfo() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 80826, new Class[0], void.class).isSupported) {
            return;
        }
        Sdks.serviceLogSdk.commonHelper().updatePublicLogInfo();
    }
}
