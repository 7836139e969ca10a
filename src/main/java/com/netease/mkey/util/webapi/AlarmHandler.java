/*
 * Lets a web page schedule and cancel local reminders through "/set" and "/cancel" URI calls. Both
 * calls run only after the alarm API config accepts the page URL. Each call answers by running the
 * page's named JavaScript callback. A set request is validated, then confirmed by the user in a
 * dialog before the alarm is stored and handed to EventAlarmService. The mSettingAlarm flag allows
 * one set request at a time, from the moment handle accepts it until the delayed dialog callback
 * runs.
 */
package com.netease.mkey.util.webapi;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.service.EventAlarmService;
import com.netease.ps.widget.Alerters;

public class AlarmHandler extends DataStructure.WebApiHandler {
    /**
     * Delay in milliseconds before the page gets the result of a confirm or cancel choice in the
     * dialog.
     */
    private final long DELAY_FEEDBACK_MILLIS = 1000;


    private Context mContext;
    private Alerters mAlerter;

    private Handler mHandler;

    /**
     * The activity itself goes to Alerters for the dialog, while services and the looper use the
     * application context.
     */
    public AlarmHandler(FragmentActivity context) {
        mContext = context.getApplicationContext();
        mAlerter = new Alerters(context);

        // Bound to the main looper, so the delayed feedback runnables run on the UI thread, where
        // WebView.loadUrl must be called.
        mHandler = new Handler(mContext.getMainLooper());
    }
    
    private void cancelAlarmCallback(WebView webView, String callback, String error) {
        // A null error is written as the JavaScript literal null, which the page reads as success.
        if(callback != null && !callback.equals("")) {
            webView.loadUrl("javascript:" + callback + 
                    "(" + (error == null ? "null" : Utils.toJsString(error)) +
                    ")");
        }
    }
    
    private boolean checkEventId(String eventId){
        // Accepts "web:", 13 digits starting with 1 to 3, a colon, and 32 lowercase hex
        // characters; this is the shape genEventId builds from a 13-digit millisecond timestamp.
        return eventId.matches("web:[1-3]\\d{12}:[0-9a-f]{32}");
    }
    
    private void cancelAlarm(WebView webView, Uri uri) {
        String callback, eventId;
        try {
            callback = uri.getQueryParameter("callback");
            eventId = uri.getQueryParameter("id");
        } catch (java.lang.UnsupportedOperationException e) {
            return;
        }
        // Without a valid callback name there is nowhere to report to, so the request is silently
        // ignored.
        if(callback == null || !checkCallbackName(callback)) return;
        String error = null;
        if(eventId == null || eventId.equals("")) error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_remind_id_cannot_be_empty);
        else if(!checkEventId(eventId)) error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_remind_id_format_error);

        if(error != null) {
            cancelAlarmCallback(webView, callback, error);
            return;
        }
 
        // The alarm is read before it is removed so its row id can still be given to the service;
        // removal runs even when no stored alarm matched.
        DataStructure.EventAlarm eventAlarm = MkeyManager.instance().getEkeyDb().getAlarm(eventId);
        MkeyManager.instance().getEkeyDb().removeAlarm(eventId);
        if(eventAlarm != null) 
            try{
                mContext.startService(EventAlarmService.getRemoveAlarmIntent(mContext, eventAlarm.id));
            } catch(Exception e) {
                e.printStackTrace();
            }
        
        // Success is reported even if starting the service threw, since the database entry is
        // already gone.
        cancelAlarmCallback(webView, callback, null);
    }
    
    
    private String formatText(String text) {
        if(text == null) {
            return null;
        }
        // The non-greedy pattern removes each tag separately: "<b>Hi</b> there " becomes "Hi
        // there".
        return text.replaceAll("<.*?>", "").trim();
    }
    
    private String genEventId(long timestamp) {
        return "web:" + timestamp + ":" + Utils.hexlify(Utils.random(16));
    }
    
    /**
     * Set by handle before setAlarm runs and cleared either there, when setAlarm returns false, or
     * by the delayed dialog callback.
     */
    private boolean mSettingAlarm = false;
    
    
    private void setAlarmCallback(WebView webView, String callback, String eventId, String error, String eventText, long remindTimestamp) {
        if(callback != null && !callback.equals(""))
            webView.loadUrl("javascript:" + callback + 
                "(" + (eventId == null ? "null" : Utils.toJsString(eventId)) +
                ", " + (error == null ? "null" : Utils.toJsString(error)) +
                ", " + (eventText == null ? "null" : Utils.toJsString(eventText)) +
                ", " + (remindTimestamp / 1000) +
                ")");
    }

    private void setAlarmCallbackSuccess(WebView webView, String callback, String eventId, String eventText, long remindTimestamp) {
        setAlarmCallback(webView, callback, eventId, null, eventText, remindTimestamp);
    }

    private void setAlarmCallbackFailure(WebView webView, String callback, String error, String eventText, long remindTimestamp) {
        setAlarmCallback(webView, callback, null, error, eventText, remindTimestamp);
    }

    
    private boolean setAlarm(WebView webView, Uri uri) {
        String callback, eventText, sremindTimestamp;
        try{
            callback = uri.getQueryParameter("callback");
            eventText = uri.getQueryParameter("text");
            sremindTimestamp = uri.getQueryParameter("time");
        } catch(java.lang.UnsupportedOperationException e) {
            return false;
        }

        // Returning false makes handle clear mSettingAlarm.
        if(callback == null || !checkCallbackName(callback)) return false;
        String error = null;
        String formattedText = null;
        long eventTimestamp = 0;
        // The do-while(false) block lets each check break out on its first failure, so only the
        // earliest error in this order is reported.
        do {
            if(sremindTimestamp == null || sremindTimestamp.equals("")) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_lack_of_time_parameters);
                break;
            }
            try{
                // The page sends seconds; stored times are milliseconds.
                eventTimestamp = Long.parseLong(sremindTimestamp) * 1000;
            } catch (NumberFormatException e) {
                Logging.logStackTrace(e);
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_error_in_setting_time_format);
                eventTimestamp = 0;
                break;
            }
            long now = System.currentTimeMillis();
            formattedText = formatText(eventText);
            if(eventTimestamp < now) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_time_has_passed_);
                break;
            }
            // 63072000000 ms is 730 days.
            if(eventTimestamp > now + 63072000000L) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_can_not_be_set_for_more_than_2_years);
                break;
            }
            if(formattedText == null) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_lack_of_prompt_parameters);
                break;
            }
            // Length limits apply to the tag-stripped, trimmed text, so 3 to 200 characters are
            // accepted.
            if(formattedText.length() > 200) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_the_prompt_text_cannot_be_longer_than_200_characters);
                break;
            }
            if(formattedText.length() < 3) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_prompt_message_is_too_short);
                break;
            }
            // Refuses a second "web" alarm that the database matches against the same text and
            // time.
            int count = MkeyManager.instance().getEkeyDb().getAlarmsMatched("web", formattedText, eventTimestamp).size();
            if(count != 0) {
                error = AppProfile.getContext().getString(R.string.compmkey_alarm_handler_you_ve_already_set_up_reminder_);
                break;
            }
        } while(false);

        if(error != null){
            // The failure callback echoes the raw text parameter, not the stripped text.
            setAlarmCallbackFailure(webView, callback, error, eventText, eventTimestamp);
            return false;
        }

        // final copies for use in the dialog listeners
        final long remindTimestamp = eventTimestamp;
        final String remindText = formattedText;
        
        String hms = strftime("%H:%M", eventTimestamp);
        String today = strftime("%Y-%m-%d", System.currentTimeMillis());
        String thatday = strftime("%Y-%m-%d", eventTimestamp);
        // The date is shown only when the reminder is not today, for example "2 days later" would
        // display as date plus hours and minutes.
        if(!today.equals(thatday))
            hms = thatday + " " + hms;
        
        mAlerter.alert(Html.fromHtml(AppProfile.getContext().getString(R.string.compmkey_alarm_handler_are_you_sure_about_settings) + hms + AppProfile.getContext().getString(R.string.compmkey_alarm_handler_a_reminder_)),
                AppProfile.getContext().getString(R.string.compmkey_alarm_handler_determine), new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String eventId = genEventId(remindTimestamp);
                // The returned row id is what EventAlarmService is given to schedule.
                long alarmId = MkeyManager.instance().getEkeyDb().setAlarm("web", "", eventId, "", remindTimestamp, remindTimestamp, remindTimestamp + 60000, remindText, null);
                try{
                    mContext.startService(EventAlarmService.getSetAlarmIntent(mContext, 
                        alarmId, remindTimestamp, remindText));
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                final String feedbackEventId = eventId;
                mHandler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        // mSettingAlarm is cleared only here or in the cancel branch, so no other
                        // set request is processed while the dialog is open.
                        setAlarmCallbackSuccess(webView, callback, feedbackEventId, eventText, remindTimestamp);
                        mSettingAlarm = false;
                    }
                }, DELAY_FEEDBACK_MILLIS);
            }
        }, AppProfile.getContext().getString(R.string.compmkey_alarm_handler_cancel), new DialogInterface.OnClickListener(){

            @Override
            public void onClick(DialogInterface dialog, int which) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setAlarmCallbackFailure(webView, callback, AppProfile.getContext().getString(R.string.compmkey_alarm_handler_the_user_canceled_time_setting), eventText, remindTimestamp);
                        mSettingAlarm = false;
                    } }, DELAY_FEEDBACK_MILLIS);
            }
        }, false);
        // True means the dialog is showing and the lock stays held until a button's delayed
        // runnable runs.
        return true;
    }
    
    private String strftime(String format, long timeMillis) {
        return com.netease.ps.widget.Utils.strftime(format, timeMillis);
    }
    
    @Override
    public boolean handle(WebView webView, Uri uri) {
        if(!MkeyManager.instance().getEkeyDb().getAlarmApiConfig().check(webView.getUrl())) return false;
        String functionName = uri.getPath();
        if(functionName.equals("/set")) {
            // A second /set while one is pending is consumed (returns true) without any callback.
            if(!mSettingAlarm) {
                mSettingAlarm = true;
                if(!setAlarm(webView, uri)) {
                    mSettingAlarm = false;
                }
            }
            return true; 
        } else if(functionName.equals("/cancel")) {
            cancelAlarm(webView, uri);
            return true;
        }
        return false;
    }
}
