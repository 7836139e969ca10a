package com.netease.gl.service.base.model.game;

/**
 * Turns a game role's avatar field into the image address shown for it.
 */
public interface IGameAvatar {
    String getAvatar(String icon);
}
