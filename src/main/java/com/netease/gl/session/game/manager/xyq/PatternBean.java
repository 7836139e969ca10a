package com.netease.gl.session.game.manager.xyq;

/**
 * One tag matched in a game message: where it starts, the text matched, the text shown for it, and
 * the link or tag it carries.
 */
public class PatternBean {
    public int index;
    public String matchStr;
    public String showStr;
    public String tag;
    public String url;
    public boolean isCXMDClick;

    public PatternBean(int index, String matchStr, String showStr) {
        this.index = index;
        this.matchStr = matchStr;
        this.showStr = showStr;
    }

    public PatternBean(int index, String matchStr, String showStr, String tag) {
        this(index, matchStr, showStr);
        this.tag = tag;
    }
}
