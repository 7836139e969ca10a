/*
 * Shows a menu resource as a list dialog and hands the tapped MenuItem to a listener. Builder
 * creates the fragment, inflates the menu into a MenuBuilder, sets the listener and icon flag, and
 * show() adds it under the tag "popupmenu_dialog". onCreateView binds the layout and attaches
 * MenuItemAdapter, which reads mMenu directly for its rows.
 */
package com.netease.mkey.widget;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.mkey.R;
import com.netease.mkey.databinding.DialogPopupmenuBinding;

public class PopupMenuDialog extends DiskLogDialogFragment {

    private DialogPopupmenuBinding mBinding;

    /**
     * Set only by Builder.menu; the adapter and click handler read it without null checks, so menu
     * must be called before show.
     */
    private Menu mMenu;
    private OnMenuItemSelectedListener mListener;

    /**
     * The field defaults to false, but Builder sets it to true before any showIcon call.
     */
    private boolean mShowIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title area; setStyle must run here, before the
        // dialog exists.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_popupmenu,
                container,
                false);

        mBinding.list.setAdapter(new MenuItemAdapter());
        mBinding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes on every tap; position maps straight to the menu item index
                // because the adapter lists items in menu order.
                dismiss();
                if (mListener != null) {
                    mListener.onMenuItemSelected(mMenu.getItem(position));
                }
            }
        });

        return mBinding.getRoot();
    }

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener l) {
        mListener = l;
    }

    public interface OnMenuItemSelectedListener {
        void onMenuItemSelected(MenuItem item);
    }

    /**
     * Inner rather than static so it reads mMenu and mShowIcon of the enclosing dialog; its count
     * and ids follow the current menu.
     */
    public class MenuItemAdapter extends BaseAdapter {

        private MenuItemAdapter() {
        }

        @Override
        public int getCount() {
            return mMenu.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null; the item is reached through mMenu.getItem(position), as the click
            // handler does.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Uses the menu item's own id rather than its position.
            return mMenu.getItem(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // Rows are recycled: a new view stores its ViewHolder as its tag and a reused view
            // reads it back, avoiding repeated findViewById.
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(getActivity())
                        .inflate(R.layout.popupmenu_item, parent, false);
                vh.icon = (ImageView) convertView.findViewById(R.id.icon);
                vh.title = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.icon.setImageDrawable(mMenu.getItem(position).getIcon());
            vh.title.setText(mMenu.getItem(position).getTitle());

            // GONE lets the title take the icon's space; with mShowIcon true the layout's
            // visibility is kept.
            if (!mShowIcon) {
                vh.icon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView title;

        private ViewHolder() {
        }
    }

    public static class Builder {

        private PopupMenuDialog mDialog;
        private FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            mActivity = activity;
            mDialog = new PopupMenuDialog();
            mDialog.mShowIcon = true;
        }

        public Builder callback(OnMenuItemSelectedListener l) {
            mDialog.setOnMenuItemSelectedListener(l);
            return this;
        }

        public Builder menu(int res) {
            // Each call replaces the previous menu with a new MenuBuilder before inflating, so
            // items from earlier calls do not accumulate.
            mDialog.mMenu = new MenuBuilder(mActivity);

            MenuInflater inflater = new MenuInflater(mActivity);
            inflater.inflate(res, mDialog.mMenu);
            return this;
        }

        public void show() {
            mDialog.show(mActivity.getSupportFragmentManager(), "popupmenu_dialog");
        }

        public Builder showIcon(boolean show) {
            mDialog.mShowIcon = show;
            return this;
        }
    }
}
