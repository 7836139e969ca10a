/*
 * Wraps an OCRAlgorithm and overrides only the AFrame run path, adding a result check there; the
 * Bitmap run overloads use the base class unchanged. The result and ROI images come from the
 * algorithm's last run. Once release drops mAlgorithm, both getters return null.
 */
package com.mpaas.ocrbase.xnn;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.algorithm.OCR;
import com.ant.phone.xmedia.params.AFrame;
import com.mpaas.ocrbase.xnn.algorithm.OCRAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class OCRXnnHandler extends IXnnHandler<OCR.Options> {
    public OCRXnnHandler(int modelType) {
        super(modelType);
    }

    @Override
    public Bitmap getResultBitmap() {
        if (mAlgorithm != null) {
            // The cast assumes init produced an OCRAlgorithm for this handler's model type.
            return ((OCRAlgorithm) mAlgorithm).getResultBitmap();
        }
        return null;
    }

    @Override
    public Bitmap getRoiBitmap() {
        if (mAlgorithm != null) {
            return ((OCRAlgorithm) mAlgorithm).getRoiBitmap();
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
    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int flag, boolean enableDebug) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(aFrame, mask, flag, enableDebug);
            boolean valid = true;
            // model type 3 only needs a non-empty result
            if (mModelType == 3) {
                valid = ret != null && !ret.isEmpty();
            } else if (mModelParams.getExpectLabelCount() > 0) {
                valid = ret != null && ret.size() == mModelParams.getExpectLabelCount();
            }
            // The raw list is logged before filtering, so rejected results still show in the
            // trace.
            LoggerFactory.getTraceLogger().debug("mpaas_ocr", "OCRXnnHandler.run result:" + JSON.toJSONString(ret));
            ret = valid ? ret : null;
        }
        return ret;
    }
}
