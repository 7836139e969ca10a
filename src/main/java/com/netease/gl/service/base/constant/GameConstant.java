/*
 * Holds game constants: a broadcast action for book-game data updates, a list of game codes
 * produced by StringDecrept.de when the class loads, and a cap of 200 on game input count.
 */
package com.netease.gl.service.base.constant;

import com.netease.xcrash.StringDecrept;

import java.util.Arrays;
import java.util.List;

public class GameConstant {
    public static final String UPDATE_BOOK_GAME_DATA = "com.netease.gl_book_game_data_update";

    /**
     * Arrays.asList returns a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException, while set still replaces entries in place.
     */
    public static final List<String> PC_GAME_CODE = Arrays.asList(
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""),
            StringDecrept.de(""));

    public static final int GAME_MAX_INPUT_COUNT = 200;
}
