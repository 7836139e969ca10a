/*
 * Draws an inline audio-comment chip inside text: a background shape, a waveform picture and the
 * duration in seconds, and opens an audio playback dialog when tapped. Android calls getSize
 * before draw, and this order matters: getSize lazily builds the text paint and works out the chip
 * width and text baseline, which draw then uses. getSize also rewrites the line's font metrics so
 * the line is tall enough for the chip. setFeedData supplies the feed id and type that onClick
 * passes to the dialog along with the URL and duration given to the constructor.
 */
package com.netease.gl.compfeed.widget.span;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.comment.dialog.CommentAudioPlayDialog;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.service.base.ui.widget.imageSpan.ClickableSpanInterface;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

public class AudioCommentSpan extends ReplacementSpan implements ClickableSpanInterface {
    private static final String TAG = "AudioCommentSpan";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stay null until setFeedData is called, in which case the dialog receives nulls.
     */
    private String feedId;
    private String feedType;

    private String url;
    /**
     * Whole seconds shown as the label, built once in the constructor.
     */
    private String strTimeInS;
    private int durationInMs;

    /**
     * Created on the first draw, because its bounds need the width that getSize computes.
     */
    private Drawable backgroundDrawable;

    private Drawable progressDrawable;

    private Context context;

    /**
     * Built lazily in getSize from the host paint, and used for the duration label in draw.
     */
    private Paint mPaint;


    // 以下为计算需要
    private int textWidth;


    /**
     * Total chip width, set in getSize; it stays 0 until getSize has run.
     */
    private int width;
    private int height;

    //控制高度风格，图片的bounds大小
    private int paddingVertical;

    private int mTextSize;

    /**
     * X offset of the duration label inside the chip.
     */
    private int mTextLeft;


    /**
     * Fixed part of the chip width, not counting the label; getSize adds the measured label width
     * to it.
     */
    private int mWidthWithoutText;

    private int mProgressLeft;

    private int mProgressWidth;

    private int mProgressHeight;

    /**
     * Label baseline in chip coordinates, where 0 is the chip's top edge.
     */
    private int innerBaseLine;

    /**
     * Set to 0, so it adds nothing to the width, the bounds or the x offset.
     */
    private final int MARGIN = 0;


    @Override
    public void onClick(View widget) {
        ViewClickTracker.trackClick(widget);
        // When the PatchProxy result reports isSupported, the method returns without running its
        // own body; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 70012, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no URL there is nothing to play, so the tap is ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The dialog needs a support FragmentManager, so it is shown only from a live
        // AppCompatActivity; in any other case the tap does nothing.
        Activity activity = AppUtils.getActivity(widget);
        FragmentManager fm = null;
        if (activity instanceof AppCompatActivity && !activity.isFinishing() && !activity.isDestroyed()) {
            fm = ((AppCompatActivity)activity).getSupportFragmentManager();
        }
        if (fm != null) {
            CommentAudioPlayDialog.show(fm, url, durationInMs, feedId, feedType, null);
        }

    }

    public void setFeedData(String feedId , int userLikeType){
        if (PatchProxy.proxy(new Object[]{feedId, new Integer(userLikeType)}, this, changeQuickRedirect, false, 70009, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.feedId = feedId;
        // The like type is kept as its decimal string form, for example 3 becomes "3".
        this.feedType = String.valueOf(userLikeType);
    }

    public AudioCommentSpan(Context context, int durationInMs, String url) {
        this.durationInMs = durationInMs;
        // Integer division truncates, so 2500 ms gives 2, and the result of Util.d is appended to
        // it.
        this.strTimeInS = durationInMs / 1000 + Util.d("");
        this.context = context;
        this.url = url;

        // All sizes are read once as pixel values from dimension resources; the drawing code
        // treats them as fixed from here on.
        paddingVertical = context.getResources().getDimensionPixelSize(R.dimen.sp_4);
        height = context.getResources().getDimensionPixelSize(R.dimen.sp_20);

        mWidthWithoutText = context.getResources().getDimensionPixelSize(R.dimen.sp_55);

        mTextLeft = context.getResources().getDimensionPixelSize(R.dimen.sp_48);

        mTextSize = context.getResources().getDimensionPixelSize(R.dimen.sp_12);

        mProgressLeft = context.getResources().getDimensionPixelSize(R.dimen.sp_7_5);
        mProgressWidth = context.getResources().getDimensionPixelSize(R.dimen.sp_38);
        mProgressHeight = context.getResources().getDimensionPixelSize(R.dimen.sp_11);
    }

    int tranY = 0;//分层绘制时的偏移量

    /**
     * 真正的绘制方法
     */
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 70011, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The progress drawable is created in the same branch, so both drawables are null or both
        // are set.
        if (backgroundDrawable == null) {
            backgroundDrawable = context.getResources().getDrawable(R.drawable.sh_audio_comment_bg);
            // Uses the width from getSize, so draw depends on getSize having run first.
            backgroundDrawable.setBounds(0,0, width - MARGIN, height);

            progressDrawable = context.getResources().getDrawable(R.drawable.bg_comment_audio_wave_progress_2);
            progressDrawable.setBounds(0,0, mProgressWidth, mProgressHeight);
        }

        tranY = y - height;

        canvas.save();
        // Moves the origin to the chip's top-left corner, with its bottom edge on the baseline y;
        // getSize reserved this area above the baseline.
        canvas.translate(x + MARGIN, y - height);

        backgroundDrawable.draw(canvas);
        // Centres the waveform vertically; for example, with a height of 40 and a waveform height
        // of 22 it moves down by 9.
        canvas.translate(mProgressLeft, (height - mProgressHeight) >> 1);
        progressDrawable.draw(canvas);
        //恢复原点,没有保存之前的状态
        canvas.translate(-mProgressLeft, -((height - mProgressHeight) >> 1));

        // Drawn after undoing the waveform offset, so mTextLeft and innerBaseLine count from the
        // chip's corner.
        canvas.drawText(strTimeInS, mTextLeft, innerBaseLine, mPaint);

        canvas.restore();

    }

    /**
     * Draws the font metrics lines and the given line positions, for debugging the layout.
     */
    public void drawFMLines(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int lineTop,
                            int lineBottom, int lineMiddle, @NonNull Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(lineTop), new Integer(lineBottom), new Integer(lineMiddle), paint}, this, changeQuickRedirect, false, 70013, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lines from the host paint's font metrics are drawn after moving the origin to
        // lineBottom, so they land at baseline-relative positions.
        Paint.FontMetricsInt fm1 = paint.getFontMetricsInt();
        int textSize = (int) mPaint.getTextSize();
        canvas.save();
        canvas.translate(0, lineBottom);

        // The lines run two chip widths long, starting half a width to the left; each colour is
        // shifted 12 px along x so lines that overlap stay visible.
        int startX = (int) (x - width / 2);
        int endX = startX + 2 * width;

        mPaint.setColor(Color.BLACK);
        canvas.drawText(Util.d(""), 0, textSize * 5 - lineBottom, mPaint);
        //@desc top line
        canvas.drawLine(startX - 20, fm1.top, endX - 20, fm1.top, mPaint);

        mPaint.setColor(Color.BLUE);
        canvas.drawText(Util.d(""), textSize * 2, textSize * 5 - lineBottom, mPaint);
        //@desc ascent line
        canvas.drawLine(startX - 8, fm1.ascent, endX - 8, fm1.ascent, mPaint);

        mPaint.setColor(Color.RED);
        canvas.drawText(Util.d(""), textSize * 6, textSize * 5 - lineBottom, mPaint);
        //@desc leading line
        canvas.drawLine(startX + 4, fm1.leading, endX + 4, fm1.leading, mPaint);

        mPaint.setColor(Color.CYAN);
        canvas.drawText(Util.d(""), textSize * 10, textSize * 5 - lineBottom, mPaint);
        //@desc descent line
        canvas.drawLine(startX + 16, fm1.descent, endX + 16, fm1.descent, mPaint);

        mPaint.setColor(Color.GREEN);
        canvas.drawText(Util.d(""), textSize * 14, textSize * 5 - lineBottom, mPaint);
        //@desc bottom line
        canvas.drawLine(startX + 28, fm1.bottom, endX + 28, fm1.bottom, mPaint);
        // The lineMiddle, lineTop and lineBottom lines after this point use the untranslated
        // canvas, because those values are already absolute.
        canvas.restore();


        mPaint.setColor(Color.MAGENTA);
        canvas.drawText(Util.d(""), textSize * 3, textSize * 2 + lineBottom, mPaint);
        //@desc lineMiddle line
        canvas.drawLine(startX + 40, lineMiddle, endX + 40, lineMiddle, mPaint);

        mPaint.setColor(Color.YELLOW);
        canvas.drawText(Util.d(""), textSize * 8, textSize * 2 + lineBottom, mPaint);
        //@desc lineTop line
        canvas.drawLine(startX + 52, lineTop, endX + 52, lineTop, mPaint);

        mPaint.setColor(Color.LTGRAY);
        canvas.drawText(Util.d(""), textSize * 11, textSize * 2 + lineBottom, mPaint);
        //@desc lineBottom line
        canvas.drawLine(startX + 64, lineBottom, endX + 64, lineBottom, mPaint);

    }

    /**
     * 主要用来定动span的宽度和参考线
     */
    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 70010, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Runs only on the first call, so the text paint, width and baseline are fixed by the
        // first host paint seen.
        if (mPaint == null) {
            mPaint = new Paint();
            // Copies the typeface, flags and alpha from the host paint, but uses its own text
            // size, fill style and theme colour.
            mPaint.setTypeface(paint.getTypeface());
            mPaint.setTextSize(mTextSize);
            //DrawTextFlags
            mPaint.setFlags(paint.getFlags());
            //Alpha
            mPaint.setAlpha(paint.getAlpha());
            //DrawStyle
            mPaint.setStyle(Paint.Style.FILL);
            //FontColor
            mPaint.setColor(context.getResources().getColor(R.color.themeColorPrimary));

            textWidth = (int) mPaint.measureText(strTimeInS);
            // For example, a label 20 px wide plus a fixed part of 110 gives a chip width of 130.
            int mTotalWidth = textWidth + mWidthWithoutText + MARGIN;
            width = mTotalWidth;
            // The baseline centres the text box from top to bottom inside the chip: with height
            // 40, top -30 and bottom 8, (40+38)/2-8 = 31, so the text spans 1 to 39.
            Paint.FontMetricsInt textFm = mPaint.getFontMetricsInt();
            /*
             * 由于文字和背景的高度不一样，因此需要对文字的偏移量手动调整：
             */
            //向下移动了一段距离(直到将文字居中)
            innerBaseLine = ((height + textFm.bottom - textFm.top) / 2) - textFm.bottom;

        }
        //重构fm确定制定占用大小
        if (null != fm) {
            // Reserves the chip height plus paddingVertical above the baseline and nothing below
            // it; for example, a height of 40 and padding of 8 give ascent -48.
            fm.ascent = -(height + paddingVertical);
            fm.descent = 0;
            fm.top = fm.ascent;
            fm.bottom = 0;
        }
        return width;
    }
}
