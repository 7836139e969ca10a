/*
 * Builds a dashboard grid from either a fixed built-in set or configuration entities, showing at
 * most eight entries at a time. updateData sorts the configuration, drops disabled entries and
 * keeps the full result in mCompleteData. When that set has more than eight entries, the visible
 * list takes the first seven plus a "more" entry and hasMore is set. clickMore later expands the
 * visible list to the full set. getItem and getItemIndex search the full set rather than the
 * visible list, and one holder type renders every entry.
 */
package com.netease.mkey.gl.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.mkey.R;
import com.netease.mkey.gl.adapter.holder.MkeyDashboardHolder;
import com.netease.mkey.model.MKeyDashboardConfigEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MkeyDashboardAdapter extends BaseAdapter<MkeyDashboardAdapter.Item> {

    /**
     * Cap on visible entries, and it includes the "more" entry when the full set is larger.
     */
    public static final int MAX_SIZE = 8;

    public interface Item {

        String getName();

        String getIcon();
    }

    /**
     * Built-in entries carry a drawable resource id, and getIcon returns it as a decimal string
     * that MkeyDashboardHolder parses back to an int.
     */
    public enum DefaultDashboard implements Item {
        ACCOUNT_MANAGER("账号管理", R.drawable.ic_account_manage),
        REMAIN_CHECK("余额查询", R.drawable.ic_remain_check),
        GAME_ASSISTANT("游戏助手", R.drawable.ic_game_assistant),
        MY_WALLET("我的钱包", R.drawable.ic_wallet),
        VIEW_SERIAL_NUM("查看序列号", R.drawable.ic_view_serial_num),
        CHANGE_PHONE_NUM("更换手机号", R.drawable.ic_change_phone_num),
        PAY_PROTECT("点数保护", R.drawable.ic_pay_protect),
        CALIBRATE_TIME("校准时间", R.drawable.ic_calibrate_time),
        MORE("更多", R.drawable.ic_mkey_dashboard_more);

        public int iconRes;

        public String name;

        DefaultDashboard(String name, int res) {
            this.iconRes = res;
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return String.valueOf(iconRes);
        }
    }

    public static class ConfigDashboard implements Item {

        public final String icon;

        public final String name;

        public ConfigDashboard(String icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getIcon() {
            return icon;
        }
    }

    public static class DashboardDelegate extends BaseDelegate<Item> {

        /**
         * Every entry shares this single view type, so the switch below never falls through to
         * null for types this delegate produces.
         */
        static final int VIEW_TYPE_DASHBOARD = 0;

        DashboardDelegate() {}

        @Override
        public int getItemViewType(Item item, int position) {
            return VIEW_TYPE_DASHBOARD;
        }

        @Override
        public BaseViewHolder<Item> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_DASHBOARD:
                    return new MkeyDashboardHolder(viewGroup);
            }
            return null;
        }
    }

    public MkeyDashboardAdapter(OnItemClickListener listener) {
        super(new ArrayList<>(), listener);
        setDelegate(new DashboardDelegate());
    }


    /**
     * Shows the eight built-ins (MORE excluded) and clears hasMore. mCompleteData is left
     * untouched, so getItem and getItemIndex still see any earlier configuration.
     */
    public void initDefaultData() {
        dataList.clear();
        dataList.add(DefaultDashboard.ACCOUNT_MANAGER);
        dataList.add(DefaultDashboard.REMAIN_CHECK);
        dataList.add(DefaultDashboard.GAME_ASSISTANT);
        dataList.add(DefaultDashboard.MY_WALLET);
        dataList.add(DefaultDashboard.VIEW_SERIAL_NUM);
        dataList.add(DefaultDashboard.CHANGE_PHONE_NUM);
        dataList.add(DefaultDashboard.PAY_PROTECT);
        dataList.add(DefaultDashboard.CALIBRATE_TIME);
        hasMore = false;
        notifyDataSetChanged();
    }

    private boolean hasMore = false;

    public boolean isHasMore() {
        return hasMore;
    }

    private final List<Item> mCompleteData = new ArrayList<>();

    private final ItemComparator mItemComparator = new ItemComparator();

    /**
     * A null or empty config is ignored, and the current visible list stays as it is.
     */
    public void updateData(List<MKeyDashboardConfigEntity> config) {
        if (config != null && !config.isEmpty()) {
            // Sorts the caller's own list in place by ascending weight, with null entries placed
            // after all others.
            Collections.sort(config, mItemComparator);
            mCompleteData.clear();
            // Walks backwards, so mCompleteData ends in descending weight order. For example,
            // weights 1, 5, 3 sort to 1, 3, 5 and are added as 5, 3, 1.
            for (int i = config.size() - 1; i >= 0; i--) {
                MKeyDashboardConfigEntity dc = config.get(i);
                if (dc.isDisable()) {
                    continue;
                }
                String name = dc.getName();
                if (name != null) {
                    // Rewrites each "帐号" in the label to "账号", the spelling the built-in account
                    // entry uses.
                    name = name.replace("帐号", "账号");
                }
                mCompleteData.add(new ConfigDashboard(dc.getIcon(), name));
            }
            dataList.clear();
            // With 10 kept entries the visible list gets seven of them plus MORE, eight in all.
            // With exactly 8 entries all are shown, and hasMore keeps whatever value it had
            // before.
            if (mCompleteData.size() > MAX_SIZE) {
                // subList's end index is exclusive, so this copies entries 0 to 6, which is
                // MAX_SIZE - 1 = 7 entries.
                dataList.addAll(mCompleteData.subList(0, MAX_SIZE - 1));
                dataList.add(DefaultDashboard.MORE);
                hasMore = true;
            } else {
                dataList.addAll(mCompleteData);
            }
            notifyDataSetChanged();
        }
    }

    public static class ItemComparator implements Comparator<MKeyDashboardConfigEntity> {

        @Override
        public int compare(MKeyDashboardConfigEntity left, MKeyDashboardConfigEntity right) {
            // A null sorts after any non-null entity, and only the sign of the weight difference
            // is returned.
            if (left == null) {
                return 1;
            }
            if (right == null) {
                return -1;
            }
            int v = left.getWeight() - right.getWeight();
            if (v > 0) {
                return 1;
            }
            if (v < 0) {
                return -1;
            }
            return 0;
        }
    }

    @Override
    public Item getData(int position) {
        return (dataList != null && position < dataList.size() && position >= 0) ? dataList.get(position) : null;
    }

    /**
     * Matches id against each entry's display name and returns the first hit. Returns null when
     * the full set is empty or id is null or empty. Because it searches mCompleteData, it finds
     * entries hidden behind MORE but never the built-in defaults.
     */
    public Item getItem(String id){
        if (CollectionUtil.isEmpty(mCompleteData)
                || TextUtils.isEmpty(id)){
            return null;
        }
        for (Item idx : mCompleteData){
            if (idx != null && TextUtils.equals(id,idx.getName())){
                return idx;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Runs once per collapsed state. Any index where the old visible list was shorter or showed a
     * different name is collected before the list is replaced. For example, with 10 entries,
     * positions 0 to 6 match, and 7 (previously MORE), 8 and 9 are collected.
     */
    public void clickMore() {
        if (hasMore) {
            hasMore = false;
            List<Integer> changed = new ArrayList<>();
            for (int i = 0; i < mCompleteData.size(); i++) {
                if (i >= dataList.size() || !TextUtils.equals(dataList.get(i).getName(), mCompleteData.get(i).getName())) {
                    changed.add(i);
                }
            }
            dataList.clear();
            dataList.addAll(mCompleteData);
            for (Integer index : changed) {
                notifyItemChanged(index);
            }
        }
    }

    /**
     * Uses the same name matching as getItem but returns the position in the full set, or -1 when
     * there is no match or the input is empty.
     */
    public int getItemIndex(String id) {
        if (CollectionUtil.isEmpty(mCompleteData)
            || TextUtils.isEmpty(id)) {
            return -1;
        }
        int ret = -1;
        for (int i = 0 ; i < mCompleteData.size() ; ++i) {
            Item idx = mCompleteData.get(i);
            if (idx != null && TextUtils.equals(id,idx.getName())) {
               return i;
            }
        }
        return ret;
    }

}
