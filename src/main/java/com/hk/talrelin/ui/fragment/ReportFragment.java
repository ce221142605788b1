/*
 * Builds a report screen whose tabs and child report fragments depend on an account position
 * string read from SPUtils. loadData sets the time label to yesterday, picks the tab labels and
 * child fragments for that position, and wires them into the pager and tab strip. initView fills
 * the toolbar and adds a menu item that opens ChooseTimeActivity. onActivityResult checks the
 * chosen period, rebuilds the time parameters and label, and forwards them to the child fragments.
 * The adapter and onActivityResult read the arrays and fragment fields that loadData fills, so
 * loadData must run before either is used.
 */
package com.hk.talrelin.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseFragment;
import com.hk.talrelin.ui.activity.ChooseTimeActivity;
import com.hk.talrelin.util.DateUtils;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.ToastUtils;
import com.hk.talrelin.widget.NoScrollViewPager;

import java.util.Date;
import java.util.HashMap;

public class ReportFragment extends BaseFragment {

    @BindView(R.id.nsvp_report)
    NoScrollViewPager nsvpReport;

    /**
     * Sent as the request code and also expected back as the result code in onActivityResult.
     */
    public static final int CHOOSE_TIME_REQUEST_CODE = 10000;

    @BindView(R.id.tv_toolbar_center_title)
    TextView tvToolbarCenterTitle;

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tl_report)
    TabLayout tlReport;

    @BindView(R.id.tv_fr_time)
    TextView tvFrTime;

    /**
     * Set only through getInstance and shown in the toolbar by initView.
     */
    private String title;
    private String[] tbLayoutStrs;
    /**
     * Read in loadData: "5" gives two tabs, "1" a single store tab, and any other value a single
     * staff tab.
     */
    private String acountPosition;

    private FinanceFragment financeFragment;
    private OperateFragment operateFragment;

    private StoreOperateFragment storeOperateFragment;

    private StaffOperateFragment staffOperateFragment;

    /**
     * Kept the same length and order as tbLayoutStrs, because the adapter takes its page count
     * from the labels and its pages from this array.
     */
    private Fragment[] vpFragments;

    public static ReportFragment getInstance(String title) {
        ReportFragment reportFragment = new ReportFragment();
        reportFragment.title = title;
        return reportFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    protected void loadData() {
        acountPosition = SPUtils.getInstance().getString("POSITION");

        // Yesterday is now minus 24 * 60 * 60 * 1000 = 86,400,000 ms; the same offset is formatted
        // again below as yyyyMMdd for the request map.
        String showTime = DateUtils.dateToString(new Date(new Date().getTime() - 24 * 60 * 60 * 1000), DateUtils.DATE_FORMAT);
        tvFrTime.setText(showTime);
        HashMap<String, String> timeMap = new HashMap<>();
        timeMap.put("type", "day");
        timeMap.put("date", DateUtils.dateToString(new Date(new Date().getTime() - 24 * 60 * 60 * 1000), "yyyyMMdd"));


        // Only this branch keeps both finance and operate pages, so only here does the selected
        // tab decide which fragment is refreshed first on a new time choice.
        if (acountPosition.equals("5")) {
            tbLayoutStrs = new String[]{"财务", "经营"};
            financeFragment = FinanceFragment.Companion.getInstance(timeMap, showTime);
            operateFragment = OperateFragment.Companion.getInstance(timeMap, showTime);
            vpFragments = new Fragment[]{financeFragment, operateFragment};
        } else if (acountPosition.equals("1")) {
            String storeNum = SPUtils.getInstance().getString("STORE_NUM");
            tbLayoutStrs = new String[]{"经营"};
            storeOperateFragment = StoreOperateFragment.Companion.getInstance(timeMap, storeNum, showTime);
            vpFragments = new Fragment[]{storeOperateFragment};
            tlReport.setVisibility(View.GONE);
            tvFrTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            String storeNum = SPUtils.getInstance().getString("STORE_NUM");
            String staffNum = SPUtils.getInstance().getString("STAFF_NUM");
            tbLayoutStrs = new String[]{"经营"};
            // The staff fragment is created without the display string; on later time choices it
            // receives the raw start and end instead.
            staffOperateFragment = StaffOperateFragment.Companion.getInstance(timeMap, storeNum, staffNum);
            vpFragments = new Fragment[]{staffOperateFragment};
            tlReport.setVisibility(View.GONE);
            tvFrTime.setBackgroundColor(Color.parseColor("#FFFFFF"));
        }

        // The child fragment manager nests the pages inside this fragment.
        ReportPagerAdapter reportPagerAdapter = new ReportPagerAdapter(getChildFragmentManager());
        nsvpReport.setAdapter(reportPagerAdapter);
        tlReport.setupWithViewPager(nsvpReport);//将TabLayout和ViewPager关联起来。
        int tabCount = tlReport.getTabCount();
        // setupWithViewPager rebuilds the tabs from the adapter's titles, so custom views can only
        // be attached after it.
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tlReport.getTabAt(i);
            //设置自定义的视图
            tab.setCustomView(getTabView(i));
        }
        // Bolds the label of the newly selected tab and clears the bold on the one left.
        tlReport.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvTitle = tabView.findViewById(R.id.tv_itor);
                tvTitle.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView tvTitle = tabView.findViewById(R.id.tv_itor);
                tvTitle.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        nsvpReport.setScroll(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs the bound toolbar views, so it runs once the activity exists.
        initView();
    }

    public void initView() {
        tvToolbarCenterTitle.setText(title);

        tbToolbar.inflateMenu(R.menu.menu_report_fragment);
        tbToolbar.setTitle("");
        tbToolbar.setNavigationIcon(null);
        // Returning false leaves the menu click unconsumed even after starting the chooser.
        tbToolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.menu_report_fragment_time) {
                startActivityForResult(ChooseTimeActivity.class, null, CHOOSE_TIME_REQUEST_CODE);
            }
            return false;
        });

    }


    /**
     * Inflates one tab view with its label; position 0 starts bold because it is the tab selected
     * at setup, before the listener sees any change.
     */
    private View getTabView(int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tablayout_order_record, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_itor);
        tvTitle.setText(tbLayoutStrs[position]);
        if (position == 0) {
            tvTitle.getPaint().setFakeBoldText(true);
        }

        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result returned with the same code as the request is handled; anything else is
        // ignored.
        if (requestCode == CHOOSE_TIME_REQUEST_CODE && resultCode == CHOOSE_TIME_REQUEST_CODE) {
            String type = data.getStringExtra("dateType");
            String showTime = data.getStringExtra("showTime");
            String startTime = data.getStringExtra("startTime");
            String endTime = data.getStringExtra("endTime");

            // A month choice is rejected when its start is at or after the first instant of the
            // current month, that is the current or a later month.
            if (type.equals("month") && DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM"), "yyyy-MM").getTime() <= DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT).getTime()) {
                ToastUtils.getInstance().showShortToast("不能查询大于且包含当月的月份哦");
                return;
            } else if ((type.equals("day") || type.equals("custom")) && DateUtils.stringToDate(DateUtils.getCurrentDateTime("yyyy-MM-dd"), "yyyy-MM-dd").getTime() <= DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT).getTime()) {
                ToastUtils.getInstance().showShortToast("不能查询大于且包含当天的日期哦");
                return;
            }

            // timeMap carries the compact date keys for most fragments; chooseMap keeps the
            // untouched start and end strings, used only by the staff fragment.
            HashMap<String, String> timeMap = new HashMap<>();
            timeMap.put("type", type);

            HashMap<String, String> chooseMap = new HashMap<>();
            chooseMap.put("start", startTime);
            chooseMap.put("end", endTime);

            switch (type) {
                case "month":
                    // Month and day choices reuse showTime as the label and only strip the dashes
                    // for the request date.
                    timeMap.put("date", DateUtils.dateToString(DateUtils.stringToDate(showTime, "yyyy-MM"), "yyyyMM"));
                    break;
                case "day":
                    timeMap.put("date", DateUtils.dateToString(DateUtils.stringToDate(showTime, "yyyy-MM-dd"), "yyyyMMdd"));
                    break;
                case "custom":
                    // A custom range replaces the label with both ends joined by 至 and sends
                    // compact start and end keys instead of a single date.
                    String startShowTime = DateUtils.dateToString(DateUtils.stringToDate(startTime, DateUtils.DATE_TIME_FORMAT), "yyyy-MM-dd");
                    String endShowTime = DateUtils.dateToString(DateUtils.stringToDate(endTime, DateUtils.DATE_TIME_FORMAT), "yyyy-MM-dd");
                    showTime = startShowTime + "至" + endShowTime;
                    timeMap.put("start", DateUtils.dateToString(DateUtils.stringToDate(startShowTime, "yyyy-MM-dd"), "yyyyMMdd"));
                    timeMap.put("end", DateUtils.dateToString(DateUtils.stringToDate(endShowTime, "yyyy-MM-dd"), "yyyyMMdd"));
                    break;
            }

            tvFrTime.setText(showTime);

            // The fragment on the currently selected tab gets true and the other gets false.
            if (acountPosition.equals("5")) {
                if (tlReport.getSelectedTabPosition() == 0) {
                    financeFragment.chooseTimeRequest(timeMap, showTime, true);
                    operateFragment.chooseTimeRequest(timeMap, showTime, false);
                } else {
                    financeFragment.chooseTimeRequest(timeMap, showTime, false);
                    operateFragment.chooseTimeRequest(timeMap, showTime, true);
                }
            } else if (acountPosition.equals("1")) {
                storeOperateFragment.chooseTimeRequest(timeMap, showTime, true);
            } else {
                // Unlike the other branches, the staff fragment receives the raw start and end map
                // rather than the display label.
                staffOperateFragment.chooseTimeRequest(timeMap, chooseMap, true);
            }

        }
    }

    /**
     * Serves pages and titles straight from the arrays set in loadData.
     */
    class ReportPagerAdapter extends FragmentPagerAdapter {

        public ReportPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return vpFragments[position];
        }

        @Override
        public int getCount() {
            return tbLayoutStrs.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tbLayoutStrs[position];
        }
    }

}
