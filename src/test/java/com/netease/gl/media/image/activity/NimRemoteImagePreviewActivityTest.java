package com.netease.gl.media.image.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.netease.gl.ImSdks;
import com.netease.gl.im.R;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.servicemedia.ServiceMediaSdk;
import com.netease.gl.servicemedia.component.imagepicker.ImagePickerHelper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The chat's image viewer as NIM.java opens it (launch on a game chat's pictures): the screen starts on the tapped
 * picture, one page a picture, with its save button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.netease.gl.app.GLApplication.class, shadows = com.netease.gl.app.ShadowMMKV.class)
public class NimRemoteImagePreviewActivityTest {

    private static IMMessage gameMessage(String uuid) {
        return (IMMessage) Proxy.newProxyInstance(IMMessage.class.getClassLoader(), new Class[]{IMMessage.class},
                (p, m, a) -> {
                    switch (m.getName()) {
                        case "getUuid": return uuid;
                        case "getSessionType": return SessionTypeEnum.Game;
                        case "getSessionId": return "g1";
                        case "getAttachment": return null; // a picture the game chat didn't parse: an empty image
                        default: return m.getReturnType() == boolean.class ? (Object) false : null;
                    }
                });
    }

    @Test
    public void opensOnTheTappedPictureOfTheChat() {
        ImSdks.Companion.setServiceMediaSdk((ServiceMediaSdk) Proxy.newProxyInstance(ServiceMediaSdk.class.getClassLoader(),
                new Class[]{ServiceMediaSdk.class}, (p, m, a) -> "imagePicker".equals(m.getName()) ? ImagePickerHelper.INSTANCE : null));
        Activity chat = Robolectric.buildActivity(Activity.class).create().get();
        ArrayList<IMMessage> pictures = new ArrayList<>(Arrays.asList(gameMessage("a"), gameMessage("b"), gameMessage("c")));

        NimRemoteImagePreviewActivity.launch(chat, pictures, gameMessage("b"), null, new ArrayList<>(), 7);

        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(NimRemoteImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        NimRemoteImagePreviewActivity viewer = Robolectric.buildActivity(NimRemoteImagePreviewActivity.class, started).create().get();
        assertFalse(viewer.isFinishing());
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        View save = viewer.findViewById(R.id.rl_root).findViewById(R.id.download);
        assertNotNull(save);
    }
}
