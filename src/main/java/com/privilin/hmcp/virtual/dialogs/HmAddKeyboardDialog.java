/*
 * A dialog with three swipeable pages that turns a tap into a key entry: two HmVirKeyboardLayout
 * keyboards (types 0 and 1) and a mouse and rocker page. In normal mode a tap builds a
 * HmVirtualViewBean through createNoKeyBean, adds the tapped key, passes the bean to the
 * AddListener and closes the dialog. In more-key mode the tap is appended to the inherited keyList
 * instead, capped at three entries, and the combination UI is refreshed. Three tab labels jump the
 * ViewPager to a page, and an underline view follows the scroll by changing its left margin. The
 * constructor sets mListener, isMoreKeyMode and keyList before wiring any views, because the click
 * handlers read them.
 */
package com.privilin.hmcp.virtual.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirKeyboardInfoBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmVirKeyboardLayout;

import java.util.ArrayList;
import java.util.List;

public class HmAddKeyboardDialog extends HmBaseAddDialog {
    private final String TAG = getClass().getSimpleName();
    private ViewPager viewPager;
    private TextView tvNumber, tvKeyBoard, tvRocker;
    private List<View> viewList;
    private View viewLine;

    private FrameLayout.LayoutParams viewLayoutParams;
    private LinearLayout llTabs;

    /**
     * The underline's left margin at page 0. It is measured after layout in the posted runnable,
     * and onPageScrolled adds to it.
     */
    private int startOffset;

    public HmAddKeyboardDialog(@NonNull Context context, boolean isMoreKeyMode, AddListener mListener) {
        super(context, R.style.privilin_hmcp_virtual_dialog);
        this.mListener = mListener;
        this.isMoreKeyMode = isMoreKeyMode;
        // keyList must exist before any tap, because createViewBean appends to it in more-key
        // mode.
        this.keyList = new ArrayList<>();
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_dialog_add_keyboard, null, false);
        setContentView(view);
        TextView viewById = view.findViewById(R.id.tvBack);
        // Tapping the back label closes the dialog without calling the listener.
        viewById.setText("< 返回");
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (isMoreKeyMode) {
            view.findViewById(R.id.llMoreBtn).setVisibility(View.VISIBLE);
        }
        initMoreViews(view);
        viewPager = view.findViewById(R.id.viewPager);
        tvKeyBoard = view.findViewById(R.id.tvKeyBoard);
        tvNumber = view.findViewById(R.id.tvNumber);
        tvRocker = view.findViewById(R.id.tvRocker);
        viewLine = view.findViewById(R.id.viewLine);
        llTabs = view.findViewById(R.id.llTabs);

        viewLayoutParams = (FrameLayout.LayoutParams) viewLine.getLayoutParams();
        viewList = new ArrayList<>();
        // The page order fixes what each index means: 0 and 1 are keyboard types and 2 is the
        // mouse and rocker page. The tab clicks in initListener rely on this order.
        viewList.add(createKeyboardLayout(0));
        viewList.add(createKeyboardLayout(1));
        viewList.add(createMouseRockerView());
        viewPager.setAdapter(new MyPageAdapter(viewList));
        HmVirKeyboardLayout mHmVirKeyboard = view.findViewById(R.id.hmKeyboard);
        initListener();
        // Deferred until after layout so that llTabs.getLeft() returns its real position. The
        // underline then starts 21dp to the right of the tab strip's left edge.
        viewLine.post(new Runnable() {
            @Override
            public void run() {
                viewLayoutParams.leftMargin = llTabs.getLeft() + HmVirtualDeviceUtils.dp2px(21, getContext());
                startOffset = viewLayoutParams.leftMargin;
                viewLine.setLayoutParams(viewLayoutParams);
            }
        });
    }

    private View createMouseRockerView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.hm_include_mouse, null, false);
        ImageView imgRockerWASD = view.findViewById(R.id.imgRockerWASD);
        imgRockerWASD.setOnClickListener(keyMouseRockerClick);
        ImageView imgRockerTBLR = view.findViewById(R.id.imgRockerTBLR);
        imgRockerTBLR.setOnClickListener(keyMouseRockerClick);
        ImageView imgMouseMid = view.findViewById(R.id.imgMouseMid);
        imgMouseMid.setOnClickListener(keyMouseRockerClick);
        ImageView imgMouseLeft = view.findViewById(R.id.imgMouseLeft);
        imgMouseLeft.setOnClickListener(keyMouseRockerClick);
        ImageView imgMouseRight = view.findViewById(R.id.imgMouseRight);
        imgMouseRight.setOnClickListener(keyMouseRockerClick);
        ImageView imgMouseWheelUp = view.findViewById(R.id.imgMouseWheelUp);
        imgMouseWheelUp.setOnClickListener(keyMouseRockerClick);
        ImageView imgMouseWheelDown = view.findViewById(R.id.imgMouseWheelDown);
        imgMouseWheelDown.setOnClickListener(keyMouseRockerClick);
        return view;
    }

    private final View.OnClickListener keyMouseRockerClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Defaults that the mouse buttons keep: size 108 for both dimensions and code 0. Every
            // matched branch sets its own keyType, and UDLR keeps code 0.
            int keyType = 1, scale = 108, code = 0;
            String key = "";
            if (v.getId() == R.id.imgRockerWASD) {
                // Rockers cannot be part of a combination, so in more-key mode they show a toast
                // and return without touching keyList.
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "WASD";
                keyType = 6;
                code = 7;
                scale = 320;
            } else if (v.getId() == R.id.imgRockerTBLR) {
                if (isMoreKeyMode) {
                    showToast("此类型不支持组合键");
                    return;
                }
                key = "UDLR";
                keyType = 7;
                scale = 320;
            } else if (v.getId() == R.id.imgMouseMid) {
                key = "MM";
                code = 0x0201;
                keyType = 10;
            } else if (v.getId() == R.id.imgMouseLeft) {
                key = "ML";
                code = 0x0200;
                keyType = 8;
            } else if (v.getId() == R.id.imgMouseRight) {
                key = "MR";
                code = 0x0202;
                keyType = 9;
            } else if (v.getId() == R.id.imgMouseWheelUp) {
                key = "WU";
                code = 0x0203;
                keyType = 11;
            } else if (v.getId() == R.id.imgMouseWheelDown) {
                key = "WD";
                code = 0x0203;
                keyType = 12;
            }
            // A view id that matches no branch leaves key empty, so nothing is added.
            if (!TextUtils.isEmpty(key)) {
                createViewBean(key, code, keyType, scale, scale);
            }
        }
    };

    /**
     * In more-key mode a full list has its third entry replaced: [A, B, C] plus D removes index 2
     * and gives [A, B, D]. In normal mode with a listener, the two sizes and keyType go to
     * createNoKeyBean. In normal mode with no listener, the tap does nothing.
     */
    private void createViewBean(String key, int code, int keyType, int scale, int scale1) {
        if (isMoreKeyMode) {
            if (keyList.size() >= 3) {
                keyList.remove(2);
            }
            keyList.add(new HmVirtualViewBean.KeysDTO(key, code));
            refreshMoreKeyUI();
        } else if (mListener != null) {
            HmVirtualViewBean privilinVirtualViewBean = createNoKeyBean(scale, scale1, keyType);
            // Requires createNoKeyBean to return a bean whose key list exists and can be modified.
            privilinVirtualViewBean.getKeys().add(new HmVirtualViewBean.KeysDTO(key, code));
            mListener.onAdd(privilinVirtualViewBean);
            // The dialog closes only after onAdd. In more-key mode it stays open to collect
            // further keys.
            dismiss();
        }
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.i(TAG, "onPageScrollStateChanged = " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.i(TAG, "onPageScrolled = " + position + ";" + positionOffset + ";" + positionOffsetPixels);
                // Moves the underline 82dp per page. For example, halfway from page 0 to page 1
                // (position 0, offset 0.5) gives startOffset + 41dp, and page 2 gives startOffset
                // + 164dp.
                viewLayoutParams.leftMargin = (int) (startOffset + (position + positionOffset) * HmVirtualDeviceUtils.dp2px(82, getContext()));
                viewLine.setLayoutParams(viewLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.i(TAG, "onPageSelected = " + position);
            }
        });
        tvKeyBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        tvRocker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Wraps an HmVirKeyboardLayout in a FrameLayout. type selects its key set through initChild,
     * and every keyboard page reports taps to the same selectListener.
     */
    protected View createKeyboardLayout(int type) {
        ViewGroup viewRoot = new FrameLayout(getContext());
        HmVirKeyboardLayout keyboardContainer = new HmVirKeyboardLayout(getContext());
        viewRoot.addView(keyboardContainer);
        keyboardContainer.initChild(type, selectListener);
        return viewRoot;
    }

    private final HmVirKeyboardLayout.SelectListener selectListener = new HmVirKeyboardLayout.SelectListener() {

        @Override
        public void onSelect(HmVirKeyboardInfoBean code, View view) {
            // Keyboard keys always use keyType 1 and size 108. The listener check comes first, so
            // without a listener even a more-key mode tap only shows the toast and nothing is
            // collected.
            if (mListener != null) {
                createViewBean(code.getKey(), code.getCode(), 1, 108, 108);
            } else {
                Toast.makeText(getContext(), "add error , please register listener", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Pages over a fixed list of prebuilt views. instantiateItem adds the view itself and returns
     * it as the page key, which isViewFromObject compares by identity. destroyItem detaches a view
     * but keeps it in the list, so the same view is added again later.
     */
    public class MyPageAdapter extends PagerAdapter {

        private List<View> data;

        public MyPageAdapter(List<View> data) {
            this.data = data;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(data.get(position));
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return data == null ? 0 : data.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(data.get(position));
            return data.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

}
