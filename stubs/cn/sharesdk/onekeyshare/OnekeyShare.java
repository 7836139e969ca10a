// Stand-in for ShareSDK's one-key share panel (MobTech ShareSDK, not served by any registry): it
// keeps what is to be shared; with no share platforms here, show() opens nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    private String imageUrl;

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void show(Context context) {
    }
}
