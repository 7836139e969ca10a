/*
 * Draws one side of a two-sided vote: a coloured bar whose length follows a 0–100 percent, an icon
 * laid over the bar's inner end, and the percent text drawn by the StrokeTextView superclass. The
 * constructor reads the bar, icon, skew and stroke attributes, and setPercent turns the percent
 * into text, text width and bar rectangle. onMeasure sizes the icon to the content height, settles
 * the maximum bar width and recomputes the rectangle. onDraw paints the rectangle, then shifts the
 * canvas to place the icon and the text. updateWithTemplate picks the colours and icon for this
 * view's side and loads the icon asynchronously through setIconDrawable.
 */
package com.netease.gl.compfeed.widget.pk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicefeed.feed.debate.model.DebateUITemplate;
import com.netease.xcrash.Util;

public class PkSideProgressView extends StrokeTextView {

    private static final String TAG = "PkSideProgressView";

    private int _8dp = ScreenUtil.dip2px(8);
    private int _21dp = ScreenUtil.dip2px(21);
    private int _6dp = ScreenUtil.dip2px(6);
    private int _2dp = ScreenUtil.dip2px(2);

    /**
     * 进度条颜色
     */
    @ColorInt
    private int mProgressColor = 0;

    /**
     * Bar bounds in view coordinates, rebuilt by calc whenever the percent or the measured size
     * changes.
     */
    private Rect mProgressRect = new Rect();

    private Paint mProgressPaint = new Paint();

    private Drawable mIconDrawable;

    private String mPercentText = Util.d("");

    /**
     * Pixel width reserved for the percent label; calc never makes the bar narrower than this, and
     * onDraw uses it to shift the text.
     */
    private int mPercentTextWidth = 0;

    private int mProgressPercent = 0;

    /**
     * Picks the side: true reads the left icon attribute, the N template fields and the negative
     * default colour; false uses the right icon and the P fields.
     */
    private boolean mIsIconOnLeft = false;

    /**
     * Zero means no attribute was given; onMeasure then derives it from the measured width.
     */
    private int mMaxProgressWidth;
    private int mMinProgressWidth;
    private int mProgressHeight;

    public PkSideProgressView(Context context) {
        this(context, null);
    }

    public PkSideProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkSideProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setTextColor(Color.WHITE);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PkSideProgressView, 0, 0);
        mMaxProgressWidth = a.getDimensionPixelSize(R.styleable.PkSideProgressView_pkspv_progressMaxWidth, mMaxProgressWidth);
        mMinProgressWidth = a.getDimensionPixelOffset(R.styleable.PkSideProgressView_pkspv_progressMinWidth, mMinProgressWidth);
        mProgressHeight = a.getDimensionPixelOffset(R.styleable.PkSideProgressView_pkspv_progressHeight, mProgressHeight);
        mProgressColor = a.getColor(R.styleable.PkSideProgressView_pkspv_progressColor, mProgressColor);
        mIsIconOnLeft = a.getBoolean(R.styleable.PkSideProgressView_pkspv_isIconOnLeft, mIsIconOnLeft);
        if (mIsIconOnLeft) {
            mIconDrawable = a.getDrawable(R.styleable.PkSideProgressView_pkspv_iconDrawableLeft);
        } else {
            mIconDrawable = a.getDrawable(R.styleable.PkSideProgressView_pkspv_iconDrawableRight);
        }
        float skewX = a.getDimension(R.styleable.PkSideProgressView_pkspv_tv_skewX, 0);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.PkSideProgressView_pkspv_tv_strokeWidth, 0);
        int strokeColor = a.getColor(R.styleable.PkSideProgressView_pkspv_tv_strokeColor, 0);

        setSkewX(skewX);
        setStrokeWidth(strokeWidth);
        setStrokeColor(strokeColor);

        a.recycle();

        // Keeps at least 2dp of padding on the side facing away from the icon, without shrinking a
        // larger padding from XML.
        if (mIsIconOnLeft) {
            setPadding(getPaddingLeft(), getPaddingTop(), Math.max(getPaddingRight(), _2dp), getPaddingBottom());
        } else {
            setPadding(Math.max(getPaddingLeft(), _2dp), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }

        mProgressPaint.setColor(mProgressColor);

        // Runs the percent path once so the label text, its width and the rectangle exist before
        // the first measure.
        setPercent(0);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 计算指示进度的矩形
     */
    private void calc() {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Centres the bar in the height left after padding, e.g. height 40, no padding, bar height
        // 20 gives top 10 and bottom 30.
        mProgressRect.top = (height - paddingTop - paddingBottom - mProgressHeight) / 2;
        mProgressRect.bottom = mProgressRect.top + mProgressHeight;
        // The bar grows from the minimum width by the percent share but never gets narrower than
        // the label, e.g. min 40 plus 80 against a 60px label gives 120.
        int rectWidth = Math.max(mMinProgressWidth + getPercentWidth(), mPercentTextWidth);
        if (mIsIconOnLeft) {
            // With the icon on the left the bar hugs the right edge; the extra 21dp on its inner
            // end is the part the icon overlaps.
            mProgressRect.right = width;
            mProgressRect.left = width - rectWidth - _21dp;
        } else {
            mProgressRect.left = 0;
            mProgressRect.right = rectWidth + _21dp;
        }
    }


    /**
     * 给定占比下minProgress与maxProgress之间的px
     */
    private int getPercentWidth() {
        // Linear between min and max, e.g. 50 percent with max 200 and min 40 gives 0.5 × 160 =
        // 80px; truncation drops fractions.
        return (int) (mProgressPercent / 100F * (mMaxProgressWidth - mMinProgressWidth));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        int width = getMeasuredWidth();
        // Without an icon this is -1, so with the icon on the left the text is shifted by -1px.
        int iconWidth = mIconDrawable == null ? -1 : mIconDrawable.getBounds().width();
        // 绘制指示进度的矩形
        canvas.drawRect(mProgressRect, mProgressPaint);

        canvas.save();
        // 绘制icon
        if (mIconDrawable != null) {
            // Places the icon 21dp inside the bar's inner end: on the right side at rect width
            // minus 21dp, on the left side at rect.left minus the icon width plus 21dp, since
            // rect.width() equals the label-or-percent width plus 21dp.
            float iconX = !mIsIconOnLeft ? mProgressRect.width() - _21dp :
                    width - mProgressRect.width() - iconWidth + _21dp;
            canvas.translate(iconX, 0);

            // 如果已经被回收，则不绘制
            boolean shouldDraw = !((mIconDrawable instanceof BitmapDrawable) && ((BitmapDrawable) mIconDrawable).getBitmap().isRecycled());
            if (shouldDraw) {
                mIconDrawable.draw(canvas);
            }
        }

        // This translation adds to the icon translation, because the canvas is saved only once.
        // The text then starts the label width minus 6dp before the icon, or just after the icon
        // when it sits on the left.
        if (!mIsIconOnLeft) {
            canvas.translate(-mPercentTextWidth + _6dp, 0);
        } else {
            canvas.translate(iconWidth, 0);
        }
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int iconWidth = 0;
        if (mIconDrawable != null) {
            // Scales the icon to the content height and keeps its aspect ratio, e.g. a 30×20 image
            // in 40px of height becomes 60px wide. A zero intrinsic height gives zero width
            // instead of dividing by zero.
            iconWidth = mIconDrawable.getIntrinsicHeight() == 0 ? 0 :
                    mIconDrawable.getIntrinsicWidth() * height / mIconDrawable.getIntrinsicHeight();
            mIconDrawable.setBounds(0, 0, iconWidth, height);
        }
        if (mMaxProgressWidth == 0) {
            // Only set while still zero, so the first measured width becomes the maximum and later
            // measures keep it.
            mMaxProgressWidth = getMeasuredWidth() - iconWidth + _8dp;
        }
        // Raises the maximum to at least the minimum, so getPercentWidth never goes negative.
        mMaxProgressWidth = Math.max(mMaxProgressWidth, mMinProgressWidth);
        calc();
    }

    /**
     * A null drawable is ignored and the current icon stays. Before the first measure the content
     * height can be zero or below, but onMeasure sets the bounds again.
     */
    public void setIconDrawable(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        mIconDrawable = drawable;

        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int iconWidth = mIconDrawable.getIntrinsicHeight() == 0 ? 0 :
                mIconDrawable.getIntrinsicWidth() * height / mIconDrawable.getIntrinsicHeight();
        mIconDrawable.setBounds(0, 0, iconWidth, height);

        postInvalidate();
    }

    public void setPercent(int progressPercent) {

        mProgressPercent = progressPercent;
        // The label is the number joined with the result of Util.d.
        mPercentText = mProgressPercent + Util.d("");

        if (getStrokePaint() != null) {
            // Each character adds the stroke width and the label gets 2dp of slack. If the stroke
            // paint is null, the previous width is kept.
            mPercentTextWidth = (int) getStrokePaint().measureText(mPercentText) + getStrokeWidth() * mPercentText.length() + _2dp;
        }
        // The prefix for a positive skew is added after measuring, so it is not counted in
        // mPercentTextWidth.
        if (getSkewX() > 0) {
            mPercentText = Util.d("") + mPercentText;
        }
        setText(mPercentText);

        // calc uses the current measured size, which is zero before the first layout; onMeasure
        // recomputes it later.
        calc();

        postInvalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        mProgressColor = color;
        if (mProgressPaint != null) {
            mProgressPaint.setColor(mProgressColor);
            postInvalidate();
        }
    }

    @SuppressLint("CheckResult")
    public void updateWithTemplate(DebateUITemplate template) {
        // bg color
        int defColor = getResources().getColor(R.color.opinion_pk_decor_default);
        int progressColor = defColor;
        // With no template every colour falls back to the resource defaults. The bar and the
        // stroke read the same template field for this side but have different defaults.
        if (template != null) {
            if (mIsIconOnLeft) {
                progressColor = DebateUITemplate.Color.getColor(template.color.votePercentMainN, defColor);
            } else {
                progressColor = DebateUITemplate.Color.getColor(template.color.votePercentMainP, defColor);
            }
        }
        setProgressColor(progressColor);

        // icon
        DebateUITemplate.Entity entity = null;
        if (template != null) {
            if (mIsIconOnLeft) {
                entity = template.media.icBulletWithFireN;
            } else {
                entity = template.media.icBulletWithFireP;
            }
        }
        int defIcon = mIsIconOnLeft ? R.drawable.ic_danmu_n : R.drawable.ic_danmu_p;
        // Loads the template file name when one is given and otherwise the side's bundled
        // drawable. The result arrives later through setIconDrawable, so the old icon stays drawn
        // until then.
        GLImageLoader.build(this).options().load(entity != null && !TextUtils.isEmpty(entity.getFilename())
                ? entity.getFilename() : defIcon).into(new CustomTarget<Drawable>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Drops the icon without invalidating, so it vanishes from the next redraw.
                mIconDrawable = null;
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> animation) {
                setIconDrawable(resource);
            }
        });

        int defTextColor = getResources().getColor(mIsIconOnLeft ? R.color.opinion_pk_default_negative : R.color.opinion_pk_default_positive);
        int strokeColor = defTextColor;
        if (template != null) {
            if (mIsIconOnLeft) {
                strokeColor = DebateUITemplate.Color.getColor(template.color.votePercentMainN, defTextColor);
            } else {
                strokeColor = DebateUITemplate.Color.getColor(template.color.votePercentMainP, defTextColor);
            }
        }
        setStrokeColor(strokeColor);

        // The label text colour is shared by both sides and defaults to white.
        defTextColor = Color.WHITE;
        int textColor = defTextColor;
        if (template != null) {
            textColor = DebateUITemplate.Color.getColor(template.color.votePercentText, defTextColor);
        }
        setTextColor(textColor);

        postInvalidate();
    }
}
