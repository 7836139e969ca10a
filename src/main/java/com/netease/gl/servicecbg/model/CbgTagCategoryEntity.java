/*
 * Named group of tag entities. The list starts as an empty ArrayList, and the two-argument
 * constructor swaps a null list for a new empty one, so addCbgTag can append right after
 * construction; it skips null tags.
 */
package com.netease.gl.servicecbg.model;

import java.util.ArrayList;
import java.util.List;

public class CbgTagCategoryEntity {

    /**
     * 标签名
     */
    private String name;

    private List<CbgTagEntity> cbgTagEntities = new ArrayList<>();

    public CbgTagCategoryEntity(String name) {
        this.name = name;
    }

    public CbgTagCategoryEntity(String name, List<CbgTagEntity> cbgTagEntities) {
        this.name = name;
        this.cbgTagEntities = cbgTagEntities;
        if (cbgTagEntities == null) {
            this.cbgTagEntities = new ArrayList<>();
        }
    }
    public void addCbgTag(CbgTagEntity cbgTagEntity){
        if (cbgTagEntity != null){
            this.cbgTagEntities.add(cbgTagEntity);
        }
    }

    /**
     * Returns the held list itself, so changes made by a caller show up in this category.
     */
    public List<CbgTagEntity> getCbgTagEntities() {
        return cbgTagEntities;
    }

    public String getName() {
        return name;
    }

    public void setCbgTagEntities(List<CbgTagEntity> cbgTagEntities) {
        this.cbgTagEntities = cbgTagEntities;
    }

    public void setName(String name) {
        this.name = name;
    }
}
