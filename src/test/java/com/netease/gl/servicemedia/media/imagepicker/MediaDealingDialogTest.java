package com.netease.gl.servicemedia.media.imagepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.servicemedia.media.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaDealingDialogTest {

    @Test
    public void theDialogShowsItsMessageAndItsButtonRunsTheListenerUntilHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MediaDealingDialog dialog = new MediaDealingDialog(activity);
        AtomicBoolean clicked = new AtomicBoolean();
        dialog.setMsg("dealing");
        dialog.setBtnOnclickListener(v -> clicked.set(true));
        dialog.show();

        assertEquals("dealing", ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
        View button = dialog.findViewById(R.id.bottom_btn_tv);
        button.performClick();
        assertTrue(clicked.get());

        dialog.hideButton();
        assertEquals(View.GONE, button.getVisibility());
    }
}
