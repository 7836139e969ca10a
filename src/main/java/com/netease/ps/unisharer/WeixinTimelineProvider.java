package com.netease.ps.unisharer;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * Weixin share provider for the timeline scene.
 */
public class WeixinTimelineProvider extends WeixinBaseProvider {

  public WeixinTimelineProvider(Context context) {
    super(context);
    mName = context.getString(R.string.ntes_ps_unisharer__weixin_timeline);
    mIcon = context.getResources().getDrawable(R.drawable.ntes_ps_unisharer__weixin_timeline);
    mShareScene = SendMessageToWX.Req.WXSceneTimeline;
  }
}
