package com.netease.gl.common.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.netease.gl.ImSdks;
import com.netease.gl.im.R;
import com.netease.gl.servicecc.CCLiveLogHelperSdk;
import com.netease.gl.servicecc.ServiceCCSdk;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CCLivingTipsViewV2Test {

    private final ServiceCCSdk ccSdk = ImSdks.serviceCC;

    @After
    public void restore() {
        ImSdks.serviceCC = ccSdk;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, handler);
    }

    private static CCLiveStatuesEntity live(String title) {
        CCLiveStatuesEntity entity = new CCLiveStatuesEntity();
        entity.setTitle(title);
        return entity;
    }

    @Test
    public void aLiveWithoutTitleIsSkippedAndTheShownOneIsLoggedOnClose() {
        List<String> logged = new ArrayList<>();
        CCLiveLogHelperSdk logHelper = proxy(CCLiveLogHelperSdk.class, (p, m, a) -> {
            if (m.getName().equals("logTeamLiveRemindTips")) {
                logged.add(((CCLiveStatuesEntity) a[5]).getTitle());
            }
            return null;
        });
        ImSdks.serviceCC = proxy(ServiceCCSdk.class, (p, m, a) -> m.getName().equals("ccLogHelper") ? logHelper : null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CCLivingTipsViewV2 view = new CCLivingTipsViewV2(activity);
        activity.setContentView(view);

        view.show(Arrays.asList(live(" "), live("开黑直播")));
        shadowOf(Looper.getMainLooper()).idle();
        view.findViewById(R.id.close_iv).performClick();

        assertEquals(Arrays.asList("开黑直播", "开黑直播"), logged);
    }
}
