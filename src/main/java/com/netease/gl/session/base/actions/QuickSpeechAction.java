/*
 * Input-panel action that, when clicked, hands its app key to the input panel's quick speech
 * setting.
 */
package com.netease.gl.session.base.actions;

import com.netease.gl.im.R;

public class QuickSpeechAction extends BottomWidgetAction {
    /**
     * Empty unless given through a constructor; handleClick passes it on unchanged, null included.
     */
    public String appKey;
    public QuickSpeechAction() {
        this(false);
    }

    public QuickSpeechAction(boolean isEditor) {
        // Both icon slots use the same drawable, the v2 one in editor mode.
        super(isEditor ? R.drawable.ic_im_input_quick_speech_v2 : R.drawable.ic_input_quick_speech, R.string.quick_speech, isEditor ? R.drawable.ic_im_input_quick_speech_v2 : R.drawable.ic_input_quick_speech, false, true);
        appKey = "";
    }

    public QuickSpeechAction(String appKey){
        this(appKey, false);
    }

    public QuickSpeechAction(String appKey, boolean isEditor) {
        super(isEditor ? R.drawable.ic_im_input_quick_speech_v2 : R.drawable.ic_input_quick_speech, R.string.quick_speech, isEditor ? R.drawable.ic_im_input_quick_speech_v2 : R.drawable.ic_input_quick_speech, false, true);
        this.appKey = appKey;
    }

    @Override
    public void handleClick() {
        getContainer().proxy.getInputPanel().setQuickSpeechAppKey(appKey);
    }
}
