package com.netease.gl.service.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.core.content.res.ResourcesCompat;

import com.netease.gl.modulebase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line text carousel: shows its messages (their toString(), CharSequences as they are) one after
 * another, flipping every mvInterval ms with the mvDirection animation.
 */
public class MarqueeView<T> extends ViewFlipper {

    private static final int[][] ANIMS = {
            {R.anim.marquee_bottom_in, R.anim.marquee_top_out},
            {R.anim.marquee_top_in, R.anim.marquee_bottom_out},
            {R.anim.marquee_right_in, R.anim.marquee_left_out},
            {R.anim.marquee_left_in, R.anim.marquee_right_out}};

    private int interval = 3000;
    private boolean hasSetAnimDuration;
    private int animDuration = 1000;
    private float textSizePx;
    private int textColor = 0xFF000000;
    private boolean singleLine;
    private Typeface typeface;
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private int inAnimResId = ANIMS[0][0];
    private int outAnimResId = ANIMS[0][1];

    private List<T> messages = new ArrayList<>();
    private boolean isInited;
    private Runnable pendingStart;
    private OnItemClickListener onItemClickListener;
    private OnItemSelectedListener onItemSelectedListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView, 0, 0);
        interval = a.getInteger(R.styleable.MarqueeView_mvInterval, interval);
        hasSetAnimDuration = a.hasValue(R.styleable.MarqueeView_mvAnimDuration);
        animDuration = a.getInteger(R.styleable.MarqueeView_mvAnimDuration, animDuration);
        singleLine = a.getBoolean(R.styleable.MarqueeView_mvSingleLine, false);
        textSizePx = a.getDimension(R.styleable.MarqueeView_mvTextSize, textSizePx);
        textColor = a.getColor(R.styleable.MarqueeView_mvTextColor, textColor);
        int fontId = a.getResourceId(R.styleable.MarqueeView_mvFont, 0);
        if (fontId != 0) {
            typeface = ResourcesCompat.getFont(context, fontId);
        }
        switch (a.getInt(R.styleable.MarqueeView_mvGravity, 0)) {
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
            default:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        }
        int direction = a.getInt(R.styleable.MarqueeView_mvDirection, 0);
        if (direction >= 0 && direction < ANIMS.length) {
            inAnimResId = ANIMS[direction][0];
            outAnimResId = ANIMS[direction][1];
        }
        a.recycle();
        setFlipInterval(interval);
    }

    /** Shows the messages from the first, flipping when there are more than one. */
    public void startWithList(List<T> messages) {
        startWithList(messages, inAnimResId, outAnimResId);
    }

    public void startWithList(List<T> messages, @AnimRes int inResId, @AnimRes int outResId) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        this.messages = messages;
        if (pendingStart != null) {
            removeCallbacks(pendingStart);
        }
        pendingStart = () -> start(inResId, outResId);
        post(pendingStart);
    }

    private void start(@AnimRes int inResId, @AnimRes int outResId) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        for (int i = 0; i < messages.size(); i++) {
            addView(createTextView(i, messages.get(i)));
        }
        isInited = true;
        if (messages.size() > 1) {
            Animation in = AnimationUtils.loadAnimation(getContext(), inResId);
            Animation out = AnimationUtils.loadAnimation(getContext(), outResId);
            if (hasSetAnimDuration) {
                in.setDuration(animDuration);
                out.setDuration(animDuration);
            }
            setInAnimation(in);
            setOutAnimation(out);
            startFlipping();
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(0);
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getPosition());
        }
    }

    private TextView createTextView(int position, T message) {
        TextView textView = new TextView(getContext());
        textView.setGravity(gravity);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setIncludeFontPadding(true);
        textView.setSingleLine(singleLine);
        if (singleLine) {
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        textView.setText(message instanceof CharSequence ? (CharSequence) message : String.valueOf(message));
        textView.setTag(position);
        textView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position, (TextView) v);
            }
        });
        return textView;
    }

    /** Stops the flipping; startFlipping() goes on. */
    public void stopFlipper() {
        stopFlipping();
    }

    /** Goes on flipping (after stopFlipper) once the messages are laid out, when there are more than one. */
    public void runFlipper() {
        if (isInited && getChildCount() > 1) {
            startFlipping();
        }
    }

    /** Stops and drops the message views; startWithList lays them out again. */
    public void clearViews() {
        stopFlipping();
        removeAllViews();
        isInited = false;
    }

    public List<T> getMessages() {
        return messages;
    }

    /** The index of the message shown. */
    public int getPosition() {
        View current = getCurrentView();
        return current == null || !(current.getTag() instanceof Integer) ? 0 : (Integer) current.getTag();
    }

    /** Whether startWithList has laid out its messages. */
    public boolean isInited() {
        return isInited;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (pendingStart != null) {
            removeCallbacks(pendingStart);
        }
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
