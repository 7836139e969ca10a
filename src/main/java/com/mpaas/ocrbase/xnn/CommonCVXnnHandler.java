/*
 * Wraps a CommonCVAlgorithm and adds a label-count check to its run calls. The base class init
 * creates mAlgorithm and mModelParams. Each run overload here passes the call to the algorithm,
 * logs the label list as JSON, and returns null when the expected count does not match.
 * getResultBitmap and getRoiBitmap read images the algorithm kept from its latest run, so they
 * only make sense after a run.
 */
package com.mpaas.ocrbase.xnn;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.CommonCV;
import com.ant.phone.xmedia.params.AFrame;
import com.mpaas.ocrbase.xnn.algorithm.CommonCVAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class CommonCVXnnHandler extends IXnnHandler<CommonCV.Options> {

    public CommonCVXnnHandler(int modelType) {
        super(modelType);
    }

    @Override
    public Bitmap getResultBitmap() {
        if (mAlgorithm != null) {
            return ((CommonCVAlgorithm) mAlgorithm).getResultBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getRoiBitmap() {
        if (mAlgorithm != null) {
            return ((CommonCVAlgorithm) mAlgorithm).getRoiBitmap();
        }
        return null;
    }

    @Override
    public void release() {
        if (mAlgorithm != null) {
            mAlgorithm.release();
            mAlgorithm = null;
        }
    }

    @Override
    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] mask, int flag, boolean enableDebug) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(bitmap, mask, flag, enableDebug);
            boolean valid = true;
            // An expected count of zero or less turns the check off. With an expected count of 2,
            // a three-label list and a null result both end up as null.
            if (mModelParams.getExpectLabelCount() > 0) {
                valid = ret != null && ret.size() == mModelParams.getExpectLabelCount();
            }
            // Logging happens before filtering, so results that are about to be rejected still
            // appear in the trace log.
            LoggerFactory.getTraceLogger().debug("mpaas_ocr", "CommonCVXnnHandler.run result:" + JSON.toJSONString(ret));
            ret = valid ? ret : null;
        }
        return ret;
    }

    @Override
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int flag, boolean enableDebug) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(aFrame, mask, flag, enableDebug);
            boolean valid = true;
            // mModelParams is safe to read here because init assigns mAlgorithm only after
            // mModelParams was found non-null.
            if (mModelParams.getExpectLabelCount() > 0) {
                valid = ret != null && ret.size() == mModelParams.getExpectLabelCount();
            }
            LoggerFactory.getTraceLogger().debug("mpaas_ocr", "CommonCVXnnHandler.run result:" + JSON.toJSONString(ret));
            ret = valid ? ret : null;
        }
        return ret;
    }
}
