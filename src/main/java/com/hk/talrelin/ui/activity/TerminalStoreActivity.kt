/*
 * Shows the terminal devices bound to one store in a paged, pull-to-refresh list, and lets the
 * user filter them by category, unbind, edit, set a printer as the one in use, rebind a device to
 * another store or open a signing QR code. initView reads the store name and number from the
 * intent, sets up the list and starts a refresh. Requests go through the presenter with the
 * current deviceCategory, storeNum, page and size, and the overridden view callbacks write the
 * results into listAdapter. The category panel is built on demand: the first toolbar tap requests
 * categories, and terminalCategoriesSuccess fills terminalCategoriesBeans and builds
 * DialogListAdapter. dialogShow records whether that panel is open and is shared by the toolbar,
 * the panel, the category clicks and the back key.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.DeviceSignBean
import com.hk.talrelin.bean.HomeStoreObjectListBean
import com.hk.talrelin.bean.TerminalCategoriesBean
import com.hk.talrelin.bean.TerminalStoreBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.TerminalStoreActivityPresneter
import com.hk.talrelin.mvp.v.ITerminalStoreActivityView
import com.hk.talrelin.util.AlipayUtils
import com.hk.talrelin.util.DividerGridItemDecoration
import com.hk.talrelin.util.ImageUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.zxing.activity.CodeUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_terminal_store.*

class TerminalStoreActivity:BaseMvpActivity<TerminalStoreActivityPresneter>(),ITerminalStoreActivityView{
    // Creates the presenter that every request below goes through; all the later !! calls assume
    // this has already run.
    override fun initPresenter() {p=TerminalStoreActivityPresneter(this,this)}

    // Binds one TerminalStoreBean per row. Every button's visibility is set in each branch because
    // rows are recycled and would otherwise keep the previous item's state.
    private val listAdapter by lazy { object :BaseQuickAdapter<TerminalStoreBean,BaseViewHolder>(R.layout.item_terminal_store_type_1){
        override fun convert(helper: BaseViewHolder, item: TerminalStoreBean) {
            helper.setText(R.id.tv_itst1_name,item.device_name)

            // This first value is always replaced further down: category 2 forces the button bar
            // visible, and every other category recomputes it from showButtons().
            helper.getView<View>(R.id.ll_itst1).visibility=if(item.showButtons()) View.VISIBLE else View.GONE

            helper.getView<View>(R.id.tv_itst1_btn_update).visibility=if(item.showButtons()) View.VISIBLE else View.GONE
            // Devices with this exact name use the bind and state buttons instead of release.
            // bind_status picks their labels: UN_BIND gives pending signing and unbind, and any
            // other value gives activity details and rebind.
            if(item.device_name.equals("支付宝N7（活动）")){
                helper.getView<View>(R.id.tv_itst1_btn_release).visibility=View.GONE
                helper.getView<View>(R.id.tv_itst1_btn_1027bind).visibility=View.VISIBLE
                helper.getView<View>(R.id.tv_itst1_btn_1027state).visibility=View.VISIBLE
                if(item.bind_status.equals("UN_BIND")){
                    helper.setText(R.id.tv_itst1_btn_1027state,"待签约")
                    helper.setText(R.id.tv_itst1_btn_1027bind,"解绑")
                }else{
                    helper.setText(R.id.tv_itst1_btn_1027state,"活动详情")
                    helper.setText(R.id.tv_itst1_btn_1027bind,"换绑")
                }
            }else{
                helper.getView<View>(R.id.tv_itst1_btn_release).visibility=if(item.showButtons()) View.VISIBLE else View.GONE
                helper.getView<View>(R.id.tv_itst1_btn_1027bind).visibility=View.GONE
                helper.getView<View>(R.id.tv_itst1_btn_1027state).visibility=View.GONE
            }
            // Categories 2 and 3 reuse tv_itst1_btn_default for different actions, and the
            // child-click handler in initRv branches on the same category value.
            if(item.device_category=="2"||item.device_category=="3"){
                //类别2是打印机，需要加使用此按钮（使用此打印机）
                if(item.device_category=="2"){
                    helper.getView<View>(R.id.ll_itst1).visibility=View.VISIBLE
                    helper.setText(R.id.tv_itst1_btn_default,"使用此打印机")
                    // A d_use of "1" marks the printer that is already in use, so the status label
                    // replaces the button. Any other value, including an empty one, shows the
                    // button.
                    if(item.d_use=="1"){
                        helper.getView<View>(R.id.tv_itst1_apply_status).visibility=View.VISIBLE
                        helper.getView<View>(R.id.tv_itst1_btn_default).visibility=View.GONE
                    }else{
                        helper.getView<View>(R.id.tv_itst1_apply_status).visibility=View.GONE
                        helper.getView<View>(R.id.tv_itst1_btn_default).visibility=View.VISIBLE
                    }
                }else{
                    helper.getView<View>(R.id.ll_itst1).visibility=if(item.showButtons()) View.VISIBLE else View.GONE
                    helper.setText(R.id.tv_itst1_btn_default,"播报设置")
                    /**角色2隐藏播报设置*/
                    if(Roles.getRole()=="2"){
                        helper.getView<View>(R.id.tv_itst1_btn_default).visibility=View.GONE
                    }else{
                        helper.getView<View>(R.id.tv_itst1_btn_default).visibility=View.VISIBLE
                    }
                }

            }else{
                helper.getView<View>(R.id.ll_itst1).visibility=if(item.showButtons()) View.VISIBLE else View.GONE
                helper.getView<View>(R.id.tv_itst1_btn_default).visibility=View.GONE
                helper.getView<View>(R.id.tv_itst1_apply_status).visibility=View.GONE
            }
            helper.setText(R.id.tv_itst1_user_name,"操作人："+item.user_name)
            Glide.with(mContext).load(item.icon).into(helper.getView<View>(R.id.iv_itst1_icon) as ImageView)
            helper.setText(R.id.iv_itst1_type,"类型："+item.device_category_name)
            helper.setText(R.id.iv_itst1_sn,"SN码："+item.device_sn)
            helper.setText(R.id.iv_itst1_time,"绑定时间："+item.create_at)
            helper.setText(R.id.iv_itst1_remark,"备注："+item.remarks)
        }
    }}
    // Read from the intent in initView and sent with every list request and to the add-device
    // screen; it is null if the extra is absent.
    private var storeNum:String?=null//门店编号
    override fun initView() {
        val storeName=intent.getStringExtra("storeName")
        storeNum=intent.getStringExtra("storeNum")
        tb_toolbar.title=storeName
        setSupportActionBar(tb_toolbar)
        tv_toolbar_right_btn.text="全部"
        tv_toolbar_right_btn.setTextColor(Color.parseColor("#000000"))
        tv_toolbar_right_btn.setCompoundDrawablesWithIntrinsicBounds(null,null,mContext.getDrawable(R.mipmap.terminalequipment_choice),null)
        tv_toolbar_right_btn.compoundDrawablePadding=SizeUtils.dp2px(8f)

        initRv()
        srl_ats.autoRefresh()
        // Refresh resets page to 1, while load-more increments it before the call, so the first
        // load-more asks for page 2. terminalStoreListFailed steps it back if that request fails.
        srl_ats.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p!!.terminalStoreList(deviceCategory,storeNum,++page,size,false)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page=1
                p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
            }
        })

        // The bottom add-device bar shows only for role 5, or for role 3 when the
        // TERMINAL_AUTHORITY preference equals 1. Every other case hides it.
        var storeAuth=false
        if( Roles.getRole()=="5" || ( Roles.getRole()=="3"&& SPUtils.getInstance().getInt("TERMINAL_AUTHORITY")==1)){
            storeAuth=true
        }else{
            storeAuth=false
        }
        ll_ats_bottom.visibility=if(storeAuth) View.VISIBLE else View.GONE

        initClicks()
    }

    private fun initClicks() {
        tv_ats_btn_enter.clicksFirst {
            val bundle=Bundle()
            bundle.putString("storeNum",storeNum)
            startActivity(AddTerminalEquipmentActivity::class.java,bundle)
        }
        // The first tap requests categories, and terminalCategoriesSuccess then opens the panel.
        // Later taps only open it and never close it; closing is left to a tap on the panel and to
        // the back key.
        tv_toolbar_right_btn.clicksFirst {
            if(terminalCategoriesBeans.size>0){
                if(!dialogShow){
                    ll_ats_select.visibility=View.VISIBLE
                    dialogShow=true
                }
            }else{
                p!!.terminalCategories()
            }
        }

        // A tap on the panel container closes it. Category cells handle their own clicks through
        // DialogListAdapter.
        ll_ats_select.clicksFirst {
            if(dialogShow){
                ll_ats_select.visibility=View.GONE
                dialogShow=false
            }
        }
    }

    private var dialogListAdapter:DialogListAdapter?=null
    // Starts empty, so the toolbar button's size check sends the first category request. Each
    // category response replaces this list rather than adding to it.
    private var terminalCategoriesBeans:MutableList<TerminalCategoriesBean> = mutableListOf()
    private fun initRv(){
        val layoutManager = LinearLayoutManager(mContext)
        rv_ats.layoutManager = layoutManager
        listAdapter.setEmptyView(R.layout.layout_default_list)
        rv_ats.adapter = listAdapter
        // Only these child ids reach the listener below, and position indexes listAdapter.data.
        listAdapter.addChildClickViewIds(R.id.tv_itst1_btn_1027bind,R.id.tv_itst1_btn_1027state,R.id.tv_itst1_btn_release, R.id.tv_itst1_btn_update,R.id.tv_itst1_btn_default)
        listAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_itst1_btn_1027bind ->
                {
                    // UN_BIND rows are unbound through systemUnBind, and only after the user
                    // confirms. Other rows call getStore with the device sn and its current store,
                    // and the getStore override shows a store picker for rebinding.
                    if(listAdapter.data[position].bind_status.equals("UN_BIND")){
                        MaterialDialog.Builder(mContext)
                                .content("解除绑定后，该设备需要重新添加，确认解绑吗？")
                                .positiveText("确定")
                                .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                                    //点击确认
                                    p!!.systemUnBind(listAdapter.data[position].device_sn)
                                }).negativeText("取消").negativeColor(ContextCompat.getColor(mContext,R.color.colorGrayFont)).show()
                    }else{
                        /**换绑接口*/
                        p!!.getStore(listAdapter.data[position].device_sn,listAdapter.data[position].store_num)
                    }
                }
                R.id.tv_itst1_btn_1027state ->
                {
                    // UN_BIND rows request signing data, which the deviceSign override shows as a
                    // QR dialog. Bound rows open Active1027Activity with the sn.
                    if(listAdapter.data[position].bind_status.equals("UN_BIND")){
                        p!!.deviceSign(listAdapter.data[position].device_sn)
                    }else{
                        val bundle=Bundle()
                        bundle.putString("sn",listAdapter.data[position].device_sn)
                        startActivity(Active1027Activity::class.java,bundle)
                    }

                }
                R.id.tv_itst1_btn_default->{
                    // Category 2 sends terminalDuse with the row id, "1" and the category. Any
                    // other category, which can only be 3 because other categories hide this
                    // button, opens the broadcast settings screen with type "2" and sys_code
                    // passed as temp.
                    if(listAdapter.data[position].device_category=="2"){
                        p!!.terminalDuse(listAdapter.data[position].id,"1",listAdapter.data[position].device_category)
                    }else{
                        val bundle=Bundle()
                        bundle.putString("title","播报设置")
                        bundle.putString("storeName",listAdapter.data[position].store_name)
                        bundle.putString("storeNum",listAdapter.data[position].store_num)
                        bundle.putString("type","2")
                        bundle.putString("temp",listAdapter.data[position].sys_code)
                        startActivity(VoiceChooseStaffAndQrActivity::class.java,bundle)
                    }

                }
                R.id.tv_itst1_btn_release->{
                    // terminalUpdate is sent only from the positive button, so cancelling leaves
                    // the device unchanged. terminalUpdateSuccess then reloads page 1.
                    MaterialDialog.Builder(mContext)
                            .content("解除绑定后，该设备需要重新添加，确认解绑吗？")
                            .positiveText("确定")
                            .onPositive(MaterialDialog.SingleButtonCallback { _, _ ->
                                //点击确认
                                p!!.terminalUpdate(listAdapter.data[position].id,"","0")
                            }).negativeText("取消").negativeColor(ContextCompat.getColor(mContext,R.color.colorGrayFont)).show()
                }
                R.id.tv_itst1_btn_update->{
                    val bundle=Bundle()
                    bundle.putString("operate","update")
                    //为了传递数据
                    bundle.putParcelable("data",listAdapter.data[position])
                    startActivity(AddTerminalEquipentChildFinalActivity::class.java,bundle)
                }

            }
        }
    }

    private var page = 1
    // Page size. When a later page returns fewer rows than this, load-more ends with no more data.
    private val size=20
    /**设备分类*/
    private var deviceCategory=""
    private fun initDialogRv(){
        val layoutManager = GridLayoutManager(mContext,3)
        rv_ats_dialog.layoutManager = layoutManager
        //为RecyclerView添加分隔线
        val decoration= DividerGridItemDecoration(3,SizeUtils.dp2px(15f),true)
        rv_ats_dialog.addItemDecoration(decoration)
        // The adapter gets a copy of the list made by toMutableList, so later changes to
        // terminalCategoriesBeans do not reach it. Each category response builds a new adapter
        // here.
        dialogListAdapter= DialogListAdapter(R.layout.item_terminal_store_dialog,terminalCategoriesBeans)
        rv_ats_dialog.adapter=dialogListAdapter
        dialogListAdapter!!.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // A pick closes the panel, shows the category name in the toolbar, resets paging
                // and re-enables load-more before it requests page 1 of that category.
                dialogListAdapter!!.setSelected(position)
                ll_ats_select.visibility=View.GONE
                dialogShow=false
                tv_toolbar_right_btn.text=terminalCategoriesBeans[position].name
                page=1
                deviceCategory=terminalCategoriesBeans[position].id
                srl_ats.setNoMoreData(false)
                p!!.terminalStoreList(deviceCategory,storeNum,page,size,true)
            }
        })
    }
    private var dialogShow=false
    override fun terminalCategoriesSuccess(datas: List<TerminalCategoriesBean>) {
        // A local 全部 entry is placed first so that position 0 is the all option, and
        // setSelected(0) highlights it. If the panel is already open, it is left as it is.
        terminalCategoriesBeans= mutableListOf()
        terminalCategoriesBeans.add(TerminalCategoriesBean("全部"))
        terminalCategoriesBeans.addAll(datas)

        initDialogRv()
        dialogListAdapter!!.setSelected(0)
        if(dialogShow)return
        ll_ats_select.visibility=View.VISIBLE
        dialogShow=true
    }

    override fun terminalStoreListSuccess(datas: List<TerminalStoreBean>) {
        // Load-more is turned off whenever a response is empty, on page 1 as well as later pages.
        srl_ats.setEnableLoadMore(datas.isNotEmpty())
        // Page 1 replaces the data. A later page is appended: with size 20, a response of 12 rows
        // marks no more data, while a full 20 keeps load-more open.
        if(page==1){
            srl_ats.finishRefresh(true)
            listAdapter.setNewData(datas.toMutableList())
        }else{
            listAdapter.addData(datas)
            if(datas.size<size){
                srl_ats.finishLoadMoreWithNoMoreData()
            }else{
                srl_ats.finishLoadMore(true)
            }
        }
    }

    override fun terminalStoreListFailed(code: String, msg: String) {
        // Steps page back so the next load-more retries the same page. Both finish calls run
        // because either a refresh or a load-more may be pending.
        if(page>1) page--
        srl_ats.finishRefresh(false)
        srl_ats.finishLoadMore(false)
    }
    // Each successful change below resets to page 1 and reloads with the current category filter,
    // so the list shows the server's new state.
    override fun terminalUpdateSuccess() {
        page=1
        p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
    }
    override fun terminalDuseSuccess() {
        page=1
        p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
    }
    override fun systemUnBindSuccess() {
        page=1
        p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
    }
    override fun deviceSign(signBean: DeviceSignBean) {
        // Draws the QR from activity_info_url at 320 by 320 pixels. The same bitmap is shown and
        // saved, and the link button opens the same url.
        val statusDialogViewMasterCode = LayoutInflater.from(this).inflate(R.layout.dialog_bind_url_and_qrcode, null, false)
        val gotoAlipay: TextView = statusDialogViewMasterCode.findViewById(R.id.goto_alipay)
        val downloadImg: TextView = statusDialogViewMasterCode.findViewById(R.id.download_img)
        val imgCode: ImageView = statusDialogViewMasterCode.findViewById(R.id.qrcode_img)
        val bitmapQr=CodeUtils.createImage(signBean.activity_info_url, 320, 320, null)
        imgCode.setImageBitmap(bitmapQr)
        gotoAlipay.setOnClickListener {
            AlipayUtils.openAlipayWithUrl(this@TerminalStoreActivity,signBean.activity_info_url)
        }
        // The toast reports the boolean that saveBitmapToGallery returns.
        downloadImg.setOnClickListener { if (!ImageUtils.saveBitmapToGallery(this@TerminalStoreActivity,bitmapQr)) {
            ToastUtils.getInstance().showShortToast("保存失败")
        } else {
            ToastUtils.getInstance().showShortToast("保存成功")
        } }
        val bindDialog: MaterialDialog = MaterialDialog.Builder(this).customView(statusDialogViewMasterCode,false).build()
        bindDialog.show()
    }

    // Shows a single-choice list of the stores in store.list. The adapter and the OK button share
    // the local selectStoreNum, so the choice exists only while this dialog is open.
    override fun getStore(sn: String?,storeNum: String?, store: HomeStoreObjectListBean) {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_device_change_bind, null, false)
        val recyclerOfStore: RecyclerView = view.findViewById(R.id.dialog_recycler_view)
        val okBtn: Button = view.findViewById(R.id.ok_button)
        val imgCode: ImageView = view.findViewById(2131296452)
        val storeNumDialog: MaterialDialog = MaterialDialog.Builder(this).customView(view,false).build()

        // Empty means no store is chosen yet. OK refuses to go on until a row tap sets this value.
        var selectStoreNum=""

        recyclerOfStore.layoutManager = LinearLayoutManager(mContext)
        recyclerOfStore.adapter=object :RecyclerView.Adapter<DialogStoreHolder>(){
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogStoreHolder {
                val itemView: View = LayoutInflater.from(parent.context).inflate(R.layout.item_dialog_store_name, parent, false)
                return DialogStoreHolder(itemView)
            }

            override fun onBindViewHolder(holder: DialogStoreHolder, position: Int) {
                val item = store.list!![position]
                holder.storeName.text = item.storeName
                // A row tap stores that row's storeNum and redraws every row, so the check image
                // shows only on the row whose storeNum matches.
                holder.okImg.visibility= if( selectStoreNum.equals(item.storeNum)){
                    View.VISIBLE
                }else{
                    View.GONE
                }
                holder.itemView.setOnClickListener {
                    selectStoreNum=item.storeNum
                    notifyDataSetChanged()
                }
            }

            override fun getItemCount() = store.list!!.size
        }

        okBtn.setOnClickListener {
            // With a store chosen, it sends changeBind with the device sn and the new store, then
            // closes the dialog. Without one, it shows a toast and keeps the dialog open.
            if(selectStoreNum.isNotEmpty()){
                /**开放接口 换绑*/
                p!!.changeBind(sn,selectStoreNum)
                storeNumDialog.dismiss()
            }else{
                ToastUtils.getInstance().showShortToast("请选择门店")
            }
        }

        // Tapping this view only closes the dialog and leaves the binding unchanged.
        imgCode.setOnClickListener {
            storeNumDialog.dismiss()
        }

        storeNumDialog.show()

    }
    // Reloads page 1 with the current filter before confirming the rebind to the user.
    override fun changeBindSuccess() {
        page=1
        p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
        ToastUtils.getInstance().showShortToast("换绑成功")
    }
    // Holds the name text and the check image of one row in the rebind picker. It is nested rather
    // than inner, so it keeps no reference to the activity.
    class DialogStoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val storeName: TextView = itemView.findViewById(R.id.store_name)
        val okImg: ImageView = itemView.findViewById(R.id.ok_img)
    }

    // When the category panel is open, back closes the panel and consumes the key. Only the next
    // press reaches the default handling.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(dialogShow){
                ll_ats_select.visibility=View.GONE
                dialogShow=false
                return true
            }else{
                return super.onKeyDown(keyCode,event)
            }
        }else{
            return super.onKeyDown(keyCode,event)
        }
    }
    // Highlights exactly one category, selectPosition, which starts at 0. Rows are painted by
    // comparing that value with each holder's adapterPosition.
    private inner class DialogListAdapter(layoutResId: Int,data: List<TerminalCategoriesBean>): BaseQuickAdapter<TerminalCategoriesBean, BaseViewHolder>(layoutResId,data.toMutableList()) {
        private var selectPosition: Int = 0
        override fun convert(helper: BaseViewHolder, item: TerminalCategoriesBean) {
            helper.setText(R.id.tv_itsd_type,item.name)
            if(selectPosition==helper.adapterPosition){
                helper.setBackgroundResource(R.id.ll_itsd,R.drawable.shape_terminal_store_dialog_selected)
                helper.setTextColor(R.id.tv_itsd_type,ContextCompat.getColor(mContext,R.color.colorWhite))
            }else{
                helper.setBackgroundResource(R.id.ll_itsd,R.drawable.shape_terminal_store_dialog_unselected)
                helper.setTextColor(R.id.tv_itsd_type,ContextCompat.getColor(mContext,R.color.colorBlackFont))
            }
        }

        /**
         * notifyDataSetChanged repaints every row, because both the previously selected row and
         * the new one change.
         */
        fun setSelected(position: Int){
            selectPosition=position
            notifyDataSetChanged()
        }
    }
    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        // The toolbar's home button closes the screen, and super's result is returned in either
        // case.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
    // Reloads page 1 with the current filter on returning to this screen, so the list reflects
    // changes made while the user was away.
    override fun onRestart() {
        super.onRestart()
        page=1
        p!!.terminalStoreList(deviceCategory,storeNum,page,size,false)
    }
    override fun getLayoutId() = R.layout.activity_terminal_store
}
