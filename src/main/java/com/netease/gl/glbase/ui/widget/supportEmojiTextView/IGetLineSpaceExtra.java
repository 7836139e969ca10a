package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

/** A text view that tells the line spacing it adds below its last line, for its container to take off. */
public interface IGetLineSpaceExtra {
    int getSpaceExtra();
}
