/*
 * Holds one camera frame and its face-detection results in a shared instance. setFrame stores the
 * raw image and its size, while callers fill the faces, bestFace and NV21 yuv fields directly.
 * toBitmap turns the NV21 buffer into a rotated, downsampled Bitmap, and describeFaces joins the
 * detected faces into a log string. reset and clearFaces clear the results between frames.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.zoloz.toyger.algorithm.TGFaceAttr;
import com.alipay.zoloz.toyger.face.ToygerFaceAttr;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class FaceFrame {
    public static FaceFrame instance = new FaceFrame();

    public int rotation;
    public byte[] data;
    public int width;
    public int height;
    public int stride;

    public ArrayList<ToygerFaceAttr> faces;
    public byte[] yuvData;
    public int yuvWidth;
    public int yuvHeight;
    public ToygerFaceAttr bestFace;
    public final void reset() {
        faces = null;
        yuvData = null;
        bestFace = null;
        data = null;
    }

    public final void setFrame(byte[] image, int width, int height, int stride) {
        data = image;
        this.width = width;
        this.height = height;
        this.stride = stride;
    }

    public final Bitmap toBitmap() {
        // Without NV21 data or with a zero dimension there is nothing to decode, so null is
        // returned.
        if (yuvData == null || 0 == yuvWidth || 0 == yuvHeight) {
            return null;
        }
        Bitmap b = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            YuvImage image = new YuvImage(yuvData, ImageFormat.NV21, yuvWidth, yuvHeight, null);

            // The NV21 frame is first compressed to a full-quality JPEG so BitmapFactory can
            // measure it and then decode it with a sample size.
            image.compressToJpeg(new Rect(0, 0, yuvWidth, yuvHeight), 100, baos);
            byte[] jdata = baos.toByteArray();
            BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
            bitmapFatoryOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
            int h = bitmapFatoryOptions.outHeight;
            int w = bitmapFatoryOptions.outWidth;
            int hh = h / 2;
            int ww = w / 2;
            int be = 1;
            if (h > hh || w > ww) {
                // Doubles the sample size while halving still keeps both sides at least half the
                // original. For 640x480, hh is 240 and ww is 320: with be 1, 240>=240 and
                // 320>=320, so be becomes 2; then 120<240 ends the loop, and the image is decoded
                // at 320x240.
                while ((h / 2 / be) >= hh && (w / 2 / be) >= ww) {
                    be *= 2;
                }
            }
            bitmapFatoryOptions.inSampleSize = be;
            bitmapFatoryOptions.inJustDecodeBounds = false;
            bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmapFatoryOptions.inPurgeable = true;
            bitmapFatoryOptions.inInputShareable = true;
            b = BitmapFactory.decodeByteArray(jdata, 0, jdata.length, bitmapFatoryOptions);
            if (b != null) {
                Matrix m = new Matrix();
                m.setRotate(rotation);
                Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, false);
                // The unrotated bitmap is recycled only when createBitmap returned a different
                // object, so the returned bitmap is never one that was recycled here.
                if (b2 != b && !b.isRecycled()) {
                    b.recycle();
                    b = null;
                }
                b = b2;
            }
            return b;
        } catch (Exception e) {
            // Any failure while encoding, decoding or rotating yields null.
            b = null;
        }
        return b;
    }

    public final String describeFaces() {
        String log = new String();
        // faces must be non-null here, so after reset call clearFaces or assign a list first. Each
        // entry must be a TGFaceAttr, or the cast throws.
        for (int i = 0; i < faces.size(); ++i) {
            TGFaceAttr face = (TGFaceAttr) faces.get(i);
            log += "##";
            log += face.toString();
        }
        return log;
    }

    public final void clearFaces() {
        faces = new ArrayList<ToygerFaceAttr>();
    }
}
