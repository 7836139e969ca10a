package com.netease.mkey.gl;

import com.netease.mkey.widget.UpgradeProgressDialog;

/**
 * After a migration that asks to be retried: once the progress dialog is gone, offers to cancel
 * ($3$3$1) or to migrate again ($3$3$2).
 */
public class MKeyRequestHelper$3$3 implements UpgradeProgressDialog.Listener {
    final MKeyRequestHelper$3 outer;
    final String token;

    MKeyRequestHelper$3$3(MKeyRequestHelper$3 outer, String token) {
        this.outer = outer;
        this.token = token;
    }

    @Override
    public void onCompleted() {
        MKeyRequestHelper.showAlerter(outer.activity, "升级未完成，是否重试？", "取消",
                new MKeyRequestHelper$3$3$1(this), "重试", new MKeyRequestHelper$3$3$2(this), false);
    }
}
