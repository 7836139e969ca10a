package com.netease.gl.service.base.model.game;

/**
 * The resolver for games with none of their own: the avatar field is already the address.
 */
public class DefaultGameAvatar implements IGameAvatar {
    @Override
    public String getAvatar(String icon) {
        return icon;
    }
}
