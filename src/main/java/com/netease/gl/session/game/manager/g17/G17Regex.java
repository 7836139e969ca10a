package com.netease.gl.session.game.manager.g17;

import com.netease.xcrash.Util;

/**
 * The special tags of this game's chat text: the pattern of each tag, and for tags that wrap their text,
 * the prefix pattern and the suffix around the text shown.
 */
public enum G17Regex {
    Team(Util.d(""), Util.d(""), Util.d("")),
    Title(Util.d(""), Util.d(""), Util.d("")),
    Dress(Util.d(""), Util.d(""), Util.d("")),
    Live(Util.d(""), Util.d(""), Util.d("")),
    Zone(Util.d(""), Util.d(""), Util.d("")),
    Color(Util.d(""), Util.d(""), Util.d("")),
    UnSupport(Util.d(""), Util.d(""), Util.d("")),
    Character(Util.d(""), Util.d(""), Util.d(""));

    public final String regex;
    public final String assertRegex;
    public final String suffix;

    G17Regex(String regex, String assertRegex, String suffix) {
        this.regex = regex;
        this.assertRegex = assertRegex;
        this.suffix = suffix;
    }
}
