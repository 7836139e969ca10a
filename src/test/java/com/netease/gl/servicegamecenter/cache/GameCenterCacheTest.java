package com.netease.gl.servicegamecenter.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.netease.gl.serviceconfig.game.GameInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** The game-center list cache that the H5 handlers and download screens look games up in. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterCacheTest {

    private static GameInfoEntity game(String squareId, String appKey) {
        GameInfoEntity game = new GameInfoEntity();
        game.setSquareId(squareId);
        game.setAppKey(appKey);
        return game;
    }

    @Test
    public void aNewerListReplacesTheGamesOfTheSameSquare() {
        GameCenterCache cache = new GameCenterCache();
        GameInfoEntity oldA = game("s1", "key-old");
        GameInfoEntity b = game("s2", "key-b");
        cache.setList(Arrays.asList(oldA, b));

        GameInfoEntity newA = game("s1", "key-new");
        cache.setList(Collections.singletonList(newA));

        assertEquals(2, cache.getAllCache().size());
        assertSame(newA, cache.getBySquareId("s1"));
        assertSame(newA, cache.getByAppkey("key-new"));
        assertNull(cache.getByAppkey("key-old"));
        assertSame(b, cache.getByAppkey("key-b"));
        assertNull(cache.getBySquareId("s3"));
    }
}
