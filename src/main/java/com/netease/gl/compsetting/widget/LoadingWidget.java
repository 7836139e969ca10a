/*
 * An image view that plays a looping-frame loading animation only while shown. The attribute-set
 * constructor loads al_loading_ball as an AnimationDrawable and uses it as the image. show makes
 * the view visible and starts the frames, and hide makes it gone and stops them.
 */
package com.netease.gl.compsetting.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.setting.R;

public class LoadingWidget extends AppCompatImageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in the attribute-set constructor, the one used when the view is inflated from
     * a layout.
     */
    private AnimationDrawable animationDrawable = null;

    public LoadingWidget(Context context) {
        super(context);
    }

    public LoadingWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        animationDrawable = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.al_loading_ball);
        setImageDrawable(animationDrawable);
    }

    public void hide(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.GONE);
        // Stopping after hiding keeps the frames from advancing while the view is gone.
        animationDrawable.stop();
    }

    public void show(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Starting after making the view visible lets the first frame appear as soon as it is on
        // screen.
        animationDrawable.start();
    }
}
