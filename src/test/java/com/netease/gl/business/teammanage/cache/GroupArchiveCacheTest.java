package com.netease.gl.business.teammanage.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The cache of the archived groups' recent contacts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupArchiveCacheTest {

    @After
    public void tearDown() {
        GroupArchiveCache.changeQuickRedirect = null;
        GroupArchiveCache.clearRecentContact();
    }

    @Test
    public void twoUpdatesOfAContactBeforeItsArchiveCheckKeepOneEntry() {
        List<MutableLiveData<Boolean>> checks = new ArrayList<>();
        // the program's hot-fix hook answers the background archive checks, which are left pending here
        GroupArchiveCache.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:11093");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                MutableLiveData<Boolean> check = new MutableLiveData<>();
                checks.add(check);
                return check;
            }
        };
        RecentContact first = contact("g1");
        RecentContact second = contact("g1");

        GroupArchiveCache.updateGroupRecentContact(first);
        GroupArchiveCache.updateGroupRecentContact(second);
        for (MutableLiveData<Boolean> check : checks) {
            check.setValue(false);
        }
        ShadowLooper.idleMainLooper();

        assertEquals(1, GroupArchiveCache.getGroupRecentContact().size());
        assertSame(second, GroupArchiveCache.getGroupRecentContact().get(0));
    }

    private static RecentContact contact(String id) {
        return (RecentContact) Proxy.newProxyInstance(RecentContact.class.getClassLoader(), new Class[]{RecentContact.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getContactId":
                            return id;
                        case "getSessionType":
                            return SessionTypeEnum.Team;
                        case "hashCode":
                            return System.identityHashCode(p);
                        case "equals":
                            return p == a[0];
                        default:
                            return m.getReturnType() == boolean.class ? false : null;
                    }
                });
    }
}
