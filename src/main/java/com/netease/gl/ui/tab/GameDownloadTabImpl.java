/*
 * Tab behaviour for the game-download entry: each activation runs the base handling, writes false
 * to a stored boolean preference, then posts a GameDownloadedTipsEvent on the event bus.
 */
package com.netease.gl.ui.tab;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicegamecenter.event.GameDownloadedTipsEvent;
import com.netease.xcrash.Util;

public class GameDownloadTabImpl extends HomeTabAdapter.TabImpl {
  public static ChangeQuickRedirect changeQuickRedirect;

  final HomeTabAdapter owner;

  GameDownloadTabImpl(HomeTabAdapter adapter, ViewGroup parent, HomeNavTab homeTab) {
    adapter.super(parent, homeTab);
    owner = adapter;
  }

  @Override
  public void onActive(int lastTabIndex, boolean isWake) {
    // When the hot-patch proxy reports that a replacement ran, the default body below is skipped.
    if(PatchProxy.proxy(new Object[]{new Integer(lastTabIndex),new Byte(isWake? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135211, new Class[]{int.class, boolean.class}, void.class).isSupported){
          return;
      }
    super.onActive(lastTabIndex, isWake);
    // The preference is reset before the tips event goes out, and both happen after the base
    // activation.
    GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), Util.d(""), false);
    EventbusUtil.post(new GameDownloadedTipsEvent());
  }
}
