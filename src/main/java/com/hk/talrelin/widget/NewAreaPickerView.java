/*
 * A dialog anchored to the bottom of the screen for picking a region chain one level at a time.
 * Each level is a RecyclerView page in a ViewPager with its own tab, and these are stored in
 * viewBeanMap under level keys 0, 1 and 2. showAllChina loads the top level and shows the dialog.
 * Tapping an item drops every deeper level, marks the choice and retitles its tab; while there are
 * fewer than three levels, it also calls getChildRegion to fetch and add the next one. The confirm
 * button joins the chosen codes and aliases with '-' and passes both to the callback. Every
 * request is collected in one CompositeDisposable, which onStop disposes.
 */
package com.hk.talrelin.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.hk.talrelin.R;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.RetrofitFactory;
import com.hk.talrelin.util.CommonSchedulers;
import com.hk.talrelin.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

//地址选择器--
public class NewAreaPickerView extends Dialog {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tv_btn;

    /**
     * Each key is both a tab position and a ViewPager position, so the keys must run from 0 to
     * size-1 with no gaps; the truncation in the item click keeps them that way. Insertion order
     * lets the confirm button join the levels from the top down.
     */
    private LinkedHashMap<Integer, ViewBean> viewBeanMap;
    private OnAddresResutlCallBack onAddresResutlCallBack;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * When true, the confirm button stays hidden until an item on the third level is picked or a
     * child fetch fails with code 320001. When false, the button is always visible, so a partial
     * chain can be confirmed.
     */
    private boolean isSelectAll = true;//是否一定要精确到区县

    public NewAreaPickerView(@NonNull Context context) {
        super(context);
    }

    public NewAreaPickerView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected NewAreaPickerView(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_area_pickerview);
        Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.PickerAnim);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        tv_btn = findViewById(R.id.tv_btn);
        viewBeanMap = new LinkedHashMap<>();
        // Level 0 starts as an empty page, and showAllChina fills it once its response arrives.
        addView(0);
        tv_btn.setVisibility(isSelectAll ? View.GONE : View.VISIBLE);
        // Walks the levels in map order and skips any level without a pick. For example, picks
        // with codes 11, 1101 and 110101 give '11-1101-110101', and the aliases are joined the
        // same way. If no level has a pick, nothing is reported, but the dialog still closes.
        tv_btn.setOnClickListener(v -> {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBuffer1 = new StringBuffer();
            for (Map.Entry<Integer, ViewBean> entry : viewBeanMap.entrySet()) {
                if (entry.getValue().getSelectPosition() != -1) {
                    if (entry.getKey() == 0) {
                        //第一个
                        stringBuffer1.append(entry.getValue().getRegionBeans().get(entry.getValue().getSelectPosition()).getAlias());
                        stringBuffer.append(entry.getValue().getRegionBeans().get(entry.getValue().getSelectPosition()).getCode());
                    } else {
                        stringBuffer1.append("-" + entry.getValue().getRegionBeans().get(entry.getValue().getSelectPosition()).getAlias());
                        stringBuffer.append("-" + entry.getValue().getRegionBeans().get(entry.getValue().getSelectPosition()).getCode());
                    }
                }
            }
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                onAddresResutlCallBack.resultCallBack(stringBuffer.toString(), stringBuffer1.toString());
            }
            dismiss();
        });
    }

    /**
     * Fetches the children of parentRegion and creates the page for level key only on success. A
     * failed fetch therefore leaves the tab row ending at the chosen item. The page is added
     * first, and its shared list is filled and notified afterwards.
     */
    public void getChildRegion(String parentRegion, final int key) {
        RetrofitFactory.getInstance().api().regionList(parentRegion)
                .compose(CommonSchedulers.io2main())
                .subscribe(new ObserverPro<JSONArray>(getContext()) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        addView(key);
                        ViewBean viewBean1 = viewBeanMap.get(key);
                        List<RegionBean> regionBeans = result.toJavaList(RegionBean.class);
                        viewBean1.getRegionBeans().addAll(regionBeans);
                        viewBean1.getListAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        // On code 320001 no new level is added, so the button that isSelectAll hid
                        // is shown again to confirm the chain picked so far. Any other code only
                        // shows a toast.
                        if (code.equals("320001")) {
                            if (isSelectAll) {
                                tv_btn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.getInstance().showShortToast("未获取到数据，请稍后再试");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription lets onStop cancel a pending request before
                        // its callbacks run.
                        NewAreaPickerView.this.addDisposable(d);
                    }
                });
    }

    /**
     * Builds one level's page. A single list is shared by reference between the adapter and the
     * ViewBean, so a later addAll through getRegionBeans appears in this RecyclerView. A fresh
     * ViewPagerAdapter is set and the TabLayout is rebound so the tabs are rebuilt from the map.
     * The new level's tab is then selected.
     */
    private void addView(final int key) {
        final List<RegionBean> regionBeans = new ArrayList<>();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_recyclerview, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ListAdapter listAdapter = new ListAdapter(R.layout.item_address, regionBeans);
        recyclerView.setAdapter(listAdapter);

        final ViewBean viewBean = new ViewBean();
        viewBean.setListAdapter(listAdapter);
        viewBean.setRegionBeans(regionBeans);
        // Placeholder tab title, kept until an item on this level is picked.
        viewBean.setTitleContent("请选择");
        viewBean.setView(view);
        viewBeanMap.put(key, viewBean);

        viewPagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // getTabAt(key) exists here because the map now holds key+1 entries with keys 0 to key.
        tabLayout.getTabAt(key).select();


        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A pick on this level invalidates every deeper level, so those entries are
                // removed. For example, picking again on level 0 while levels 0 to 2 exist leaves
                // only level 0, and the next fetch adds level 1 back.
                Iterator<Map.Entry<Integer, ViewBean>> iterator = viewBeanMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, ViewBean> next = iterator.next();
                    if (next.getKey() > key) iterator.remove();
                }
                regionBeans.get(position).setSelected(true);
                // Only the previous pick on this level is cleared, so at most one row per level is
                // highlighted.
                if (viewBean.getSelectPosition() != -1 && viewBean.getSelectPosition() != position)
                    regionBeans.get(viewBean.getSelectPosition()).setSelected(false);
                viewBean.setSelectPosition(position);
                adapter.notifyDataSetChanged();
                viewBean.setTitleContent(regionBeans.get(position).getAlias());
                // Rebinding and notifying rebuild the tabs and pages from the truncated map, so
                // removed levels disappear and this tab shows the chosen alias.
                tabLayout.setupWithViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                // After truncation, a size of 3 means the pick was on key 2, the deepest level.
                // Otherwise the button is hidden again and level key + 1 is fetched for the chosen
                // code.
                if (viewBeanMap.size() == 3) {
                    if (isSelectAll) tv_btn.setVisibility(View.VISIBLE);
                } else {
                    if (isSelectAll) tv_btn.setVisibility(View.GONE);
                    getChildRegion(regionBeans.get(position).getCode(), key + 1);
                }
            }
        });
    }

    /**
     * Created lazily and recreated after disposal, because a disposed CompositeDisposable
     * immediately disposes anything added to it.
     */
    private CompositeDisposable mCompositeDisposable;

    public void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    public void unDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels pending region requests once the dialog stops. A later request gets a fresh
        // container through addDisposable.
        unDisposable();
    }

    /**
     * Entry point. It fetches the top level for parent_region and calls show() only on success. On
     * the first show, show() runs onCreate, which creates level 0 before it is read below. If the
     * fetch fails, a toast appears and the dialog is never shown.
     */
    public void showAllChina(String parent_region) {
        RetrofitFactory.getInstance().api().regionList(parent_region)
                .compose(CommonSchedulers.io2main())
                .subscribe(new ObserverPro<JSONArray>(getContext()) {
                    @Override
                    public void onSuccess(JSONArray result) {
                        show();
                        ViewBean viewBean1 = viewBeanMap.get(0);
                        List<RegionBean> regionBeans = result.toJavaList(RegionBean.class);
                        viewBean1.getRegionBeans().addAll(regionBeans);
                        viewBean1.getListAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(String code, String msg) {
                        ToastUtils.getInstance().showShortToast("未获取到数据，请稍后再试");
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewAreaPickerView.this.addDisposable(d);
                    }
                });
    }

    /**
     * Shows one region per row. Each bean's selected flag chooses green or grey text, so
     * notifyDataSetChanged after a pick recolors the rows.
     */
    private class ListAdapter extends BaseQuickAdapter<RegionBean, BaseViewHolder> {
        public ListAdapter(int layoutResId, @Nullable List<RegionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegionBean item) {
            helper.setText(R.id.textview, item.getAlias());
            helper.setTextColor(R.id.textview, Color.parseColor(item.isSelected() ? "#65C15C" : "#444444"));
        }
    }

    /**
     * Serves pages by position straight from viewBeanMap, so both the count and the lookups depend
     * on keys running from 0 to size-1. Each page is the view inflated in addView, and it is added
     * to or removed from the container as the pager asks.
     */
    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewBeanMap.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return viewBeanMap.get(position).getTitleContent();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(viewBeanMap.get(position).getView());
            Log.e("AreaPickView", "------------instantiateItem");
            return viewBeanMap.get(position).getView();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            Log.e("AreaPickView", "------------destroyItem");
        }
    }

    /**
     * Per-level state: the page view, its tab title, the region list the adapter draws, and the
     * index of the picked row, which is -1 until a row is picked.
     */
    private class ViewBean {
        private int selectPosition = -1;
        private View view;
        private String titleContent;
        private List<RegionBean> regionBeans;
        private ListAdapter listAdapter;

        public int getSelectPosition() {
            return selectPosition;
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }

        public String getTitleContent() {
            return titleContent;
        }

        public void setTitleContent(String titleContent) {
            this.titleContent = titleContent;
        }

        public List<RegionBean> getRegionBeans() {
            return regionBeans;
        }

        public void setRegionBeans(List<RegionBean> regionBeans) {
            this.regionBeans = regionBeans;
        }

        public ListAdapter getListAdapter() {
            return listAdapter;
        }

        public void setListAdapter(ListAdapter listAdapter) {
            this.listAdapter = listAdapter;
        }
    }


    /**
     * One region from the regionList response, built by fastjson's toJavaList, which relies on the
     * no-arg constructor. isSelected is only used for highlighting in the list.
     */
    public static class RegionBean {
        private String alias;
        private String code;
        private String p_code;
        private boolean isSelected;

        public RegionBean() {
        }

        public RegionBean(String name, String code, String parentCode) {
            alias = name;
            this.code = code;
            p_code = parentCode;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getP_code() {
            return p_code;
        }

        public void setP_code(String p_code) {
            this.p_code = p_code;
        }

    }

    /**
     * Returns this so calls can be chained. It must be set before the confirm button is tapped
     * with a pick in place.
     */
    public NewAreaPickerView setOnAddresResutlCallBack(OnAddresResutlCallBack onAddresResutlCallBack) {
        this.onAddresResutlCallBack = onAddresResutlCallBack;
        return this;
    }

    /**
     * code holds the '-'-joined region codes and alias the matching '-'-joined names, top level
     * first.
     */
    public interface OnAddresResutlCallBack {
        void resultCallBack(String code, String alias);
    }


}
