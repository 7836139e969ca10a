/*
 * Runs a detection model through the Detect engine and converts each detection into a LabelInfo
 * with label and confidence. init must succeed before run gives results; after release every run
 * returns null. A Bitmap is copied into an ARGB pixel frame and run with no mask. An AFrame goes
 * to the engine together with its mask and padding.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.Detect;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.ARGBFrame;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class DetectAlgorithm implements IAlgorithm<Detect.Options> {
    Detect mDetect;

    @Override
    public boolean init(List<String> modelPaths, Detect.Options initOptions) {
        if (modelPaths != null && !modelPaths.isEmpty()) {
            // A null options object is replaced by defaults with a fixed engine configuration
            // string. Only the first model path is used.
            if (initOptions == null) {
                initOptions = new Detect.Options();
                initOptions.xnnConfig = "common:xnnnextgen=1|xNNSec:enginenames=xInt8$";
            }
            mDetect = new Detect();
            return mDetect.init("mpaas", "detect", modelPaths.get(0), initOptions);
        }
        return false;
    }

    @Override
    public void release() {
        if (mDetect != null) {
            mDetect.release();
            mDetect = null;
        }
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        if (mDetect != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Needs width × height ints, which is 307,200 for a 640×480 bitmap. The stride equals
            // the width, so the rows are packed back to back.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            ARGBFrame frame = new ARGBFrame(pixels, width, height);
            // Bitmap input always runs with no mask and zero padding.
            List<Detect.Result> result = mDetect.run(frame, null, 0);
            // A null or empty engine result becomes null, not an empty list.
            if (result != null && !result.isEmpty()) {
                List<XnnResult.LabelInfo> ret = new ArrayList<>();
                for (Detect.Result pair : result) {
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
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] mask, int flag, boolean enableDebug) {
        // The mask, flag and debug arguments are dropped, so this returns whatever run(Bitmap)
        // returns.
        return run(bitmap);
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int padding, boolean needPostFilter) {
        if (mDetect != null) {
            // The mask and padding go to the engine as given.
            List<Detect.Result> result = mDetect.run(aFrame, mask, padding);
            if (result != null && !result.isEmpty()) {
                List<XnnResult.LabelInfo> ret = new ArrayList<>();
                for (Detect.Result pair : result) {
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
