/*
 * Loads the list of game products, marks the current one with a check icon, and returns the tapped
 * product id to the caller. onCreate reads the preselected id, wires the ListView adapter and its
 * click handler, then starts queryGameProducts. That query fetches off the main thread, fills
 * mProducts and refreshes the adapter, or shows a toast and finishes on error. A tap stores the id
 * in the local db and posts a ProductChanged event, then returns it 280ms later. Back returns the
 * current id too, and mProductReturned makes sure only one result is set.
 */
package com.netease.mkey.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.mkey.R;
import com.netease.mkey.core.Event;
import com.netease.mkey.databinding.ActivityPickProductBinding;
import com.netease.mkey.gl.GlMkeyHelper;

import java.util.ArrayList;
import java.util.List;

public class PickProductActivity extends EkeyBaseWithActionBarActivity {
    public static final class Args {
        public static final String PRODUCTS = "1";
        public static final String CHOSEN_PRODUCT_ID = "2";
    }

    public static final class Rets {
        public static final String CHOSEN_PRODUCT_ID = "1";
    }

    private ActivityPickProductBinding mBinding;

    /**
     * After a non-empty load, MyAdapter keeps a reference to this same list, so the click handler
     * and the rows read the same objects.
     */
    private ArrayList<GameProduct> mProducts = new ArrayList<>();
    private String mProductId;
    /**
     * Set once the result is sent, so the delayed return and a back press cannot both set a result
     * and finish.
     */
    private boolean mProductReturned;
    private MyAdapter adapter;
    private DefaultViewModel defaultViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_pick_product);
        defaultViewModel = new ViewModelProvider(this).get(DefaultViewModel.class);
        populateActionBar(mBinding.toolbar, AppProfile.getContext().getString(R.string.compmkey_pick_product_activity_select_game));

        Intent intent = getIntent();
        // Can be null; the first loaded product then becomes the selection.
        mProductId = intent.getStringExtra(Args.CHOSEN_PRODUCT_ID);
        mProductReturned = false;

        adapter = new MyAdapter(this);
        mBinding.products.setAdapter(adapter);

        mBinding.products.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                // Records the tap and redraws so the check icon moves at once. It then drops the
                // click listener so further taps are ignored during the delay.
                if (mProducts.get(pos) != null) {
                    mProductId = mProducts.get(pos).getPid();
                    adapter.notifyDataSetChanged();
                    mBinding.products.setOnItemClickListener(null);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            returnProduct(mProductId);
                        }
                    }, 280);
                    // The db write and the event happen right away, before the delayed return to
                    // the caller.
                    mEkeyDb.setProduct(mProductId);
                    EventbusUtil.post(new Event.ProductChanged(mProductId));
                }
            }
        });

        queryGameProducts();
    }


    private void returnProduct(String productId) {
        if (!mProductReturned) {
            mProductReturned = true;
            Intent intent = new Intent();
            intent.putExtra(Rets.CHOSEN_PRODUCT_ID, productId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void queryGameProducts() {
        DialogMaker.showLoadingDialog(this);
        addDisposable(
                GlMkeyHelper.Companion.getSInstances().queryGameProductConfig(defaultViewModel, true)
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(products -> {
                                    DialogMaker.dismissProgressDialog();

                                    mProducts.clear();
                                    mProducts.addAll(products);
                                    // Falls back to the first product when the caller chose none
                                    // and the list is not empty.
                                    if (TextUtils.isEmpty(mProductId) && mProducts.size() > 0) {
                                        mProductId = mProducts.get(0).getPid();
                                    }
                                    adapter.setData(mProducts);
                                    adapter.notifyDataSetChanged();
                                },
                                error -> {
                                    DialogMaker.dismissProgressDialog();
                                    ToastUtil.showToast(AppProfile.getContext(), R.string.server_busy);
                                    finish();
                                }));
    }

    /**
     * Back also sends RESULT_OK with the current id, which may be the caller's own id, the first
     * product's, or null if nothing was loaded.
     */
    @Override
    public void onBackPressed() {
        returnProduct(mProductId);
    }


    public class MyAdapter extends BaseAdapter {
        private List<GameProduct> productList = new ArrayList<>();
        private LayoutInflater inflater;

        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return productList.size();
        }

        @Override
        public Object getItem(int position) {
            return productList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through the ViewHolder kept in the view tag, so only the first use of
         * a row calls findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            View view = convertView;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.pick_product_item, parent, false);
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.gameIcon = (ImageView) view.findViewById(R.id.icon);
                holder.selectIcon = (ImageView) view.findViewById(R.id.icon_selected);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            if (productList != null && productList.get(position) != null) {
                GameProduct product = productList.get(position);
                // Loads the product icon with rounded corners of radius 3.
                GLImageLoader.build(holder.gameIcon).displayRoundImage(product.getIcon(), 3, false).into(holder.gameIcon);
                holder.name.setText(product.getName());

                // TextUtils.equals treats two nulls as equal, and only the matching row shows the
                // check icon; the others keep their space with INVISIBLE.
                if (TextUtils.equals(product.getPid(), mProductId)) {
                    holder.selectIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.selectIcon.setVisibility(View.INVISIBLE);
                }
            }

            return view;
        }

        /**
         * A null or empty input becomes a new empty list so getCount stays safe; otherwise the
         * given list is kept as is rather than copied.
         */
        public void setData(List<GameProduct> products) {
            if (CollectionUtil.isEmpty(products)) {
                productList = new ArrayList<>();
            } else {
                productList = products;
            }
        }

        public class ViewHolder {
            ImageView gameIcon;
            TextView name;
            ImageView selectIcon;
        }
    }
}
