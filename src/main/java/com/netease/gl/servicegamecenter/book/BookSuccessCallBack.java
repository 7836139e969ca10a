package com.netease.gl.servicegamecenter.book;

import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;

/**
 * Told the result of a game booking that the server accepted.
 */
public interface BookSuccessCallBack {
    void bookSuccessResult(GameBookingResultEntity bookingResultEntity);
}
