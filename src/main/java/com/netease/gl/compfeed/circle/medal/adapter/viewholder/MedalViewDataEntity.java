package com.netease.gl.compfeed.circle.medal.adapter.viewholder;

import com.netease.gl.serviceconfig.game.HonorMedalInfo;

/**
 * One row of the medal detail list: a medal, or (with no medal) the divider between groups.
 */
public class MedalViewDataEntity {
    public int type;
    public HonorMedalInfo honorMedalInfo;

    public MedalViewDataEntity(int type, HonorMedalInfo honorMedalInfo) {
        this.type = type;
        this.honorMedalInfo = honorMedalInfo;
    }
}
