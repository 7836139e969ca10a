/*
 * Checks on a background thread whether a bitmap contains at least one face, using the platform
 * FaceDetector, and reports the answer on the main thread through OnFinish. The input bitmap is
 * consumed: it is copied and then recycled, so callers must not use it after execute.
 */
package com.netease.gl.serviceshortvideo.shortvideo.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.FaceDetector;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;

import java.lang.ref.WeakReference;

public class PhotoDetectFaceProcessTask {
    private WeakReference<Context> mCxtWeakRef;
    private OnFinish mOnFinish;

    public PhotoDetectFaceProcessTask(Context cxt, OnFinish onFinish) {
        mCxtWeakRef = new WeakReference<>(cxt);
        mOnFinish = onFinish;
    }

    public void execute(Bitmap bitmap) {
        Rx2Creator.createObservable(() -> {
            Bitmap face;
            FaceDetector.Face[] faces = null;
            FaceDetector faceDetector;
            int id;
            // FaceDetector works only on RGB_565 bitmaps, so a mutable RGB_565 copy is made before
            // the original is recycled.
            face = bitmap.copy(Bitmap.Config.RGB_565, true);

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Up to three faces are looked for; only a nonzero count matters, e.g. findFaces
            // returning 2 gives true.
            faceDetector = new FaceDetector(face.getWidth(), face.getHeight(), 3);
            faces = new FaceDetector.Face[3];
            id = faceDetector.findFaces(face, faces);

            if (!face.isRecycled()) {
                face.recycle();
            }
            return id > 0;
        })
                .compose(Rx2Schedulers.<Boolean>observableIoToMain())
                .subscribe(need -> {
                    if (mOnFinish != null) {
                        // A null result is reported as no face.
                        mOnFinish.onFinish(need == null ? false : need.booleanValue());
                    }
                });
    }

    public interface OnFinish {
        void onFinish(boolean hasFace);
    }
}
