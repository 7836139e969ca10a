package com.netease.gl.service.nertc.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.service.nertc.R;

/**
 * Asks the host of a social voice room to confirm a change of the room's type: the left action keeps the
 * type, the right action changes it (the caller names the new type).
 */
public class VoiceRoomChangeTypeDialog extends CommonDialog {

    public VoiceRoomChangeTypeDialog(@NonNull Context context) {
        super(context);
        setContent(R.string.voice_room_private_open_title);
    }

    public void setLeftAction(View.OnClickListener listener) {
        setLeftAction(R.string.cancel, listener);
    }

    public void setRightAction(View.OnClickListener listener) {
        setRightAction(R.string.confirm, listener);
    }
}
