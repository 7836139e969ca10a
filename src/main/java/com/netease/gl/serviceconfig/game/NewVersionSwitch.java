package com.netease.gl.serviceconfig.game;

/**
 * The switches of a game's ext config for old and new package versions: whether the user is told before an
 * old version is downloaded or installed, or before a package differing from the installed one is
 * downloaded, and whether an old version is kept from downloading by itself. A switch the config leaves out
 * keeps the behaviour of a game with no switches at all (told, not downloaded by itself).
 */
public class NewVersionSwitch {
    private boolean downloadOldVersionNotice = true;
    private boolean notAutoDownloadOldVersion = true;
    private boolean downloadDifferentPackageNotice = true;
    private boolean installOldVersionNotice = true;

    public boolean downloadOldVersionNotice() {
        return downloadOldVersionNotice;
    }

    public boolean notAutoDownloadOldVersion() {
        return notAutoDownloadOldVersion;
    }

    public boolean downloadDifferentPackageNotice() {
        return downloadDifferentPackageNotice;
    }

    public boolean installOldVersionNotice() {
        return installOldVersionNotice;
    }
}
