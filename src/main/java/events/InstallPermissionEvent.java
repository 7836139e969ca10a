package events;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when installing an apk waits for the install permission. */
public class InstallPermissionEvent {

    public String apkPath;
    public GameInfoEntity gameInfoEntity;

    public InstallPermissionEvent(String apkPath, GameInfoEntity gameInfoEntity) {
        this.apkPath = apkPath;
        this.gameInfoEntity = gameInfoEntity;
    }

    public String getApkPath() {
        return apkPath;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }
}
