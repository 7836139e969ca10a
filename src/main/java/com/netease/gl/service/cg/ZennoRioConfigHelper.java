/*
 * Stores and reads one string in the game config of the service cache SDK, under the key returned
 * by Util.d. setPlayGameKey puts the given userId there, and getPlayGameKey reads it back with
 * getStringBlock, passing userId as the second argument.
 */
package com.netease.gl.service.cg;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.component.Sdks;
import com.netease.xcrash.Util;

public class ZennoRioConfigHelper {

  private static final String PLAYING_GAME_KEY = "playing_game_key";
  /**
   * When PatchProxy reports support for a method id, accessDispatch handles that call and the rest
   * of the method body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static String getPlayGameKey(String userId) {
    if (PatchProxy.isSupport(new Object[]{userId}, null, changeQuickRedirect, true, 93440, new Class[]{String.class}, String.class)) {
      return (String) PatchProxy.accessDispatch(new Object[]{userId}, null, changeQuickRedirect, true, 93440, new Class[]{String.class}, String.class);
    }
    return Sdks.serviceCacheSdk.getGameConfig().getStringBlock(Util.d(""), userId);
  }

  public static void setPlayGameKey(String userId) {
    if (PatchProxy.isSupport(new Object[]{userId}, null, changeQuickRedirect, true, 93439, new Class[]{String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{userId}, null, changeQuickRedirect, true, 93439, new Class[]{String.class}, Void.TYPE);
      return;
    }
    Sdks.serviceCacheSdk.getGameConfig().put(Util.d(""), userId);
  }
}
