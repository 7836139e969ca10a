/*
 * Static entry points that open the customer-service, group and one-to-one game chat screens. Each
 * forwards its arguments to the matching activity's start method after giving the patch proxy a
 * chance to handle the call.
 */
package com.netease.gl.ui.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.session.customerservice.activity.CustomerServiceMessageActivity;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;

public class JumpHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void startCustomerServiceSession(Context context, String sessionId) {
        if (PatchProxy.proxy(new Object[]{context,sessionId},null,changeQuickRedirect,true,135058,new Class[]{Context.class,String.class},void.class).isSupported) {
            return;
        }
        CustomerServiceMessageActivity.start(context,sessionId,false);
    }

    public static void startGameGangSession(Context context, String cGID) {
        if (PatchProxy.proxy(new Object[]{context,cGID},null,changeQuickRedirect,true,135057,new Class[]{Context.class,String.class},void.class).isSupported) {
            return;
        }
        // Only the group id is forwarded; the two remaining start arguments are null.
        GameGangMessageActivity.start(context, cGID, null, null);
    }

    public static void startGameP2PSession(Context context, String role) {
        if (PatchProxy.proxy(new Object[]{context,role},null,changeQuickRedirect,true,135055,new Class[]{Context.class,String.class},void.class).isSupported) {
            return;
        }
        // This short overload passes null where the longer one forwards an intent string.
        GameP2PMessageActivity.start(context, role, null);
    }

    public static void startGameP2PSession(Context context, String role, String intent, boolean finishActivity4Back) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, for the proxy's argument
        // array.
        if (PatchProxy.proxy(new Object[]{context,role,intent,new Byte(finishActivity4Back?(byte)1:(byte)0)},null,changeQuickRedirect,true,135056,new Class[]{Context.class,String.class,String.class,boolean.class},void.class).isSupported) {
            return;
        }
        GameP2PMessageActivity.start(context, role, intent, finishActivity4Back);
    }


}
