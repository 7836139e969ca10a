package com.netease.gl.servicegamecenter.event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/**
 * Asks the current screen to install a downloaded package once the permission is there.
 */
public class InstallGameEvent {
    public String requestInstallApkPath;
    public GameInfoEntity gameInfoEntity;

    public InstallGameEvent(String requestInstallApkPath, GameInfoEntity gameInfoEntity) {
        this.requestInstallApkPath = requestInstallApkPath;
        this.gameInfoEntity = gameInfoEntity;
    }
}
