package com.netease.gl.libmediabase.photoview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo viewer's image view: the photo is fitted in the view and can be zoomed by pinching or
 * by double taps (1, the medium scale, the maximum scale, and back), and dragged while zoomed in.
 */
public class PhotoView extends AppCompatImageView {

    private static final long ZOOM_DURATION_MS = 200;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] values = new float[9];

    private float minimumScale = 1f;
    private float mediumScale = 1.75f;
    private float maximumScale = 3f;
    private boolean doubleTapDisabled;
    private boolean autoRestoreOnScaleEnd = true;
    private OnPhotoTapListener onPhotoTapListener;
    private OnScaleChangedListener onScaleChangeListener;
    private OnMatrixChangedListener onMatrixChangeListener;
    private ValueAnimator zoomAnimator;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                if ((scale < maximumScale || factor < 1f) && (scale > minimumScale / 2 || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    if (onScaleChangeListener != null) {
                        onScaleChangeListener.onScaleChange(factor, detector.getFocusX(), detector.getFocusY());
                    }
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (onScaleChangeListener != null) {
                    onScaleChangeListener.onScaleStart();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (autoRestoreOnScaleEnd && getScale() < minimumScale) {
                    setScale(minimumScale, getWidth() / 2f, getHeight() / 2f);
                }
                if (onScaleChangeListener != null) {
                    onScaleChangeListener.onScaleEnd();
                }
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoView.this,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapDisabled) {
                    return false;
                }
                float scale = getScale();
                float next = scale < mediumScale ? mediumScale : scale < maximumScale ? maximumScale : minimumScale;
                setScale(next, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress() || getScale() <= minimumScale) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        onScaleChangeListener = listener;
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        onMatrixChangeListener = listener;
    }

    /** The zoom the photo springs back to, the first double-tap zoom and the largest zoom. */
    public void setScaleLevels(float minimum, float medium, float maximum) {
        minimumScale = minimum;
        mediumScale = medium;
        maximumScale = maximum;
    }

    public float getMinimumScale() {
        return minimumScale;
    }

    public void setMediumScale(float scale) {
        mediumScale = scale;
    }

    public void setMaximumScale(float scale) {
        maximumScale = scale;
    }

    public void setDoubleTapDisabled(boolean disabled) {
        doubleTapDisabled = disabled;
    }

    /** Whether a pinch that ends below the fitted size springs back to it. */
    public void setAutoRestoreOnScaleEnd(boolean restore) {
        autoRestoreOnScaleEnd = restore;
    }

    /** The zoom of the photo against its fitted size. */
    public float getScale() {
        suppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    public void setScale(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        applyMatrix();
    }

    /** Zooms about the view's centre, over a short animation when animate is true. */
    public void setScale(float scale, boolean animate) {
        final float focusX = getWidth() / 2f;
        final float focusY = getHeight() / 2f;
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }
        if (!animate) {
            setScale(scale, focusX, focusY);
            return;
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), scale);
        zoomAnimator.setDuration(ZOOM_DURATION_MS);
        zoomAnimator.addUpdateListener(a -> setScale((Float) a.getAnimatedValue(), focusX, focusY));
        zoomAnimator.start();
    }

    /** Where the photo lies in the view now, or null with no photo. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The photo is always placed by the view's own matrix.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (suppMatrix != null) { // null while the super constructor sets android:src
            suppMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (getScale() > minimumScale && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled = gestureDetector.onTouchEvent(event) || handled;
        return handled || super.onTouchEvent(event);
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    /** Keeps a zoomed photo over the view (centred where it is smaller than the view) and shows it. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int w = getWidth();
            int h = getHeight();
            if (rect.width() <= w) {
                dx = (w - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < w) {
                dx = w - rect.right;
            }
            if (rect.height() <= h) {
                dy = (h - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < h) {
                dy = h - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(getDrawMatrix());
        if (onMatrixChangeListener != null) {
            RectF now = getDisplayRect();
            if (now != null) {
                onMatrixChangeListener.onMatrixChanged(new RectF(now));
            }
        }
    }
}
