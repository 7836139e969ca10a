package event;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when a game's info changes. */
public class GameInfoEvent {

    public GameInfoEntity gameInfo;

    public GameInfoEvent(GameInfoEntity gameInfo) {
        this.gameInfo = gameInfo;
    }

    public GameInfoEntity getGameInfo() {
        return gameInfo;
    }
}
