package com.netease.gl.servicegamecenter.giftcenter.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.service.base.ui.widget.wheelview.WheelView;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.serviceim.business.game.model.RoleEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The gift's role picker: the wheel lists each role by its server and nick, "sure" hands the role under the
 * wheel to the callback and closes, "cancel" closes with no answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class GiftRoleSelectDialogTest {

    private static RoleEntity role(String id, String server, String nick) {
        RoleEntity role = new RoleEntity();
        role.setRoleId(id);
        role.setServerName(server);
        role.setNick(nick);
        return role;
    }

    @Test
    public void sureHandsTheRoleUnderTheWheelToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<RoleEntity> roles = List.of(role("r1", "East", "Ann"), role("r2", "West", "Bob"));
        List<RoleEntity> picked = new ArrayList<>();

        GiftRoleSelectDialog dialog = new GiftRoleSelectDialog(activity, roles);
        dialog.setCallback(picked::add);
        dialog.show();
        WheelView wheel = dialog.findViewById(R.id.group_wheel);
        assertEquals(2, wheel.getItemSize());
        assertTrue(wheel.getItem(1).toString().startsWith("West"));
        assertTrue(wheel.getItem(1).toString().endsWith("Bob"));

        wheel.setCurrentIndex(1);
        dialog.findViewById(R.id.sure_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, picked.size());
        assertSame(roles.get(1), picked.get(0));

        dialog = new GiftRoleSelectDialog(activity, roles);
        dialog.setCallback(picked::add);
        dialog.show();
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, picked.size());
    }
}
