/*
 * Holds a plain list of account strings and shows them as the suggestion rows of an auto-complete
 * field. Callers fill the list with clearList and addAccount, then call notifyDataSetChanged. Its
 * filter returns the whole list whatever prefix is typed, so choosing entries is left to whoever
 * fills the list. getView picks a top, bottom or middle background by position so the rows read as
 * one rounded block.
 */
package com.netease.gl.serviceaccount.account.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteTextViewAdapter extends BaseAdapter implements Filterable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;
    /**
     * Backing list shared with the filter; getList returns this same instance, so changes made
     * through it show up in the rows.
     */
    private List<String> mList;
    private OnClearClickListener mListener;
    private MailFilter mFilter;
    private boolean mShowLoginAccount;

    public AutoCompleteTextViewAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
        mShowLoginAccount = false;
    }

    public void addAccount(String account) {
        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 96116, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        mList.add(account);
    }

    public void clearList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mList.clear();
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96111, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Null-guarded even though the constructor always creates the list.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Filter getFilter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96114, new Class[0], Filter.class);
        if (result.isSupported) {
            return (Filter) result.result;
        }
        if (mFilter == null) {
            mFilter = new MailFilter();
        }
        return mFilter;
    }

    @Override
    public Object getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 96112, new Class[]{Integer.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // position must lie in 0..getCount()-1; outside that range List.get throws.
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    public List<String> getList() {
        return mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 96113, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        ViewHolder holder;
        // Recycled rows carry their ViewHolder in the tag, so the text view lookup happens once
        // per inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.login_account_item, parent, false);
            holder.accountTv = convertView.findViewById(R.id.tv_login_account);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.accountTv.setText(mList.get(position));


        // Example with three rows: 0 gets the top background, 1 the normal one and 2 the bottom
        // one. With a single row, position 0 is also the last, but the first branch wins, so it
        // gets the top background.
        if (position == 0) {
                convertView.setBackgroundResource(R.drawable.se_round_email_list_top_item);
        } else if (position == getCount() - 1) {
                convertView.setBackgroundResource(R.drawable.se_round_email_list_bottom_item);
        } else {
                convertView.setBackgroundResource(R.drawable.se_round_email_list_normal_item);
        }
        return convertView;
    }

    public void setOnClearClickListener(OnClearClickListener listener) {
        mListener = listener;
    }

    public void showLoginAccount(boolean isShow) {
        mShowLoginAccount = isShow;
    }

    public class ViewHolder {
        TextView accountTv;

        private ViewHolder() {
        }
    }

    /**
     * The private constructor means instances come only from getFilter, which caches one.
     */
    public class MailFilter extends Filter {
        public static ChangeQuickRedirect changeQuickRedirect;

        private MailFilter() {
        }

        @Override
        public FilterResults performFiltering(CharSequence prefix) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 96117, new Class[]{CharSequence.class}, FilterResults.class);
            if (result.isSupported) {
                return (FilterResults) result.result;
            }
            FilterResults results = new FilterResults();
            // Ignores prefix and returns the live list itself, with its size; a null list is
            // replaced by an empty one first, giving a count of 0.
            if (mList == null) {
                mList = new ArrayList<>();
            }
            results.values = mList;
            results.count = mList.size();
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            if (PatchProxy.proxy(new Object[]{constraint, results}, this, changeQuickRedirect, false, 96118, new Class[]{CharSequence.class, FilterResults.class}, Void.TYPE).isSupported) {
                return;
            }
            // A positive count refreshes the rows; a count of zero marks the data invalid.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public interface OnClearClickListener {
        void onClick(int position);
    }
}
