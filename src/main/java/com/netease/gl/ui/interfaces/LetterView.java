package com.netease.gl.ui.interfaces;

/**
 * A contact list page with an index of first letters: the letters to show, the one its list is at,
 * and a jump to the entries under a letter.
 */
public interface LetterView {
    String[] getLetters();

    /** For pages that draw the letter index themselves; a recycler-backed page ignores it. */
    default void setLetters(String[] letters, int textSize) {
    }

    String getSelectedLetter();

    void selectLetter(String letter);
}
