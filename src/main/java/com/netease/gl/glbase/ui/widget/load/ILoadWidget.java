package com.netease.gl.glbase.ui.widget.load;

/** A loading / empty / error placeholder over a list: shows a state and reports taps on its action. */
public interface ILoadWidget {

    /** Told the widget's state when its action is tapped. */
    interface OnActionClickedListener {
        void onActionClicked(int state);
    }

    int getState();

    void onStateChanged(int state);

    void setOnActionClickedListener(OnActionClickedListener listener);
}
