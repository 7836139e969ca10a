// Stand-in for the LightPlay cloud-gaming SDK's player view (com.light.play.sdk.LightPlayView), which no registry
// serves. No game is ever prepared (see lightplay.PlaySdkFactory), so the view stays empty.
package com.light.play.sdk;

import android.content.Context;
import android.widget.FrameLayout;

public class LightPlayView extends FrameLayout {
    public LightPlayView(Context context) {
        super(context);
    }
}
