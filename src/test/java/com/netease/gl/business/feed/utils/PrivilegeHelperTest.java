package com.netease.gl.business.feed.utils;

import static org.junit.Assert.assertNull;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.api.model.user.IUserInfoProvider;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The avatar frame of a user, looked up by uid from the cached user info. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrivilegeHelperTest {

    @After
    public void tearDown() {
        NimUIKit.changeQuickRedirect = null;
    }

    @Test
    public void aUserWithoutExtensionHasNoFrame() {
        NimUserInfo user = proxy(NimUserInfo.class, null);
        IUserInfoProvider<?> provider = proxy(IUserInfoProvider.class, user);
        // the program's hot-fix hook hands NimUIKit the user info provider, as the start would
        NimUIKit.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:103");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return provider;
            }
        };

        assertNull(PrivilegeHelper.getIconFromUid("u1"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Object answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, a) -> answer);
    }
}
