package com.netease.ps.unisharer;

import android.content.Context;

import im.yixin.sdk.api.SendMessageToYX;

/**
 * Yixin share provider for the friend scene.
 */
public class YixinFriendProvider extends YixinBaseProvider {

  public YixinFriendProvider(Context context) {
    super(context);
    mName = context.getString(R.string.ntes_ps_unisharer__yixin_friend);
    mIcon = context.getResources().getDrawable(R.drawable.ntes_ps_unisharer__yixin_friend);
    mShareScene = SendMessageToYX.Req.kSceneSession;
  }
}
