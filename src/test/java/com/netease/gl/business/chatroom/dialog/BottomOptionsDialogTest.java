package com.netease.gl.business.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.gl.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom option sheet, as the channel list's group menu fills it (delete, then rename): the options show as
 * rows above Cancel, the one added last on top, with one divider between them; a tap runs that option's listener;
 * Cancel closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomOptionsDialogTest {

    @Test
    public void optionsShowAsRowsAndRunTheirListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        BottomOptionsDialog dialog = new BottomOptionsDialog(activity);
        dialog.addOption("delete", R.color.color_EC4747, v -> taps.add("delete"));
        dialog.addOption("rename", v -> taps.add("rename"));
        dialog.show();

        ViewGroup content = dialog.findViewById(android.R.id.content);
        LinearLayout main = (LinearLayout) content.getChildAt(0);
        TextView first = (TextView) main.getChildAt(0);
        TextView second = (TextView) main.getChildAt(2);
        assertEquals("rename", first.getText().toString());
        assertEquals("delete", second.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.color_EC4747), second.getCurrentTextColor());

        second.performClick();
        first.performClick();
        assertEquals(List.of("delete", "rename"), taps);

        assertTrue(dialog.isShowing());
        main.getChildAt(main.getChildCount() - 1).performClick(); // Cancel, the layout's last row
        assertFalse(dialog.isShowing());
    }
}
