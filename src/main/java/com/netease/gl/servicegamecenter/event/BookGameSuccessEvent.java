package com.netease.gl.servicegamecenter.event;

import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;

/**
 * Posted when a game was booked, with the booking result.
 */
public class BookGameSuccessEvent {
    private final GameBookingResultEntity bookingResultEntity;

    public BookGameSuccessEvent(GameBookingResultEntity bookingResultEntity) {
        this.bookingResultEntity = bookingResultEntity;
    }

    public GameBookingResultEntity getBookingResultEntity() {
        return bookingResultEntity;
    }
}
