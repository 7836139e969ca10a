/*
 * Button that requests an SMS code and then locks itself for a 60-second countdown. Construction
 * sets the default label, registers the button as its own click listener and applies themed color
 * state lists to the background tint and the text. A click, or a direct sendSms call, disables the
 * button, marks it ticking and starts the shared CountDownTimer. It notifies the listener only
 * when asked to acquire a code. Each tick rewrites the label with the remaining seconds. When the
 * timer finishes, or a reset forces onFinish, the button is re-enabled with the retry label and
 * its text colors are reapplied.
 */
package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.util.UiUtil;

import tracking.ViewClickTracker;

public class SendSmsButton extends StrokeColorButton implements View.OnClickListener {
    /**
     * Set to true by sendSms and not cleared anywhere in this class, so callers can read it to
     * tell whether a send has been triggered.
     */
    public boolean isClick = false;
    private String initString;//默认显示的文字
    private ISendSmsListener listener;
    /**
     * True from sendSms until the timer's onFinish runs, which includes a forced finish from
     * resetColdTime.
     */
    private boolean isTicking = false;

    public SendSmsButton(Context context) {
        super(context);

        init();
    }

    public SendSmsButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    //初始化，设置文字、监听和颜色
    private void init() {
        initString = "获取验证码";

        setText(initString);
        setOnClickListener(this);

        initBackground();
        initTextColor();
    }

    //初始化不同状态的色值
    private ColorStateList getStateColor(int[] colorId) {

        // Callers pass three colors in this order: the first is used when pressed, the second when
        // enabled, and the third for any other state.
        int normal = colorId[0];
        int unEnabled = colorId[1];
        int touch = colorId[2];

        int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_enabled};
        // The empty set matches every state, so it must stay last; ColorStateList takes the first
        // matching entry, so a pressed, enabled button shows the pressed color rather than the
        // enabled one.
        states[2] = new int[]{};

        int[] colors = new int[]{normal, unEnabled, touch};

        return new ColorStateList(states, colors);
    }

    private StateListDrawable getStateDrawable(ColorStateList stateColor) {
        StateListDrawable stateListDrawable = new StateListDrawable();

        GradientDrawable normal;
        GradientDrawable touch;
        GradientDrawable unable;

        normal = getCustomDrawableAllRadius(stateColor.getColorForState(new int[]{android.R.attr.state_pressed}, SdkConfig.BTN_COLOR[0]));
        touch = getCustomDrawableAllRadius(stateColor.getColorForState(new int[]{android.R.attr.state_enabled}, SdkConfig.BTN_COLOR[1]));
        unable = getCustomDrawableAllRadius(stateColor.getColorForState(new int[]{}, SdkConfig.BTN_COLOR[2]));

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, normal);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, touch);
        stateListDrawable.addState(new int[]{}, unable);

        return stateListDrawable;
    }

    //动态画所有圆角和色值
    @Override
    public GradientDrawable getCustomDrawableAllRadius(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(UiUtil.dp2px(getContext(), 3));

        return drawable;
    }

    //设置背景
    protected void initBackground() {
        int disableColor = LightDarkSupport.getColor(getContext(), "epaysdk_button_bg", R.color.epaysdk_v2_button_bg);
        // Pressed uses the click background, enabled uses epaysdk_button_bg, and the disable
        // background covers other states, such as while the countdown keeps the button disabled.
        ViewCompat.setBackgroundTintList(this, this.getStateColor(new int[]{LightDarkSupport.getColor(getContext(), "epaysdk_button_click_bg", R.color.epaysdk_v2_button_click_bg),
                disableColor, LightDarkSupport.getColor(getContext(), "epaysdk_button_disable_bg", R.color.epaysdk_v2_button_disable_bg)}));
    }

    protected void initTextColor() {
        int disableColor = LightDarkSupport.getColor(getContext(), "epaysdk_button_title", R.color.epaysdk_v2_button_title);
        // Text follows the same three-way mapping: click title when pressed, button title when
        // enabled, and disable title otherwise.
        this.setTextColor(this.getStateColor(new int[]{LightDarkSupport.getColor(getContext(), "epaysdk_button_click_title", R.color.epaysdk_v2_button_click_title),
                disableColor, LightDarkSupport.getColor(getContext(), "epaysdk_button_disable_title", R.color.epaysdk_v2_button_disable_title)}));
    }

    //修改显示的文字
    public void setInitText(String initString) {
        // Changes only the displayed label; initString keeps the default text.
        setText(initString);
    }

    //60s读秒
    private CountDownTimer countDownTimer;

    public boolean isTicking() {
        return isTicking;
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        sendSms(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops pending ticks, so the timer no longer rewrites the text of a detached
        // view.
        countDownTimer.cancel();
    }

    //重新获取验证码
    public void resetColdTime() {
        countDownTimer.cancel();
        // Calling onFinish directly after cancel restores the enabled state, the retry label and
        // the text colors at once, instead of waiting out the remaining seconds.
        countDownTimer.onFinish();
    }

    public void resetColdTime(Boolean hadSend) {
        // Only an explicit false ends the countdown; null or true leave it running.
        if (null != hadSend && !hadSend) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    //发送短信接口
    public void sendSms(boolean acquireSms) {
        isClick = true;
        //发送后立即将单击按钮设置为false，不可点击
        setEnabled(false);
        isTicking = true;
        // The countdown starts whether or not the listener is called, so sendSms(false) only locks
        // the button.
        countDownTimer.start();
        if (listener != null && acquireSms) {
            listener.sendSms();
        }
    }

    //更新倒计时文字
    protected void updateTextContent(long millisUntilFinished) {
        // Integer division truncates the value, e.g. 59,999 ms left shows 重新获取 59s.
        setText("重新获取 " + millisUntilFinished / 1000 + "s");
    }

    private CountDownTimer createCountDownTimer() {
        // Runs for 60,000 ms in total, with a tick every 1,000 ms.
        return new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                updateTextContent(l);
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                isTicking = false;
                setText("重新获取");
                initTextColor();
            }
        };
    }

    //监听
    public void setListener(ISendSmsListener listener) {
        this.listener = listener;
    }

    public interface ISendSmsListener {
        void sendSms();
    }

    {
        // The instance initializer runs before either constructor body, so the timer is already
        // assigned when init and any later method use it.
        countDownTimer = createCountDownTimer();
    }
}
