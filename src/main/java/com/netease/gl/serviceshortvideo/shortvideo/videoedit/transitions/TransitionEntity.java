package com.netease.gl.serviceshortvideo.shortvideo.videoedit.transitions;

import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.TransitionItem;

/**
 * One choice of the transition panel: its name, its icon and the transition it stands for.
 */
public class TransitionEntity {
    private final String name;
    private final int drawableId;
    private final TransitionItem.Type type;

    public TransitionEntity(String name, int drawableId, TransitionItem.Type type) {
        this.name = name;
        this.drawableId = drawableId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public TransitionItem.Type getType() {
        return type;
    }
}
