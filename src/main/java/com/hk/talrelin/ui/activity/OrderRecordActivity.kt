/*
 * Hosts two fragment pages in a ViewPager with tabs: consumption orders on page 0 and recharge
 * orders on page 1. The toolbar's filter item opens OrderRecordFilterActivity with a copy of the
 * current tab's last filter plus "tabPosition". When that screen returns with its RESULT_CODE, the
 * extras are stored back as that tab's filter. They are also unpacked into a map and sets and
 * passed to that tab's fragment through filterRequest. The recharge page first has its pay choices
 * moved from the map into sets.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.OrderRecordActivityPresenter
import com.hk.talrelin.mvp.v.IOrderRecordActivityView
import com.hk.talrelin.ui.fragment.ConsumptionOrderFragment
import com.hk.talrelin.ui.fragment.RechargeOrderFragment
import kotlinx.android.synthetic.main.activity_order_record.*

/**
 * 订单记录: consumption and recharge orders in two tabs, each with its own filter.
 */
class OrderRecordActivity : BaseMvpActivity<OrderRecordActivityPresenter>(), IOrderRecordActivityView {
    // Given to the pager for page 0. It is also the filter target when pagerFragment(vp_aor.id, 0)
    // yields nothing of this type, for example null.
    private val consumptionOrderFragment = ConsumptionOrderFragment()
    private val rechargeOrderFragment = RechargeOrderFragment()
    /** The filter last chosen on each tab, handed back to the filter screen. */
    private val filters = arrayOf(emptyFilter(), emptyFilter())

    override fun getLayoutId(): Int = R.layout.activity_order_record

    override fun initPresenter() {
        p = OrderRecordActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "订单记录"
        setSupportActionBar(tb_toolbar)
        val titles = arrayOf("消费订单", "充值订单")
        vp_aor.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Index 0 means consumption throughout, matching titles[0] and filters[0]; every other
            // position gets the recharge fragment.
            override fun getItem(position: Int): Fragment = if (position == 0) consumptionOrderFragment else rechargeOrderFragment
            override fun getCount(): Int = titles.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        tl_aor.setupWithViewPager(vp_aor)
    }

    // The starting filter for a tab. It holds an empty "data" map and three empty sets under the
    // same keys that onActivityResult reads back from a result.
    private fun emptyFilter() = Bundle().apply {
        putSerializable("data", HashMap<String, String>())
        putSerializable("orderStatus", HashSet<String>())
        putSerializable("store_nums", HashSet<String>())
        putSerializable("staff_nums", HashSet<String>())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_order_record, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_order_record_filter -> {
                // Bundle(other) copies the mappings, so putting "tabPosition" into the copy keeps
                // it out of the stored filter.
                val bundle = Bundle(filters[vp_aor.currentItem])
                bundle.putInt("tabPosition", vp_aor.currentItem)
                // The filter screen's RESULT_CODE doubles as the request code here;
                // onActivityResult tests only the result code.
                startActivityForResult(OrderRecordFilterActivity::class.java, bundle, OrderRecordFilterActivity.RESULT_CODE)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, such as a cancelled filter, or a result without extras leaves
        // both the stored filter and the lists unchanged.
        if (resultCode != OrderRecordFilterActivity.RESULT_CODE || data?.extras == null) return
        // The result is applied to the page shown now, which is the page whose filter was sent.
        val tab = vp_aor.currentItem
        // Keeping the whole extras lets the next filter opening on this tab start from these
        // choices.
        filters[tab] = data.extras!!
        // A fresh HashMap is built here. The pay keys removed below, and the page and size values
        // the fragment writes, go into this copy rather than into the map read from the result.
        val map = HashMap(data.getSerializableExtra("data") as Map<String, String>)
        val orderStatus = data.getSerializableExtra("orderStatus") as MutableSet<String>
        val storeNums = data.getSerializableExtra("store_nums") as MutableSet<String>
        val staffNums = data.getSerializableExtra("staff_nums") as MutableSet<String>
        // The consumption page takes the map and the three sets exactly as returned.
        if (tab == 0) {
            (pagerFragment(vp_aor.id, 0) as? ConsumptionOrderFragment ?: consumptionOrderFragment).filterRequest(map, orderStatus, storeNums, staffNums)
        } else {
            // The filter returns the single pay choices as strings; the recharge list sends them as arrays.
            val payType = listOfNotNull(map.remove("pay_type")).filter { it.isNotEmpty() }.toMutableSet()
            // For example, "pay_resource" of "1" becomes the set {"1"}, while "" or a missing key
            // gives an empty set. In every case the key is no longer in the map that is passed on.
            val payResource = listOfNotNull(map.remove("pay_resource")).filter { it.isNotEmpty() }.toMutableSet()
            (pagerFragment(vp_aor.id, 1) as? RechargeOrderFragment ?: rechargeOrderFragment).filterRequest(map, orderStatus, payType, payResource, storeNums, staffNums)
        }
    }
}
