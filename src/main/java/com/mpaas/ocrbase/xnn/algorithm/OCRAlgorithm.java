/*
 * Runs the OCR engine with all configured model paths and converts recognised labels into
 * LabelInfo entries. It keeps the engine's ExtraData from the latest run for the result and ROI
 * image getters. The Bitmap overload with mask and flag uses the plain Bitmap path. The AFrame
 * overload passes the mask and flag through. init must succeed before any run returns labels.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.OCR;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.AlgoResult;
import com.ant.phone.xmedia.params.ExtraData;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class OCRAlgorithm implements IAlgorithm<OCR.Options> {
    OCR mOCR;
    private ExtraData mExtraData;

    public Bitmap getResultBitmap() {
        // Also requires a live engine, so this returns null once release has cleared mOCR.
        return mOCR != null && mExtraData != null ? (Bitmap) mExtraData.get("resultImage") : null;
    }

    public Bitmap getRoiBitmap() {
        return mExtraData != null ? (Bitmap) mExtraData.get("roiImage") : null;
    }

    @Override
    public boolean init(List<String> modelPaths, OCR.Options initOptions) {
        if (modelPaths != null && !modelPaths.isEmpty()) {
            // Every model path is passed, in list order; a two-path list gives a two-element
            // array.
            String[] modelPathArr = modelPaths.toArray(new String[modelPaths.size()]);
            mOCR = new OCR();
            // The options go through as given, including null.
            return mOCR.init("mpaas_ocr", "", modelPathArr, initOptions);
        }
        return false;
    }

    @Override
    public void release() {
        if (mOCR != null) {
            mOCR.release();
            mOCR = null;
        }
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> labelInfos = null;
        if (mOCR != null) {
            // Runs with no mask, flag 0 and debug off.
            OCR.Result resultDO = mOCR.run(bitmap, null, 0, false, null);
            // A null result or an empty label array gives null and clears the stored ExtraData, so
            // the image getters cannot return images from an earlier frame.
            if (resultDO != null && resultDO.algoResults != null && resultDO.algoResults.length > 0) {
                labelInfos = new ArrayList<>();
                for (AlgoResult algoResult : resultDO.algoResults) {
                    XnnResult.LabelInfo info = new XnnResult.LabelInfo();
                    info.mLabel = algoResult.label;
                    info.mAccuracy = algoResult.conf;
                    labelInfos.add(info);
                }
                mExtraData = resultDO.extraData;
            } else {
                mExtraData = null;
            }
        }
        return labelInfos;
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] mask, int flag, boolean enableDebug) {
        // The mask, flag and debug arguments are not used; this returns what run(Bitmap) returns.
        return run(bitmap);
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int flag, boolean enableDebug) {
        List<XnnResult.LabelInfo> labelInfos = null;
        if (mOCR != null) {
            // Passes the caller's mask and flag with debug set to false, whatever enableDebug
            // holds.
            OCR.Result resultDO = mOCR.run(aFrame, mask, flag, false, null);
            if (resultDO != null && resultDO.algoResults != null && resultDO.algoResults.length > 0) {
                labelInfos = new ArrayList<>();
                for (AlgoResult algoResult : resultDO.algoResults) {
                    XnnResult.LabelInfo info = new XnnResult.LabelInfo();
                    info.mLabel = algoResult.label;
                    info.mAccuracy = algoResult.conf;
                    labelInfos.add(info);
                }
                mExtraData = resultDO.extraData;
            } else {
                mExtraData = null;
            }
        }
        return labelInfos;
    }
}
