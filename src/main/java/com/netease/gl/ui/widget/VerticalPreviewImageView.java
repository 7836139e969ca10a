/*
 * Shows a bitmap as a full-width column of horizontal strips that are cut off the main thread.
 * setBitmap stores the bitmap's size and requests layout, so onMeasure can make the view as tall
 * as the bitmap. It then starts CreateBitmapTask on the thread pool. The task's background step
 * cuts the strips, and its main-thread completion stores them in mBitmapAndRects and triggers a
 * redraw. onDraw stretches each strip to the view's width at the same vertical offsets it had in
 * the source, so nothing is drawn until a task finishes.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class VerticalPreviewImageView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    public VerticalPreviewImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }



    /**
     * Taken from the last bitmap passed to setBitmap; the height becomes the measured height, and
     * the task reads both when cutting.
     */
    private int mImageHeight;
    private int mImageWidth;

    /**
     * Null until the first task succeeds; after that the whole list is replaced on the main
     * thread, and it is never changed in place.
     */
    private List<BitmapAndRect> mBitmapAndRects;

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 136411, new Class[]{Canvas.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        try {
            
            
        // Before any task has completed there is nothing to draw.
        if(mBitmapAndRects != null) {
            Rect destRect = new Rect();
            for (int i = 0; i < mBitmapAndRects.size(); i++) {
                // Only the width is scaled, because the destination keeps the strip's source top
                // and bottom; for example, a 200-row strip at top 400 fills rows 400 to 599 across
                // the whole view width.
                destRect.left = 0;
                destRect.top = mBitmapAndRects.get(i).rect.top;
                destRect.right = getMeasuredWidth();
                destRect.bottom = mBitmapAndRects.get(i).rect.bottom;
                canvas.drawBitmap(mBitmapAndRects.get(i).bitmap, null, destRect, null);
            }
        }
            
        } catch (Exception e) {
            // A drawing failure is logged and the frame may be left partly drawn, rather than the
            // exception leaving onDraw.
            e.printStackTrace();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 136412, new Class[]{int.class, int.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width follows the parent's spec through super, while height is forced to the bitmap's
        // pixel height whatever heightMeasureSpec says.
        setMeasuredDimension(getMeasuredWidth(), mImageHeight);
    }

    public void setBitmap(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 136410, new Class[]{Bitmap.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        try {
            // The size is stored right away, so the layout pass requested next can use the new
            // height before the strips exist.
            mImageWidth = bitmap.getWidth();
            mImageHeight = bitmap.getHeight();
            requestLayout();
            // Each call starts its own task, which receives the bitmap as its argument and cuts it
            // on a pool thread.
            new CreateBitmapTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,bitmap);
        } catch (Exception e) {
            // Any failure, such as a null bitmap, is logged and no task is started.
            e.printStackTrace();
        }

    }

    /**
     * An inner class, so it can read mImageWidth and mImageHeight and assign mBitmapAndRects on
     * the owning view.
     */
    public class CreateBitmapTask extends AsyncTask<Bitmap, Integer, List<BitmapAndRect>> {
        public static ChangeQuickRedirect changeQuickRedirect;

        CreateBitmapTask() {}

        // Splits the bitmap into five horizontal strips (or one piece if it is too short)
        public List<BitmapAndRect> doInBackground(Bitmap... params) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 136413, new Class[]{Bitmap[].class}, List.class);
            if (proxyResult.isSupported) {
                return (List<BitmapAndRect>) proxyResult.result;
            }
            List<BitmapAndRect> bitmapAndRectList=null;
            Bitmap bitmap = params[0];
        try {

            bitmapAndRectList = new ArrayList<>();
            // Strip height is a fifth of the bitmap height, rounded down; 1000 rows give strips at
            // tops 0, 200, 400, 600 and 800.
            int height = bitmap.getHeight() / 5;
            // A bitmap shorter than five rows gives height 0, so the whole mImageWidth by
            // mImageHeight area becomes a single piece instead.
            if (height == 0) {
                Rect spArea = new Rect(0, 0, mImageWidth, mImageHeight);
                Bitmap spBitmap = Bitmap.createBitmap(bitmap, spArea.left, spArea.top, spArea.right - spArea.left, spArea.bottom - spArea.top);
                BitmapAndRect srcBitmapRectPair1 = new BitmapAndRect(spBitmap, spArea);
                bitmapAndRectList.add(srcBitmapRectPair1);
            } else {
                int top = 0;
                for (int i = 0; i < 5; i++) {
                    // Strips span the full width and sit back to back, and top moves down by
                    // height after each rectangle is built.
                    Rect spArea = new Rect(0, top, mImageWidth, top + height);
                    top += height;
                    // Each strip is cut from the source by its rectangle and paired with that
                    // rectangle, which onDraw later uses as the target position.
                    Bitmap spBitmap = Bitmap.createBitmap(bitmap, spArea.left, spArea.top, spArea.right - spArea.left, spArea.bottom - spArea.top);
                    BitmapAndRect srcBitmapRectPair1 = new BitmapAndRect(spBitmap, spArea);
                    bitmapAndRectList.add(srcBitmapRectPair1);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the result is null, which onPostExecute treats as a signal to keep
            // the current strips.
            bitmapAndRectList = null;
        }
            return bitmapAndRectList;
        }



        /**
         * Runs on the main thread, so the list is swapped and the redraw is requested where the
         * view may be touched.
         */
        public void onPostExecute(List<BitmapAndRect> result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 136414, new Class[]{List.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            
            super.onPostExecute(result);
            // A null result leaves the strips already drawn in place.
            if (result != null) {
                mBitmapAndRects=result;
                invalidate();
            }
        }
    }


    /**
     * Pairs a strip with its source rectangle, of which onDraw uses only the top and bottom.
     */
    public static class BitmapAndRect {
        Bitmap bitmap;
        Rect rect;

        public BitmapAndRect(Bitmap bitmap, Rect rect) {
            this.bitmap = bitmap;
            this.rect= rect;
        }
    }
}
