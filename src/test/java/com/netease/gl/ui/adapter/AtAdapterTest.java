package com.netease.gl.ui.adapter;

import static org.junit.Assert.assertEquals;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoDbBasic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** The @ list: a tap on the recent contacts' title row hands on that title. */
@RunWith(RobolectricTestRunner.class)
public class AtAdapterTest {

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
    }

    @Test
    public void theRecentContactsTitleRowGivesItsTitle() {
        ContextProvider.markSureContextInitIfCrashAutoAlive(RuntimeEnvironment.getApplication());
        GLAppProfile profile = (GLAppProfile) Proxy.newProxyInstance(GLAppProfile.class.getClassLoader(),
                new Class[]{GLAppProfile.class}, (p, m, a) -> null);
        // the program's hot-fix hook hands the row view model its profile, as the application would
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return profile;
            }
        };
        AtAdapter adapter = new AtAdapter(false, null);
        adapter.update(Collections.singletonList(new UserInfoPojoDbBasic()), false);

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_at_adapter_the_god_of_recent_contact),
                adapter.getData(0));
    }
}
