package com.netease.gl.service.nertc.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.glbase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The host's "change the room type" confirmation, as VoiceRoomActivity.onClickChangeRoomType builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceRoomChangeTypeDialogTest {

    @Test
    public void asksAndHandsEachTapToItsAction() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        List<String> taps = new ArrayList<>();
        VoiceRoomChangeTypeDialog dialog = new VoiceRoomChangeTypeDialog(activity);
        dialog.setLeftAction(v -> taps.add("keep"));
        dialog.setRightAction(v -> taps.add("change"));
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.netease.gl.service.nertc.R.string.voice_room_private_open_title),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(activity.getString(com.netease.gl.service.nertc.R.string.cancel),
                ((TextView) dialog.findViewById(R.id.tv_left)).getText().toString());
        assertEquals(activity.getString(com.netease.gl.service.nertc.R.string.confirm),
                ((TextView) dialog.findViewById(R.id.tv_right)).getText().toString());

        dialog.findViewById(R.id.layout_right).performClick();
        dialog.findViewById(R.id.layout_left).performClick();
        assertEquals(List.of("change", "keep"), taps);
    }
}
