package com.netease.gl.service.base.gamecenter.enums;

/** A step asked of the game downloader: start (or resume), pause, cancel a pending download, install, play, open in the sandbox. */
public enum DownloadActionType {
    START, PAUSE, CANCEL_PENDING, INSTALL, PLAY, SANDBOX
}
