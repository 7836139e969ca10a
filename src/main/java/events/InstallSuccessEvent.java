package events;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when a game is installed. */
public class InstallSuccessEvent {

    public GameInfoEntity gameInfoEntity;

    public InstallSuccessEvent(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }
}
