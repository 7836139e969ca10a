/*
 * Receives Huawei HMS push callbacks and turns them into in-app broadcasts for the push client.
 * onMessageReceived sorts each message. One without a notification body goes raw to
 * handlePassThroughMessage. Any other message goes to handleMessage (app version code 300 or
 * higher) or to handleMessageV1, which parse the JSON data, post a delivery report through
 * UploadUtil and broadcast the message as JSON. onNewToken stores the new token in mRegId,
 * registers it under the "hms" channel and broadcasts it. Every broadcast is limited to the app's
 * own package and to receivers holding the package's ".permission.ngpush" permission.
 */
package com.netease.inner.pushclient.huawei;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.inner.pushclient.PushManager;
import com.netease.push.utils.NotifyMessageImpl;
import com.netease.push.utils.PushLog;
import com.netease.push.utils.PushSetting;
import com.netease.pushclient.PushManagerImpl;
import com.netease.pushclient.UnisdkDeviceUtil;
import com.netease.pushclient.UploadUtil;

import org.json.JSONObject;

/**
 * 华为推送消息接收器
 */
public class MessageReceiver extends HmsMessageService {
    private static final String TAG = "NGPush_Huawei_" + MessageReceiver.class.getSimpleName();

    /**
     * Last token delivered to onNewToken; only that method writes it.
     */
    private String mRegId;

    /**
     * Announces a registration id to the app's own receivers. The intent from createNewIDIntent
     * carries it as "devid", setPackage keeps it inside this package, and the permission argument
     * means only receivers holding <package>.permission.ngpush get it.
     */
    private void broadcastRegid(Context context, String regid) {
        Intent regIntent = PushClientReceiver.createNewIDIntent();
        regIntent.putExtra("devid", regid);
        regIntent.setPackage(context.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regid);
        context.sendBroadcast(regIntent, context.getPackageName() + ".permission.ngpush");
    }

    /**
     * Parses a notification message for apps with version code 300 or above, reports its delivery,
     * then broadcasts it. Unlike handleMessageV1 it reads plan_id, push_id and an optional
     * "ngpush" object, and it tags the message with the "hms" service type.
     */
    private void handleMessage(Context context, RemoteMessage message) {
        Log.i(TAG, "handleMessage");
        Log.i(TAG, "message=" + message.toString());
        Log.i(TAG, "message data=" + message.getData());

        String pushStr = null;
        int notify_id  = 0;
        String reqid = "";
        String title = null;
        String msg = null;
        String ext = "";
        String plan_id = null;
        String push_id = null;
        JSONObject ngdata = null;
        try {
            // Two layouts are accepted: the fields at the top level of the data, or a "msgContent"
            // object whose "data" member is itself a JSON string holding the same fields. In both
            // cases pushStr keeps the whole object the fields were read from.
            JSONObject jsonObjAll = new JSONObject(message.getData());
            JSONObject msgObj = jsonObjAll.optJSONObject("msgContent");
            if(msgObj == null) {
                Log.i(TAG, "msgContent null");
                title = jsonObjAll.optString("title");
                msg = jsonObjAll.optString("msg");
                ext = jsonObjAll.optString("ext");
                ngdata = jsonObjAll.optJSONObject("ngpush");

                JSONObject system_content = jsonObjAll.optJSONObject("system_content");
                String custom_content = jsonObjAll.optString("custom_content");

                plan_id = system_content.optString("plan_id");
                push_id = system_content.optString("push_id");

                // An absent or empty notify_id keeps 0, and "12" becomes 12. A non-numeric value
                // throws NumberFormatException, which the catch below turns into an early return
                // with nothing reported or broadcast.
                if(!"".equals(jsonObjAll.optString("notify_id"))) {
                    notify_id = Integer.parseInt(jsonObjAll.optString("notify_id"));
                }
                reqid = jsonObjAll.optString("reqid", "");
                pushStr = jsonObjAll.toString();
            } else {
                Log.i(TAG, "msgContent=" + msgObj.toString());
                // msgContent 的 data 字段为 JSON 字符串
                String msgData = msgObj.optString("data");

                JSONObject jo = new JSONObject(msgData);
                title = jo.optString("title");
                msg = jo.optString("msg");
                ext = jo.optString("ext");
                ngdata = jo.optJSONObject("ngpush");

                JSONObject system_content = jo.optJSONObject("system_content");
                String custom_content = jo.optString("custom_content");

                plan_id = system_content.optString("plan_id");
                push_id = system_content.optString("push_id");

                if(!"".equals(jo.optString("notify_id"))) {
                    notify_id = Integer.parseInt(jo.optString("notify_id"));
                }
                reqid = jo.optString("reqid", "");
                pushStr = jo.toString();

            }
        } catch(Exception e) {
            // Any parse failure, including invalid JSON in the data or in msgContent.data, drops
            // the message: no delivery report is sent and nothing is broadcast.
            e.printStackTrace();
            PushLog.e(TAG, "parse huawei push message error:" + e.toString());
            return;
        }
        Log.d(TAG, "title=" + title);
        Log.d(TAG, "msg=" + msg);
        Log.d(TAG, "ext=" + ext);
        Log.d(TAG, "notifyid=" + notify_id);
        Log.d(TAG, "reqid=" + reqid);
        NotifyMessageImpl message1;

        // 送达统计上报
        JSONObject receiveReportData = new JSONObject();
        // The delivery report is built and sent before the message is serialized, so it goes out
        // even if writeToJsonString later fails. A put that throws only leaves that key out, and
        // SendRequest still runs.
        try {
            receiveReportData.put("eventType","receive");
            receiveReportData.put("receive_channel", "huawei");
            receiveReportData.put("plan_id", plan_id);
            receiveReportData.put("push_id", push_id);
            // regid is the value stored under "regid" by PushSetting, not the token held in
            // mRegId.
            receiveReportData.put("regid", PushSetting.getVaule(context, "regid"));
            receiveReportData.put("account", PushManagerImpl.subscriber);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        UploadUtil.SendRequest(receiveReportData, context);

        // When an "ngpush" object is present, the message is built with the constructor that also
        // takes it. Apart from that, both branches serialize and broadcast the message the same
        // way.
        if (ngdata != null) {
            message1 = new NotifyMessageImpl(title, msg, ext, notify_id, reqid, "", "hms", pushStr, ngdata);
            String messageStr = null;
            try {
                messageStr = message1.writeToJsonString();
            } catch(Exception e) {
                PushLog.e(TAG, "writeToJsonString exception:" + e);
                e.printStackTrace();
                return;
            }
            Intent messageIntent = PushClientReceiver.createMessageIntent();
            messageIntent.putExtra("message", messageStr);
            // lasttime is the send time in whole seconds; integer division drops the milliseconds,
            // so 5999 ms becomes 5.
            messageIntent.putExtra("lasttime", System.currentTimeMillis() / 1000 );
            messageIntent.setPackage(context.getPackageName());
            PushLog.d(TAG, "handleMessage, sendBroadcast");
            context.sendBroadcast(messageIntent, context.getPackageName() + ".permission.ngpush");
        } else {
            //正常推送消息
            message1 = new NotifyMessageImpl(title, msg, ext, notify_id, reqid, "", "hms", pushStr);

            String messageStr = null;
            try {
                messageStr = message1.writeToJsonString();
            } catch (Exception e) {
                PushLog.e(TAG, "writeToJsonString exception:" + e);
                e.printStackTrace();
                return;
            }
            Intent messageIntent = PushClientReceiver.createMessageIntent();
            messageIntent.putExtra("message", messageStr);
            messageIntent.putExtra("lasttime", System.currentTimeMillis() / 1000);
            messageIntent.setPackage(context.getPackageName());
            PushLog.d(TAG, "handleMessage, sendBroadcast");
            context.sendBroadcast(messageIntent, context.getPackageName() + ".permission.ngpush");

        }
    }

    /**
     * Path for version codes below 300. It uses the same two layouts and notify_id rule as
     * handleMessage, but reads no ngpush, plan_id or push_id. It sends a fuller "receiveMsg"
     * report and tags the message with "huawei" as the service type.
     */
    private void handleMessageV1(Context context, RemoteMessage message) {
        Log.i(TAG, "handleMessage");
        Log.i(TAG, "message=" + message.toString());
        Log.i(TAG, "message data=" + message.getData());

        String pushStr = null;
        int notify_id  = 0;
        String reqid = "";
        String title = null;
        String msg = null;
        String ext = "";

        try {
            JSONObject jsonObjAll = new JSONObject(message.getData());
            JSONObject msgObj = jsonObjAll.optJSONObject("msgContent");
            if(msgObj == null) {
                Log.i(TAG, "msgContent is null");
                title = jsonObjAll.optString("title");
                msg = jsonObjAll.optString("msg");
                ext = jsonObjAll.optString("ext");
                if(!"".equals(jsonObjAll.optString("notify_id"))) {
                    notify_id = Integer.parseInt(jsonObjAll.optString("notify_id"));
                }
                reqid = jsonObjAll.optString("reqid", "");
                pushStr = jsonObjAll.toString();
            } else {
                Log.i(TAG, "msgContent=" + msgObj.toString());

                String msgData = msgObj.optString("data");
                JSONObject jo = new JSONObject(msgData);
                title = jo.optString("title");
                msg = jo.optString("msg");
                ext = jo.optString("ext");
                if(!"".equals(jo.optString("notify_id"))) {
                    notify_id = Integer.parseInt(jo.optString("notify_id"));
                }
                reqid = jo.optString("reqid", "");
                pushStr = jo.toString();
            }
        } catch(Exception e) {
            e.printStackTrace();
            PushLog.e(TAG, "parse huawei push message error:" + e.toString());
            return;
        }
        Log.d(TAG, "title=" + title);
        Log.d(TAG, "msg=" + msg);
        Log.d(TAG, "ext=" + ext);
        Log.d(TAG, "notifyid=" + notify_id);
        Log.d(TAG, "reqid=" + reqid);
        JSONObject object = new JSONObject();
        try{
            object.put("eventType","receiveMsg");
            object.put("project", PushManagerImpl.project);
            object.put("reqId",reqid);
            object.put("packageName", getBaseContext().getPackageName());
            // Only the part of the device id before the first comma is reported; "a,b" gives "a".
            object.put("registerId",PushManagerImpl.getDevId(context).split(",")[0]);
            object.put("notificationState",PushManagerImpl.checkNotifySetting());
            object.put("msgType","1");
            object.put("channelType","hms");
            object.put("platform","ad");
            object.put("timezone", UnisdkDeviceUtil.getTimeZone());
            object.put("sdkversion", "1.4.8");
            // Seconds since the epoch, cast to int for the report.
            object.put("timestamp", (int)(System.currentTimeMillis()/1000));
            object.put("subscriber", PushManagerImpl.subscriber);
        }catch (Throwable e){
            e.printStackTrace();
        }
        // Unlike handleMessage, this uses the one-argument SendRequest, without the context.
        UploadUtil.SendRequest(object);

        NotifyMessageImpl message1 = new NotifyMessageImpl(title, msg, ext, notify_id, reqid, "", "huawei", pushStr);

        String messageStr = null;
        try {
            messageStr = message1.writeToJsonString();
        } catch(Exception e) {
            PushLog.e(TAG, "writeToJsonString exception:" + e);
            e.printStackTrace();
            return;
        }

        Intent messageIntent = PushClientReceiver.createMessageIntent();
        messageIntent.putExtra("message", messageStr);
        messageIntent.putExtra("lasttime", System.currentTimeMillis() / 1000 );
        messageIntent.setPackage(context.getPackageName());
        PushLog.d(TAG, "handleMessage, sendBroadcast");
        context.sendBroadcast(messageIntent, context.getPackageName() + ".permission.ngpush");
    }

    /**
     * Passes the raw data string through as it is: nothing is parsed here. The string is stored
     * with setPassJsonString and the message is marked "hms" before it is serialized and
     * broadcast. Any exception is logged and the broadcast is skipped.
     */
    private void handlePassThroughMessage(Context context, RemoteMessage message) {
        try {
            String passThroughJsonString = message.getData();
            NotifyMessageImpl message1 = new NotifyMessageImpl();
            message1.mServiceType = "hms";
            message1.setPassJsonString(passThroughJsonString);
            String messageStr = null;
            try {
                messageStr = message1.writeToJsonString();
            } catch (Exception e) {
                PushLog.e(TAG, "writeToJsonString exception:" + e);
                e.printStackTrace();
                return;
            }
            Intent messageIntent = PushClientReceiver.createMessageIntent();
            messageIntent.putExtra("message", messageStr);
            messageIntent.putExtra("lasttime", System.currentTimeMillis() / 1000);
            messageIntent.setPackage(context.getPackageName());
            PushLog.d(TAG, "handlePassThroughMessage, sendBroadcast");
            context.sendBroadcast(messageIntent, context.getPackageName() + ".permission.ngpush");
        } catch (Exception e) {
            PushLog.e(TAG, "handlePassThroughMessage exception:" + e);
            e.printStackTrace();
        }
    }

    /**
     * A message counts as pass-through when it has data and either no notification or a
     * notification without a body. For example, data present with a null notification body gives
     * true, while null data gives false even without a notification.
     */
    private boolean isPassThroughMessage(RemoteMessage message) {
        if (message.getData() != null &&
            (message.getNotification() == null || message.getNotification().getBody() == null)) {
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.i(TAG, "onMessageReceived" + message.toString());
        super.onMessageReceived(message);

        if (message.getData() != null && message.getData().length() > 0) {
            PushLog.d(TAG, "Message data payload: " + message.getData());
        }

        if (message.getNotification() != null) {
            PushLog.d(TAG, "Message Notification Body: "
                    + message.getNotification().getBody());
        }

        // The pass-through test comes first, so a data-only message never reaches the JSON parsers
        // that read title, msg and notify_id fields.
        if (isPassThroughMessage(message)) {
            PushLog.d(TAG, "it's pass-through message");
            handlePassThroughMessage(this, message);
        } else {
            PushLog.d(TAG, "it's notification message");
            // When the value from PushSetting.getVerCode is 300 or more, the message goes to
            // handleMessage; a lower value, such as 299, sends it to handleMessageV1.
            if(PushSetting.getVerCode(this, getPackageName()) >= 300) {
                handleMessage(this, message);
            } else {
                handleMessageV1(this, message);
            }
        }

    }

    @Override
    public void onMessageSent(String msgId) {
        super.onMessageSent(msgId);
    }

    /**
     * HMS calls this when it issues a token. The token is registered for the "hms" channel before
     * it is broadcast, the same two steps that PushClient.registerPush performs after getToken.
     */
    @Override
    public void onNewToken(String Token) {
        // 获取token
        Log.i(TAG, "进行onNewToken:" + Token);
        super.onNewToken(Token);
        PushLog.i(TAG, "token:" + Token);
        mRegId = Token;
        PushManager.getInstance().setRegistrationID(this, "hms", mRegId);
        broadcastRegid(getBaseContext(), mRegId);
    }

    @Override
    public void onSendError(String msgId, Exception exception) {
        super.onSendError(msgId, exception);
    }
}
