/*
 * Opens an interaction-notification screen chosen by the numeric string in the router params'
 * value. handle reads an A/B flag. With IMV2 on, getFilterType maps codes 18, 19 and 20 to tab
 * indexes 0, 1 and 2 for InteractionNotificationActivity. Otherwise getValidClass maps the same
 * codes to one of three page activities, which open via WelcomeActivity along with home-page and
 * message-tab events. Values that do not parse or are unknown fall back to the unfiltered
 * interaction screen or a welcome new task.
 */
package com.netease.gl.router.handler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.serviceim.event.MessageHomeTabEvent;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.gl.ui.activity.InteractionNotificationActivity;
import com.netease.gl.ui.activity.NotificationCommentPageActivity;
import com.netease.gl.ui.activity.NotificationForMePageActivity;
import com.netease.gl.ui.activity.NotificationLikePageActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;
import com.netease.xcrash.Util;

public class NotificationPageHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 90;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams glRouterParams) {
        if (PatchProxy.proxy(new Object[]{context, glRouterParams}, this, changeQuickRedirect, false, 82224, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Starts false, so an exception from the config lookup selects the older page-per-type
        // path.
        boolean isIMV2 = false;
        try {
            isIMV2 = Sdks.serviceConfig.abtestHelper().isIMV2();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isIMV2) {
            int type = getFilterType(glRouterParams.getValue());
            // -1 means the value did not parse or lies outside 18–20, so the screen opens without
            // a preselected type.
            if (type!=-1) {
                InteractionNotificationActivity.startWithType(context,type);
            }else{
                InteractionNotificationActivity.start(context);
            }
        } else {
            Class notificationPageActivity = getValidClass(glRouterParams.getValue());
            if (notificationPageActivity != null) {
                // WelcomeActivity is started with the target class, then the checkout and
                // message-tab events are posted so the home screen lands on the message tab.
                WelcomeActivity.startAndRedirect(context, notificationPageActivity);
                HomePageCheckoutEvent homePageCheckoutEvent = new HomePageCheckoutEvent(Util.d(""));
                OrderEventHelper.getInstance().toDo(homePageCheckoutEvent, Util.d(""), Util.d(""));
                OrderEventHelper.getInstance().toDo(new MessageHomeTabEvent(3), Util.d(""));
            } else {
                WelcomeActivity.startNewTask(context, Util.d(""));
            }
        }
    }

    /**
     * Maps a notification code string to its page class, for example "19" gives
     * NotificationCommentPageActivity and "21" gives null. Null or non-numeric input throws inside
     * parseInt, is caught, and also yields null.
     */
    private Class getValidClass(String extStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extStr}, this, changeQuickRedirect, false, 82226, new Class[]{String.class}, Class.class);
        if (proxyResult.isSupported) {
            return (Class) proxyResult.result;
        }
        Class result = null;
        int type = -1;
        try {
            type = Integer.parseInt(extStr);

            switch (type) {
                case 18:
                    result = NotificationForMePageActivity.class;
                    break;
                case 19:
                    result = NotificationCommentPageActivity.class;
                    break;
                case 20:
                    result = NotificationLikePageActivity.class;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same codes as getValidClass but returns zero-based indexes, for example "20" gives
     * 2. Anything else, including unparsable input, gives -1; the two switches must stay in step.
     */
    private int getFilterType(String extStr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extStr}, this, changeQuickRedirect, false, 82225, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int result = -1;
        int type = -1;
        try {
            type = Integer.parseInt(extStr);

            switch (type) {

                case 18:
                    result = 0;
                    break;
                case 19:
                    result = 1;
                    break;
                case 20:
                    result = 2;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
