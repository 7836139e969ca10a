package com.netease.httpdns.cache;

/**
 * A storage the host app may hand in (deprecated option; the SDK keeps its cache in its own database).
 */
public interface ICustomerSp {
}
