/*
 * Defines string codes for push-setting logging and groups them into three StringDef annotations,
 * Scene, Action and BtnName, so annotated parameters can be checked at compile time. With SOURCE
 * retention these annotations are gone after compilation. The values only have meaning within
 * their own group; for example, "2" is INTEREST_CHANGE, LIKE and GO_SETTING. clkPushSetting
 * records a scene together with the switch state.
 */
package com.netease.gl.app.log;

import androidx.annotation.StringDef;

import com.netease.gl.app.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PushSettingLogHelper {
    
    public static final String OPEN_TOPIC_PUSH = "1";
    public static final String INTEREST_CHANGE = "2";

    public static final String REPLAY = "3";
    public static final String LIKE = "2";
    public static final String AT_ME = "1";
    public static final String NEW_FANS = "4";
    public static final String INTEREST = "5";

    public static final String FROM_WELFARE = "4";
    public static final String FOLLOW_CIRCLE = "3";
    public static final String OK = "3";
    public static final String GO_SETTING = "2";
    public static final String CANCEL = "1";
    public static final String BROWSE_CIRCLE = "5";
    public static final String BROWSE_TOPIC = "6";

    /**
     * Scene values are the ones passed as the scene argument of clkPushSetting.
     */
    @StringDef({OPEN_TOPIC_PUSH,INTEREST_CHANGE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Scene {}

    @StringDef({REPLAY, LIKE, AT_ME, NEW_FANS, INTEREST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {}

    @StringDef({FROM_WELFARE, FOLLOW_CIRCLE, OK, GO_SETTING, CANCEL, BROWSE_CIRCLE, BROWSE_TOPIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BtnName {}

    /**
     * The scene and the on/off value are stored with put, not putWithoutEmpty. Any exception is
     * caught and printed.
     */
    public static void clkPushSetting(String scene, boolean checked) {
        try {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), scene);
            String isOpen;
            // The value recorded for the switch state is chosen only by the checked flag.
            if (checked) {
                isOpen = Util.d("");
            } else {
                isOpen = Util.d("");
            }
            builder.put(Util.d(""), isOpen);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
