package com.netease.urs.modules.login.manager.onepass;

/**
 * The mobile operator of the SIM, for one-pass login: China Mobile, China Telecom, China Unicom.
 */
public enum OperatorType {
    CM,
    CT,
    CU,
    UNKNOWN
}
