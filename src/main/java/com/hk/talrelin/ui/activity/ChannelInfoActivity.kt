/*
 * Shows the enrollment rows of one channel in a three-column grid and sends the edited rows back
 * through ChannelInfoPresenter. start passes channelId and channelCode as extras, and initView
 * copies them into the presenter before it asks for the channel info. The presenter delivers the
 * rows through listCallback into the shared adapter. The entry_status returned by channelInfo
 * decides whether the toolbar's right button is wired to submit the adapter's current data. Values
 * picked on other screens return through onActivityResult, which writes them into the matching
 * MerchantChannelEditBean row and refreshes only that row.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hk.talrelin.R
import com.hk.talrelin.adapter.ChannelEnrollAdapter
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.ChannelEnrollViewTypes
import com.hk.talrelin.bean.MerchantChannelEditBean
import com.hk.talrelin.config.ActivityRequestCode
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.ChannelInfoPresenter
import com.hk.talrelin.mvp.v.IChannelInfo
import com.hk.talrelin.util.NodeItemDecoration
import com.hk.talrelin.util.compressToFile1200AsFlowable
import com.hk.talrelin.util.default
import com.zhihu.matisse.Matisse

import id.zelory.compressor.Compressor

import io.reactivex.Flowable

import java.io.File

import kotlinx.android.synthetic.main.activity_channel_info.*

class ChannelInfoActivity:BaseMvpActivityKt<ChannelInfoPresenter>(),IChannelInfo {


    companion object {
        @JvmStatic
        fun start(c:Context,channelId:String,channelCode:String){
            // Both extras are read back in initView, where a missing one becomes an empty string.
            c.startActivity(
                Intent(c,ChannelInfoActivity::class.java)
                    .putExtra("channelId",channelId)
                    .putExtra("channelCode",channelCode)
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_channel_info
    }

    override fun initPresenter() {
        p= ChannelInfoPresenter(
            this,
            this
        )
    }

    // The adapter is created lazily on first use, and this one instance is shared by listCallback,
    // the listener setup, the span lookup and onActivityResult.
    val adapter by lazy { ChannelEnrollAdapter() }

    override fun listCallback(list: MutableList<BaseNode>) {
        // setNewInstance replaces the whole list with the presenter's rows instead of appending to
        // it.
        adapter.setNewInstance(list)
    }

    override fun initView() {
        tb_toolbar.setNavigationOnClickListener { finish() }
        tb_toolbar.title = "通道信息"
        ToastUtils.showShort("仅可修改结算信息")
        // Both ids are assigned before channelInfo is called below.
        p.channelId = intent.getStringExtra("channelId")?:""
        p.channelCode = intent.getStringExtra("channelCode")?:""
        p.channelInfo {
            val status = it.getIntValue("entry_status")
            // Only status 200 enables the submit button. Statuses 100 and 300 only show a toast,
            // with 300 also showing the entry_info text, and any other value does nothing.
            when(status){
                100-> {
                    ToastUtils.showShort("通道入驻中请勿修改资料")
                }
                200->{
                    tv_toolbar_right_btn.text = "确认修改"
                    tv_toolbar_right_btn.clicksFirst {
                        // The rows are read from adapter.data at click time, so edits made since
                        // loading, including the results written in onActivityResult, are included
                        // in the submission.
                        p.submitInfo(adapter.data)

                    }

                }
                300->{
                    ToastUtils.showShort("错误信息："+it.getString("entry_info"))

                }
                else->{

                }
            }

        }
        // Of these callbacks only selectBank does anything: it opens BankListActivity with the
        // channel id, the row position and the type. The other callbacks are empty.
        adapter.listener = (object : ChannelEnrollAdapter.EventListener{
            override fun selectEnum(position: Int) {

            }

            override fun selectBank(type: Int, position: Int) {
                BankListActivity.start(this@ChannelInfoActivity,"",p.channelId,position,type)

            }

            override fun selectMcc(type: String, position: Int) {

            }
            override fun selectArea(position: Int) {

            }

            override fun searchArea(position: Int) {
            }

        })
        recyclerView.adapter = adapter
        val layoutManager = GridLayoutManager(this, 3)

        //根据position来决定占几格
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The grid has three spans. An image row takes one span, so three images can share a
            // line, while every other row takes all three spans and fills a line on its own.
            override fun getSpanSize(position: Int): Int {

                return if(adapter.getItemViewType(position) == ChannelEnrollViewTypes.TYPE_IMAGE){
                    1
                } else {
                    3
                }
            }

        }

        recyclerView.layoutManager = layoutManager
        //间隔
        recyclerView.addItemDecoration(NodeItemDecoration(16f, 16f))

    }

    //获取相册 相机回调
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one that returns no Intent, is ignored and leaves the row
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            if(requestCode == ActivityRequestCode.SEARCH_AREA){
                // If the position extra is absent, the -1 default causes the update to be skipped.
                val position = data.getIntExtra("position",-1)
                if(position != -1){

                    val bean : MerchantChannelEditBean = adapter.getItemOrNull(position) as MerchantChannelEditBean
                    bean.content = data.getStringExtra("name")?:""
                    bean.areaCodeSpecial = data.getStringExtra("code")
                    adapter.notifyItemChanged(position)

                }

            }
            // SELECT_BANK and SELECT_SUB_BANK are handled the same way, storing the chosen bank's
            // name and code on the row.
            else if(requestCode == ActivityRequestCode.SELECT_BANK){
                val position = data.getIntExtra("position",-1)
                if(position != -1){

                    val bean : MerchantChannelEditBean = adapter.getItemOrNull(position) as MerchantChannelEditBean
                    bean.content = data.getStringExtra("bankName")?:""
                    bean.bankCode = data.getStringExtra("bankCode")
                    adapter.notifyItemChanged(position)

                }

            }

            else if(requestCode == ActivityRequestCode.SELECT_SUB_BANK){
                val position = data.getIntExtra("position",-1)
                if(position != -1){

                    val bean : MerchantChannelEditBean = adapter.getItemOrNull(position) as MerchantChannelEditBean
                    bean.content = data.getStringExtra("bankName")?:""
                    bean.bankCode = data.getStringExtra("bankCode")
                    adapter.notifyItemChanged(position)

                }

            } else{
                //通用
                val bean : MerchantChannelEditBean = adapter.getItemOrNull(requestCode) as MerchantChannelEditBean?:return
                // Here the request code itself is used as the row position. The row's type decides
                // what is stored: type 2 takes a name and a list of codes, and types 6 and 7 take
                // a compressed image path.
                when(bean.type){
                    2->{
                        bean.content = data.getStringExtra("name")?:""
                        bean.mccCode = data.getStringArrayListExtra("code")

                        adapter.notifyItemChanged(requestCode)

                    }

                    6->{
                        // take(1) keeps only the first picked path, even if several were returned.
                        // The row is updated in subscribe once compression finishes, not
                        // immediately.
                        Flowable
                            .fromIterable(Matisse.obtainPathResult(data))
                            .take(1)
                            .flatMap {
                                compressToFile1200AsFlowable(
                                    Compressor(this),
                                    File(it)
                                )
                            }
                            .default(this)
                            .subscribe {
                                bean.content = it.path
                                adapter.notifyItemChanged(requestCode)

                            }

                    }

                    7->{
                        Flowable
                            .fromIterable(Matisse.obtainPathResult(data))
                            .take(1)
                            .flatMap {
                                compressToFile1200AsFlowable(
                                    Compressor(this),
                                    File(it)
                                )
                            }
                            .default(this)
                            .subscribe {
                                bean.content = it.path
                                // content holds only the latest path, while imgUrls keeps adding
                                // paths. Nothing is added when imgUrls is null.
                                bean.imgUrls?.add(it.path)
                                adapter.notifyItemChanged(requestCode)

                            }
                    }

                    else->{

                    }
                }



            }









        }


    }





}
