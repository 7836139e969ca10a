/*
 * Reports whether the agreement is accepted by comparing a stored preference string with an
 * expected value, and declares event classes used as markers. check returns the PatchProxy result
 * when it is supported, and otherwise returns the comparison.
 */
package com.netease.gl.service.base.agreement;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.xcrash.Util;

public class AgreementHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static boolean check() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 73080, new Class[]{}, Boolean.TYPE);
    if (proxyResult.isSupported) {
      return (boolean) proxyResult.result;
    }
    // TextUtils.equals compares content and accepts null on either side.
    return TextUtils.equals(Util.d(""), GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), ""));
  }

  public static class AgreementEvent {
    /**
     * Event id "Agreement"; it is a mutable static field, not a constant.
     */
    public static String EVENT_ID = "Agreement";
  }

  /**
   * Has no members, so only its type carries meaning.
   */
  public static class MyTabInitKeyViewEvent {

  }

  /**
   * Has no members, so only its type carries meaning.
   */
  public static class MyTabCheckMKeyRedDotEvent {

  }
}
