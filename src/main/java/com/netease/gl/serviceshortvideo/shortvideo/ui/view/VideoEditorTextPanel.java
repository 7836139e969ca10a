package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The text panel of the editors' text dialog (dialog_editor_text_panel, DialogEditorTextPanelBinding.panelText).
 * The text itself is typed in {@link DialogVideoEditorTextPanel}; this is the panel's container in that layout.
 */
public class VideoEditorTextPanel extends LinearLayout {

    public VideoEditorTextPanel(Context context) {
        this(context, null);
    }

    public VideoEditorTextPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
