package com.netease.gl.service.base.gamecenter.enums;

/** Booking a game with its confirmation dialog, or without it. */
public enum BookActionType {
    BOOK, BOOK_WITHOUT_DIALOG
}
