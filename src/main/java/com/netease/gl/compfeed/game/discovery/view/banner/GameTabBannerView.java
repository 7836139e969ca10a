package com.netease.gl.compfeed.game.discovery.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The game tab's banner header: the container that FragmentGameV2Binding binds. */
public class GameTabBannerView extends FrameLayout {

    public GameTabBannerView(Context context) {
        super(context);
    }

    public GameTabBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameTabBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
