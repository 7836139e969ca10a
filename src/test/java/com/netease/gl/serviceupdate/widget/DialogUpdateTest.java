package com.netease.gl.serviceupdate.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import android.widget.TextView;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceupdate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The optional update dialog: it shows the new version and its notes, and once the download check answers
 * "not downloaded" it offers the wait-for-Wi-Fi download; its close button dismisses it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class DialogUpdateTest {

    @Test
    public void anOptionalUpdateShowsTheVersionAndOffersTheWifiDownload() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AppConfigEntity entity = new AppConfigEntity();
        entity.content = "Fixes <b>bugs</b>";
        entity.setExtString("{\"build\":\"101\",\"latestVersion\":\"2.0.0\"}");

        DialogUpdate dialog = new DialogUpdate(activity, entity);
        dialog.show();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertFalse(dialog.isForce());
        assertEquals("2.0.0", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_download_with_wifi).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.space_force).getVisibility());

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    // Off Wi-Fi the update button asks first; "cancel" there closes the question and the update dialog.
    @Test
    public void updatingOffWifiAsksFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        NetworkUtil.updateWifiCache(false);
        AppConfigEntity entity = new AppConfigEntity();
        entity.content = "notes";
        entity.setExtString("{\"build\":\"101\",\"latestVersion\":\"2.0.0\"}");

        DialogUpdate dialog = new DialogUpdate(activity, entity);
        dialog.show();
        dialog.findViewById(R.id.btn_update).performClick();

        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof CommonDialog);
        assertTrue(question.isShowing());
        assertTrue(dialog.isShowing());

        question.findViewById(R.id.layout_left).performClick();
        assertFalse(question.isShowing());
        assertFalse(dialog.isShowing());
    }
}
