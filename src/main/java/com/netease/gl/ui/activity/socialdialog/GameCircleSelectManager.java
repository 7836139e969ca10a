/*
 * Holds a game id and a game group id in one process-wide instance, so all code that calls
 * getInstance reads and writes the same pair of values. The instance is created lazily on the
 * first request.
 */
package com.netease.gl.ui.activity.socialdialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GameCircleSelectManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both values start null and are changed only through the setters.
     */
    private String gameId;
    private String gameGroupId;

    public static GameCircleSelectManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 133057, new Class[0], GameCircleSelectManager.class);
        if (result.isSupported) {
            return (GameCircleSelectManager) result.result;
        }
        // The second check inside the class lock stops two threads that both saw null from each
        // creating an instance.
        if (INSTANCE == null) {
            synchronized (GameCircleSelectManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new GameCircleSelectManager();
                }
            }
        }
        return INSTANCE;
    }

    private static GameCircleSelectManager INSTANCE;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameGroupId() {
        return gameGroupId;
    }

    public void setGameGroupId(String gameGroupId) {
        this.gameGroupId = gameGroupId;
    }
}
