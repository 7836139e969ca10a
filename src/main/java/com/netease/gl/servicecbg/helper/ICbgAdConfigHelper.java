/*
 * Contract for the CBG ad-config helper: a validity check, a recommend-data check and a cache
 * reset, plus two flag strings.
 */
package com.netease.gl.servicecbg.helper;

import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;

public interface ICbgAdConfigHelper {

    String VALID = "1";
    String UN_VALID = "0";

    boolean isValid();

    boolean recommendDataIsEffect(CbgRecommendData data);

    void reset();
}
