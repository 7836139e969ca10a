/*
 * Describes one key cell of a full keyboard grid: its row and column, its rowNum and columnNum
 * values, a display name, and the list of key entries it sends. The shortest constructor sets
 * rowNum and columnNum to 1 each.
 */
package com.privilin.hmcp.virtual.bean;

import java.util.ArrayList;
import java.util.List;

public class HmVirFullKeyBoardInfoBean {

    int row,column,rowNum,columnNum;
    String name;
    List<HmVirtualViewBean.KeysDTO> keys;

    /**
     * Wraps name and code into a one-element ArrayList, so the cell's label is also the key label
     * of its single entry.
     */
    public HmVirFullKeyBoardInfoBean(int row, int column,int rowNum,int columnNum, String name,int code) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        keys = new ArrayList<>();
        keys.add(new HmVirtualViewBean.KeysDTO(name, code));
    }

    public HmVirFullKeyBoardInfoBean(int row, int column,int rowNum,int columnNum, String name,List<HmVirtualViewBean.KeysDTO> keys) {
        this.row = row;
        this.column = column;
        this.rowNum = rowNum;
        this.name = name;
        this.columnNum = columnNum;
        // Stores the caller's list as given, so later changes to that list show through getKeys.
        this.keys = keys;
    }

    public HmVirFullKeyBoardInfoBean(int row, int column, String name,int code) {
        // Delegates with rowNum and columnNum both set to 1.
        this(row,column,1,1,name,code);
    }

    public int getColumn() {
        return column;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public List<HmVirtualViewBean.KeysDTO> getKeys() {
        return keys;
    }

    public String getName() {
        return name;
    }

    public int getRow() {
        return row;
    }

    public int getRowNum() {
        return rowNum;
    }
}
