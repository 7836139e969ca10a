package com.netease.ps.unisharer;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Weixin share provider for the friend scene.
 */
public class WeixinFriendProvider extends WeixinBaseProvider {

  public WeixinFriendProvider(Context context) {
    super(context);
    mName = context.getString(R.string.ntes_ps_unisharer__weixin_friend);
    mIcon = context.getResources().getDrawable(R.drawable.ntes_ps_unisharer__weixin_friend);
    mShareScene = SendMessageToWX.Req.WXSceneSession;
  }
}
