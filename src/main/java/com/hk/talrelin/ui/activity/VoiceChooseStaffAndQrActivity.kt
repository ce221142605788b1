/*
 * Shows one store's two selection pages, staff and payment codes, as swipeable tabs. onCreate
 * reads the store and mode extras from the launching intent and builds one fragment per page, each
 * with the same store number, temp and type. PageAdapter serves both the fragments and the tab
 * titles by position. After TabLayout is linked to the ViewPager, each tab gets a custom view, and
 * a listener keeps the selected tab's label bold.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.R.id as ViewIds
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.ui.fragment.VoiceChooseQrFragment
import com.hk.talrelin.ui.fragment.VoiceChooseStaffFragment

class VoiceChooseStaffAndQrActivity : BaseActivity() {

    //  tablayout标签
    private val tabLayoutStrs = arrayListOf("选择员工", "选择收款码")

    //  加载的碎片
    private val fragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_voice_choose_staff_qr
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(ViewIds.tb_toolbar).title = intent.getStringExtra("title")
        setSupportActionBar(findViewById(ViewIds.tb_toolbar))
        findViewById<TextView>(ViewIds.tvAvcsqStoreName).text = intent.getStringExtra("storeName")
        // Missing extras become empty strings, so the fragment factories get non-null values for
        // these three.
        val storeNum = intent.getStringExtra("storeNum") ?: ""
        val type = intent.getStringExtra("type") ?: ""
        val temp = intent.getStringExtra("temp") ?: ""
        // Fragments are added before the adapter is set, because getCount reads fragments.size
        // when the ViewPager first binds.
        fragments.add(VoiceChooseStaffFragment.getInstance(storeNum,temp, type))
        fragments.add(VoiceChooseQrFragment.getInstance(storeNum, temp, type))
        //  设置ViewPager页面
        val pagerAdapter = PageAdapter(supportFragmentManager)
        findViewById<ViewPager>(ViewIds.vpAvcsq).adapter = pagerAdapter
        findViewById<TabLayout>(ViewIds.tlAvcsq).setupWithViewPager(findViewById(ViewIds.vpAvcsq))
        // Custom views are applied after setupWithViewPager, which rebuilds the tabs from the
        // adapter titles and would discard any views set earlier.
        for (i in 0 until findViewById<TabLayout>(ViewIds.tlAvcsq).tabCount) {
            val tab = findViewById<TabLayout>(ViewIds.tlAvcsq).getTabAt(i)
            tab?.customView = getTabView(i)
        }
        // Only the label weight changes here; switching pages is handled by the link between
        // TabLayout and ViewPager.
        findViewById<TabLayout>(ViewIds.tlAvcsq).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
                val tabSelectedTextView = p0?.customView?.findViewById<View>(ViewIds.tv_itor) as TextView
                tabSelectedTextView.paint.isFakeBoldText = false
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                val tabSelectedTextView = p0?.customView?.findViewById<View>(ViewIds.tv_itor) as TextView
                tabSelectedTextView.paint.isFakeBoldText = true
            }
        })
    }

    private inner class PageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabLayoutStrs[position]
        }
    }

    private fun getTabView(position: Int): View {
        val view: View = LayoutInflater.from(mContext).inflate(R.layout.item_tablayout_order_record, null)
        val tabTextView: TextView = view.findViewById(ViewIds.tv_itor)
        tabTextView.text = tabLayoutStrs[position]
        // The listener is attached after the tabs exist, so it does not fire for the first tab,
        // which starts selected; its bold style is set here instead.
        if (position == 0) {
            //  设置第一个tab的TextView是被选择的样式
            tabTextView.paint.isFakeBoldText = true
        }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button closes the screen, and super is still called for every item.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }


}
