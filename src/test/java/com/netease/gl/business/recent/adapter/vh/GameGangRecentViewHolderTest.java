package com.netease.gl.business.recent.adapter.vh;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity;
import com.netease.gl.serviceim.cache.GangDataCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The gang of a game gang conversation in the recent list, fetched when the cache does not hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameGangRecentViewHolderTest {

    @After
    public void tearDown() {
        GangDataCache.changeQuickRedirect = null;
    }

    @Test
    public void aGangOtherThanTheRolesCachedGangIsFetched() {
        // my role's cached gang is another gang of the same game and server
        GangDataCache.getInstance().updateRoleGangRelation("appsrvme", GangEntity.newEntity("app", "srv", "oldGang"));
        List<Object[]> fetched = new ArrayList<>();
        // the program's hot-fix hook takes GangDataCache.fetch, as the request would go to the server
        GangDataCache.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("114139");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                fetched.add(args);
                return null;
            }
        };
        RecentContact recent = (RecentContact) Proxy.newProxyInstance(RecentContact.class.getClassLoader(),
                new Class[]{RecentContact.class}, (p, m, a) -> m.getName().equals("getContactId") ? "app:srv:newGang:srv:me" : null);

        new GameGangRecentViewHolder(null).initGameEntity(recent);

        assertEquals(1, fetched.size());
    }
}
