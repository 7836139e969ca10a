/*
 * Square tab behaviour: activation posts a ClickSquareTabEvent on the event bus after the base
 * handling, and deactivation resets the tab button to its default state when a view holder exists.
 */
package com.netease.gl.ui.tab;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.circle.event.ClickSquareTabEvent;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.xcrash.Util;

public class SquareTabImpl extends HomeTabAdapter.TabImpl {
  public static ChangeQuickRedirect changeQuickRedirect;

  SquareTabImpl(HomeTabAdapter adapter, ViewGroup parent, HomeNavTab homeTab) {
    adapter.super(parent, homeTab);
    this.owner = adapter;
  }

  final HomeTabAdapter owner;

  @Override
  public void onActive(int lastTabIndex, boolean isWake) {
    if(PatchProxy.proxy(new Object[]{new Integer(lastTabIndex),new Byte(isWake? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135212, new Class[]{int.class, boolean.class}, void.class).isSupported){
          return;
      }
    super.onActive(lastTabIndex, isWake);
    // The event is posted each time onActive runs, with no condition in front of it.
    EventbusUtil.post(new ClickSquareTabEvent());
  }

  @Override
  public void onInactive() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135213, new Class[0], void.class).isSupported){
          return;
      }
    super.onInactive();
    // getButton may return null, in which case the reset is skipped and only the base deactivation
    // runs.
    HomeTabViewHolder holder = getButton();
    if(holder != null) {
      holder.resetToDefault(Util.d(""));
    }
  }
}
