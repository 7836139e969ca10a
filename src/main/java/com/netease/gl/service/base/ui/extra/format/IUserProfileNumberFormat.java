package com.netease.gl.service.base.ui.extra.format;

/**
 * Writes a count for display, shortened past a threshold (e.g. "1.2w").
 */
public interface IUserProfileNumberFormat {
    String formatValue(long value);

    String formatValue(long value, boolean useSeparator);

    boolean isNeedFormat(long value);
}
