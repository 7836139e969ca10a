package com.netease.gl.ui.adapter;

/**
 * An adapter whose list can show a side index of letters.
 */
public interface LetterAdapter {

    /**
     * Whether the letter index is shown beside the list.
     */
    boolean isShowLetter();
}
