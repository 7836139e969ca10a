/*
 * Receives HeyTap pass-through data messages and routes each one by the shape of its content.
 * processMessage first tries to read the content as an intent URI and checks whether any activity
 * can handle it. Only when none can does it look further: JSON objects go to handleSptMsg, content
 * starting with "command" goes to handleCustomerMsg, and anything else is only logged.
 * handleSptMsg wraps the raw JSON in a NotifyMessageImpl tagged "oppo" and broadcasts it inside
 * the app's own package under the package's ngpush permission, and no state is kept between
 * messages.
 */
package com.netease.inner.pushclient.oppo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.push.utils.NotifyMessageImpl;
import com.netease.push.utils.PushLog;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPushMessageService extends DataMessageCallbackService {
    private static final String TAG = "NGPush_OPPO_" +  AppPushMessageService.class.getSimpleName();

    /**
     * Announces a registration id to the app: the id travels as the "devid" extra, setPackage
     * keeps the broadcast inside this package, and only receivers holding
     * <package>.permission.ngpush receive it.
     */
    private void broadcastRegid(Context ctx, String regId) {
        Intent new_id_intent = PushClientReceiver.createNewIDIntent();
        new_id_intent.putExtra("devid", regId);
        new_id_intent.setPackage(ctx.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regId);
        ctx.sendBroadcast(new_id_intent, ctx.getPackageName() + ".permission.ngpush");
    }

    private static void handleSptMsg(Context context, String message)throws JSONException {
        PushLog.d(TAG, "handleSptMsg:" + message);
        // Throws JSONException if the text is not a JSON object; processMessage calls this only
        // after isJson succeeded, and any exception is caught there.
        JSONObject json = new JSONObject(message);
        String typeActionUrl = "actionUrl";
        String typeActionActivity = "actionActivity";
        String typeLogoUrl = "logoUrl";
        String typeTitle = "title";
        String typeContent = "content";
        String typeActionCustomParam = "actionParams";

        // optString gives an empty string for absent keys and optJSONObject gives null, so missing
        // fields do not throw here.
        String actionUrl = json.optString(typeActionUrl);
        String actionActivity = json.optString(typeActionActivity);
        String logoUrl = json.optString(typeLogoUrl);
        String title = json.optString(typeTitle);
        String content = json.optString(typeContent);
        JSONObject actionCustomParam = json.optJSONObject(typeActionCustomParam);

        //判断应用在前台还是在后台
        if(isApplicationInBackground(context)) {
            TestModeUtil.addLogString("应用在后台，暂时不处理透传消息");
        } else {
            TestModeUtil.addLogString("应用在前台，打开透传消息指定的网页");
        }

        String extraJson = "";
        extraJson = message;
        // The whole raw message is passed both as the third argument and as the last one, with
        // "oppo" as the channel name and the remaining fields empty or zero.
        NotifyMessageImpl nm = new NotifyMessageImpl("",
                "",
                message,
                0,
                "",
                "",
                "oppo",
                extraJson);
        String notifyJsonMessage = "";
        // If serialization fails, the message is logged and dropped, so no broadcast is sent.
        try {
            notifyJsonMessage = nm.writeToJsonString();
        } catch (Exception e) {
            PushLog.e(TAG, "writeToJsonString exception:" + e);
            e.printStackTrace();
            return;
        }

        // The serialized message goes out in the "message" extra, limited to this package and to
        // receivers that hold the ngpush permission.
        Intent new_intent = PushClientReceiver.createChannelNotiClick();
        new_intent.setPackage(context.getPackageName());
        new_intent.putExtra("message", notifyJsonMessage);
        PushLog.d(TAG, "getNotifyMessageFromIntent, sendBroadcast");
        context.sendBroadcast(new_intent, context.getPackageName() + ".permission.ngpush");
    }

    private static void handleCustomerMsg(Context context, String message) {

    }

    /**
     * Looks only at the single most recent task. It returns true only when that task's top
     * activity belongs to another package; an empty or null task list, or a null top activity,
     * gives false. For example, if another app's activity is on top the result is true, and if
     * this app's activity is on top it is false.
     */
    public static boolean isApplicationInBackground(Context context){
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && !taskList.isEmpty()){
            ComponentName topActivity = taskList.get(0).topActivity;
            if (topActivity != null && !topActivity.getPackageName().equals(context.getPackageName())){
                return true;
            }
        }
        return false;
    }

    /**
     * Only a string that parses as a JSON object returns true; plain text or a JSON array such as
     * "[1]" fails to parse and returns false.
     */
    private static boolean isJson(String content) {
        try {
            new JSONObject(content);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * A null intent, which is what processMessage passes when URI parsing failed, gives false.
     * Otherwise the result is true when at least one activity matches under MATCH_DEFAULT_ONLY,
     * meaning it declares the default category.
     */
    private static boolean isSupportByIntent(Context context, Intent intent) {
        boolean ret = false;
        if (intent != null) {
            PackageManager manager = context.getPackageManager();
            List<ResolveInfo> infos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (infos != null && infos.size() > 0) {
                ret = true;
            }
        }
        return ret;
    }

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        // The base handler runs once with the given context and again below with the application
        // context, so it is invoked twice for each message.
        super.processMessage(context,dataMessage);
        PushLog.d(TAG,"透传消息处理:"+dataMessage.toString());

        super.processMessage(context.getApplicationContext(), dataMessage);
        String content = dataMessage.getContent();
        Intent teschTestIntent;

        try {
            // A parse failure leaves the intent null; a parsed intent is only tested for a
            // handling activity and is never started.
            teschTestIntent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            teschTestIntent = null;
        }

        //判断intent是否等支持
        try {
            // When an activity can handle the parsed intent, nothing more is done with the
            // message. Any exception from the checks or handlers, including JSONException from
            // handleSptMsg, is printed and swallowed, so the callback always returns normally.
            if (!isSupportByIntent(context, teschTestIntent)) {
                if (isJson(content)) {
                    PushLog.d(TAG, "json command:" + content);
                    handleSptMsg(context, content);
                } else if (content.startsWith("command")) {
                    PushLog.d(TAG, "run command:" + content);
                    handleCustomerMsg(context, content);
                } else {
                    PushLog.d(TAG, "unknow command:" + content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
