package install;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when a game's apk at {@code path} is to be installed. */
public class GameInstallEvent {

    public String path;
    public GameInfoEntity gameInfoEntity;

    public GameInstallEvent(String path, GameInfoEntity gameInfoEntity) {
        this.path = path;
        this.gameInfoEntity = gameInfoEntity;
    }

    public String getPath() {
        return path;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }
}
