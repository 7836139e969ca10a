package com.netease.gl.media.audio;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.coreim.media.audio.IAudioRecordCallback;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.PopupWindowAudioBinding;
import com.netease.gl.session.base.module.Container;

/**
 * The recording tips of the voice popup (AudioPopupWindow), drawn on its timer text: the seconds left in the last
 * ten, the too-short, muted and sent-at-the-limit notes.
 */
public class AudioRecordUiHelper extends BaseAudioUiHelper {
    private final PopupWindowAudioBinding binding;

    public AudioRecordUiHelper(Container container, int audioRecordMaxTime, IAudioRecordCallback callback,
                               PopupWindowAudioBinding binding) {
        super((FragmentActivity) container.activity, audioRecordMaxTime);
        this.binding = binding;
    }

    @Override
    public boolean isShowing() {
        return binding.getRoot().isShown();
    }

    @Override
    public void updateTipsByStateInternal() {
        switch (state) {
            case COUNT:
                binding.timerWarning.setText(String.valueOf(countDown));
                break;
            case WARN:
                binding.timerWarning.setText(R.string.recording_length_short);
                break;
            case MUTE:
                binding.timerWarning.setText(R.string.recording_mute_low);
                break;
            case COUNT_OVER:
                binding.timerWarning.setText(R.string.recording_auto_send);
                break;
            default:
                binding.timerWarning.setText(null);
                break;
        }
    }
}
