/*
 * FrameClipWidget shows a horizontal strip of video frame thumbnails. In normal mode it has two
 * drag handles that select a time range and a progress marker. In cover mode it shows a single
 * movable preview box instead. Callers size the slot array with initDataSize, set lengths with
 * setDuration or setDurationForVideoCover, and then fill each slot through addBitmap. Handle and
 * marker touches are ignored until every slot has been added once. Handle drags, marker drags and
 * list scrolls all lead to onClip or onProgress, which turn pixel positions into milliseconds and
 * report them through Listener. The pixel fields they update (handle edges, content width, shadow
 * bounds) are painted by dispatchDraw as dimmed shadows and white border strips.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.AnimationUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.media.BitmapUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.WidgetFrameClipBinding;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

public class FrameClipWidget extends FrameLayout {
    public static final int DEFAULT_FRAME_COUNT = 10;
    public static final int DEFAULT_MAX_CONTENT_DURATION = 30 * 1000;
    /**
     * Minimum clip length in milliseconds; setForFixTime restores it when the locked mode is
     * turned off.
     */
    public static final long DEFAULT_MIN_DURATION = 1000;
    /**
     * Read by the PatchProxy.proxy calls in this class; when a call reports isSupported, the
     * method returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemHeight;
    /**
     * Pixel width of one thumbnail cell, computed by setDuration or setDurationForVideoCover and
     * applied to each cell when FrameHolder binds it.
     */
    public int itemWidth;
    private FrameAdapter mAdapter;
    /**
     * Milliseconds spanned by mContentWidth: the smaller of mDuration and mMaxDuration. All
     * pixel-to-time conversions scale by this value.
     */
    private long mContentDuration;
    /**
     * Pixels between the two handles at rest, i.e. the widget width minus both handle widths.
     */
    private float mContentWidth;
    private CurrentFrameListener mCurrentFrameListener;
    /**
     * One slot per thumbnail, sized by initDataSize and filled by addBitmap; a slot stays null
     * until its bitmap arrives.
     */
    private Bitmap[] mData;
    private float mEndTimeMs;
    private int mLeftLayoutWidth;
    /**
     * Left edge of the left handle in this view's coordinates (its layout left plus translation);
     * 0 means the selection starts at time 0.
     */
    private float mLeftLayoutX;
    /**
     * Left and right dimmed areas outside the selection, as horizontal pixel bounds; recomputed by
     * onClip and painted by dispatchDraw only when end is greater than start.
     */
    private float mLeftShadowEnd;
    private float mLeftShadowStart;
    private Listener mListener;
    /**
     * Smallest pixel gap kept between the handles, derived from mMinDuration over
     * mContentDuration.
     */
    private float mMinSpace;
    private float mProgressLayoutX;
    private int mProgressWidth;
    private int mRightLayoutWidth;
    /**
     * Left edge of the right handle; the selection ends at mRightLayoutX minus mLeftLayoutWidth in
     * content pixels.
     */
    private float mRightLayoutX;
    private float mRightShadowEnd;
    private float mRightShadowStart;
    private Paint mShadowPaint;
    private float mStartTimeMs;
    private int mStrokeHeight;
    private Paint mStrokePaint;
    private int mStrokeWidth;
    private int mWidgetWidth;
    /**
     * itemWidth times the slot count; it is larger than mContentWidth only when the strip holds
     * more cells than fit the visible window, which is the scrolling case.
     */
    private float totalItemsWidth;
    boolean isSizeInit = false;
    public long mMaxDuration = 30 * 1000;
    public long mMinDuration = DEFAULT_MIN_DURATION;
    /**
     * Number of cells that fill mContentWidth; it divides the width into itemWidth and
     * mContentDuration into per-frame time slots.
     */
    private int mContentItemCount = 10;
    /**
     * Full media length in ms; when it is larger than mMaxDuration the strip scrolls and visible
     * times are shifted by the scroll offset.
     */
    private long mDuration = 0;
    /**
     * Last frame index reported to mCurrentFrameListener, so the same frame is not reported again
     * on every move.
     */
    private int mPrePosition = -1;
    private int mCurrentPosition = -1;
    private boolean mIsForVideoCover = false;
    /**
     * When true, dragging either handle moves the other by the same amount, so the selection keeps
     * its width.
     */
    private boolean mIsFixTime = false;
    /**
     * Turned on by addBitmap once every slot has been added, and off again by reset; the handle
     * and marker listeners do nothing while it is false.
     */
    private boolean mIsInitialized = false;
    /**
     * Counts addBitmap calls since the last reset, not distinct slots; reaching mData.length
     * enables touch.
     */
    private AtomicInteger mDataCounter = new AtomicInteger(0);
    /**
     * Drags the left handle. Event X is in the handle's own coordinates and the handle itself
     * moves, so the distance from downX is the step since the last applied move, not since the
     * press.
     */
    private View.OnTouchListener mLeftTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float downX;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {View.class, MotionEvent.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect2, false, 121729, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!FrameClipWidget.this.mIsInitialized) {
                return false;
            }
            int action = event.getAction();
            // Action codes follow MotionEvent: 0 down, 1 up, 2 move, 3 cancel.
            if (action != 0) {
                if (action == 1 || action == 3) {
                    // Release or cancel reports the clip once more with finished set to true.
                    FrameClipWidget.this.onClip(true);
                } else if (action == 2) {
                    float x = event.getX() - this.downX;
                    FrameClipWidget.this.moveLeft(x);
                    // In the fixed-length mode the right handle follows by the same delta; each
                    // move clamps on its own, so the two can still stop at different limits.
                    if (FrameClipWidget.this.mIsFixTime) {
                        FrameClipWidget.this.moveRight(x);
                    }
                }
            } else {
                this.downX = event.getX();
            }
            // Returning false leaves the event to the view's own handling; because the handle is
            // clickable it still receives the rest of the gesture.
            return false;
        }
    };
    /**
     * Mirror of the left handle listener for the right handle; in the fixed-length mode it drags
     * the left handle along.
     */
    private View.OnTouchListener mRightTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float downX;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {View.class, MotionEvent.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect2, false, 121730, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!FrameClipWidget.this.mIsInitialized) {
                return false;
            }
            int action = event.getAction();
            if (action == 0) {
                this.downX = event.getX();
            } else if (action == 1 || action == 3) {
                FrameClipWidget.this.onClip(true);
            } else if (action == 2) {
                float x = event.getX() - this.downX;
                FrameClipWidget.this.moveRight(x);
                if (FrameClipWidget.this.mIsFixTime) {
                    FrameClipWidget.this.moveLeft(x);
                }
            }
            return false;
        }
    };
    /**
     * Shared by the progress marker and the preview box; the setters clamp the new translation and
     * onProgress reports the time with finished false until release.
     */
    private View.OnTouchListener mProgressTouchListener = new View.OnTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float downX;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {View.class, MotionEvent.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect2, false, 121731, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (!FrameClipWidget.this.mIsInitialized) {
                return false;
            }
            int action = event.getAction();
            if (action == 0) {
                this.downX = event.getX();
            } else if (action == 1 || action == 3) {
                FrameClipWidget.this.onProgress(true);
            } else if (action == 2) {
                float x = event.getX() - this.downX;
                // Moves with no horizontal change are skipped, so onProgress is not called for
                // them.
                if (x != 0.0f) {
                    // Adds the step to the view's current translation; the target setter decides
                    // the final clamped value.
                    float translationX = x + v.getTranslationX();
                    StringBuilder sb = new StringBuilder();
                    sb.append(Util.d(""));
                    sb.append(event.getX());
                    sb.append(Util.d(""));
                    sb.append(translationX);
                    Log.e(Util.d(""), sb.toString());
                    // In cover mode the preview box is the moving view; otherwise the progress
                    // marker is.
                    if (FrameClipWidget.this.mIsForVideoCover) {
                        FrameClipWidget.this.setPreviewFrameViewTransX(translationX);
                    } else {
                        FrameClipWidget.this.setOrCheckProgressViewTransX(translationX);
                    }
                    FrameClipWidget.this.onProgress(false);
                }
            }
            return false;
        }
    };
    /**
     * In cover mode, touching anywhere on the thumbnail strip moves the preview box so that its
     * right edge sits under the finger.
     */
    private final RecyclerView.OnItemTouchListener mItemTouchListener = new RecyclerView.OnItemTouchListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {RecyclerView.class, MotionEvent.class};
            Class cls = Boolean.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rv, e}, this, changeQuickRedirect2, false, 121732, clsArr, cls);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Cover mode works before all frames are loaded; the normal mode needs mIsInitialized.
            if (FrameClipWidget.this.mIsInitialized || FrameClipWidget.this.mIsForVideoCover) {
                int action = e.getAction();
                if (action == 1 || action == 3) {
                    FrameClipWidget.this.onProgress(true);
                } else if (action == 0 || action == 2) {
                    // Only a FramePreListener gets the show callback, and only on the press.
                    if (action == 0 && FrameClipWidget.this.mListener != null && FrameClipWidget.this.mListener instanceof FramePreListener) {
                        ((FramePreListener) FrameClipWidget.this.mListener).onFramePreViewShow();
                    }
                    // The finger X minus the box width puts the box's right edge at the finger
                    // before clamping.
                    FrameClipWidget.this.setPreviewFrameViewTransX(e.getX() - ((float) FrameClipWidget.this.mBinding.framePreviewFl.getWidth()));
                    // Shows the box again after dismissFramePreview hid it.
                    if (FrameClipWidget.this.mBinding.framePreviewFl.getVisibility() == View.GONE) {
                        FrameClipWidget.this.mBinding.framePreviewFl.setVisibility(View.VISIBLE);
                    }
                    FrameClipWidget.this.onProgress(false);
                }
            }
            // Always returns false, so the RecyclerView keeps getting the events and can still
            // scroll.
            return false;
        }
    };
    /**
     * True while the preview box is enlarged, so scalePre and resetPre each start an animation
     * only once per change of state.
     */
    AtomicBoolean isScaled = new AtomicBoolean(false);
    WidgetFrameClipBinding mBinding;

    public FrameClipWidget(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public FrameClipWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates the layout attached to this view through data binding, so mBinding exists before
     * init and before any other method runs.
     */
    public FrameClipWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mBinding = (WidgetFrameClipBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.widget_frame_clip, this, true);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Creates the fill paints: a shadow color for the dimmed areas and white for the border
     * strips.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Context.class, AttributeSet.class, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect2, false, 121698, clsArr, cls).isSupported) {
            Paint paint = new Paint();
            this.mShadowPaint = paint;
            paint.setColor(ContextCompat.getColor(context, R.color.clip_shadow_color));
            this.mShadowPaint.setStyle(Paint.Style.FILL);
            Paint paint2 = new Paint();
            this.mStrokePaint = paint2;
            paint2.setColor(ContextCompat.getColor(context, R.color.white));
            this.mStrokePaint.setStyle(Paint.Style.FILL);
        }
    }

    /**
     * Derives handle widths and the content width from getWidgetWidth. It resets the handle X
     * fields to their rest positions but leaves the views' translations as they are. Example:
     * widget 1080 px and handles 105 px give a right handle at 975, a content width of 870 and the
     * marker at 105.
     */
    private void initSize() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121706, clsArr, cls).isSupported) {
            this.mLeftLayoutX = 0.0f;
            // Cover mode uses half-width edges that match the strip padding set in
            // setForVideoCover. setForVideoCover must therefore run before this does for the
            // widths to match.
            if (this.mIsForVideoCover) {
                this.mRightLayoutWidth = DisplayUtil.dip2px(getContext(), 17.5f);
                this.mLeftLayoutWidth = this.mRightLayoutWidth;
            } else {
                this.mRightLayoutWidth = DisplayUtil.dip2px(getContext(), 35.0f);
                this.mLeftLayoutWidth = this.mRightLayoutWidth;
            }
            this.mRightLayoutX = (float) (getWidgetWidth() - this.mRightLayoutWidth);
            this.mContentWidth = (float) ((getWidgetWidth() - this.mLeftLayoutWidth) - this.mRightLayoutWidth);
            this.mProgressLayoutX = this.mLeftLayoutX + ((float) this.mLeftLayoutWidth);
            this.mStrokeHeight = DisplayUtil.dip2px(getContext(), 1.0f);
            this.mProgressWidth = DisplayUtil.dip2px(getContext(), 2.0f);
            this.mStrokeWidth = DisplayUtil.dip2px(getContext(), 15.0f);
            this.itemHeight = DisplayUtil.dip2px(getContext(), 45.0f);
        }
    }

    /**
     * True when initDataSize has not been called or was called with 0.
     */
    private boolean isDataEmpty() {
        Bitmap[] bitmapArr = this.mData;
        return bitmapArr == null || bitmapArr.length == 0;
    }

    /**
     * Decodes an image from a source chosen by the string's prefix and scales it to 128 px wide,
     * keeping the aspect ratio. Returns null when decoding fails. The network branch blocks, so
     * callers must run this off the main thread.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {String.class};
        Class cls = Bitmap.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect2, true, 121715, clsArr, cls);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap bitmap2 = null;
        if (url.startsWith(Util.d(""))) {
            // Drops the first 11 characters and parses the rest as an integer resource id; a
            // non-numeric rest throws NumberFormatException out of this method.
            bitmap = BitmapFactory.decodeResource(AppProfile.getContext().getResources(), Integer.parseInt(url.substring(11)));
        } else if (url.startsWith(Util.d(""))) {
            // Drops the first 7 characters and decodes the rest as a file path.
            bitmap = BitmapFactory.decodeFile(url.substring(7));
        } else if (url.startsWith(Util.d(""))) {
            InputStream inputStream = null;
            try {
                // Opens a connection and decodes the response stream; any exception is printed and
                // leaves the result null, and the stream is closed on every path.
                inputStream = ((HttpURLConnection) new URL(url).openConnection()).getInputStream();
                bitmap2 = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
            bitmap = bitmap2;
        } else {
            // A string without a known prefix is treated as a file path, and the image is rotated
            // by the degree BitmapUtil reports for that file.
            Bitmap decodeFile = BitmapFactory.decodeFile(url);
            int photoDegree = BitmapUtil.getPhotoDegree(url);
            if (photoDegree > 0) {
                decodeFile = BitmapUtil.rotatePhoto(decodeFile, photoDegree);
            }
            bitmap = decodeFile;
        }
        if (bitmap != null) {
            // Height keeps the ratio: a 1920x1080 image becomes 128x72.
            return Bitmap.createScaledBitmap(bitmap, 128, (int) (((double) bitmap.getHeight()) * (128.0d / ((double) bitmap.getWidth()))), true);
        }
        return bitmap;
    }

    /**
     * Moves the left handle by a drag step and clamps its translation to between 0 and the right
     * handle minus the minimum gap. Example: right handle at 975, minimum gap 29 and handle 105
     * give an upper bound of 841. It then updates the derived X fields and reports an unfinished
     * clip.
     */
    private void moveLeft(float x) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect2, false, 121696, clsArr, cls).isSupported && x != 0.0f) {
            float translationX = this.mBinding.layoutLeft.getTranslationX() + x;
            if (translationX < 0.0f) {
                translationX = 0.0f;
            }
            if (translationX > (this.mRightLayoutX - this.mMinSpace) - ((float) this.mLeftLayoutWidth)) {
                translationX = (this.mRightLayoutX - this.mMinSpace) - ((float) this.mLeftLayoutWidth);
            }
            this.mBinding.layoutLeft.setTranslationX(translationX);
            // Stores the absolute position from the view, so later math uses the clamped value
            // rather than the raw drag.
            this.mLeftLayoutX = this.mBinding.layoutLeft.getLeft() + translationX;
            this.mProgressLayoutX = this.mLeftLayoutX + ((float) this.mLeftLayoutWidth);
            // The label is placed before onClip so the redraw at its end shows both.
            setTimePosition();
            onClip(false);
        }
    }

    /**
     * Moves the right handle. Its translation never goes above 0 (its rest position at the far
     * end) nor below the point that keeps the minimum gap after the left handle. Example: widget
     * 1080, left handle at 200, both handles 105 and gap 29 give a bound of -641, so its left edge
     * stays at or above 334.
     */
    private void moveRight(float x) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Float(x)}, this, changeQuickRedirect2, false, 121697, clsArr, cls).isSupported && x != 0.0f) {
            float translationX = this.mBinding.layoutRight.getTranslationX() + x;
            if (translationX > 0.0f) {
                translationX = 0.0f;
            }
            if (translationX < (this.mLeftLayoutX + this.mBinding.layoutLeft.getWidth() + this.mMinSpace + this.mBinding.layoutRight.getWidth()) - ((float) getWidth())) {
                translationX = (this.mLeftLayoutX + this.mBinding.layoutLeft.getWidth() + this.mMinSpace + this.mBinding.layoutRight.getWidth()) - ((float) getWidth());
            }
            this.mBinding.layoutRight.setTranslationX(translationX);
            this.mRightLayoutX = this.mBinding.layoutRight.getLeft() + translationX;
            setTimePosition();
            onClip(false);
        }
    }

    /**
     * Turns handle positions into start and end times, updates the duration label and the shadow
     * bounds, and notifies mListener. Both branches read mData.length, so initDataSize must have
     * run first.
     */
    private void onClip(boolean finished) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Byte(finished ? (byte) 1 : 0)}, this, changeQuickRedirect2, false, 121702, clsArr, cls).isSupported) {
            // Re-clamps the progress marker first, so it stays inside the new selection.
            setOrCheckProgressViewTransX(this.mBinding.layoutProgress.getTranslationX());
            // Example: content width 870, 30000 ms of content and left handle at 174 give a start
            // of 6000 ms; right handle at 801 minus a 105 px handle gives 696 px, or 24000 ms.
            this.mStartTimeMs = ((this.mLeftLayoutX * 1.0f) / this.mContentWidth) * ((float) this.mContentDuration);
            this.mEndTimeMs = (((this.mRightLayoutX - ((float) this.mLeftLayoutWidth)) * 1.0f) / this.mContentWidth) * ((float) this.mContentDuration);
            // The label shows the selection length in whole seconds, truncated: 18000 ms shows as
            // 18.
            this.mBinding.tvTime.setText(TimeUtil.secToTime((int) ((this.mEndTimeMs - this.mStartTimeMs) / 1000.0f)));
            // When the whole media fits the window, the left shadow begins after the left handle
            // and the right shadow runs to the end of the cells, capped at the widget width.
            if (this.mDuration <= this.mMaxDuration) {
                this.mLeftShadowStart = (float) this.mLeftLayoutWidth;
                float f = this.mLeftShadowStart;
                if (f < 0.0f) {
                    f = 0.0f;
                }
                this.mLeftShadowStart = f;
                this.mLeftShadowEnd = (this.mLeftLayoutX + ((float) this.mLeftLayoutWidth)) - ((float) this.mStrokeWidth);
                this.mRightShadowStart = this.mRightLayoutX + ((float) this.mStrokeWidth);
                this.mRightShadowEnd = (this.totalItemsWidth + ((float) this.mLeftLayoutWidth)) - 0.0f;
                float rightShadowEnd = this.mRightShadowEnd;
                if (rightShadowEnd > ((float) getWidgetWidth())) {
                    this.mRightShadowEnd = (float) getWidgetWidth();
                }
                if (this.mListener != null) {
                    this.mListener.onClipChange(this.mData.length, (long) this.mStartTimeMs, (long) this.mEndTimeMs, finished);
                }
            } else {
                // When the strip scrolls, shadows and times are shifted by how far the list has
                // scrolled. Nothing is reported if the first visible cell has no view yet.
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.mBinding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View findViewByPosition = layoutManager.findViewByPosition(findFirstVisibleItemPosition);
                    if (findViewByPosition != null) {
                        // horizontal scroll offset of the frame list
                        int scrollOffset = (findFirstVisibleItemPosition * this.itemWidth) - findViewByPosition.getLeft() + this.mLeftLayoutWidth;
                        // Part of the left shadow scrolls off screen, so its start is pulled left
                        // and clamped at 0.
                        this.mLeftShadowStart = (float) (this.mLeftLayoutWidth - scrollOffset);
                        if (this.mLeftShadowStart < 0.0f) {
                            this.mLeftShadowStart = 0.0f;
                        }
                        this.mLeftShadowEnd = (this.mLeftLayoutX + ((float) this.mLeftLayoutWidth)) - ((float) this.mStrokeWidth);
                        this.mRightShadowStart = this.mRightLayoutX + ((float) this.mStrokeWidth);
                        float offset = (float) scrollOffset;
                        this.mRightShadowEnd = (((float) this.mLeftLayoutWidth) + this.totalItemsWidth) - offset;
                        if (this.mRightShadowEnd > ((float) getWidgetWidth())) {
                            this.mRightShadowEnd = (float) getWidgetWidth();
                        }
                        // Example: offset 445 px over 2000 px of cells for a 60000 ms video adds
                        // 13350 ms to both start and end.
                        float timeOffset = ((offset * 1.0f) / this.totalItemsWidth) * ((float) this.mDuration);
                        this.mStartTimeMs += timeOffset;
                        this.mEndTimeMs += timeOffset;
                        if (this.mListener != null) {
                            this.mListener.onClipChange(this.mData.length, (long) this.mStartTimeMs, (long) this.mEndTimeMs, finished);
                        }
                    }
                }
            }
            invalidate();
        }
    }

    /**
     * Converts the marker's (or preview box's) position to a time in ms. It updates the current
     * frame for mCurrentFrameListener, reports the time to mListener and, in cover mode, animates
     * the preview box.
     */
    private void onProgress(boolean finished) {
        float f;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Byte(finished ? (byte) 1 : 0)}, this, changeQuickRedirect2, false, 121703, clsArr, cls).isSupported) {
            if (this.mIsForVideoCover) {
                // The preview box's translation is measured from 0, while the marker's includes
                // the left handle width, which is subtracted below.
                f = ((this.mBinding.framePreviewFl.getTranslationX() * 1.0f) / this.mContentWidth) * ((float) this.mContentDuration);
            } else {
                f = (((this.mBinding.layoutProgress.getTranslationX() - ((float) this.mLeftLayoutWidth)) * 1.0f) / this.mContentWidth) * ((float) this.mContentDuration);
            }
            // For scrolling media the scroll offset in time is added, as in onClip.
            if (this.mDuration > this.mMaxDuration) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) this.mBinding.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    View findViewByPosition = layoutManager.findViewByPosition(findFirstVisibleItemPosition);
                    if (findViewByPosition != null) {
                        int scrollOffset = (findFirstVisibleItemPosition * this.itemWidth) - findViewByPosition.getLeft() + this.mLeftLayoutWidth;
                        f += ((((float) scrollOffset) * 1.0f) / this.totalItemsWidth) * ((float) this.mDuration);
                    }
                }
            }
            if (this.mCurrentFrameListener != null) {
                // Frame index is time over the time per cell, using long division: 30000 ms over
                // 10 cells is 3000 ms per cell, so 7500 ms gives index 2. Negative results are
                // raised to 0.
                this.mCurrentPosition = (int) (f / ((float) (this.mContentDuration / ((long) this.mContentItemCount))));
                this.mCurrentPosition = Math.max(this.mCurrentPosition, 0);
                // Out-of-range indexes are ignored. A null slot is logged and not remembered, so
                // the same index is tried again on the next move.
                if (this.mCurrentPosition != this.mPrePosition && this.mData != null && this.mCurrentPosition < this.mData.length) {
                    Bitmap bitmap = this.mData[this.mCurrentPosition];
                    if (bitmap != null) {
                        this.mPrePosition = this.mCurrentPosition;
                        // Reported progress is the content duration times the index over the slot
                        // count: 30000 ms with index 2 of 10 slots gives 6000 ms.
                        this.mCurrentFrameListener.getCurrentFrameProgress(bitmap, (((float) (this.mContentDuration * this.mCurrentPosition)) * 1.0f) / ((float) this.mData.length));
                        GLImageLoader.build(this.mBinding.framePreviewIv).options().load(bitmap).into(this.mBinding.framePreviewIv);
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append(Util.d(""));
                        sb.append(this.mCurrentPosition);
                        Log.i(Util.d(""), sb.toString());
                    }
                }
            }
            if (this.mListener != null) {
                this.mListener.onProgressChange((long) f, finished);
            }
            // The preview box grows while the finger moves and shrinks back on release.
            if (this.mIsForVideoCover) {
                if (finished) {
                    resetPre();
                } else {
                    scalePre();
                }
            }
            invalidate();
        }
    }

    /**
     * Animates the preview box from its enlarged factors back to 1 over 200 ms, only when isScaled
     * is set. The two property names come from Util.d.
     */
    private void resetPre() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121722, clsArr, cls).isSupported && this.isScaled.get()) {
            this.isScaled.set(false);
            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1.4285f, 1.0f});
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1.2455f, 1.0f});
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.mBinding.framePreviewFl, firstHolder, secondHolder);
            animator.setDuration(200L);
            animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator.start();
        }
    }

    /**
     * Counterpart of resetPre: enlarges the preview box over 200 ms, and only when it is not
     * already enlarged.
     */
    private void scalePre() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121721, clsArr, cls).isSupported && !this.isScaled.get()) {
            this.isScaled.set(true);
            PropertyValuesHolder firstHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1.0f, 1.4285f});
            PropertyValuesHolder secondHolder = PropertyValuesHolder.ofFloat(Util.d(""), new float[]{1.0f, 1.2455f});
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.mBinding.framePreviewFl, firstHolder, secondHolder);
            animator.setDuration(200L);
            animator.setInterpolator(AnimationUtils.DECELERATE_INTERPOLATOR);
            animator.start();
        }
    }

    /**
     * Clamps the marker translation to between the inner edge of the left handle and the right
     * handle minus the marker width. The upper bound is applied first, so if the range is inverted
     * the lower bound wins. Example: left at 200, handle 105, right at 700 and marker 6 give 305
     * to 694.
     */
    private void setOrCheckProgressViewTransX(float transX) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Float(transX)}, this, changeQuickRedirect2, false, 121712, clsArr, cls).isSupported) {
            if (transX > this.mRightLayoutX - ((float) this.mProgressWidth)) {
                transX = this.mRightLayoutX - ((float) this.mProgressWidth);
            }
            if (transX < this.mLeftLayoutX + ((float) this.mLeftLayoutWidth)) {
                transX = this.mLeftLayoutX + ((float) this.mLeftLayoutWidth);
            }
            // After the lower bound this can only be reached when mLeftLayoutX is negative.
            if (transX < ((float) this.mLeftLayoutWidth)) {
                transX = this.mLeftLayoutX;
            }
            this.mBinding.layoutProgress.setTranslationX(transX);
        }
    }

    /**
     * Clamps the preview box between 0 and the right handle minus a handle width and the box's own
     * width.
     */
    private void setPreviewFrameViewTransX(float transX) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Float.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Float(transX)}, this, changeQuickRedirect2, false, 121713, clsArr, cls).isSupported) {
            if (transX > (this.mRightLayoutX - ((float) this.mLeftLayoutWidth)) - ((float) this.mBinding.framePreviewFl.getWidth())) {
                transX = (this.mRightLayoutX - ((float) this.mLeftLayoutWidth)) - ((float) this.mBinding.framePreviewFl.getWidth());
            }
            if (transX < 0.0f) {
                transX = 0.0f;
            }
            this.mBinding.framePreviewFl.setTranslationX(transX);
        }
    }

    /**
     * Places the duration label midway between the handles when the gap is wider than the label
     * plus 50 px, otherwise left of the left handle if that side has room, otherwise right of the
     * right handle.
     */
    private void setTimePosition() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121716, clsArr, cls).isSupported) {
            if (((this.mRightLayoutX - this.mLeftLayoutX) - ((float) this.mLeftLayoutWidth)) > ((float) (this.mBinding.tvTime.getWidth() + 50))) {
                this.mBinding.tvTime.setX(((this.mRightLayoutX + this.mLeftLayoutX) + 20.0f) / 2.0f);
            } else if (this.mLeftLayoutX > ((float) (this.mBinding.tvTime.getWidth() + 50))) {
                View textView = this.mBinding.tvTime;
                textView.setX((this.mLeftLayoutX - ((float) textView.getWidth())) + 20.0f);
            } else {
                this.mBinding.tvTime.setX(this.mRightLayoutX + ((float) this.mRightLayoutWidth) - 20.0f);
            }
        }
    }

    /**
     * Stores a thumbnail in its slot and pushes the whole array to the adapter. It throws
     * IllegalStateException when initDataSize has not run or the position is past the end.
     */
    public void addBitmap(int position, Bitmap bitmap) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Bitmap.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Integer(position), bitmap}, this, changeQuickRedirect2, false, 121710, clsArr, cls).isSupported) {
            if (isDataEmpty() || position >= this.mData.length) {
                throw new IllegalStateException(Util.d(""));
            }
            // The slot write, adapter update and counter check happen under one lock, so
            // concurrent callers cannot interleave them.
            synchronized (this) {
                Bitmap[] bitmapArr = this.mData;
                bitmapArr[position] = bitmap;
                // The adapter skips null slots, so until all are filled the cell order is
                // compacted and cell indexes need not match slot indexes.
                this.mAdapter.updateData(bitmapArr);
                // Adding the same position twice also advances the counter.
                if (this.mDataCounter.addAndGet(1) == this.mData.length) {
                    this.mIsInitialized = true;
                }
            }
        }
    }

    /**
     * Hides the preview box; the strip's touch listener shows it again on the next touch in cover
     * mode.
     */
    public void dismissFramePreview() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121695, clsArr, cls).isSupported) {
            this.mBinding.framePreviewFl.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the children first, then paints the shadows and the top and bottom border strips over
     * them. Cover mode draws none of these.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Canvas.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect2, false, 121700, clsArr, cls).isSupported) {
            super.dispatchDraw(canvas);
            if (!this.mIsForVideoCover) {
                int height = this.mBinding.layoutContainer.getHeight() - this.mBinding.recyclerView.getHeight();
                // Half the height difference is the gap above the strip, where the top border
                // strip ends.
                int top = height / 2;
                int strokeHeight = this.mStrokeHeight;
                if (this.mLeftShadowEnd > this.mLeftShadowStart) {
                    canvas.drawRect(new Rect((int) this.mLeftShadowStart, this.mBinding.recyclerView.getTop(), (int) this.mLeftShadowEnd, this.mBinding.recyclerView.getBottom()), this.mShadowPaint);
                }
                if (this.mRightShadowEnd > this.mRightShadowStart) {
                    canvas.drawRect(new Rect((int) this.mRightShadowStart, this.mBinding.recyclerView.getTop(), (int) this.mRightShadowEnd, this.mBinding.recyclerView.getBottom()), this.mShadowPaint);
                }
                // Border strips start a stroke width left of the left handle's inner edge and end
                // a stroke width right of the right handle's left edge, each pulled in by 1 dp.
                int leftEdge = ((int) this.mLeftLayoutX) + this.mLeftLayoutWidth;
                int strokeWidth = this.mStrokeWidth;
                int strokeLeft = (leftEdge - strokeWidth) + DisplayUtil.dip2px(getContext(), 1.0f);
                int strokeRight = ((int) this.mRightLayoutX) + this.mStrokeWidth - DisplayUtil.dip2px(getContext(), 1.0f);
                canvas.drawRect(new Rect(strokeLeft, top - strokeHeight, strokeRight, top), this.mStrokePaint);
                canvas.drawRect(new Rect(strokeLeft, top + this.mBinding.recyclerView.getHeight(), strokeRight, top + this.mBinding.recyclerView.getHeight() + strokeHeight), this.mStrokePaint);
                // Keeps the duration label above the children after each draw.
                this.mBinding.tvTime.bringToFront();
            }
        }
    }

    /**
     * Width is 0 until setDuration or setDurationForVideoCover has computed it; the height is set
     * by initSize.
     */
    public Pair<Integer, Integer> getBitmapSize() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Pair.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121714, clsArr, cls);
        if (proxy.isSupported) {
            return (Pair) proxy.result;
        }
        return new Pair<>(Integer.valueOf(this.itemWidth), Integer.valueOf(this.itemHeight));
    }

    /**
     * Returns the frame last chosen by onProgress, or slot 0 before any choice. It needs mData to
     * be sized, and the slot itself may still be null.
     */
    public Bitmap getCurrentBitmap() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Bitmap.class;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121704, clsArr, cls);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int position = Math.max(this.mCurrentPosition, 0);
        Bitmap[] bitmapArr = this.mData;
        if (position < bitmapArr.length) {
            return bitmapArr[position];
        }
        return null;
    }

    /**
     * Caches the width on first call. It uses the container's width, or the window width when
     * layout has not happened yet, and keeps that value until setWidgetWidth changes it.
     */
    public int getWidgetWidth() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121717, clsArr, cls);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.mWidgetWidth == 0) {
            this.mWidgetWidth = this.mBinding.layoutContainer.getWidth();
            int width = this.mWidgetWidth;
            if (width == 0) {
                this.mWidgetWidth = DisplayUtil.getWindowWidth(this.mBinding.layoutContainer.getContext());
            }
        }
        return this.mWidgetWidth;
    }

    /**
     * totalItemsWidth uses the current itemWidth, which is 0 before setDuration; setDuration
     * computes it again.
     */
    public void initDataSize(int count) {
        this.mData = new Bitmap[count];
        this.totalItemsWidth = (float) (this.mData.length * this.itemWidth);
    }

    /**
     * Sets the width before sizing, so the later initSize uses the given width instead of a
     * measured one.
     */
    public void initDataSize(int count, int widgetWidth) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Integer(count), new Integer(widgetWidth)}, this, changeQuickRedirect2, false, 121709, clsArr, cls).isSupported) {
            setWidgetWidth(widgetWidth);
            initDataSize(count);
        }
    }

    /**
     * Runs when the widget is inflated from XML. It makes the handles, marker and preview box
     * clickable so they receive whole gestures, attaches their listeners, and sets up the
     * horizontal thumbnail list.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onFinishInflate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121699, clsArr, cls).isSupported) {
            super.onFinishInflate();
            this.mBinding.layoutLeft.setClickable(true);
            this.mBinding.layoutLeft.setEnabled(true);
            this.mBinding.layoutLeft.setFocusable(true);
            this.mBinding.layoutRight.setClickable(true);
            this.mBinding.layoutRight.setEnabled(true);
            this.mBinding.layoutRight.setFocusable(true);
            this.mBinding.layoutProgress.setClickable(true);
            this.mBinding.layoutProgress.setEnabled(true);
            this.mBinding.layoutProgress.setFocusable(true);
            this.mBinding.framePreviewFl.setClickable(true);
            this.mBinding.framePreviewFl.setEnabled(true);
            this.mBinding.framePreviewFl.setFocusable(true);
            this.mBinding.layoutLeft.setOnTouchListener(this.mLeftTouchListener);
            this.mBinding.layoutRight.setOnTouchListener(this.mRightTouchListener);
            this.mBinding.layoutProgress.setOnTouchListener(this.mProgressTouchListener);
            // The preview box shares the marker listener, which moves whichever view it is in
            // cover mode.
            this.mBinding.framePreviewFl.setOnTouchListener(this.mProgressTouchListener);
            this.mAdapter = new FrameAdapter();
            this.mBinding.recyclerView.setAdapter(this.mAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.mBinding.recyclerView.setLayoutManager(linearLayoutManager);
            // Any horizontal scroll recomputes the clip, so reported times follow the visible part
            // of long media.
            this.mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {RecyclerView.class, Integer.TYPE, Integer.TYPE};
                    Class cls = Void.TYPE;
                    if (!PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect2, false, 121733, clsArr, cls).isSupported && dx != 0) {
                        FrameClipWidget.this.onClip(true);
                    }
                }
            });
        }
    }

    /**
     * Computes sizes when the window gains focus and isSizeInit is false; initSize reads the
     * widget width, which may only be known by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : 0)}, this, changeQuickRedirect2, false, 121701, clsArr, cls).isSupported && hasWindowFocus && !this.isSizeInit) {
            initSize();
        }
    }

    /**
     * Recomputes and reports the clip for the current handle positions as a finished change.
     */
    public void reCalculate() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121720, clsArr, cls).isSupported) {
            onClip(true);
        }
    }

    /**
     * Returns the handles and marker to their rest positions and empties the adapter. The mData
     * array keeps its slots, but the counter restarts, so every slot must be added again before
     * touch works.
     */
    public void reset() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121705, clsArr, cls).isSupported) {
            this.mDataCounter.set(0);
            this.mBinding.layoutLeft.setTranslationX(0.0f);
            this.mBinding.layoutRight.setTranslationX(0.0f);
            this.mBinding.layoutProgress.setTranslationX((float) this.mBinding.layoutLeft.getWidth());
            this.mAdapter.updateData((Bitmap[]) null);
            initSize();
            this.mIsInitialized = false;
            setTimePosition();
            invalidate();
        }
    }

    /**
     * Takes effect at the next setDuration or setDurationForVideoCover, which compute itemWidth
     * from it.
     */
    public void setContentItemCount(int count) {
        this.mContentItemCount = count;
    }

    public void setCurrentFrameListener(CurrentFrameListener currentFrameListener) {
        this.mCurrentFrameListener = currentFrameListener;
    }

    /**
     * Sets the media length and derives cell width, content duration and minimum gap from it. It
     * reads mData.length, so initDataSize must come first.
     */
    public void setDuration(long duration) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect2, false, 121708, clsArr, cls).isSupported) {
            if (!this.isSizeInit) {
                initSize();
            }
            this.mDuration = duration;
            // Rounds up, so cells cover the content width: 870 px over 10 cells gives 87, and 875
            // gives 88.
            this.itemWidth = (int) Math.ceil((double) (this.mContentWidth / ((float) this.mContentItemCount)));
            this.totalItemsWidth = (float) (this.itemWidth * this.mData.length);
            this.mContentDuration = Math.min(duration, this.mMaxDuration);
            this.mBinding.tvTime.setText(TimeUtil.secToTime((int) (((float) this.mContentDuration) / 1000.0f)));
            // Example: 1000 ms minimum over 30000 ms of content in 870 px gives 29 px.
            this.mMinSpace = ((((float) this.mMinDuration) * 1.0f) / ((float) this.mContentDuration)) * this.mContentWidth;
            // Long media starts with a right shadow over the cells that run past the right handle.
            if (duration > this.mMaxDuration) {
                this.mRightShadowStart = this.mRightLayoutX + ((float) this.mStrokeWidth);
                this.mRightShadowEnd = (this.totalItemsWidth + ((float) this.mLeftLayoutWidth)) - 0.0f;
                float f = this.mRightShadowEnd;
                if (f > ((float) getWidgetWidth())) {
                    this.mRightShadowEnd = (float) getWidgetWidth();
                }
            }
            setOrCheckProgressViewTransX(this.mBinding.layoutProgress.getTranslationX());
            this.mBinding.layoutProgress.setVisibility(View.VISIBLE);
            invalidate();
        }
    }

    /**
     * Cover-mode version of setDuration. It floors the cell width, sizes the preview box to one
     * cell and re-clamps it; it also needs initDataSize first.
     */
    public void setDurationForVideoCover(long duration) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect2, false, 121707, clsArr, cls).isSupported) {
            if (!this.isSizeInit) {
                initSize();
            }
            this.mDuration = duration;
            // Integer division rounds down: 875 px over 10 cells gives 87.
            this.itemWidth = ((int) this.mContentWidth) / this.mContentItemCount;
            this.totalItemsWidth = (float) (this.itemWidth * this.mData.length);
            this.mContentDuration = Math.min(duration, this.mMaxDuration);
            this.mMinSpace = ((((float) this.mMinDuration) * 1.0f) / ((float) this.mContentDuration)) * this.mContentWidth;
            ViewGroup.LayoutParams layoutParams = this.mBinding.framePreviewFl.getLayoutParams();
            layoutParams.width = this.itemWidth;
            this.mBinding.framePreviewFl.setLayoutParams(layoutParams);
            setPreviewFrameViewTransX(this.mBinding.framePreviewFl.getTranslationX());
            invalidate();
        }
    }

    /**
     * Places the right handle at the given time, capped at the end of the content. Example: 15000
     * ms of 30000 over 870 px with a 105 px handle gives 540. Reports a finished clip.
     */
    public void setEndPosition(long ms) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Long(ms)}, this, changeQuickRedirect2, false, 121719, clsArr, cls).isSupported) {
            this.mRightLayoutX = (Math.min((((float) ms) * 1.0f) / ((float) this.mContentDuration), 1.0f) * this.mContentWidth) + ((float) this.mLeftLayoutWidth);
            this.mBinding.layoutRight.setTranslationX(this.mRightLayoutX - this.mBinding.layoutRight.getLeft());
            setTimePosition();
            onClip(true);
        }
    }

    /**
     * Shows slot 0 in the preview image; nothing happens when mData is unsized, though slot 0 may
     * still be null.
     */
    public void setFirstFramePreview() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[0];
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121694, clsArr, cls).isSupported) {
            Bitmap[] bitmapArr = this.mData;
            if (bitmapArr != null && bitmapArr.length > 0) {
                GLImageLoader.build(this.mBinding.framePreviewIv).options().load(this.mData[0]).into(this.mBinding.framePreviewIv);
            }
        }
    }

    /**
     * Switches the locked-length mode. maxDuration is in seconds. initSize runs first, because it
     * resets the handle fields that the position setters then move.
     */
    public void setForFixTime(boolean value, int maxDuration) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0), new Integer(maxDuration)}, this, changeQuickRedirect2, false, 121693, clsArr, cls).isSupported) {
            this.mIsFixTime = value;
            if (value) {
                this.mBinding.ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_clip_left_lock));
                this.mBinding.ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_clip_right_lock));
                initSize();
                setStartPosition(0);
                setEndPosition((long) (maxDuration * 1000));
                // Setting the minimum to the whole window keeps the handles from closing in;
                // together with the paired drags this keeps the length.
                setMinDuration((long) (maxDuration * 1000));
            } else {
                // Unlocking restores the default minimum and selects the full media length again.
                initSize();
                setMinDuration(DEFAULT_MIN_DURATION);
                setStartPosition(0);
                setEndPosition(this.mDuration);
                this.mBinding.ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_clip_left));
                this.mBinding.ivRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_clip_right));
            }
            invalidate();
        }
    }

    /**
     * Switches cover mode: hides the handles and marker, shows the preview box, sets a 42 dp strip
     * height and matching 17.5 dp side padding for the list and mask, and registers the strip's
     * touch listener.
     */
    public void setForVideoCover(boolean forCover) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Byte(forCover ? (byte) 1 : 0)}, this, changeQuickRedirect2, false, 121692, clsArr, cls).isSupported) {
            this.mIsForVideoCover = forCover;
            this.mBinding.layoutLeft.setVisibility(forCover ? View.GONE : View.VISIBLE);
            this.mBinding.layoutRight.setVisibility(forCover ? View.GONE : View.VISIBLE);
            this.mBinding.layoutProgress.setVisibility(forCover ? View.GONE : View.VISIBLE);
            this.mBinding.framePreviewFl.setVisibility(forCover ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams layoutParams = this.mBinding.layoutContainer.getLayoutParams();
            layoutParams.height = DisplayUtil.dip2px(getContext(), 42.0f);
            this.mBinding.layoutContainer.setLayoutParams(layoutParams);
            int dip2px = DisplayUtil.dip2px(getContext(), 17.5f);
            this.mBinding.recyclerView.setPadding(dip2px, 0, dip2px, 0);
            // Adds the listener on each call, whatever forCover is.
            this.mBinding.recyclerView.addOnItemTouchListener(this.mItemTouchListener);
            ViewGroup.LayoutParams layoutParams2 = this.mBinding.vMask.getLayoutParams();
            if (layoutParams2 instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) layoutParams2;
                layoutParams3.leftMargin = dip2px;
                layoutParams3.rightMargin = dip2px;
                this.mBinding.vMask.setLayoutParams(layoutParams2);
            }
            this.mBinding.vMask.setVisibility(View.VISIBLE);
        }
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    public void setMaxDuration(long duration) {
        this.mMaxDuration = duration;
    }

    /**
     * The gap uses the current mContentDuration and mContentWidth, so it only has a meaningful
     * value after setDuration.
     */
    public void setMinDuration(long duration) {
        this.mMinDuration = duration;
        this.mMinSpace = ((((float) duration) * 1.0f) / ((float) this.mContentDuration)) * this.mContentWidth;
    }

    /**
     * Moves the marker to a playback time. Short media maps the whole duration across the content.
     * Example: 5000 of 20000 ms over 870 px plus a 105 px handle gives 322.5.
     */
    public void setProgress(long ms) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Long(ms)}, this, changeQuickRedirect2, false, 121711, clsArr, cls).isSupported) {
            if (this.mDuration <= this.mMaxDuration) {
                this.mProgressLayoutX = (((((float) ms) * 1.0f) / ((float) this.mDuration)) * this.mContentWidth) + ((float) this.mLeftLayoutWidth);
            } else {
                // Long media measures from the selection start, clamped to 0 through mMaxDuration,
                // and offsets from the left handle's inner edge.
                float f = ((float) ms) - this.mStartTimeMs;
                if (f < 0.0f) {
                    f = 0.0f;
                }
                if (f > ((float) this.mMaxDuration)) {
                    f = (float) this.mMaxDuration;
                }
                this.mProgressLayoutX = (((f * 1.0f) / ((float) this.mMaxDuration)) * this.mContentWidth) + (this.mLeftLayoutX + ((float) this.mLeftLayoutWidth));
            }
            setOrCheckProgressViewTransX(this.mProgressLayoutX);
            invalidate();
        }
    }

    /**
     * Places the left handle at the given time with no upper cap. Example: 6000 of 30000 ms over
     * 870 px gives 174. Moves the marker to the new start and reports a finished clip.
     */
    public void setStartPosition(long ms) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {Long.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{new Long(ms)}, this, changeQuickRedirect2, false, 121718, clsArr, cls).isSupported) {
            this.mLeftLayoutX = (((((float) ms) * 1.0f) / ((float) this.mContentDuration)) * this.mContentWidth) + 0.0f;
            this.mBinding.layoutLeft.setTranslationX(this.mLeftLayoutX - this.mBinding.layoutLeft.getLeft());
            this.mProgressLayoutX = this.mLeftLayoutX + ((float) this.mLeftLayoutWidth);
            setTimePosition();
            onClip(true);
        }
    }

    public void setWidgetWidth(int widgetWidth) {
        this.mWidgetWidth = widgetWidth;
    }

    /**
     * Keeps only non-null, non-recycled bitmaps, rebuilding the whole list on each update.
     */
    public class FrameAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        FrameAdapter() {
            super(new ArrayList(), null);
            setDelegate(new BaseDelegate() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getItemViewType(Object data, int position) {
                    return 0;
                }

                @Override
                public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    Class[] clsArr = {ViewGroup.class, Integer.TYPE};
                    Class cls = BaseViewHolder.class;
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect2, false, 121738, clsArr, cls);
                    if (proxy.isSupported) {
                        return (BaseViewHolder) proxy.result;
                    }
                    return new FrameHolder(parent);
                }
            });
        }

        /**
         * Returns null for an index outside the list rather than throwing.
         */
        public Bitmap getBitmapData(int position) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Integer.TYPE};
            Class cls = Bitmap.class;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect2, false, 121735, clsArr, cls);
            if (proxy.isSupported) {
                return (Bitmap) proxy.result;
            }
            if (this.dataList == null || position >= this.dataList.size() || position < 0) {
                return null;
            }
            return (Bitmap) this.dataList.get(position);
        }

        @Override
        public Object getData(int position) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Integer.TYPE};
            Class cls = Object.class;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect2, false, 121737, clsArr, cls);
            if (proxy.isSupported) {
                return proxy.result;
            }
            return getBitmapData(position);
        }

        @Override
        public int getItemCount() {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = new Class[0];
            Class cls = Integer.TYPE;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 121734, clsArr, cls);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            List list = this.dataList;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        /**
         * Clears and refills the list, then notifies a full data change; null input leaves it
         * empty.
         */
        public void updateData(Bitmap[] bitmaps) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Bitmap[].class};
            Class cls = Void.TYPE;
            if (!PatchProxy.proxy(new Object[]{bitmaps}, this, changeQuickRedirect2, false, 121736, clsArr, cls).isSupported) {
                this.dataList.clear();
                if (bitmaps != null) {
                    for (Bitmap bitmap : bitmaps) {
                        if (!(bitmap == null || bitmap.isRecycled())) {
                            this.dataList.add(bitmap);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * One thumbnail cell, whose width is set from the widget's itemWidth at bind time.
     */
    public class FrameHolder extends BaseViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ImageView frameIv;

        FrameHolder(ViewGroup parent) {
            this(parent, R.layout.item_frame);
        }

        FrameHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void findViews() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121739, new Class[0], Void.TYPE).isSupported) {
                this.frameIv = (ImageView) this.itemView.findViewById(R.id.iv_frame);
            }
        }

        /**
         * Cells take the current itemWidth when they bind, so a change only shows once cells
         * rebind. Null data leaves the cell unchanged.
         */
        public void onBindViewHolder(Bitmap data, List<Object> payloads) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Bitmap.class, List.class};
            Class cls = Void.TYPE;
            if (!PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect2, false, 121740, clsArr, cls).isSupported && data != null) {
                ViewGroup.LayoutParams layoutParams = this.itemView.getLayoutParams();
                layoutParams.width = FrameClipWidget.this.itemWidth;
                this.itemView.setLayoutParams(layoutParams);
                this.frameIv.setImageBitmap(data);
            }
        }

        /**
         * Untyped bridge from the base holder; casts to Bitmap.
         */
        @Override
        public void onBindViewHolder(Object obj, List list) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            Class[] clsArr = {Object.class, List.class};
            Class cls = Void.TYPE;
            if (!PatchProxy.proxy(new Object[]{obj, list}, this, changeQuickRedirect2, false, 121741, clsArr, cls).isSupported) {
                onBindViewHolder((Bitmap) obj, list);
            }
        }
    }

    /**
     * Receives the frame under the marker or preview box and its time in ms, once each time the
     * frame index changes.
     */
    public interface CurrentFrameListener {
        void getCurrentFrameProgress(Bitmap bitmap, float progress);
    }

    /**
     * Listener with empty clip and progress callbacks; the strip's touch listener checks for this
     * type to call onFramePreViewShow on a press.
     */
    public static abstract class FramePreListener implements Listener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onFramePreViewShow();

        @Override
        public void onClipChange(int count, long leftMs, long rightMs, boolean finished) {
        }

        @Override
        public void onProgressChange(long ms, boolean finished) {
        }
    }

    /**
     * Clip callbacks give the slot count and start and end in ms; finished is true on release,
     * cancel, list scroll or a programmatic change.
     */
    public interface Listener {
        void onClipChange(int count, long startMs, long endMs, boolean finished);

        void onProgressChange(long ms, boolean finished);
    }
}
