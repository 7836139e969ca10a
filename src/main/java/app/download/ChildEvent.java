package app.download;

import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;

/**
 * Posted with a game's booking result, so that circle header components update; the headers read
 * it as data, compData or payload.
 */
public class ChildEvent {
    private final GameBookingResultEntity data;

    public ChildEvent(GameBookingResultEntity data) {
        this.data = data;
    }

    public GameBookingResultEntity getData() {
        return data;
    }

    public GameBookingResultEntity getCompData() {
        return data;
    }

    public GameBookingResultEntity getPayload() {
        return data;
    }
}
