/*
 * Message tab behaviour. Activation tells the shared NotificationViewModel, resets the chatting
 * account and starts the container fragment's init check. It also resets the tab button, hides the
 * IM special tips and runs a SquareDownloadHandler. Deactivation resets the account again and
 * stops that check. When the AI pet manager asks for the tab guide, it puts the button in avatar
 * style and shows the tips.
 */
package com.netease.gl.ui.tab;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.business.home.fragment.MessageHomeContainerFragment;
import com.netease.gl.business.pet.AIPetChatManager;
import com.netease.gl.coreim.socket.GodLikeChatHelper;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.router.handler.SquareDownloadHandler;
import com.netease.gl.ui.fragment.HomeFragment;
import com.netease.gl.ui.viewmodel.NotificationViewModel;
import com.netease.xcrash.Util;

public class MessageTabImpl extends HomeTabAdapter.TabImpl {
  public static ChangeQuickRedirect changeQuickRedirect;

  MessageTabImpl(HomeTabAdapter adapter, ViewGroup parent, HomeNavTab homeTab, HomeFragment homeFragment) {
    adapter.super(parent, homeTab);
    owner = adapter;
    this.homeFragment = homeFragment;
  }

  final HomeTabAdapter owner;
  final HomeFragment homeFragment;

  @Override
  public void onActive(int lastTabIndex, boolean isWake) {
    if(PatchProxy.proxy(new Object[]{new Integer(lastTabIndex),new Byte(isWake? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135209, new Class[]{int.class, boolean.class}, void.class).isSupported){
          return;
      }
    super.onActive(lastTabIndex, isWake);
      // homeFragment is dereferenced without a check, so the tab must be built with a non-null
      // fragment.
      homeFragment
              .getSharedViewModel(NotificationViewModel.class)
              .onMessageBottomTabActive();

    GodLikeChatHelper.getInstance().setChattingAccount(Util.d(""), null);
    // The check task is started only when the adapter's container fragment is the message
    // container; onInactive stops it under the same test.
    if (owner.mContainerFragment instanceof MessageHomeContainerFragment) {
      ((MessageHomeContainerFragment) owner.mContainerFragment).startCheckInitTask();
    }

    // Resetting the button and hiding the tips happen together, and only when the tab has a view
    // holder.
    HomeTabViewHolder holder = getButton();
    if(holder != null) {
      holder.resetToDefault(Util.d(""));
      homeFragment.showOrHideImTabSpecialTips(false);
    }

    // A new handler is created on each activation and given the host activity with fixed router
    // params.
    SquareDownloadHandler squareDownloadHandler = new SquareDownloadHandler();
    GlRouterParams params = new GlRouterParams(133, Util.d(""));
    params.setExtStr1(Util.d(""));
    squareDownloadHandler.handleInternal(homeFragment.getActivity(), params);
  }

  @Override
  public void onInactive() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135210, new Class[0], void.class).isSupported){
          return;
      }
    super.onInactive();
    // Mirrors activation: the account is reset once more and the init check started there is
    // stopped.
    GodLikeChatHelper.getInstance().setChattingAccount(Util.d(""), null);
    if (owner.mContainerFragment instanceof MessageHomeContainerFragment) {
      ((MessageHomeContainerFragment) owner.mContainerFragment).stopCheckInitTask();
    }
    // Avatar style and tips are applied only when the guide flag is set and a view holder exists.
    if(AIPetChatManager.INSTANCE.getShowTabGuide()){
      HomeTabViewHolder holder = getButton();
      if(holder != null){
        holder.setImAvatarTabStyle();
        homeFragment.showOrHideImTabSpecialTips(true);
      }
    }
  }
}
