/*
 * Builds a horizontal slider whose value runs from -50 to 50, with 0 at the middle, out of an
 * inflated layout that holds a drawn background track and a separate thumb image. Touch moves on
 * the root layout are clamped, applied as the thumb's translation and copied as the same x into
 * the background view, which stores it and draws the filled part between its centre and that x.
 * Progress is always read back from the background's stored x as a fraction of its width. Setting
 * progress runs the other way, from value to fraction to x to thumb translation. Listener
 * callbacks reuse SeekBar's listener interface but pass null for the SeekBar.
 */
package com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetCenterSeekBarBinding;

/**
 * 进度居中滑动条
 */
public class CenterSeekBar extends LinearLayout {
    /**
     * Handed to each PatchProxy.proxy call in this class; whenever that call's result reports
     * isSupported, the method returns early, with that result where it has one, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Drawable mPbDrawable;
    private Drawable mPbBgDrawable;
    private Drawable mTouchIconDrawable;
    /**
     * Defaults to false, so the centre marker stays hidden unless the attribute turns it on.
     */
    private boolean mCenterIconVisible;
    private SeekBar.OnSeekBarChangeListener mListener;
    private WidgetCenterSeekBarBinding mBinding;
    /**
     * Stays 0 when no thumb drawable is given, and then the track margins are left as the layout
     * sets them.
     */
    private int mTouchIconWidth;
    /**
     * Together with mMin this gives a span of 100, so each unit of progress is one hundredth of
     * the track width.
     */
    private int mMax = 50;
    private int mMin = -50;
    /**
     * A value of 0 means the attribute was absent, and the track keeps its layout height.
     */
    private int mPbHeight;
    /**
     * Last fraction passed to setProgressScale, kept so the layout listener can re-apply it once
     * the track has a real width.
     */
    private float mProgressScale;

    public CenterSeekBar(Context context) {
        this(context, null);
    }

    public CenterSeekBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CenterSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without attaching so the root can be added next with explicit match-parent
        // width and wrap-content height params.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.widget_center_seek_bar, this, false);
        addView(mBinding.getRoot(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must run after inflation because it configures the views held by mBinding.
        init(context, attrs, defStyleAttr);
    }

    /**
     * Reports the current value, read back from the track, so it reflects any clamping or snapping
     * done there.
     */
    private void callbackListener(boolean fromUser){
        if(PatchProxy.proxy(new Object[]{fromUser},this,changeQuickRedirect,false,122982,new Class[]{boolean.class},Void.TYPE).isSupported){
            return;
        }
        if (mListener != null) {
            // The cast truncates toward zero, so a progress of -12.7 is reported as -12. The
            // SeekBar argument is null, so listeners must not use it.
            mListener.onProgressChanged(null, (int) getProgress(), fromUser);
        }
    }

    /**
     * Keeps the thumb inside the root: with a root width of 300 and a thumb width of 40, an x of
     * 290 becomes 260 and an x of -5 becomes 0.
     */
    private float getThumbTranslationX(float x) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{x},this,changeQuickRedirect,false,122987,new Class[]{float.class},Float.TYPE);
        if(proxyResult.isSupported){
            return (float) proxyResult.result;
        }
        int width = mBinding.rlRoot.getWidth();
        int thumbW = mBinding.ivThumb.getWidth();
        if (x + thumbW > width) {
            x = width - thumbW;
        } else if (x < 0) {
            x = 0;
        }
        return x;
    }

    public float getProgress() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,122984,new Class[]{},Float.TYPE);
        if(proxyResult.isSupported){
            return (float) proxyResult.result;
        }
        // With the default range, a track fraction of 0.5 gives -50 + 100 × 0.5 = 0, and 0.25
        // gives -25.
        return mMin + (mMax - mMin) * mBinding.seekBarBackgroudView.getProgressScale();
    }

    /**
     * @return 滑块位置占背景宽度的比例
     */
    public float getProgressScale() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,122986,new Class[]{},Float.TYPE);
        if(proxyResult.isSupported){
            return (float) proxyResult.result;
        }
        // Reads the stored x against the track width, so this returns 0 before the track is laid
        // out.
        return mBinding.seekBarBackgroudView.getProgressScale();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if(PatchProxy.proxy(new Object[]{context,attrs,defStyleAttr},this,changeQuickRedirect,false,122980,new Class[]{Context.class, AttributeSet.class, int.class},Void.TYPE).isSupported){
            return;
        }
        // Attributes are read once here; the array is recycled straight after, so every value is
        // copied into fields first.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CenterSeekBar, defStyleAttr, 0);
        if (typedArray != null) {
            mPbDrawable = typedArray.getDrawable(R.styleable.CenterSeekBar_csb_pb_drawable);
            mPbBgDrawable = typedArray.getDrawable(R.styleable.CenterSeekBar_csb_pb_background_drawable);
            mCenterIconVisible = typedArray.getBoolean(R.styleable.CenterSeekBar_csb_pb_center_ic_visible, false);
            mTouchIconDrawable = typedArray.getDrawable(R.styleable.CenterSeekBar_csb_pb_touch_ic_drawable);
            mPbHeight = typedArray.getDimensionPixelSize(R.styleable.CenterSeekBar_csb_pb_height, 0);
            typedArray.recycle();
        }
        if (mPbDrawable != null) {
            mBinding.seekBarBackgroudView.setProgressDrawable(mPbDrawable);
        }
        if (mPbBgDrawable != null) {
            mBinding.seekBarBackgroudView.setBackground(mPbBgDrawable);
        }
        if (mCenterIconVisible) {
            mBinding.ivSeekBarCenter.setVisibility(VISIBLE);
        } else {
            mBinding.ivSeekBarCenter.setVisibility(GONE);
        }
        if (mTouchIconDrawable != null) {
            mBinding.ivThumb.setBackground(mTouchIconDrawable);
            // Intrinsic width can be -1 for drawables without a fixed size, which would make the
            // margins below 0.
            mTouchIconWidth = mTouchIconDrawable.getIntrinsicWidth();
            ViewGroup.LayoutParams layoutParams = mBinding.seekBarBackgroudView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) layoutParams;
                // Insetting the track by half the thumb width on each side makes it as wide as the
                // thumb's travel range, so a translation of x puts the thumb's centre over track
                // position x when the thumb view is as wide as the drawable.
                p.leftMargin = mTouchIconWidth / 2;
                p.rightMargin = mTouchIconWidth / 2;
                mBinding.seekBarBackgroudView.setLayoutParams(layoutParams);
            }
        }
        if (mPbHeight != 0) {
            ViewGroup.LayoutParams layoutParams = mBinding.seekBarBackgroudView.getLayoutParams();
            layoutParams.height = mPbHeight;
            mBinding.seekBarBackgroudView.setLayoutParams(layoutParams);
        }

        mBinding.seekBarBackgroudView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The first layout places the thumb at the scale set while the width was still 0.
                if (oldRight - oldLeft == 0 && right - left != 0) {
                    mBinding.seekBarBackgroudView.setProgressScale(mProgressScale);
                    mBinding.ivThumb.setTranslationX(mBinding.seekBarBackgroudView.getThumbX());
                }
            }
        });

        // Touches are taken on the root, so event x is in root coordinates, matching the clamp in
        // getThumbTranslationX.
        mBinding.rlRoot.setOnTouchListener(mThumbTouchListener);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.proxy(new Object[]{w, h, oldw, oldh},this,changeQuickRedirect,false,122981,new Class[]{int.class, int.class, int.class, int.class},Void.TYPE).isSupported){
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // Forces a redraw after a size change.
        invalidate();
    }

    private View.OnTouchListener mThumbTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v,event},this,changeQuickRedirect,false,122990,new Class[]{View.class,MotionEvent.class},boolean.class);
            if(proxyResult.isSupported){
                return (boolean) proxyResult.result;
            }
            switch (event.getAction()) {
                // A press alone does not move the thumb; the value changes only on move events.
                case MotionEvent.ACTION_DOWN:
                    if (mListener != null) {
                        mListener.onStartTrackingTouch(null);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    float translationX = getThumbTranslationX(event.getX());
                    mBinding.ivThumb.setTranslationX(translationX);
                    // The same clamped x goes to the track, which takes it as its own coordinate,
                    // so the filled part follows the thumb.
                    mBinding.seekBarBackgroudView.setThumbX(translationX);
                    callbackListener(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(null);
                    }
                    break;
            }
            // Returning true for every action keeps the move and up events of the gesture coming
            // to this listener.
            return true;
        }
    };

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    /**
     * Out-of-range values are ignored without a callback. With the defaults, 25 maps to (25 + 50)
     * / 100 = 0.75.
     */
    public void setProgress(int progress) {
        if(PatchProxy.proxy(new Object[]{progress},this,changeQuickRedirect,false,122983,new Class[]{int.class},Void.TYPE).isSupported){
            return;
        }
        if (progress < mMin || progress > mMax) {
            return;
        }
        setProgressScale((progress - mMin) / (float) (mMax - mMin));
    }

    /**
     * @param progressScale (0,0.5)，(0.5,1)
     */
    public void setProgressScale(float progressScale) {
        if(PatchProxy.proxy(new Object[]{progressScale},this,changeQuickRedirect,false,122985,new Class[]{float.class},Void.TYPE).isSupported){
            return;
        }
        // Stored before the track is updated so the layout listener can restore it if the width is
        // still 0.
        mProgressScale = progressScale;
        mBinding.seekBarBackgroudView.setProgressScale(progressScale);
        // The thumb's translation is read back from the background so both views share one pixel
        // position. Before layout the width is 0, which places the thumb at 0 until the layout
        // listener set in init repositions it.
        mBinding.ivThumb.setTranslationX(mBinding.seekBarBackgroudView.getThumbX());
        // Notifies with fromUser false, so listeners can tell code-driven changes from drags.
        callbackListener(false);
    }
}
