/*
 * Handles HeyTap pass-through data messages through the SDK's compatible callback base, deciding
 * per message what to do from its content. processMessage parses the content as an intent URI and,
 * only when no activity resolves it, dispatches JSON objects to handleSptMsg and
 * "command"-prefixed text to handleCustomerMsg, logging anything else. handleSptMsg serializes the
 * raw message into a NotifyMessageImpl for the "oppo" channel and broadcasts it to the app's own
 * package under the ngpush permission. The helper checks are static and independent of the
 * instance.
 */
package com.netease.inner.pushclient.oppo;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.netease.inner.pushclient.PushClientReceiver;
import com.netease.push.utils.NotifyMessageImpl;
import com.netease.push.utils.PushLog;

import java.net.URISyntaxException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends CompatibleDataMessageCallbackService {
    /**
     * Status value meaning success; no method shown here reads it.
     */
    public static final int SUCCESS_CODE = 0;
    private static final String TAG = "NGPush_OPPO_" + MessageReceiver.class.getSimpleName();

    private String mRegId;

    private void broadcastRegid(Context ctx, String regId) {
        Intent new_id_intent = PushClientReceiver.createNewIDIntent();
        // The id rides in the "devid" extra; setPackage confines delivery to this app and the
        // permission argument limits receivers to those holding <package>.permission.ngpush.
        new_id_intent.putExtra("devid", regId);
        new_id_intent.setPackage(ctx.getPackageName());
        PushLog.d(TAG, "broadcast regid:" + regId);
        ctx.sendBroadcast(new_id_intent, ctx.getPackageName() + ".permission.ngpush");
    }

    private static void handleSptMsg(Context context, String message)throws JSONException {
        PushLog.d(TAG, "handleSptMsg:" + message);
        // Throws JSONException for text that is not a JSON object; processMessage only calls this
        // after isJson passed and catches anything thrown.
        JSONObject json = new JSONObject(message);
        String typeActionUrl = "actionUrl";
        String typeActionActivity = "actionActivity";
        String typeLogoUrl = "logoUrl";
        String typeTitle = "title";
        String typeContent = "content";
        String typeActionCustomParam = "actionParams";

        // Missing keys yield empty strings, or null for actionParams, rather than exceptions.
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

        // The raw message is passed as both the third and the last argument, tagged with the
        // "oppo" channel name; the other fields are empty strings or zero.
        NotifyMessageImpl nm = new NotifyMessageImpl("",
                "",
                message,
                0,
                "",
                "",
                "oppo",
                extraJson);
        String notifyJsonMessage = "";
        try {
            // A serialization failure is logged and ends the method, so nothing is broadcast for
            // that message.
            notifyJsonMessage = nm.writeToJsonString();
        } catch (Exception e) {
            PushLog.e(TAG, "writeToJsonString exception:" + e);
            e.printStackTrace();
            return;
        }

        // The JSON string goes in the "message" extra, restricted to this package and to receivers
        // with the ngpush permission.
        Intent new_intent = PushClientReceiver.createChannelNotiClick();
        new_intent.setPackage(context.getPackageName());
        new_intent.putExtra("message", notifyJsonMessage);
        PushLog.d(TAG, "getNotifyMessageFromIntent, sendBroadcast");
        context.sendBroadcast(new_intent, context.getPackageName() + ".permission.ngpush");
    }

    private static void handleCustomerMsg(Context context, String message) {

    }

    /**
     * Checks just the top entry from getRunningTasks(1) and returns true only if its top activity
     * is from a different package. No tasks, a null list or a null top activity all count as not
     * in background.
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
     * Returns true only when the text parses as a JSON object; a JSON array, plain text or any
     * other parse error is caught and gives false.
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
     * Returns false for a null intent, which happens when the content was not a valid URI.
     * Otherwise it is true when queryIntentActivities with MATCH_DEFAULT_ONLY finds at least one
     * activity declaring the default category.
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
        // Both calls to the base handler pass the application context, so the base logic runs
        // twice for each message before the content is examined.
        super.processMessage(context.getApplicationContext(),dataMessage);
        PushLog.d(TAG,"透传消息处理:"+dataMessage.toString());
        super.processMessage(context.getApplicationContext(), dataMessage);
        String content = dataMessage.getContent();
        Intent teschTestIntent;

        try {
            // On URISyntaxException the intent becomes null, which makes isSupportByIntent return
            // false and sends the message on to the content checks.
            teschTestIntent = Intent.parseUri(content, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            teschTestIntent = null;
        }

        //判断intent是否等支持
        try {
            // A resolvable intent ends handling here without starting any activity. Exceptions
            // raised anywhere in this block are printed and swallowed, so a bad message never
            // escapes the callback.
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
