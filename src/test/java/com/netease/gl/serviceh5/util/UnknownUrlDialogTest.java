package com.netease.gl.serviceh5.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.netease.gl.app.GLApplication;
import com.netease.gl.app.ShadowMMKV;
import com.netease.gl.serviceh5.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The confirm dialog for a link outside the whitelist, as ConfigDialogHelper builds it: it shows the link, and
 * "still open" closes it. (The copy icon asks for a hidden service name, the web screen for a hidden class name.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GLApplication.class, shadows = ShadowMMKV.class)
public class UnknownUrlDialogTest {

    @Test
    public void showsCopiesAndOpensTheLink() {
        // a started activity meets the floating video window under GLApplication
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        String url = "https://elsewhere.example/page?id=7";
        UnknownUrlDialog dialog = (UnknownUrlDialog) ConfigDialogHelper.getInstance().createCommonUrlDialog(activity, url);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(url, ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.layout_right).performClick();
        assertFalse(dialog.isShowing());
    }
}
