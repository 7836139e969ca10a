package com.netease.gl.servicecbg.model;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.io.Serializable;
import java.util.List;

/** A trading zone's page as CbgZoneProto reads it: the zone, its entries, filters, tags and access. */
public class CbgZoneDetailEntity implements Serializable {

    public CbgZoneEntity zone;

    /**
     * 新样式专区的配置项
     */
    public List<AppConfigEntity> items;

    /**
     * 旧样式专区的配置项
     */
    public List<AppConfigEntity> itemList;

    /**
     * 商品筛选项，第一项为下拉筛选
     */
    public List<CbgEquipOption> equipOptions;

    public List<CbgTagEntity> zoneTagList;

    public CbgAccessInfoEntity accessInfo;
}
