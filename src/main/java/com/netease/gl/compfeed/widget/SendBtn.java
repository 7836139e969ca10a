/*
 * A send button made from an inflated layout that holds a text label and a loading image, driven
 * by a three-value state. setState shows the label in the to-send and finish states. In the
 * sending state it disables the button, hides the label and plays an animation on the loading
 * image. Entering the finish state schedules the registered callback for 2000 ms later. The
 * constructor inflates the layout and sets the to-send state, so both child views exist before any
 * public method reaches them.
 */
package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.SkinUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 发送按钮，发送中显示加载动画，发送完成后延时回调
 */

public class SendBtn extends RelativeLayout {

    /**
     * Delay in milliseconds passed to postDelayed before ISendCallback.finish runs.
     */
    private static final long FOLLOWED_CALLBACK_DELAY = 2000;

    public static final int STATE_TO_SEND = 1;
    public static final int STATE_SENDING = 2;
    public static final int STATE_FINISH = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.RUNTIME)
    public @interface State{}

    @State
    private int status;
    private TextView tipView;
    private ImageView loadingView;
    private ISendCallback sendCallback;

    public interface ISendCallback {
        void finish();
    }

    public SendBtn(Context context) {
        this(context, null);
    }

    public SendBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SendBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 69522, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the button's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_send_btn_layout, this, true);
        tipView = view.findViewById(R.id.btn_str);
        loadingView = view.findViewById(R.id.loading);
        setBackground(SkinUtils.getDrawable(getContext(), R.drawable.se_common_button));
        // Starts with the loading image gone and the label visible.
        setState(STATE_TO_SEND);
    }

    public @State int getStatus() {
        return status;
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 69524, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        super.setEnabled(enabled);
        // The colour state list is fetched again on every call. Setting tipView's enabled flag to
        // match makes the list pick the matching colour.
        tipView.setTextColor(SkinUtils.getColorStateList(getContext(), R.color.se_send_btn_text_color));
        tipView.setEnabled(enabled);
    }

    public void setSendCallback(ISendCallback sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setSendText(String sendText) {
        if (PatchProxy.proxy(new Object[]{sendText}, this, changeQuickRedirect, false, 69523, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        tipView.setText(sendText);
    }

    /**
     * status is stored before the switch, even for a value that matches none of the three cases.
     * Such a value then changes no views.
     */
    public void setState(@State int status) {
        if (PatchProxy.proxy(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 69525, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        this.status = status;
        switch (status) {
            case STATE_TO_SEND:
                if (loadingView.getAnimation() != null) {
                    loadingView.clearAnimation();
                }
                loadingView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                break;
            case STATE_SENDING:
                // Neither of the other states re-enables the button, so after sending the caller
                // must call setEnabled(true) itself.
                setEnabled(false);
                tipView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                // A new Animation instance is loaded on each entry into the sending state.
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.an_feed_following);
                loadingView.startAnimation(animation);
                break;
            case STATE_FINISH:
                if (loadingView.getAnimation() != null) {
                    loadingView.clearAnimation();
                }
                loadingView.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                // A new runnable is posted on every entry into the finish state, and none is
                // cancelled, so entering it twice within 2000 ms fires the callback twice.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69526, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // sendCallback is read when the runnable runs, not when it is posted, so a
                        // callback set or cleared during the delay is the one used.
                        if (sendCallback != null && getContext() != null) {
                            sendCallback.finish();
                        }
                    }
                }, FOLLOWED_CALLBACK_DELAY);
                break;
        }
    }
}
