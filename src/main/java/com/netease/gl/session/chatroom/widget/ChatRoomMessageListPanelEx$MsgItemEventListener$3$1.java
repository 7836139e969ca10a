/*
 * Click handler that records the click for tracking, then dismisses the CommonDialog passed in
 * when it was built, unless a hot patch takes over.
 */
package com.netease.gl.session.chatroom.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.CommonDialog;

import tracking.ViewClickTracker;

public class ChatRoomMessageListPanelEx$MsgItemEventListener$3$1
  implements View.OnClickListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ChatRoomMessageListPanelEx$MsgItemEventListener$3 owner;
  final CommonDialog val$commonDialog;
  
  ChatRoomMessageListPanelEx$MsgItemEventListener$3$1(ChatRoomMessageListPanelEx$MsgItemEventListener$3 paramThis, CommonDialog paramCommonDialog)
  {
    this.owner = paramThis;
    this.val$commonDialog = paramCommonDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Tracking runs before the patch check, so the click is recorded even when a patch replaces
    // the dismissal.
    ViewClickTracker.trackClick(paramView);
    if (!PatchProxy.proxy(new Object[] { paramView }, this, changeQuickRedirect, false, 128647, new Class[] { View.class }, Void.TYPE).isSupported) {
      this.val$commonDialog.dismiss();
    }
  }
}
