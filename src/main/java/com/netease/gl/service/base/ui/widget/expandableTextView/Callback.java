package com.netease.gl.service.base.ui.widget.expandableTextView;

/** Told when an ExpandableTextViewCompat is expanded (ACTION_EXPAND) or folded (ACTION_FOLD). */
public interface Callback {

    void onAction(int action);
}
