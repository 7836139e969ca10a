package com.netease.gl.business.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.system.model.AppAlertEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The app alerts: a saved alert goes to the chat store, a shown one to the alert observers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppAlertServiceTest {
    private static final List<AppAlertEntity> stored = new ArrayList<>();
    private final Context savedContext = AppProfile.context;

    @After
    public void tearDown() {
        stored.clear();
        AppProfile.context = savedContext;
        RepoHelper.changeQuickRedirect = null;
    }

    @Test
    public void aSavedAlertIsStoredAndAShownOneReachesTheObservers() throws Exception {
        AppProfile.context = RuntimeEnvironment.getApplication();
        // the repository's own construction needs the signed-in user's database; its alert insert is answered here
        ChatExtRepo repo = (ChatExtRepo) unsafe().allocateInstance(AlertRepo.class);
        // the program's hot-fix hook hands RepoHelper the repository, as the app's repos would
        RepoHelper.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:88034");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return repo;
            }
        };
        AppAlertService service = new AppAlertService();
        List<AppAlertEntity> shown = new ArrayList<>();
        service.observeAlerts((Observer<AppAlertEntity>) shown::add, true);
        AppAlertEntity saved = new AppAlertEntity();
        AppAlertEntity toShow = new AppAlertEntity();

        service.saveAppAlert(saved);
        service.showAppAlert(toShow);

        assertEquals(1, stored.size());
        assertSame("the saved alert is the one stored", saved, stored.get(0));
        assertEquals(1, shown.size());
        assertSame("the shown alert is the one observed", toShow, shown.get(0));
    }

    static class AlertRepo extends ChatExtRepo {
        AlertRepo() {
            super(null, null, null, null, null);
        }

        @Override
        public void insertAppAlert(AppAlertEntity entity) {
            stored.add(entity);
        }
    }

    private static sun.misc.Unsafe unsafe() throws Exception {
        java.lang.reflect.Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return (sun.misc.Unsafe) field.get(null);
    }
}
