/*
 * Returns a new, uninitialised IAlgorithm for each call, chosen by algorithm type.
 */
package com.mpaas.ocrbase.xnn.algorithm;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Product = ":com-mpaas-ocr-ocrbase", Level = "product")
public class AlgorithmFactory {
    public IAlgorithm getAlgorithm(int algoType) {
        if (algoType == 0) {
            return new OCRAlgorithm();
        } else if (algoType == 2) {
            return new ClassifyAlgorithm();
        } else if (algoType == 1) {
            return new DetectAlgorithm();
        } else if (algoType == 4) {
            return new CommonCVAlgorithm();
        }
        // Any type other than 0, 1, 2 or 4 gives null.
        return null;
    }
}
