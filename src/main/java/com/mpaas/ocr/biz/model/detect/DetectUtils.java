/*
 * Decides whether a list of recognised labels counts as a usable detection result. Model types 0,
 * 1 and 2 use one rule and every other type uses another.
 */
package com.mpaas.ocr.biz.model.detect;

import android.text.TextUtils;

import com.mpaas.ocrbase.xnn.result.XnnResult;

import java.util.List;

public class DetectUtils {
    DetectUtils(){}

    /**
     * A null list is always invalid. For types 0 to 2 an empty list passes, because no label is
     * there to fail the check.
     */
    static boolean validResult(List<XnnResult.LabelInfo> labels, int modelType, float confidence){
        boolean valid = false;
        if(labels != null){
            switch (modelType){
                case 0:
                case 1:
                case 2: // every label must be present and confident enough
                    valid = true;
                    for(XnnResult.LabelInfo info : labels){
                        if(TextUtils.isEmpty(info.mLabel) || info.mAccuracy < confidence){
                            valid = false;
                            break;
                        }
                    }
                    break;
                default:
                    // at least one non-empty label, and no label below the confidence
                    int count = 0;
                    for(XnnResult.LabelInfo info : labels){
                        if(TextUtils.isEmpty(info.mLabel)){
                            count++;
                        }
                        if(info.mAccuracy < confidence){
                            return false;
                        }
                    }
                    // count is the number of labels with empty text, so the list is valid when at
                    // least one label has text. For example, 3 labels with 1 empty gives 1 < 3,
                    // which is true. An empty list gives 0 < 0, which is false.
                    valid = count < labels.size();
                    break;
            }
        }
        return valid;
    }
}
