package com.netease.urs.modules.migration;

/**
 * The login data that the business hands the SDK for migrating its earlier login histories.
 */
public interface MetaLoginDataFromBusiness {
}
