package com.netease.gl.common.ui.recyclerview.adapter;

/**
 * An adapter that may show header rows before its items.
 */
public interface IRecyclerView {
    int getHeaderLayoutCount();
}
