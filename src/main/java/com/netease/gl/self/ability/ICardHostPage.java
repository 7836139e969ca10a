package com.netease.gl.self.ability;

import android.content.Context;

import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * The page that holds ability cards: the fragment they are shown in and its context.
 */
public interface ICardHostPage {
    GLFragment getFragment();

    Context getPageContext();
}
