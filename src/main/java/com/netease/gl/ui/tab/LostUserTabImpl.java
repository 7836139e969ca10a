/*
 * Tab behaviour for the lost-user entry: on activation, after the base handling, it hides the
 * tab's reach card with an animation when the tab has a view holder, then consumes the red dot
 * through the lost-user reach helper.
 */
package com.netease.gl.ui.tab;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;

public class LostUserTabImpl extends HomeTabAdapter.TabImpl {
  public static ChangeQuickRedirect changeQuickRedirect;

  LostUserTabImpl(HomeTabAdapter adapter, ViewGroup parent, HomeNavTab homeTab) {
    adapter.super(parent, homeTab);
    this.owner = adapter;
  }

  final HomeTabAdapter owner;

  @Override
  public void onActive(int lastTabIndex, boolean isWake) {
    if(PatchProxy.proxy(new Object[]{new Integer(lastTabIndex),new Byte(isWake? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135214, new Class[]{int.class, boolean.class}, void.class).isSupported){
          return;
      }
    super.onActive(lastTabIndex, isWake);
    // The card is hidden only when a holder exists, but the red dot is consumed in every case.
    HomeTabViewHolder holder = getButton();
    if (holder != null) {
        holder.hideLostUserReachCardWithAnimation();
    }
    Sdks.compfeedGameSdk.getLostUserReachHelper().consumeRedDot();
  }
}
