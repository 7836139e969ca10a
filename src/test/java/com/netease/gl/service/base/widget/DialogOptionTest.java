package com.netease.gl.service.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The option dialog lists its options between dividers, hands the chosen one to the caller and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogOptionTest {

    @Test
    public void listsTheOptionsAndHandsOnTheChosenOne() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        DialogOption dialog = new DialogOption(activity);
        dialog.addOption("Save");
        dialog.addOption("Share");
        List<String> chosen = new ArrayList<>();
        dialog.show(chosen::add);

        LinearLayout container = dialog.findViewById(R.id.ll_container);
        assertEquals(3, container.getChildCount());
        View share = container.getChildAt(2);
        assertEquals("Share", ((TextView) share).getText().toString());
        share.performClick();
        assertEquals(List.of("Share"), chosen);
        assertFalse(dialog.isShowing());
    }
}
