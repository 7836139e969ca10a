/*
 * Base row holder for a search result group built on the composite-group binding. It holds the
 * bind entry point, a toggle for the group's more tips and a helper that trims data lists for the
 * first display. The generic bind casts its data to IFeed and forwards it to the typed overload,
 * which does nothing here, so subclasses supply the binding work. The static inflater creates the
 * binding without attaching it to the parent, and the constructor then takes that binding.
 */
package com.netease.gl.compfeed.search.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ItemSearchCompositeGroupBinding;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.List;

public class SearchCompositeItem extends BaseViewHolder {
    protected Context mContext;
    protected ItemSearchCompositeGroupBinding mBinding;

    public SearchCompositeItem(ItemSearchCompositeGroupBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
        mContext = mBinding.getRoot().getContext();
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        onBindViewHolder((IFeed) data, payloads);
    }

    public void onBindViewHolder(IFeed data, List<Object> payloads) {

    }

    public static ItemSearchCompositeGroupBinding getItemSearchCompositeGroupBinding(Context context,ViewGroup viewGroup) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_search_composite_group, viewGroup, false);
    }

    /**
     * 设置“更多”提示的可见性
     *
     * @param isVisible 是否可见
     */
    public void setMoreViewGroupVisibility(boolean isVisible) {
        if (isVisible) {
            mBinding.tvMoreTips.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvMoreTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void findViews() {

    }

    /**
     * Copies the leading items into a new list, capped at count. With five items and count 3, the
     * result holds items 0 to 2. A null or empty list, or a count of zero or less, gives an empty
     * list; a count above the size copies every item.
     */
    public <T> List<T> getLimitData(@Nullable List<T> itemData, int count) {
        List<T> firstShowData = new ArrayList<>();
        if (itemData == null || itemData.size() == 0) {
            return firstShowData;
        }
        if (count > 0) {
            for (int i = 0; i < itemData.size(); i++) {
                firstShowData.add(itemData.get(i));
                if (firstShowData.size() >= count) {
                    break;
                }
            }
        }
        return firstShowData;
    }
}
