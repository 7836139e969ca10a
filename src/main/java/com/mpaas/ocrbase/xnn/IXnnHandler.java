/*
 * Turns a model type into an initialised algorithm and forwards recognition calls to it. The
 * constructor maps the model type to an algorithm type. init then looks up model parameters,
 * applies caller paths, checks the model files and gets the matching algorithm from
 * AlgorithmFactory. Every run overload returns null until init has set mAlgorithm, and again after
 * release.
 */
package com.mpaas.ocrbase.xnn;

import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.mobile.common.utils.load.LibraryLoadUtils;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.ant.phone.xmedia.params.AFrame;
import com.mpaas.ocradapter.api.model.ModelParam;
import com.mpaas.ocradapter.api.model.ModelParamFactory;
import com.mpaas.ocrbase.xnn.algorithm.AlgorithmFactory;
import com.mpaas.ocrbase.xnn.algorithm.IAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.io.File;
import java.util.List;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class IXnnHandler<T> {
    static {
        // Runs once when the class loads, before any handler instance exists, so the shared C++
        // runtime is loaded ahead of algorithm creation.
        LibraryLoadUtils.loadLibrary("c++_shared", false);
    }
    int mModelType;
    int mXnnType;
    ModelParam mModelParams;

    /**
     * Null before init and after release, and stays null when init returns 6 or 7.
     */
    IAlgorithm mAlgorithm;

    public IXnnHandler(int modelType) {
        this.mModelType = modelType;
        this.mXnnType = Utils.convertModelTypeToXnnDetectType(modelType);
    }

    /**
     * Returns false for a null or empty list. Otherwise the answer depends only on whether the
     * first path exists, because the loop returns on its first pass.
     */
    private boolean hasValidModels(List<String> modelPaths) {
        if (modelPaths == null || modelPaths.isEmpty()) {
            return false;
        }
        //todo 多模型的处理
        for (String modelPath : modelPaths) {
            return new File(modelPath).exists();
        }
        return false;
    }

    public Bitmap getResultBitmap() {
        return null;
    }

    public Bitmap getRoiBitmap() {
        return null;
    }

    /**
     * Returns 0 on success, 7 when no parameters exist for the model type, 6 when the model check
     * fails, and 5 when the algorithm's init fails; in that last case mAlgorithm stays set. Caller
     * paths replace the defaults only when the list is non-empty.
     */
    public int init(Context context, List<String> customModelPaths) {
        int ret = 0;
        mModelParams = ModelParamFactory.getModelParams(mModelType);
        if (mModelParams == null) {
            ret = 7;
        } else {
            if (customModelPaths != null && !customModelPaths.isEmpty()) {
                mModelParams.setModelPaths(customModelPaths);
            }
            List<String> modelPaths = mModelParams.getModelPaths(context);
            boolean hasValidModels = hasValidModels(modelPaths);
            if (hasValidModels) {
                mAlgorithm = new AlgorithmFactory().getAlgorithm(mXnnType);
                if (!mAlgorithm.init(mModelParams.getModelPaths(context), mModelParams.getInitOptions())) {
                    ret = 5;
                }
            } else {
                ret = 6;
            }
        }
        return ret;
    }

    public void release() {
        if (mAlgorithm != null) {
            mAlgorithm.release();
            mAlgorithm = null;
        }
    }

    public List<XnnResult.LabelInfo> run(Bitmap bitmap) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(bitmap);
        }
        return ret;
    }

    public List<XnnResult.LabelInfo> run(Bitmap bitmap, float[] mask, int padding, boolean needPostFilter) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(bitmap, mask, padding, needPostFilter);
        }
        return ret;
    }

    public List<XnnResult.LabelInfo> run(AFrame aFrame, float[] mask, int padding, boolean needPostFilter) {
        List<XnnResult.LabelInfo> ret = null;
        if (mAlgorithm != null) {
            ret = mAlgorithm.run(aFrame, mask, padding, needPostFilter);
        }
        return ret;
    }
}
