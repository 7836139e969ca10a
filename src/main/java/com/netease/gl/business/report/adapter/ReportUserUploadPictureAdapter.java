/*
 * Feeds a RecyclerView of report pictures the user picked, with a trailing add-button cell while
 * fewer than six pictures are held. The add cell is a sentinel YixinImage kept inside mImages
 * itself, so getItemCount, getItemViewType and onBindViewHolder all index one list.
 * setAddButtonIfNeed re-appends it after each change. getPicture returns the pictures without the
 * sentinel. Deletions come back from view holders through mDeleteListener, which removes the item
 * and then tells an optional outer listener.
 */
package com.netease.gl.business.report.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.report.adapter.vh.ReportUserUploadPictureViewHolder;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.ItemReportUploadPictureBinding;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class ReportUserUploadPictureAdapter extends RecyclerView.Adapter implements ReportUserUploadPictureViewHolder.GetSelectedYixinImages{
    /**
     * View-type tags that onBindViewHolder switches on; only the sentinel instance yields
     * ADD_BUTTON_TYEP.
     */
    private final static int PICTURE_ITEM_TYPE = 10;
    private final static int ADD_BUTTON_TYEP   = 11;
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private int     mItemWidthAndHeight;
    /**
     * Compared against the list size with the sentinel included. Five pictures plus the add cell
     * give size 6 and are left as they are, so the add cell stays until six real pictures are
     * held.
     */
    private final   int     MAX_PICTURE = 6;
    private final static String ADD_IMAGE_YIXIN_IMAGE_FLAG = "add_image_yixin_image_flag";
    private ArrayList<YixinImage>  mImages = new ArrayList<>();
    /**
     * Sentinel standing for the add-button cell; getItemViewType matches it by reference, so this
     * one instance must be the only entry used as the add cell.
     */
    private YixinImage mAddImage = YixinImage.Builder.newBuilder().setPath(Util.d("")).build();
    private View.OnClickListener   mAddButtonClickListener;
    private ReportUserUploadPictureViewHolder.OnDeleteListener mOuterDeleteListener;

    public ReportUserUploadPictureAdapter(Context context, int itemWidthAndHeight) {
        this.mContext = context;
        this.mItemWidthAndHeight = itemWidthAndHeight;
        // An adapter with no data yet starts with the add cell as its single item.
        setAddButtonIfNeed();
    }

    public void setOuterDeleteListener(ReportUserUploadPictureViewHolder.OnDeleteListener listener) {
        this.mOuterDeleteListener = listener;
    }

    //delete image
    private void removeData(final YixinImage yixinImage, int position) {
         if(PatchProxy.proxy(new Object[]{yixinImage, position}, this, changeQuickRedirect, false, 8899, new Class[]{YixinImage.class, Integer.TYPE}, Void.TYPE).isSupported)
            {
                return;
            }
        // The position is tried first; when it lies past the end, the item is removed by value
        // instead.
        if ((mImages != null) && (yixinImage != null)) {
            if (position < mImages.size()) {
                mImages.remove(position);
            } else {
                mImages.remove(yixinImage);
            }
            // Deleting a picture from a full list of six makes room, so the add cell is appended
            // again here.
            setAddButtonIfNeed();
            notifyDataSetChanged();
        }
    }

    private void setAddButtonIfNeed() {
         if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8900, new Class[0], Void.TYPE).isSupported)
            {
                return;
            }
        // setData may have stored a null list; it is replaced by an empty one before use.
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        if (mImages.size() >= MAX_PICTURE) {
            notifyDataSetChanged();
            return;
        }
        // Removing before adding keeps a single sentinel and always leaves it as the last item.
        mImages.remove(mAddImage);
        mImages.add(mAddImage);
        notifyDataSetChanged();
    }

    public void setData(ArrayList<YixinImage> list) {
         if(PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 8895, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
            {
                return;
            }
        // The caller's list is stored by reference, so edits made by either side affect the other,
        // and the sentinel is then added into that same list.
        this.mImages = list;
        setAddButtonIfNeed();
    }

    public void addData(ArrayList<YixinImage> images) {
         if(PatchProxy.proxy(new Object[]{images}, this, changeQuickRedirect, false, 8898, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
            {
                return;
            }
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        // The sentinel is taken out first so the new pictures land before it. There is no cap
        // here, so adding 4 pictures to 4 gives 8, and no add cell is shown.
        mImages.remove(mAddImage);
        mImages.addAll(images);
        setAddButtonIfNeed();
    }

    public ArrayList<YixinImage> getPicture() {
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8896, new Class[0], ArrayList.class);
         if(proxyResult.isSupported)
            {
                return (ArrayList<YixinImage>)proxyResult.result;
            }
        if (mImages == null) {
            // A null list yields an empty result, and setAddButtonIfNeed then installs a fresh
            // list holding only the sentinel.
            ArrayList<YixinImage> empty = new ArrayList<>();
            setAddButtonIfNeed();
            return empty;
        } else {
            ArrayList<YixinImage> result = new ArrayList<>();
            // The sentinel is removed and the pictures are copied into a new list. It is then put
            // back at the end, so callers get only real pictures, and the adapter still shows the
            // add cell when under six.
            mImages.remove(mAddImage);
            if (mImages.size() > 0){
                result.addAll(mImages);
            }
            setAddButtonIfNeed();
            return result;
        }
    }

    public int getPictureSize(){
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8897, new Class[0], Integer.TYPE);
         if(proxyResult.isSupported)
            {
                return ((Integer)proxyResult.result).intValue();
            }
        // Counts through getPicture, so the sentinel is excluded: five pictures plus the add cell
        // give 5, while getItemCount gives 6.
        return getPicture().size();
    }

    /** Lays every picture out itemWidthAndHeight pixels square from now on. */
    public void setItemWidth(int itemWidthAndHeight) {
        // Skips a full rebind when the size is unchanged.
        if (mItemWidthAndHeight == itemWidthAndHeight) {
            return;
        }
        mItemWidthAndHeight = itemWidthAndHeight;
        notifyDataSetChanged();
    }

    public void setAddButtonClickListener(View.OnClickListener listener) {
        this.mAddButtonClickListener = listener;
    }

    @Override
    public int getItemCount() {
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8904, new Class[0], Integer.TYPE);
         if(proxyResult.isSupported)
            {
                return ((Integer)proxyResult.result).intValue();
            }
        // The count includes the sentinel, so it is one more than getPictureSize whenever the add
        // cell is showing.
        int size = 0;
        if (mImages != null) {
            size = mImages.size();
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
         Class[] argTypes = new Class[] { int.class };
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 8903, argTypes, Integer.TYPE);
        if(proxyResult.isSupported)
            {
                return ((Integer)proxyResult.result).intValue();
            }
        YixinImage yixinImage = mImages.get(position);
        // Identity comparison: only the exact mAddImage instance counts as an add cell, even if
        // another image has an equal path.
        return yixinImage == mAddImage ? ADD_BUTTON_TYEP: PICTURE_ITEM_TYPE;
    }

    @Override
    public ArrayList<YixinImage> getSelectedYixinImages(){
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8905, new Class[0], ArrayList.class);
         if(proxyResult.isSupported)
            {
                return (ArrayList<YixinImage>)proxyResult.result;
            }
        // View holders get the real pictures without the add cell, through the same getPicture
        // path.
        return getPicture();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Class[] argTypes = new Class[] { ViewGroup.class, int.class };
         PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 8901, argTypes, RecyclerView.ViewHolder.class);
         if(proxyResult.isSupported)
            {
                return (RecyclerView.ViewHolder)proxyResult.result;
            }
        ItemReportUploadPictureBinding itemReportUploadPictureBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.item_report_upload_picture,
                parent,
                false);
        // Each holder gets the size current at creation time, and this adapter as its
        // GetSelectedYixinImages source.
        return new ReportUserUploadPictureViewHolder(itemReportUploadPictureBinding, mItemWidthAndHeight, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Class[] argTypes = new Class[] { RecyclerView.ViewHolder.class, int.class };
        if(PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 8902, argTypes, Void.TYPE).isSupported)
            {
                return;
            }
        ((ReportUserUploadPictureViewHolder) holder).setItemSize(mItemWidthAndHeight);
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ADD_BUTTON_TYEP: {
                ((ReportUserUploadPictureViewHolder)holder).setupAddButton();
                ((ReportUserUploadPictureViewHolder)holder).setAddButtonClickListener(mAddButtonClickListener);
                break;
            }
            case PICTURE_ITEM_TYPE: {
                // The position is passed on so that a later delete can report which index to
                // remove.
                YixinImage image = mImages.get(position);
                ((ReportUserUploadPictureViewHolder)holder).setupPicture(image, position);
                ((ReportUserUploadPictureViewHolder)holder).setOnDeleteListener(mDeleteListener);
                break;
            }
        }
    }

    /**
     * Shared by every picture holder. It only acts on a non-null image, removing it from the list
     * before notifying the outer listener, so that listener already sees the updated list.
     */
    private ReportUserUploadPictureViewHolder.OnDeleteListener mDeleteListener = new ReportUserUploadPictureViewHolder.OnDeleteListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onDelete(YixinImage img , int index) {
         Class[] argTypes = new Class[] { YixinImage.class, int.class };
             if(PatchProxy.proxy(new Object[]{img , index}, this, changeQuickRedirect, false, 8907, argTypes, Void.TYPE).isSupported)
                {
                    return;
                }
            if(img != null){
                removeData(img , index);
                if(mOuterDeleteListener != null){
                    mOuterDeleteListener.onDelete(img , index);
                }
            }
        }
    };

}
