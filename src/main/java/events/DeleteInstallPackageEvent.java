package events;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when a game's installed apk is to be deleted. */
public class DeleteInstallPackageEvent {

    public GameInfoEntity gameInfoEntity;
    public String apkFilePath;

    public DeleteInstallPackageEvent(GameInfoEntity gameInfoEntity, String apkFilePath) {
        this.gameInfoEntity = gameInfoEntity;
        this.apkFilePath = apkFilePath;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }
}
