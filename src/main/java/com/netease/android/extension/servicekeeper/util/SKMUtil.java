/*
 * Compares service keeper controllers by their serial, either directly or through the local
 * controller each master reports; a null argument on either side always gives false.
 */
package com.netease.android.extension.servicekeeper.util;

import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

public final class SKMUtil {

  /**
   * 判断两个 master 的本地 SKC 是否是同一个。
   */
  public static boolean isSameLocalSKC(@Nullable IServiceKeeperMaster master, @Nullable IServiceKeeperMaster theOther) {
    return master != null && theOther != null && isSameSKC(master.getLocalSKC(), theOther.getLocalSKC());
  }

  /**
   * 判断 skc 是否是同一个。
   */
  public static boolean isSameSKC(@Nullable IServiceKeeperController skc, @Nullable IServiceKeeperController theOther) {
    // Identity is the serial value, not the object reference, so two distinct controller objects
    // with equal serials count as the same.
    return skc != null && theOther != null && ObjectExt.isEquals(skc.getSKCSerial(), theOther.getSKCSerial());
  }
}
