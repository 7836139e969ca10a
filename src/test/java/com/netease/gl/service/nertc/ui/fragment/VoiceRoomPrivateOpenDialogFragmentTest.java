package com.netease.gl.service.nertc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.service.nertc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The private room's type choice, as VoiceRoomActivity.onClickChangeRoomType shows it: each button hands its choice and the source on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceRoomPrivateOpenDialogFragmentTest {
    private final List<String> taps = new ArrayList<>();

    @Test
    public void eachButtonHandsItsChoiceOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tap(activity, DialogInterface.BUTTON_POSITIVE, true);
        tap(activity, DialogInterface.BUTTON_NEUTRAL, false);
        tap(activity, DialogInterface.BUTTON_NEGATIVE, true);
        assertEquals(List.of("public/true", "social/false", "cancel/true"), taps);
    }

    private void tap(FragmentActivity activity, int button, boolean auto) {
        VoiceRoomPrivateOpenDialogFragment fragment = VoiceRoomPrivateOpenDialogFragment.show(activity.getSupportFragmentManager());
        fragment.setCallback(new VoiceRoomPrivateOpenDialogFragment.ActionCallback() {
            @Override
            public void onClickToPublic(boolean a) {
                taps.add("public/" + a);
            }

            @Override
            public void onClickToSocial(boolean a) {
                taps.add("social/" + a);
            }

            @Override
            public void onClickCancel(boolean a) {
                taps.add("cancel/" + a);
            }
        });
        fragment.setFrom(auto);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        assertEquals(activity.getString(R.string.voice_room_private_open_title), ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
