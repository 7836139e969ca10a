package com.netease.gl.service.base.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogMaker shows one loading dialog at a time and its alert builder tells every dismiss listener.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogMakerTest {

    @Test
    public void oneLoadingDialogTurnsIntoTheStatusAndGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogMaker.showLoadingDialog(activity, "Saving");
        LoadingDialog dialog = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Saving", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

        DialogMaker.showStatus(activity, android.R.drawable.ic_dialog_alert, "Saved", true, true, null);
        LoadingDialog status = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(status.isShowing());
        assertEquals(View.VISIBLE, status.findViewById(R.id.rl_status).getVisibility());
        assertEquals(View.GONE, status.findViewById(R.id.ll_loading).getVisibility());
        assertEquals("Saved", ((TextView) status.findViewById(R.id.tv_status)).getText().toString());

        DialogMaker.dismissProgressDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(status.isShowing());
        assertFalse(dialog.isShowing());
        assertFalse(DialogMaker.isShowing());
    }

    @Test
    public void everyDismissListenerHearsTheDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        List<String> heard = new ArrayList<>();
        AlertDialog dialog = DialogMaker.alert(activity)
                .setMessage("Leave?")
                .setOnDismissListener(d -> heard.add("first"))
                .setOnDismissListener(d -> heard.add("second"))
                .show();

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first", "second"), heard);
    }
}
