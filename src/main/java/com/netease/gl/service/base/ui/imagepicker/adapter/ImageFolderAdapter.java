/*
 * Backs a list of image folders in the picker, with one row per folder showing its cover
 * thumbnail, name and image count, plus a highlighted selected row. refreshData replaces the held
 * folders and setSelectIndex moves the highlight. Both call notifyDataSetChanged so the list calls
 * getView again to rebind rows. Rows reuse inflated views through a ViewHolder stored as each
 * view's tag.
 */
package com.netease.gl.service.base.ui.imagepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.modulebase.R;
import com.netease.gl.servicemedia.imagepicker.data.ImageFolder;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {

    /**
     * The same list instance is returned by getFolderList. Outside changes to it show only after a
     * later notifyDataSetChanged.
     */
    private final List<ImageFolder> imageFolders = new ArrayList<>();

    private LayoutInflater mInflater;

    /**
     * Starts at 0, so the first row is highlighted by default. It is not checked against the list
     * size.
     */
    private int lastSelected = 0;

    public ImageFolderAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Util.d(""));
    }

    public int getCount() {
        return imageFolders.size();
    }

    public List<ImageFolder> getFolderList() {
        return imageFolders;
    }

    public ImageFolder getItem(int position) {
        return imageFolders.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public int getSelectIndex() {
        return lastSelected;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_folder_list_item, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // This relies on the ViewHolder constructor having stored itself as the tag of this
            // recycled view.
            holder = (ViewHolder) convertView.getTag();
        }
        ImageFolder imageFolder = getItem(position);
        holder.folderName.setText(imageFolder.name);
        // The count shown is the size of the folder's images list, formatted into the
        // folder_image_count string.
        holder.imageCount.setText(holder.root.getContext().getString(R.string.folder_image_count, imageFolder.images.size()));

        // A new load is started on every bind, so a recycled cover ImageView gets this row's
        // image.
        GLImageLoader.build(holder.cover).displaySmallRoundImage(imageFolder.cover.getMediaUri(), 4).into(holder.cover);

        // Both branches set the selected flag and the background, because a recycled row may still
        // carry the previous row's highlight.
        if (lastSelected == position) {
            holder.root.setSelected(true);
            holder.root.setBackgroundColor(SkinUtils.getColor(holder.root.getContext(), R.color.image_folder_bg));
        } else {
            holder.root.setSelected(false);
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }

    public void refreshData(List<ImageFolder> folders) {
        imageFolders.clear();
        // The elements are copied into the held list, so later changes to the caller's list do not
        // affect the adapter. Null or empty input leaves the adapter empty.
        if (folders != null && !folders.isEmpty())  imageFolders.addAll(folders);
        notifyDataSetChanged();    //这里要通知界面刷新
    }

    public void setSelectIndex(int i) {
        // Selecting the current index again returns early and skips a redundant refresh.
        if (lastSelected == i) return;

        lastSelected = i;

        notifyDataSetChanged();
    }

    public static class ViewHolder {
        ViewGroup root;

        ImageView cover;
        TextView folderName;
        TextView imageCount;


        public ViewHolder(View view) {
            root = (ViewGroup) view.findViewById(R.id.rl_folder);
            cover = (ImageView) view.findViewById(R.id.iv_cover);
            folderName = (TextView) view.findViewById(R.id.tv_folder_name);
            imageCount = (TextView) view.findViewById(R.id.tv_image_count);
            // getView reads this tag back when a convertView is reused.
            view.setTag(this);
        }
    }
}
