package com.netease.gl.compsetting.adapter;

import androidx.lifecycle.Observer;

/** The answer to lifting a user's screening: the row goes once the server agrees. */
public class BlacklistShieldAdapter$ShieldHolder$1$1 implements Observer<Boolean> {
    final BlacklistShieldAdapter$ShieldHolder$1 outer;

    BlacklistShieldAdapter$ShieldHolder$1$1(BlacklistShieldAdapter$ShieldHolder$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onChanged(Boolean success) {
        if (Boolean.TRUE.equals(success)) {
            outer.holder.adapter().remove(outer.info);
        }
    }
}
