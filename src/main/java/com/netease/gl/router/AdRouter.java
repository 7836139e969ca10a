package com.netease.gl.router;

import android.content.Context;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

/**
 * Opens the page that an ad links to, through the router's ad chain.
 */
public class AdRouter {

    private static final AdRouter INSTANCE = new AdRouter();

    private AdRouter() {
    }

    public static AdRouter getInstance() {
        return INSTANCE;
    }

    public void openAd(Context context, AdData adData) {
        if (context == null || adData == null) {
            return;
        }
        GlRouter.getInstance().handle(context, adData);
    }
}
