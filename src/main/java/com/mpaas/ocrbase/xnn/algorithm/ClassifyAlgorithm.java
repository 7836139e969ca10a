/*
 * Runs a classification model through the Classify engine and converts each engine result into a
 * LabelInfo with label and confidence. init must succeed first; before that and after release,
 * every run returns null. A Bitmap is copied into an ARGB pixel frame before the engine sees it.
 * An AFrame goes straight to the engine with its mask and padding.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.Classify;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class ClassifyAlgorithm implements IAlgorithm<Classify.Options> {
    Classify mClassify;

    @Override
    public boolean init(List<String> modelPaths, Classify.Options initOptions) {
        if (modelPaths != null && !modelPaths.isEmpty()) {
            // Only the first model path reaches the engine. A null options object is replaced by
            // defaults that carry a fixed engine configuration string.
            if (initOptions == null) {
                initOptions = new Classify.Options();
                initOptions.xnnConfig = "common:xnnnextgen=1|xNNSec:enginenames=xInt8$";
            }
            mClassify = new Classify();
            return mClassify.init("mpaas", "classify", modelPaths.get(0), initOptions);
        }
        return false;
    }

    @Override
    public void release() {
        if (mClassify != null) {
            mClassify.release();
            mClassify = null;
        }
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        if (mClassify != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Allocates width × height ints, which is 1,920,000 for a 1600×1200 bitmap. Rows are
            // read with a stride equal to the width, so the array is densely packed.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            ARGBFrame frame = new ARGBFrame(pixels, width, height);
            // Bitmap input runs with no mask and zero padding.
            List<Classify.Result> result = mClassify.run(frame, null, 0);
            // A null or empty engine result becomes null rather than an empty list, so callers
            // only need to test for null.
            if (result != null && !result.isEmpty()) {
                List<XnnResult.LabelInfo> ret = new ArrayList<>();
                for (Classify.Result pair : result) {
                    XnnResult.LabelInfo info = new XnnResult.LabelInfo();
                    info.mLabel = pair.label;
                    info.mAccuracy = pair.conf;
                    ret.add(info);
                }
                return ret;
            }
        }
        return null;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] mask, int padding, boolean needPostFilter) {
        // The mask, padding and filter arguments are dropped, so this behaves exactly like
        // run(Bitmap).
        return run(bitmap);
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int padding, boolean needPostFilter) {
        if (mClassify != null) {
            // The mask and padding go to the engine as given.
            List<Classify.Result> result = mClassify.run(aFrame, mask, padding);
            // Uses the same null-or-empty rule as the Bitmap path.
            if (result != null && !result.isEmpty()) {
                List<XnnResult.LabelInfo> ret = new ArrayList<>();
                for (Classify.Result pair : result) {
                    XnnResult.LabelInfo info = new XnnResult.LabelInfo();
                    info.mLabel = pair.label;
                    info.mAccuracy = pair.conf;
                    ret.add(info);
                }
                return ret;
            }
        }
        return null;
    }
}
