package com.netease.gl.compfeed.game.discovery.entity;

import androidx.annotation.Nullable;

/** A card of the game chronicle carousel: its kind, the id of what it shows and the square it belongs to. */
public interface IChronicleCard {

    int getCardType();

    @Nullable
    String getItemId();

    @Nullable
    String getSquareId();
}
