/*
 * Wraps an IXnnHandler chosen by type from XnnHandlerFactory. init creates the handler and
 * initializes it with the given files. runBitmap runs it on one bitmap and wraps its label list in
 * an XnnResult with code 0. destroy releases the handler.
 */
package com.mpaas.ocr.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.mpaas.ocrbase.xnn.IXnnHandler;
import com.mpaas.ocrbase.xnn.XnnHandlerFactory;
import com.mpaas.ocrbase.xnn.algorithm.IAlgorithm;
import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.List;

public class MPImageXnnDetector {
    IXnnHandler mXnnHandler = null;
    private XnnHandlerFactory mFactory;
    IAlgorithm mAlgorithm;

    /**
     * 完成后需要释放资源
     */
    public void destroy() {
        if (mXnnHandler != null)
            mXnnHandler.release();
    }

    /**
     * 执行初始化
     */
    public int init(Context context, int type, List<String> files) {
        mFactory = new XnnHandlerFactory();
        mXnnHandler = mFactory.getXnnHandler(type);
        return mXnnHandler.init(context, files);
    }


    /**
     * 对位图运行检测
     */
    public XnnResult runBitmap(Bitmap bitmap) {
        XnnResult xnnResult = null;
        // Returns null before init or for a null bitmap, so callers must check for it.
        if (mXnnHandler == null || bitmap == null) {
            return xnnResult;
        }

        List result = mXnnHandler.run(bitmap);

        XnnResult out = new XnnResult();
        out.labels = result;
        out.code = 0;
        return out;
    }
}
