package com.netease.gl.glbase.ui.adpter;

/** The delegate of an {@link AdvancedAdapter}: the view type is the one each {@link BaseViewHolderData} carries. */
public abstract class AdvancedDelegate extends BaseDelegate<BaseViewHolderData> {

    @Override
    public int getItemViewType(BaseViewHolderData data, int position) {
        return data == null ? 0 : data.getType();
    }
}
