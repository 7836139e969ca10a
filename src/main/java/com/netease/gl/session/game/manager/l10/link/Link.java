package com.netease.gl.session.game.manager.l10.link;

/**
 * A link that a game message carries (player, item, button ...): the tips text shown in its place.
 */
public abstract class Link {

    public abstract String getTips();
}
