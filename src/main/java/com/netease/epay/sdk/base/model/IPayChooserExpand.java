package com.netease.epay.sdk.base.model;

/**
 * A pay chooser that decides for itself whether its description line is shown.
 */
public interface IPayChooserExpand {

    boolean showDesc();
}
