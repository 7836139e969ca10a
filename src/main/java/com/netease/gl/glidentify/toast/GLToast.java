package com.netease.gl.glidentify.toast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.gl.glidentify.R;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;

public class GLToast {

    private TextView textView;

    private Toast mToast;

    private Context mContext;

    private GLToast(Context context, CharSequence text, int duration) {

        mContext = context;

        View layout = LayoutInflater.from(context).inflate(R.layout.toast_gl_identify_global_layout, null);
        this.textView = (TextView) layout.findViewById(R.id.tvToastContent);

        this.textView.setText(text);

        mToast = new Toast(context);
        mToast.setDuration(duration);
        mToast.setView(layout);
        ToastNmr1Fix.fix(mToast);

    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.  Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param resId    The resource id of the string resource to use. Can be formatted text.
     * @param duration How long to display the message.  Either {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     */
    public static GLToast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    /**
     * Make a standard toast that just contains a text view.
     *
     * @param context  The context to use.  Usually your {@link android.app.Application}
     *                 or {@link android.app.Activity} object.
     * @param text     The text to show.  Can be formatted text.
     * @param duration How long to display the message.  Either {@link Toast#LENGTH_SHORT} or
     *                 {@link Toast#LENGTH_LONG}
     */
    public static GLToast makeText(Context context, CharSequence text, int duration) {
        return new GLToast(context, text, duration);
    }

    /**
     * Replaces a context field of the view through reflection.
     */
    private static void setContext(View view, Context context) {
        try {
            Field f = View.class.getDeclaredField(Util.d(""));
            f.setAccessible(true);
            f.set(view, context);
        } catch (Throwable e) {
            DLog.e(GLToast.class.getSimpleName(), Util.d(""), e);
        }
    }

    public void setText(int resId) {
        textView.setText(mContext.getText(resId));
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Close the view if it's showing, or don't show it if it isn't showing yet.
     */
    public void cancel() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * Set how long to show the view for.
     *
     * @param duration the time to show the view.  Either {@link Toast#LENGTH_SHORT}
     *                 or {@link Toast#LENGTH_LONG}
     */
    public void setDuration(int duration) {
        mToast.setDuration(duration);
    }

    /**
     * Set the location at which the toast should appear on the screen.
     *
     * @param gravity         The gravity of the toast.
     * @param xOffset         The horizontal offset.
     * @param yOffset         The vertical offset.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

    /**
     * Show the view for the specified duration.
     */
    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }
}
