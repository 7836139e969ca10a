/*
 * Builds a new-game booking list from three row types: a banner, a title and a game card, each
 * created by its own view-holder class. Only the game-card holders receive the activity passed to
 * the constructor.
 */
package com.netease.gl.servicegamecenter.cps.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.NewGameBannerVH;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.NewGameCardVH;
import com.netease.gl.servicegamecenter.cps.adapter.viewholder.NewGameTitleVH;

public class NewGameBookAdapter extends AdvancedAdapter {
    public static final int TYPE_BANNER = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_GAME_CARD = 2;

    public NewGameBookAdapter(GLActivity activity) {
        super();
        // A plain AdvancedDelegate is used here, with no fallback of its own for other view types.
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
                switch (viewType) {
                    case NewGameBookAdapter.TYPE_BANNER:
                        return new NewGameBannerVH(parent);
                    case NewGameBookAdapter.TYPE_TITLE:
                        return new NewGameTitleVH(parent);
                    case NewGameBookAdapter.TYPE_GAME_CARD:
                        // The activity is captured by this delegate and handed to each game card
                        // holder it creates.
                        return new NewGameCardVH(parent, activity);
                    default:
                        // An unknown view type gets no holder, so callers must add rows using only
                        // the three constants above.
                        return null;
                }
            }
        });
    }
}
