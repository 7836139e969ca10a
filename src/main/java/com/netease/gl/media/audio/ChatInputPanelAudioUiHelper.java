/*
 * Drives the chat input panel's voice-recording overlay. The constructor looks up the overlay
 * views in the activity and loads every icon once. It overrides three hooks of BaseAudioUiHelper:
 * show the overlay, hide it, and redraw it for the inherited `state`. Whether the overlay is
 * showing is copied into a BaseMessageViewModel scoped to the activity, and `isShowing` reads the
 * overlay layout's visibility directly.
 */
package com.netease.gl.media.audio;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.im.R;
import com.netease.gl.session.base.viewmodel.BaseMessageViewModel;

public class ChatInputPanelAudioUiHelper extends BaseAudioUiHelper {
    protected View audioAnimLayout;

    protected TextView timerTip;
    protected TextView timeWarning;
    protected ImageView audioState;

    /**
     * Nine volume icons at indices 0 to 8, picked by the decibel formula in the RECORD case; quiet
     * input uses mAudioLevel0Image instead.
     */
    private Drawable[] mAudioLevelImages;
    private Drawable mAudioLevel0Image;
    private Drawable mAudioWarnImage;
    private Drawable mAudioMuteImage;
    private Drawable mAudioDeleteImage;
    
    /**
     * Obtained through ViewModelProviders.of(activity), so every caller using the same activity
     * gets this same instance and sees the flag set below.
     */
    private BaseMessageViewModel baseMessageViewModel;

    public ChatInputPanelAudioUiHelper(final FragmentActivity activity, int fromType) {
        super(activity, fromType);
        baseMessageViewModel = ViewModelProviders.of(activity).get(BaseMessageViewModel.class);
        
        // The views are looked up in the activity, so its content view must already hold these ids
        // when this constructor runs; otherwise the fields are null.
        audioAnimLayout = activity.findViewById(R.id.layoutPlayAudio);
        timeWarning = activity.findViewById(R.id.timer_warning);
        timerTip = (TextView) activity.findViewById(R.id.timer_tip);
        audioState = (ImageView) activity.findViewById(R.id.iv_audio_state);

        Resources res = activity.getResources();
        mAudioLevel0Image = res.getDrawable(R.drawable.ic_voice1);
        mAudioLevelImages = new Drawable[] {
                res.getDrawable(R.drawable.ic_voice2),
                res.getDrawable(R.drawable.ic_voice3),
                res.getDrawable(R.drawable.ic_voice4),
                res.getDrawable(R.drawable.ic_voice5),
                res.getDrawable(R.drawable.ic_voice6),
                res.getDrawable(R.drawable.ic_voice7),
                res.getDrawable(R.drawable.ic_voice8),
                res.getDrawable(R.drawable.ic_voice9),
                res.getDrawable(R.drawable.ic_voice10),
        };
        mAudioWarnImage = res.getDrawable(R.drawable.ic_audio_warn);
        mAudioMuteImage = res.getDrawable(R.drawable.ic_mute);
        mAudioDeleteImage = res.getDrawable(R.drawable.ic_audio_delete);
    }

    @Override
    public void playAudioRecordAnim() {
        super.playAudioRecordAnim();
        // Starts in the microphone layout, the same one switchTipsView(true) produces, so a
        // countdown from an earlier recording does not stay visible.
        audioState.setVisibility(View.VISIBLE);
        timeWarning.setVisibility(View.GONE);
        audioAnimLayout.setVisibility(View.VISIBLE);
        // Publishes the overlay as visible; stopAudioRecordAnim clears the flag again.
        baseMessageViewModel.setAudioRecordAnimShowing(true);
    }

    @Override
    public void stopAudioRecordAnim() {
        super.stopAudioRecordAnim();
        audioAnimLayout.setVisibility(View.GONE);
        baseMessageViewModel.setAudioRecordAnimShowing(false);
    }

    @Override
    public void updateTipsByStateInternal() {
        // `state` and `countDown` are inherited fields. Only MUTE and WARN force the overlay
        // visible; the other cases change its content and leave its visibility as it was.
        switch (state) {
            case MUTE:
                audioState.setVisibility(View.VISIBLE);
                timeWarning.setVisibility(View.GONE);
                audioAnimLayout.setVisibility(View.VISIBLE);
                switchTipsView(true);
                audioState.setImageDrawable(mAudioMuteImage);
                timerTip.setText(R.string.recording_mute_low);
                break;
            case WARN:
                audioState.setVisibility(View.VISIBLE);
                timeWarning.setVisibility(View.GONE);
                audioAnimLayout.setVisibility(View.VISIBLE);
                switchTipsView(true);
                audioState.setImageDrawable(mAudioWarnImage);
                timerTip.setText(R.string.recording_length_short);
                break;
            // Countdown mode hides the microphone icon and shows `countDown` as a number in large
            // text; setTextSize(float) uses sp units.
            case COUNT:
                switchTipsView(false);
                timeWarning.setTextSize(70);
                timerTip.setText(R.string.recording_cancel);
                timeWarning.setText(String.valueOf(countDown));
                break;
            case DELETE:
                switchTipsView(true);
                audioState.setImageDrawable(mAudioDeleteImage);
                timerTip.setText(R.string.recording_cancel_tip);
                break;
            case RECORD:
                // Raw amplitude is divided by 600 and turned into dB with integer math. For
                // example, 30000 / 600 = 50, 20·log10(50) ≈ 33 dB, and 33 / 4 = 8, the last icon.
                // For 6000 the steps give 10, then 20 dB, then index 5. Any raw value below 1200
                // gives at most 1 and shows the level-0 icon.
                int volume = audioMessageHelper.getCurrentVolume() / 600;
                if (volume > 1) {
                    final int db = (int) (20.0 * Math.log10(volume));
                    // Math.min caps the index at 8, so very loud input cannot run past the array.
                    final int i = Math.min(mAudioLevelImages.length - 1, db / 4);
                    audioState.setImageDrawable(mAudioLevelImages[i]);
                } else {
                    audioState.setImageDrawable(mAudioLevel0Image);
                }
                timerTip.setText(R.string.recording_cancel);
                break;
            case COUNT_OVER:
                switchTipsView(true);
                audioState.setImageDrawable(mAudioWarnImage);
                timerTip.setText(R.string.recording_auto_send);
                break;
        }
    }

    /**
     * `true` shows the microphone or volume icon and hides the countdown text; `false` does the
     * reverse.
     */
    private void switchTipsView(boolean isMicrophone) {
        if (isMicrophone) {
            // 显示麦克风和音量动画
            audioState.setVisibility(View.VISIBLE);
            timeWarning.setVisibility(View.GONE);
        } else {
            audioState.setVisibility(View.GONE);
            timeWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isShowing() {
        // Only VISIBLE counts; INVISIBLE and GONE both return false.
        if (audioAnimLayout.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }
}
