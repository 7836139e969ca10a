package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.view.ViewGroup;

import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * The game circle's media card with a landscape cover (view type 19716).
 */
public class GameCircleMediaStaggeredHolderH extends GameCircleMediaStaggeredBaseHolder {

    public GameCircleMediaStaggeredHolderH(ViewGroup parent, GLFragment fragment) {
        super(parent, fragment, R.layout.holder_game_circle_media_staggered_h);
    }
}
