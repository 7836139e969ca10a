/*
 * Runs the CommonCV engine, converts its algoResults into LabelInfo lists, and keeps the engine's
 * extraData map from the latest run. getResultBitmap and getRoiBitmap read images from that map.
 * They therefore reflect only the most recent run, and return null after a run with no results or
 * after release. Only the Bitmap overload with mask and flag copies each result's key into mKey.
 * Before init succeeds, run returns null and leaves the stored map untouched.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import android.graphics.Bitmap;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.CommonCV;
import com.ant.phone.xmedia.params.AFrame;
import com.ant.phone.xmedia.params.AlgoResult;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class CommonCVAlgorithm implements IAlgorithm<CommonCV.Options> {
    private CommonCV mCommonCV;
    /**
     * Shared by the run methods and the image getters. Replaced on every run of an initialised
     * engine, and set to null when that run yields no results.
     */
    private Map<String, Object> mExtraData;

    public Bitmap getResultBitmap() {
        // The cast assumes the map holds a Bitmap under this key; a missing key gives null.
        return mExtraData != null ? (Bitmap) mExtraData.get("resultImage") : null;
    }

    public Bitmap getRoiBitmap() {
        return mExtraData != null ? (Bitmap) mExtraData.get("roiImage") : null;
    }

    @Override
    public boolean init(List<String> modelPaths, CommonCV.Options initOptions) {
        if (modelPaths != null && !modelPaths.isEmpty()) {
            mCommonCV = new CommonCV();
            // Only the first model path is used. The options go through as given, even when null.
            return mCommonCV.init(modelPaths.get(0), initOptions);
        }
        return false;
    }

    @Override
    public void release() {
        if (mCommonCV != null) {
            mCommonCV.release();
            mCommonCV = null;
            // Clearing the map here makes both image getters return null after release.
            mExtraData = null;
        }
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> labelInfos = null;
        if (mCommonCV != null) {
            // The single-argument form runs with no mask, flag 0 and debug off.
            CommonCV.Result resultDO = mCommonCV.run(bitmap, null, 0, false, null);
            // A null result, a null array or an empty array all give a null list and clear the
            // stored map, so images from an earlier frame are not returned.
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
        List<XnnResult.LabelInfo> labelInfos = null;
        if (mCommonCV != null) {
            CommonCV.Result resultDO = mCommonCV.run(bitmap, mask, flag, enableDebug, null);
            if (resultDO != null && resultDO.algoResults != null && resultDO.algoResults.length > 0) {
                labelInfos = new ArrayList<>();
                for (AlgoResult algoResult : resultDO.algoResults) {
                    XnnResult.LabelInfo info = new XnnResult.LabelInfo();
                    info.mLabel = algoResult.label;
                    info.mAccuracy = algoResult.conf;
                    // Only this overload copies the key; the other two leave mKey at its default
                    // value.
                    info.mKey = algoResult.key;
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
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int flag, boolean enableDebug) {
        List<XnnResult.LabelInfo> labelInfos = null;
        if (mCommonCV != null) {
            // The mask, flag and debug setting go to the engine as given, but the key is not
            // copied here.
            CommonCV.Result resultDO = mCommonCV.run(aFrame, mask, flag, enableDebug, null);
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
