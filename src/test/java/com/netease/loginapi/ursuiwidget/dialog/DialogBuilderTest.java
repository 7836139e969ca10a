package com.netease.loginapi.ursuiwidget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;

import com.netease.gl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBuilderTest {

    @Test
    public void aBuilderShowsItsDialogAgainAfterItWasDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogBuilder builder = new DialogBuilder(activity)
                .setMessage("message")
                .addNegativeButton("Cancel", null)
                .addPositiveButton("OK", null);
        builder.show();
        builder.getDialog().dismiss();

        builder.show();
        ViewGroup buttons = builder.getDialogRootView().findViewById(R.id.dialog_buttons_layout);
        assertEquals(2, buttons.getChildCount());
    }
}
