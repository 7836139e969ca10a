/*
 * Receives callbacks from the Meizu push SDK, reports each receive or click for analytics, and
 * rebroadcasts messages, clicks and registration IDs inside the app. Callbacks that carry a
 * payload parse its JSON, then pick a report format from PushSetting.getVerCode for the app's own
 * package: 300 or more builds a regid/plan_id/push_id record sent with
 * UploadUtil.SendRequest(json, context), 31 to 299 builds an eventType record sent with
 * UploadUtil.SendRequest(json), and lower values send no report. Clicks, and messages with
 * non-empty text, are then wrapped in NotifyMessageImpl, serialized, and broadcast to the app's
 * own package under its ngpush permission. The ctx field, set in onReceive, is the only state
 * shared between callbacks.
 */
package com.netease.inner.pushclient.flyme;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.push.utils.Crypto;
import com.netease.push.utils.NotifyMessageImpl;
import com.netease.push.utils.PushLog;
import com.netease.push.utils.PushSetting;
import com.netease.pushclient.PushManagerImpl;
import com.netease.pushclient.UnisdkDeviceUtil;
import com.netease.pushclient.UploadUtil;

import org.json.JSONObject;

/**
 * Every broadcast it sends is limited to the host package by setPackage and to receivers holding
 * the package-name-plus-".permission.ngpush" permission. The "flyme" string is used both as the
 * channel name in reports and as the service key for the stored registration ID.
 */
public class MessageReceiver extends MzPushMessageReceiver {
    /**
     * Log tag, so all output from this receiver is prefixed with "NGPush_Flyme_MessageReceiver".
     */
    private static final String TAG = "NGPush_Flyme_" + MessageReceiver.class.getSimpleName();
    /**
     * Set on every onReceive before the SDK dispatches, because onUpdateNotificationBuilder gets
     * no Context of its own; that callback fails with a null ctx if it runs before any onReceive.
     */
    private Context ctx;

    /**
     * ctx is stored before calling super, so any callback that super.onReceive dispatches to can
     * already read it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ctx = context;
        super.onReceive(context, intent);
    }
    
    /**
     * Intent-only variant: handleMessage reads every field from the intent's string extras.
     */
    @Override
    public void onMessage(Context context, Intent intent) {
        PushLog.i(TAG, "onMessage intent");
        this.handleMessage(context, null, intent);
    }

    /**
     * String variant: handleMessage parses the string as JSON and ignores the intent path.
     */
    @Override
    public void onMessage(Context context, String message) {
        PushLog.i(TAG, "onMessage message:" + message);
        this.handleMessage(context, message, null);
    }
    
    /**
     * platformExtra is only logged; the message goes through the same path as the single-string
     * variant.
     */
    @Override
    public void onMessage(Context context, String message, String platformExtra) {
        PushLog.i(TAG, "onMessage str extra");
        PushLog.i(TAG, "onMessage " + message + " platformExtra " + platformExtra);
        this.handleMessage(context, message, null);
    }

    /**
     * Sends a receive report only; unlike a pass-through message, nothing is broadcast to the app
     * here.
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage arg1) {
        PushLog.i(TAG,"onNotificationArrived title " + arg1.getTitle() + " content " + arg1.getContent() + " selfDefineContentString " + arg1.getSelfDefineContentString());

        // Any parse failure of the self-defined content, including a null or non-JSON string,
        // lands in the outer catch and sends no report.
        try{
            JSONObject jsonObj = new JSONObject(arg1.getSelfDefineContentString());
            // A missing reqid becomes "", so the 31 to 299 report always has a string reqId.
            String reqId = jsonObj.optString("reqid", "");

            PushLog.i(TAG,"JAR :" + PushSetting.getVerCode(context, context.getPackageName()));
            // The version value is read again for each branch test; 300 or more wins before the 31
            // test is reached, so 450 takes only the first branch.
            if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
                JSONObject sendMsgJson = new JSONObject();
                // data is itself a JSON string nested inside the payload. If data or its
                // system_content is missing, the parse throws before the first put, and the object
                // uploaded below is empty.
                try {
                    String dataMsg = jsonObj.optString("data");
                    JSONObject dataJsonStr = new JSONObject(dataMsg);
                    JSONObject dataJsonObj = dataJsonStr.optJSONObject("system_content");
                    String custom = dataJsonStr.optString("custom_content");
                    String plan_id = dataJsonObj.optString("plan_id");
                    String push_id = dataJsonObj.optString("push_id");
                    sendMsgJson.put("event_type", "receive");
                    sendMsgJson.put("receive_channel", "flyme");
                    sendMsgJson.put("regid", PushSetting.getVaule(context, "regid"));
                    sendMsgJson.put("plan_id", plan_id);
                    sendMsgJson.put("push_id", push_id);
                    sendMsgJson.put("account", PushManagerImpl.subscriber);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                // Sent even when the inner try failed, so a report goes out for every payload in
                // this version range.
                UploadUtil.SendRequest(sendMsgJson, context);
            }
            else if(PushSetting.getVerCode(context, context.getPackageName()) >= 31) {
                JSONObject sendMsgJson = new JSONObject();
                try {
                    sendMsgJson.put("eventType", "receiveMsg");
                    sendMsgJson.put("project", PushManagerImpl.project);
                    sendMsgJson.put("reqId", reqId);
                    sendMsgJson.put("packageName", context.getPackageName());
                    // Only the part before the first comma of the device ID is reported; "abc,xyz"
                    // gives "abc", and an ID with no comma is sent whole.
                    sendMsgJson.put("registerId", (PushManagerImpl.getDevId(context)).split(",")[0]);
                    sendMsgJson.put("notificationState", PushManagerImpl.checkNotifySetting());
                    sendMsgJson.put("msgType", "2");
                    sendMsgJson.put("channelType", "flyme");
                    sendMsgJson.put("platform", "ad");
                    sendMsgJson.put("sdkversion", "1.4.8");
                    // Unix seconds truncated to int; 12,345 ms would give 12.
                    sendMsgJson.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                    sendMsgJson.put("timezone", UnisdkDeviceUtil.getTimeZone());
                    PushLog.i(TAG, "ngpush jsonObj:" + jsonObj);
                    // ngpush is stored as a nested object here. A missing key gives "", new
                    // JSONObject("") throws, and the catch skips the subscriber field while
                    // keeping the fields already put.
                    sendMsgJson.put("ngpush", new JSONObject(jsonObj.optString("ngpush")));
                    sendMsgJson.put("subscriber", PushManagerImpl.subscriber);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                UploadUtil.SendRequest(sendMsgJson);
            }
        } catch (Exception e) {
            e.printStackTrace();
            PushLog.e(TAG, "parse huawei push message error:" + e.toString());
        }

    }

    /**
     * Sends a click report and then broadcasts the click to the app, so the app can react to the
     * notification tap.
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage arg1) {
        PushLog.i(TAG,"onNotificationClicked title " + arg1.getTitle() + "content " + arg1.getContent() + " selfDefineContentString " + arg1.getSelfDefineContentString());

        String msgtype = "flyme";

        int notifyId = 0;

        String reqId = "";
        // Starts as an empty object so the report and NotifyMessageImpl steps below still run,
        // reading "" for every key, when the self-defined content fails to parse.
        JSONObject jsonObj = new JSONObject();
        try{
            jsonObj = new JSONObject(arg1.getSelfDefineContentString());
            reqId = jsonObj.optString("reqid", "");

            // notify_id is taken as-is when numeric ("42" gives 42); otherwise
            // Crypto.getUniqueInteger turns the string into an int. A missing or empty value
            // leaves 0.
            String notifyIdStr = jsonObj.optString("notify_id");
            if (!TextUtils.isEmpty(notifyIdStr)) {
                try {
                    notifyId = Integer.parseInt(notifyIdStr);
                } catch (Exception e) {
                    PushLog.e(TAG, "parseInt exception:" + e.toString());
                    notifyId = Crypto.getUniqueInteger(notifyIdStr);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            // A failed parse resets notifyId to 0 even if a value was already parsed.
            notifyId = 0;
        }

        // Declared outside the report branch because the 300-or-more NotifyMessageImpl below reads
        // them; they stay "" when the version is lower or the data parse fails.
        String plan_id = "";
        String push_id = "";
        if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
            JSONObject sendMsgJson = new JSONObject();
            try {
                String dataMsg = jsonObj.optString("data");
                JSONObject dataJsonStr = new JSONObject(dataMsg);
                JSONObject dataJsonObj = dataJsonStr.optJSONObject("system_content");
                String custom = dataJsonStr.optString("custom_content");
                plan_id = dataJsonObj.optString("plan_id");
                push_id = dataJsonObj.optString("push_id");

                sendMsgJson.put("regid", PushSetting.getVaule(context, "regid"));
                sendMsgJson.put("event_type", "click");
                sendMsgJson.put("receive_channel", "flyme");
                sendMsgJson.put("plan_id", plan_id);
                sendMsgJson.put("push_id", push_id);
                sendMsgJson.put("account", PushManagerImpl.subscriber);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            UploadUtil.SendRequest(sendMsgJson, context);
        } else if(PushSetting.getVerCode(context, context.getPackageName()) >= 31) {
            JSONObject sendMsgJson = new JSONObject();
            try {
                sendMsgJson.put("eventType", "clickMsg");
                sendMsgJson.put("project", PushManagerImpl.project);
                sendMsgJson.put("reqId", reqId);
                sendMsgJson.put("packageName", context.getPackageName());
                sendMsgJson.put("registerId", (PushManagerImpl.getDevId(context)).split(",")[0]);
                sendMsgJson.put("notificationState", PushManagerImpl.checkNotifySetting());
                sendMsgJson.put("msgType", "2");
                // Unlike the receive reports, channelType here comes from
                // PushManagerImpl.getServiceType instead of the fixed "flyme".
                sendMsgJson.put("channelType", PushManagerImpl.getServiceType(context));
                sendMsgJson.put("platform", "ad");
                sendMsgJson.put("timezone", UnisdkDeviceUtil.getTimeZone());
                sendMsgJson.put("sdkversion", "1.4.8");
                sendMsgJson.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                PushLog.i(TAG, "ngpush jsonObj:" + jsonObj);
                sendMsgJson.put("ngpush", new JSONObject(jsonObj.optString("ngpush")));
                sendMsgJson.put("subscriber", PushManagerImpl.subscriber);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            UploadUtil.SendRequest(sendMsgJson);
        }

        NotifyMessageImpl notifyMessage;
        // Same version split as the report: 300 or more passes push_id and plan_id to the longer
        // constructor.
        if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
            notifyMessage = new NotifyMessageImpl(arg1.getTitle(), arg1.getContent(), arg1.getSelfDefineContentString(), notifyId, reqId, "", msgtype, arg1.getSelfDefineContentString(), false, push_id, plan_id);
        } else {
            notifyMessage = new NotifyMessageImpl(arg1.getTitle(), arg1.getContent(), arg1.getSelfDefineContentString(), notifyId, reqId, "", msgtype, arg1.getSelfDefineContentString());
        }
        
        String jsonStr;
        try {
            // If serialization fails, the click is not broadcast, but its report above has already
            // been sent.
            jsonStr = notifyMessage.writeToJsonString();
        }catch (Exception e){
            PushLog.e(TAG, "writeToJsonString exception:" + e);
            e.printStackTrace();
            return;
        }

        Intent intent = PushClientReceiver.createChannelNotiClick();
        intent.putExtra("message", jsonStr);
        intent.setPackage(context.getPackageName());
        PushLog.d(TAG, "channelnoticlick, sendBroadcast");
        // Receivers without the package's ngpush permission do not get this click broadcast.
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ngpush");
    }

    @Override
    public void onNotificationDeleted(Context context, MzPushMessage arg1) {
        // Logged only; deletions produce no report and no broadcast.
        PushLog.i(TAG,
                "onNotificationDeleted title " + arg1.getTitle()
                        + "content " + arg1.getContent()
                        + " selfDefineContentString " + arg1.getSelfDefineContentString());

    }

    /**
     * Receives the raw payload as a string and only reports it; nothing is broadcast to the app.
     */
    @Override
    public void onNotifyMessageArrived(Context context, String arg1) {
        PushLog.i(TAG, "onNotifyMessageArrived messsage " + arg1 );

        try{
            // A malformed payload is caught by the outer Throwable handler, so no report is sent.
            JSONObject jsonObj = new JSONObject(arg1);
            String reqId = jsonObj.optString("reqid", "");

            if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
                JSONObject sendMsgJson = new JSONObject();
                try {
                    String dataMsg = jsonObj.optString("data");
                    JSONObject dataJsonStr = new JSONObject(dataMsg);
                    JSONObject dataJsonObj = dataJsonStr.optJSONObject("system_content");
                    String custom = dataJsonStr.optString("custom_content");
                    String plan_id = dataJsonObj.optString("plan_id");
                    String push_id = dataJsonObj.optString("push_id");

                    sendMsgJson.put("regid", PushSetting.getVaule(context, "regid"));
                    sendMsgJson.put("event_type", "receive");
                    sendMsgJson.put("receive_channel", "flyme");
                    sendMsgJson.put("plan_id", plan_id);
                    sendMsgJson.put("push_id", push_id);
                    sendMsgJson.put("account", PushManagerImpl.subscriber);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                UploadUtil.SendRequest(sendMsgJson, context);
            } else if(PushSetting.getVerCode(context, context.getPackageName()) >= 31) {
                JSONObject sendMsgJson = new JSONObject();
                try {
                    sendMsgJson.put("eventType", "receiveMsg");
                    sendMsgJson.put("project", PushManagerImpl.project);
                    sendMsgJson.put("reqId", reqId);
                    sendMsgJson.put("packageName", context.getPackageName());
                    sendMsgJson.put("registerId", (PushManagerImpl.getDevId(context)).split(",")[0]);
                    sendMsgJson.put("notificationState", PushManagerImpl.checkNotifySetting());
                    sendMsgJson.put("msgType", "2");
                    sendMsgJson.put("channelType", "flyme");
                    sendMsgJson.put("platform", "ad");
                    sendMsgJson.put("timezone", UnisdkDeviceUtil.getTimeZone());
                    sendMsgJson.put("sdkversion", "1.4.8");
                    sendMsgJson.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                    // Here ngpush goes in as the raw string, not a parsed object, so a missing key
                    // yields "" and the report still completes.
                    sendMsgJson.put("ngpush", jsonObj.optString("ngpush"));
                    sendMsgJson.put("subscriber", PushManagerImpl.subscriber);
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                UploadUtil.SendRequest(sendMsgJson);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            PushLog.e(TAG, "parse huawei push message error:" + t.toString());
        }
    }

    /**
     * Switch-status results are logged only.
     */
    @Override
    public void onPushStatus(Context context, PushSwitchStatus arg1) {
        PushLog.i(TAG, "onPushStatus pushId:" + arg1.getPushId());
    }

    /**
     * Older registration callback; it stores and broadcasts the ID exactly as onRegisterStatus
     * does.
     */
    @Override
    @Deprecated
    public void onRegister(Context context, String pushId) {
        PushLog.i(TAG, "onRegister");
        PushLog.i(TAG, "onRegister pushId:" + pushId);
        PushLog.d(TAG, "mRegId=" + pushId);
        // Stored under the "flyme" service before the broadcast, so receivers of the new-ID intent
        // can already read it from PushManager.
        PushManager.getInstance().setRegistrationID(context, "flyme", pushId);
        broadcastRegid(context, pushId);
    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus arg1) {
        String pushId;
        PushLog.i(TAG, "onReceiveRegisterResult");
        PushLog.i(TAG, "onRegisterStatus:" + arg1 + ",packageName:" + context.getPackageName());
        // The push ID comes from the status object; it is stored and broadcast without a null or
        // empty check.
        pushId = arg1.getPushId();
        PushLog.d(TAG, "mRegId=" + pushId);
        PushManager.getInstance().setRegistrationID(context, "flyme", pushId);
        broadcastRegid(context, pushId);
    }
    
    /**
     * Alias, tag and unregister results below are only logged; none changes stored state.
     */
    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus arg1) {
        PushLog.i(TAG, "onSubAliasStatus " + arg1 + " " + context.getPackageName());
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus arg1) {
        PushLog.i(TAG, "onSubTagsStatus " + arg1 + " " + context.getPackageName());
    }

    @Override
    @Deprecated
    public void onUnRegister(Context arg0, boolean arg1) {
        PushLog.i(TAG, "onUnRegister " + arg1);
    }

    @Override
    public void onUnRegisterStatus(Context arg0, UnRegisterStatus arg1) {
        PushLog.i(TAG, "onUnRegisterStatus " + arg1 + " " + arg0.getPackageName());
    }

    /**
     * Shared by all three onMessage overloads: the JSON string is used when non-empty, otherwise
     * the intent's extras. It then sends a receive report and broadcasts a message only when msg
     * has text.
     */
    private void handleMessage(Context context, String message, Intent intent) {
        String msgtype = "flyme";
        PushLog.i(TAG, "handleMessage");

        String title;
        String msg;
        String custom;
        // Stays 0 unless a non-empty notify_id is found.
        int notifyId = 0;
        String reqId;

        String plan_id = "";
        String push_id = "";


        // With neither source there is nothing to parse, so no report or broadcast is sent.
        if(intent == null && TextUtils.isEmpty(message)) {
            PushLog.i(TAG, "handleMessage null");
            return;
        }

        PushLog.d(TAG, "message=" + message);
        
        try {
            if(!TextUtils.isEmpty(message)) {
                PushLog.d(TAG, "handleMessage message");

                // Fields missing from the JSON read as "" through optString; a non-JSON message
                // throws and ends the method in the catch below.
                JSONObject jsonObj = new JSONObject(message);

                title = jsonObj.optString("title");
                msg = jsonObj.optString("msg");
                custom = jsonObj.optString("ext");

                String notifyIdStr = jsonObj.optString("notify_id");
                reqId = jsonObj.optString("reqid", "");

                if (!TextUtils.isEmpty(notifyIdStr)) {
                    try {
                        notifyId = Integer.parseInt(notifyIdStr);
                    } catch (Exception e) {
                        PushLog.e(TAG, "parseInt exception:" + e.toString());
                        notifyId = Crypto.getUniqueInteger(notifyIdStr);
                    }
                }
            }
            else {
                PushLog.d(TAG, "handleMessage intent");
                title = intent.getStringExtra("title");
                msg = intent.getStringExtra("msg");
                custom = intent.getStringExtra("ext");
                String notifyIdStr = intent.getStringExtra("notify_id");
                // Unlike the JSON path, a missing extra leaves reqId null rather than "".
                reqId = intent.getStringExtra("reqid");
                if (!TextUtils.isEmpty(notifyIdStr)) {
                    try {
                        notifyId = Integer.parseInt(notifyIdStr);
                    } catch (Exception e) {
                        PushLog.e(TAG, "parseInt exception:" + e.toString());
                        notifyId = Crypto.getUniqueInteger(notifyIdStr);
                    }
                }
            }
            
        }catch (Throwable e) {
            e.printStackTrace();
            PushLog.e(TAG, "parse huawei push message error:" + e.toString());
            return;
        }


        PushLog.d(TAG, "title=" + title);
        PushLog.d(TAG, "msg=" + msg);
        PushLog.d(TAG, "ext=" + custom);
        PushLog.d(TAG, "notifyid=" + notifyId);
        PushLog.d(TAG, "reqid=" + reqId);

        if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
            JSONObject sendMsgJson = new JSONObject();
            try {
                // The message string is parsed a second time to reach data.system_content; a
                // failure in this try still uploads whatever was put before it.
                String dataMsg = new JSONObject(message).optString("data");
                JSONObject dataJsonStr = new JSONObject(dataMsg);
                JSONObject dataJsonObj = dataJsonStr.optJSONObject("system_content");
                String custom_content = dataJsonStr.optString("custom_content");
                // Assigned to the method-level variables so the 300-or-more NotifyMessageImpl
                // below can carry them.
                plan_id = dataJsonObj.optString("plan_id");
                push_id = dataJsonObj.optString("push_id");

                sendMsgJson.put("regid", PushSetting.getVaule(context, "regid"));
                sendMsgJson.put("event_type", "receive");
                sendMsgJson.put("receive_channel", "flyme");
                sendMsgJson.put("plan_id", plan_id);
                sendMsgJson.put("push_id", push_id);
                sendMsgJson.put("account", PushManagerImpl.subscriber);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            UploadUtil.SendRequest(sendMsgJson, context);
        }
        else if(PushSetting.getVerCode(context, context.getPackageName()) >= 31) {

            // This report carries no ngpush field, unlike the notification callbacks.
            JSONObject sendMsgJson = new JSONObject();
            try {
                sendMsgJson.put("eventType", "receiveMsg");
                sendMsgJson.put("project", PushManagerImpl.project);
                sendMsgJson.put("reqId", reqId);
                sendMsgJson.put("packageName", context.getPackageName());
                sendMsgJson.put("registerId", (PushManagerImpl.getDevId(context)).split(",")[0]);
                sendMsgJson.put("notificationState", PushManagerImpl.checkNotifySetting());
                sendMsgJson.put("msgType", "2");
                sendMsgJson.put("channelType", "flyme");
                sendMsgJson.put("platform", "ad");
                sendMsgJson.put("timezone", UnisdkDeviceUtil.getTimeZone());
                sendMsgJson.put("sdkversion", "1.4.8");
                sendMsgJson.put("timestamp", (int) (System.currentTimeMillis() / 1000));
                sendMsgJson.put("subscriber", PushManagerImpl.subscriber);
            } catch (Throwable t) {
                t.printStackTrace();
            }

            UploadUtil.SendRequest(sendMsgJson);
        }

        // A message without text is reported above but not broadcast.
        if(TextUtils.isEmpty(msg)) {
            PushLog.d(TAG, "Broadcast msg null");
            
        }else {
            //create normal message
            NotifyMessageImpl notifyMessage;
            if (PushSetting.getVerCode(context, context.getPackageName()) >= 300) {
                // On 300 or more, push_id and plan_id go into the message and the trailing string
                // is "" instead of the custom ext value.
                notifyMessage = new NotifyMessageImpl(title, msg, custom, notifyId, reqId, "", msgtype, "", false, push_id, plan_id);
            } else {
                notifyMessage = new NotifyMessageImpl(title, msg, custom, notifyId, reqId, "", msgtype, custom);
            }
            //broadcast message
            String jsonStr;
            try {
                jsonStr = notifyMessage.writeToJsonString();
            } catch (Exception e) {
                PushLog.e(TAG, "writeToJsonString exception:" + e);
                e.printStackTrace();
                // A serialization failure drops the broadcast; the receive report has already gone
                // out.
                return;
            }

            Intent revIntent = PushClientReceiver.createMessageIntent();
            revIntent.putExtra("message", jsonStr);
            // Delivery time in Unix seconds, as a long rather than the int used in reports.
            revIntent.putExtra("lasttime", (System.currentTimeMillis()/1000));
            revIntent.setPackage(context.getPackageName());
            
            PushLog.d(TAG, "handleMessage, sendBroadcast");
            //注意添加权限保护，第二个参数为permission
            context.sendBroadcast(revIntent, context.getPackageName() + ".permission.ngpush");
        }
    }
    
    /**
     * Tells the app a new registration ID arrived; called after PushManager has stored it, under
     * the "devid" extra.
     */
    private void broadcastRegid(Context context, String regid) {
        Intent intent = PushClientReceiver.createNewIDIntent();
        
        intent.putExtra("devid", regid);
        intent.setPackage(context.getPackageName());
        
        PushLog.d(TAG, "broadcast regid:" + regid);
        // Limited to the host package and to receivers holding its ngpush permission.
        context.sendBroadcast(intent, context.getPackageName() + ".permission.ngpush");
    }
    
    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder pushNotificationBuilder) {
        PushLog.i(TAG, "onUpdateNotificationBuilder");
        // getIdentifier returns 0 when no drawable has that name, which triggers the lookup of the
        // second name below.
        int id = ctx.getResources().getIdentifier("unisdk_flyme_notify_icon", "drawable", ctx.getPackageName());
        if(id == 0) {
            id = ctx.getResources().getIdentifier("stat_sys_third_app_notify", "drawable", ctx.getPackageName());
        }
    }
}
