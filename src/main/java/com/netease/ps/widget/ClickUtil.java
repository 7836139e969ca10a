package com.netease.ps.widget;

public class ClickUtil {

    /**
     * A click listener that drops repeated taps (see NoShiveringClick).
     */
    public abstract static class OnUnShiveringClickListener extends NoShiveringClick.Listener {
    }
}
