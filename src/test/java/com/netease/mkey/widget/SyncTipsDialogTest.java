package com.netease.mkey.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.mkey.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The sync tip that the key's request helper shows: its bound layout shows the text and the action,
 * hides an unset second action, and cannot be cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTipsDialogTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Field context = AppProfile.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light);
    }

    @Test
    public void syncTipShowsItsTextAndAction() {
        final boolean[] clicked = {false};
        SyncTipsDialog dialog = new SyncTipsDialog()
                .setContent("move your keys")
                .setAction("move", v -> clicked[0] = true);
        dialog.show(activity.getSupportFragmentManager(), "sync");
        shadowOf(Looper.getMainLooper()).idle();

        View root = dialog.getView();
        assertEquals("move your keys", ((TextView) root.findViewById(R.id.tv_content)).getText().toString());
        TextView action = root.findViewById(R.id.tv_btn);
        assertEquals("move", action.getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_sub_action).getVisibility());
        action.performClick();
        assertTrue(clicked[0]);
        assertFalse(dialog.isCancelable());
    }
}
