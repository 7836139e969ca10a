package events;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

/** Posted when the install of a game is cancelled. */
public class HomeTabFactory {

    public GameInfoEntity gameInfoEntity;

    public HomeTabFactory(GameInfoEntity gameInfoEntity) {
        this.gameInfoEntity = gameInfoEntity;
    }

    public GameInfoEntity getGameInfoEntity() {
        return gameInfoEntity;
    }
}
