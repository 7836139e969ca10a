package com.netease.epay.sdk.base.datacoll;

import java.util.Map;

/**
 * A collected event of the page-based form: also the page, module and position it happened at,
 * and the tracking values the event carries.
 */
public class DataPointV1 extends DataPoint {
    private static final long serialVersionUID = 1L;

    public String page;
    public String module;
    public String position;
    public Map<String, Object> eventTrackingMap;
}
