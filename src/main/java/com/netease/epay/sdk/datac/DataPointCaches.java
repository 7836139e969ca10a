package com.netease.epay.sdk.datac;

/**
 * What the reports of the current business share: the chain of controllers it went through
 * ("PayController,AddOrVerifyCardController,").
 */
public class DataPointCaches {

    private static StringBuilder controllerSteps = new StringBuilder();

    public static synchronized StringBuilder getControllerSteps() {
        return controllerSteps;
    }

    public static synchronized void clearCtrlSteps() {
        controllerSteps = new StringBuilder();
    }
}
