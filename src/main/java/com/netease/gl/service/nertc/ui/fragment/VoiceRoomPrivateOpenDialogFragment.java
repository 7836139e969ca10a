package com.netease.gl.service.nertc.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.netease.gl.service.nertc.R;

/**
 * The choice offered when a private voice room changes its type: open it to the public, make it a social
 * room, or keep it. {@code auto} tells the callback whether the room asked for it itself.
 */
public class VoiceRoomPrivateOpenDialogFragment extends DialogFragment {

    public static final String TAG = "VoiceRoomPrivateOpenDialogFragment";

    private ActionCallback mCallback;
    private boolean mAuto;

    public static VoiceRoomPrivateOpenDialogFragment show(FragmentManager manager) {
        VoiceRoomPrivateOpenDialogFragment fragment = new VoiceRoomPrivateOpenDialogFragment();
        fragment.show(manager, TAG);
        return fragment;
    }

    public void setCallback(ActionCallback callback) {
        mCallback = callback;
    }

    public void setFrom(boolean auto) {
        mAuto = auto;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.voice_room_private_open_title)
                .setPositiveButton(R.string.voice_room_private_open_public, (dialog, which) -> {
                    if (mCallback != null) mCallback.onClickToPublic(mAuto);
                })
                .setNeutralButton(R.string.voice_room_private_open_social, (dialog, which) -> {
                    if (mCallback != null) mCallback.onClickToSocial(mAuto);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    if (mCallback != null) mCallback.onClickCancel(mAuto);
                })
                .create();
    }

    public interface ActionCallback {
        void onClickToPublic(boolean auto);

        void onClickToSocial(boolean auto);

        void onClickCancel(boolean auto);
    }
}
