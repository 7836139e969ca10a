package com.netease.ps.unisharer;

import android.content.Context;

import im.yixin.sdk.api.SendMessageToYX;

/**
 * Yixin share provider for the timeline scene.
 */
public class YixinTimelineProvider extends YixinBaseProvider {

  public YixinTimelineProvider(Context context) {
    super(context);
    mName = context.getString(R.string.ntes_ps_unisharer__yixin_timeline);
    mIcon = context.getResources().getDrawable(R.drawable.ntes_ps_unisharer__yixin_timeline);
    mShareScene = SendMessageToYX.Req.kSceneTimeline;
  }
}
