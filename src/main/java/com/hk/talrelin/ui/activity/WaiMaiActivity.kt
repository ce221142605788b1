/*
 * Shows the takeaway templates returned by WaiMaiActivityPresenter in a list with a header row.
 * The header opens DiyModelActivity, and each row's buy button opens WaiMaiPayActivity with that
 * template's price, name and id. initView builds a multi-type adapter directly over dataList, so
 * getWaiMaiDateSuccess only refills that list in place and notifies the RecyclerView. The data is
 * requested in onStart, so it is fetched again whenever the activity returns to the foreground.
 * Each row's image comes from code2Model, which maps a template code to a mipmap.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.WaiMaiDataBean
import com.hk.talrelin.bean.WaiMaiDataBean.Template
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.WaiMaiActivityPresenter
import com.hk.talrelin.mvp.v.IWaiMaiActivityView
import com.hk.talrelin.util.SpannableStringUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_waimai.*

class WaiMaiActivity : BaseMvpActivity<WaiMaiActivityPresenter>(), IWaiMaiActivityView {
    // This is the adapter's backing list. Its elements are nullable to accept the template list
    // from the response as is, and initView casts this same object when passing it to the adapter.
    private val dataList = mutableListOf<Template?>()
    override fun initPresenter() {
        p = WaiMaiActivityPresenter(this, this)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so returning from the pay screen or the header's screen
        // reloads the templates.
        p.getWaiMaiDate()
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        tb_toolbar.navigationClicks().subscribe { finish() }
        tb_toolbar.title = "外卖点餐"
        // @Suppress covers this unchecked cast. Two layouts are registered, one for each
        // WaiMaiDataBean type, and convert branches on helper.itemViewType with the same two
        // constants.
        val adapter = object :BaseMultiItemQuickAdapter<Template, BaseViewHolder>(dataList as MutableList<Template>){
            init {
                addItemType(WaiMaiDataBean.OPENED, R.layout.item_waimai_model_ed)
                addItemType(WaiMaiDataBean.NOT_OPEN, R.layout.item_waimai_model)

            }
            override fun convert(helper: BaseViewHolder, item: Template) {
                // The price text is built from a "¥ " prefix, the raw price string and a "/年"
                // suffix, with both affixes at absolute size 12. For example, a price of "199"
                // shows as ¥ 199/年.
                val style = SpannableStringUtils.getBuilder("¥ ").setAbsoluteSize(12).create()
                val month = SpannableStringUtils.getBuilder("/年").setAbsoluteSize(12).create()
                val costPrice = SpannableStringBuilder()
                    .append(style)
                    .append(item.price)
                    .append(month)
                when(helper.itemViewType){
                    // Opened rows also show the purchase time from openAt. Otherwise the two
                    // branches set the same fields and rebuild the tips list from item.intros on
                    // every bind.
                    WaiMaiDataBean.OPENED ->{
                        helper.setText(R.id.tvName,item.name)
                            .setText(R.id.tvBuyTime,"购买时间："+item.openAt)
                            .setText(R.id.tvOpenPrice,costPrice)
                        // code must be non-null at this point. Codes that code2Model does not list
                        // fall back to the shengxian image.
                        helper.setImageResource(R.id.ivShow,code2Model(item.code!!))
                        helper.getView<RecyclerView>(R.id.rvTips).adapter = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_waimai_tips,item.intros){
                            override fun convert(helper2: BaseViewHolder, item2: String) {
                                helper2.setText(R.id.tvTips,item2)
                            }
                        }
                    }
                    WaiMaiDataBean.NOT_OPEN ->{
                        helper.setText(R.id.tvName,item.name)
                            .setText(R.id.tvOpenPrice,costPrice)
                        helper.setImageResource(R.id.ivShow,code2Model(item.code!!))
                        helper.getView<RecyclerView>(R.id.rvTips).adapter = object : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_waimai_tips,item.intros){
                            override fun convert(helper2: BaseViewHolder, item2: String) {
                                helper2.setText(R.id.tvTips,item2)
                            }
                        }
                    }
                }

            }

        }
        adapter.addChildClickViewIds(R.id.tvBuy)
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tvBuy ->{
                    // The tapped position indexes dataList directly. If the entry is null, all
                    // three bundle values become null.
                    val bundle = Bundle()
                    bundle.putString("money", dataList[position]?.price)
                    bundle.putString("modelName", dataList[position]?.name)
                    bundle.putString("modelId", dataList[position]?.id)
                    startActivity(WaiMaiPayActivity::class.java,bundle)
                }

                else -> {
                }
            }
        }
        // The view is inflated without a parent and then handed to setHeaderView. A click on it
        // opens DiyModelActivity.
        val headerView =  layoutInflater.inflate(R.layout.item_waimai_header,null)
        headerView.clicksFirst {
            startActivity(DiyModelActivity::class.java)
        }
        adapter.setHeaderView(headerView)
        rvModel.adapter = adapter
    }

    override fun getWaiMaiDateSuccess(data: WaiMaiDataBean) {
        // If templates is null, dataList keeps its old contents, although the RecyclerView is
        // still notified. Every template is given the same itemTypee, taken from the response-wide
        // isOpen.
        data.templates?.let { templates ->
            templates.forEach {
                it?.itemTypee= data.isOpen
            }
            // The list is cleared before adding, so each onStart reload replaces the rows instead
            // of appending duplicates.
            dataList.clear()
            dataList.addAll(templates)
        }
        rvModel.adapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.activity_waimai
    // Returns a mipmap resource id for a template code. Any code not listed below, including an
    // empty one, keeps the shengxian default.
    fun code2Model(code:String):Int{
        var returnCode = R.mipmap.shengxian
        when(code){
            "japan" ->{
                returnCode = R.mipmap.riliaohaixian
            }
            "barbecue" ->{
                returnCode = R.mipmap.riliaohaixian
            }
            "steak" ->{
                returnCode = R.mipmap.niupai
            }
            "hongkong" ->{
                returnCode = R.mipmap.gangshichacanting
            }
            "coffee" ->{
                returnCode = R.mipmap.kafei
            }
            "milk_tea" ->{
                returnCode = R.mipmap.naichaguozhi
            }
            "snack" ->{
                returnCode = R.mipmap.xiaochi
            }
            "clothing" ->{
                returnCode = R.mipmap.yifuli
            }
            "crayfish" ->{
                returnCode = R.mipmap.longxia
            }
            "hot_pot" ->{
                returnCode = R.mipmap.huoguomaocai
            }
            "bento" ->{
                returnCode = R.mipmap.biandangkuaican
            }
            "fresh" ->{
                returnCode = R.mipmap.baiguoyuan
            }
            "bake" ->{
                returnCode = R.mipmap.hongpei
            }
            "sweetmeats" ->{
                returnCode = R.mipmap.tianpin
            }
            "sichuan" ->{
                returnCode = R.mipmap.chuancai
            }
            "general" ->{
                returnCode = R.mipmap.tongyong
            }
        }
        return returnCode
    }
}
