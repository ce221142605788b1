/*
 * Runs a single screen that either adds a store or edits an existing one. An empty "dataJson"
 * extra means add mode. Otherwise the JSON is parsed to prefill every field, and the toolbar,
 * submit button and leave dialog switch to edit wording. initView builds the form, the photo grid
 * and the status selectors, then calls initClicks to wire the pickers, toggles and submit button.
 * Form state is kept in this activity's fields and in the second presenter (k12 switch and scene),
 * and is updated by onActivityResult, by the helper listeners built with this activity, and by the
 * presenter callbacks further down.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.StaffGroupBean
import com.hk.talrelin.bean.StoreKeeperBean
import com.hk.talrelin.bean.StorePhotoBean
import com.hk.talrelin.bean.StoreScenesBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.DividerGridItemDecoration
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.bindToLifecycle
import com.hk.talrelin.widget.SelectTextView
import com.jakewharton.rxbinding3.view.clicks
import com.tbruyelle.rxpermissions2.RxPermissions

class AddStoreActivity :
    BaseMvpActivity<com.hk.talrelin.mvp.p.AddStoreActivityPresenter>(),
    com.hk.talrelin.mvp.v.IAddStoreActivityView {

    
    companion object {
        /**
         * Request code that onActivityResult matches for the address-marking result; any code may
         * read it, but only this class may reassign it.
         */
        var ADDRESS_LOCATION_CODE = 12000
            private set
        /**
         * Cap on the size of storePhotoBeans, counting the trailing upload placeholder. Once a
         * sixth entry appears, index 5 is dropped, so at most five entries remain.
         */
        private var MAX_PHOTO_SELECT = 5
        
        /**
         * Request code for the group picker; onActivityResult pairs it with RESULT_OK.
         */
        const val REQUEST_CODE_CHOOSE_GROUP = 10001
    }

    
    /**
     * Stays null in add mode; edit mode copies it from "store_num".
     */
    internal var storeNum: String? = null
    
    /**
     * Code of the chosen manager; an empty string means no manager, matching the default label set
     * in initView.
     */
    internal var staffNum: String = ""
    
    /**
     * Code of the chosen group; an empty string means no group.
     */
    internal var groupNum: String = ""
    
    /**
     * Coordinates come from the edit JSON ("lat"/"lng") or from the address-marking result; both
     * stay null until one of these sets them.
     */
    internal var finalLat: String? = null
    
    internal var finalLgt: String? = null
    
    /**
     * Raw edit payload from the launching intent; empty or null selects add mode everywhere it is
     * tested.
     */
    internal var dataJson: String? = null
    
    private var photoAdapter: com.hk.talrelin.ui.activity.AddStoreActivity.PhotoAdapter? = null
    
    /**
     * Backing list shared with photoAdapter. Type 1 entries are the upload placeholder, which the
     * code keeps at the end while there is room. Type 2 entries are pictures.
     */
    internal lateinit var storePhotoBeans: MutableList<com.hk.talrelin.bean.StorePhotoBean>
    
    var rxPermissions: RxPermissions? = null
    
    /**
     * Holds "1", "0" or "-1" for the three status selectors, or "" after the selected one is
     * turned off; defaults to "1".
     */
    internal var storeStatus = "1"
    
    /**
     * Mirrors the service switch image and the visibility of llSerGroup.
     */
    internal var storeSerSwitch = false
    
    /**
     * Second presenter, holding k12Status, the loaded scene list and the chosen scene; onDestroy
     * detaches it and clears this reference.
     */
    internal var addStorePresenterNew: AddStorePresenterNew? = null
    
    /**
     * Area codes, kept in the same order as the names shown joined in tv_add_store_area.
     */
    internal var areas: MutableList<String>? = null

    
    /**
     * Both presenters receive this activity as context and as view, so their callbacks arrive in
     * the view methods below.
     */
    override fun initPresenter() {
        p = com.hk.talrelin.mvp.p.AddStoreActivityPresenter(this, this)
        this.addStorePresenterNew = AddStorePresenterNew(this, this)
    }

    override fun initView() {
        // Every later add-versus-edit branch tests this value with TextUtils.isEmpty.
        dataJson = getIntent().getStringExtra("dataJson")
        findViewById<Toolbar>(R.id.tb_toolbar).title =
            if (TextUtils.isEmpty(dataJson)) "添加门店" else "修改门店信息"
        findViewById<TextView>(R.id.tv_aas_btn_enter).text =
            if (TextUtils.isEmpty(dataJson)) "确认添加" else "确认修改"
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))

        //设置默认经理
        findViewById<TextView>(R.id.tv_add_store_manageer)
            .text = "暂未分配"

        //设置默认老板
        findViewById<TextView>(R.id.tv_add_store_group)
            .text = "暂未分配"

        // Starts empty so add mode has a list; edit mode replaces it with the codes from
        // "store_area".
        areas = ArrayList()

        //初始化rv_aas_photo
        storePhotoBeans = ArrayList()
        // Seeds the grid with only the upload placeholder, so a new store begins with one tappable
        // cell.
        storePhotoBeans.add(StorePhotoBean(null, null, 1))
        val gridLayoutManager = GridLayoutManager(mContext, 3)
        findViewById<RecyclerView>(R.id.rv_aas_photo).layoutManager = gridLayoutManager
        val dp2px = com.hk.talrelin.util.SizeUtils.dp2px(5f)
        // The column count of 3 matches the GridLayoutManager above, so the spacing lines up with
        // the cells.
        val itemDecoration = DividerGridItemDecoration(3, dp2px, false)
        findViewById<RecyclerView>(R.id.rv_aas_photo).addItemDecoration(itemDecoration)
        photoAdapter =
            PhotoAdapter(R.layout.item_store_photo, storePhotoBeans)
        // The delete icon must be registered as a child click view, or the child click listener
        // below never fires.
        photoAdapter!!.addChildClickViewIds(R.id.iv_isp_btn_delete)
        findViewById<RecyclerView>(R.id.rv_aas_photo).adapter = photoAdapter
        // Nested scrolling is off so the grid scrolls with the enclosing layout.
        findViewById<RecyclerView>(R.id.rv_aas_photo).isNestedScrollingEnabled = false

        //点击类
        photoAdapter!!.setOnItemClickListener(
            AddStoreItemClickListener(this)
        )

        //删除点击
        photoAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            storePhotoBeans.removeAt(position)
            // Keeps the placeholder present after a delete. Example: five pictures with no
            // placeholder, delete one, four remain and the last is type 2, so a placeholder is
            // appended. With [photo, placeholder], deleting the photo leaves the placeholder last,
            // so nothing is added.
            if (storePhotoBeans[storePhotoBeans.size - 1].type != 1) {
                storePhotoBeans.add(StorePhotoBean(null, null, 1))
            }
            // A full refresh is used because the list may have both lost and gained an entry.
            photoAdapter!!.notifyDataSetChanged()
        }

        if (!TextUtils.isEmpty(dataJson)) {
            val jsonObject = JSONObject.parseObject(dataJson)

            addStorePresenterNew?.let {
                // A missing "haima_switch" counts as "off"; only "on" switches the image, because
                // the layout image is left as is for "off".
                val k12Status = jsonObject.getString("haima_switch") ?: "off"
                if (k12Status == "on") {
                    findViewById<ImageView>(R.id.switch_k12).setImageResource(R.mipmap.turn_on)
                }
                it.k12Status = k12Status
            }
            // Applies the loaded k12 state to the school and scene rows before their fields are
            // filled.
            switchK12()

            findViewById<EditText>(R.id.et_school_name).setText(jsonObject.getString("school_name") ?: "")
            findViewById<EditText>(R.id.et_school_id).setText(jsonObject.getString("school_id") ?: "")
            findViewById<TextView>(R.id.tv_store_scenes).text = jsonObject.getString("scene_name") ?: ""
            // Rebuilds the selected scene from the saved id and name, so submitting without
            // reopening the scene dialog keeps it.
            addStorePresenterNew?.storeScene = StoreScenesBean(jsonObject.getString("scene_id") ?: "", jsonObject.getString("scene_name") ?: "")

            findViewById<EditText>(R.id.et_add_store_name).setText(jsonObject.getString("store_name"))
            findViewById<EditText>(R.id.et_remark).setText(jsonObject.getString("remark"))
            findViewById<EditText>(R.id.et_add_store_phone).setText(jsonObject.getString("phone"))
            val strings =
                jsonObject.getJSONObject("store_area").getJSONArray("name")
                    .toJavaList(String::class.java)
            findViewById<TextView>(R.id.tv_add_store_area)
                .text = TextUtils.join("-", strings)
            areas =
                jsonObject.getJSONObject("store_area").getJSONArray("code")
                    .toJavaList(String::class.java)
            findViewById<EditText>(R.id.et_add_store_address).setText(jsonObject.getString("store_address"))
            val keeperName =
                jsonObject.getJSONObject("staff_keeper").getString("name")
            findViewById<TextView>(R.id.tv_add_store_manageer)
                .text = if (TextUtils.isEmpty(keeperName)) "暂未分配" else keeperName
            // The manager code is taken only when a name exists, so an unnamed keeper leaves
            // staffNum empty, as in add mode.
            staffNum =
                if (TextUtils.isEmpty(keeperName)) ""
                else jsonObject.getJSONObject("staff_keeper").getString("code")
            var groupName: String?
            if (com.hk.talrelin.config.Roles.getRole() == "3") {
                groupName = SPUtils.getInstance().getString("GROUP_NAME")

                //禁用老板选择
                findViewById<FrameLayout>(R.id.fl_add_store_btn_group).isEnabled = false
                findViewById<FrameLayout>(R.id.fl_add_store_btn_group).isClickable = false
                findViewById<TextView>(R.id.tv_add_store_group).isEnabled = false
                findViewById<TextView>(R.id.tv_add_store_group).isClickable = false
            } else {
                groupName = jsonObject.getJSONObject("group_name").getString("name")
            }
            findViewById<TextView>(R.id.tv_add_store_group)
                .text = if (TextUtils.isEmpty(groupName)) "暂未分配" else groupName
            groupNum =
                if (TextUtils.isEmpty(groupName)) "" else {
                    jsonObject.getJSONObject("group_name").getString("code")
                }
            // Edit mode is the only place storeNum is set.
            storeNum = jsonObject.getString("store_num")

            findViewById<FrameLayout>(R.id.fl_add_store_status)
                .visibility =
                if (jsonObject.getString("is_head") == "1") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            // The status code seeds storeStatus and, through the when below, marks exactly one
            // selector; a code outside "1", "0" and "-1" selects none.
            storeStatus = jsonObject.getJSONObject("store_status").getString("code")

            when (jsonObject.getJSONObject("store_status").getString("code")) {
                "1" -> {
                    findViewById<SelectTextView>(R.id.stv_add_store_normal).isSelected =
                        true
                    findViewById<SelectTextView>(R.id.stv_add_store_not_open).isSelected =
                        false
                    findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected =
                        false
                }
                "0" -> {
                    findViewById<SelectTextView>(R.id.stv_add_store_normal).isSelected =
                        false
                    findViewById<SelectTextView>(R.id.stv_add_store_not_open).isSelected =
                        true
                    findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected =
                        false
                }
                "-1" -> {
                    findViewById<SelectTextView>(R.id.stv_add_store_normal).isSelected =
                        false
                    findViewById<SelectTextView>(R.id.stv_add_store_not_open).isSelected =
                        false
                    findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected =
                        true
                }
            }

        }

            // The selector callbacks are attached in both modes. Each one clears the other two, so
            // at most one stays selected, and storeStatus tracks it.
            findViewById<SelectTextView>(R.id.stv_add_store_normal)
                .setOnSelectedCallBack(object :
                    SelectTextView.OnSelectedCallBack {
                    override fun onSelectedCallBack(isSelected: Boolean) {
                        // Turning the selected option off leaves storeStatus empty rather than
                        // falling back to a default.
                        storeStatus = if (isSelected) "1" else ""
                        findViewById<SelectTextView>(R.id.stv_add_store_not_open).isSelected =
                            false
                        findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected =
                            false
                    }
                })

            findViewById<SelectTextView>(R.id.stv_add_store_not_open)
                .setOnSelectedCallBack(object :
                    SelectTextView.OnSelectedCallBack {
                    override fun onSelectedCallBack(isSelected: Boolean) {
                        storeStatus = if (isSelected) "0" else ""
                        findViewById<SelectTextView>(R.id.stv_add_store_normal).isSelected =
                            false
                        findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected =
                            false
                    }
                })

            // The "stop" selector is handled by a separate callback object that receives this
            // activity.
            findViewById<SelectTextView>(R.id.stv_add_store_stop)
                .setOnSelectedCallBack(
                    AddStoreSelectedCallback(this)
                )

        if (!TextUtils.isEmpty(dataJson)) {
            // The payload is parsed again here, for the photo, location and service fields.
            val jsonObject = JSONObject.parseObject(dataJson)
            val pics: MutableList<String> = ArrayList()
            for (i in 0 until jsonObject.getJSONArray("pic").size) {
                val text: String = jsonObject.getJSONArray("pic").getString(i)
                pics.add(text)
            }
            for (i in pics.indices) {
                val picUrl = pics[i]
                // Inserting picture i at index i keeps the original order and pushes the
                // placeholder to the end. Example: two URLs turn [ph] into [url0, url1, ph].
                storePhotoBeans.add(i, StorePhotoBean(null, picUrl, 2))
            }

            // With five saved pictures the list reaches six, so index 5 (the placeholder) is
            // removed and uploads stop.
            if (storePhotoBeans.size > MAX_PHOTO_SELECT) {
                storePhotoBeans.removeAt(MAX_PHOTO_SELECT)
            }
            photoAdapter!!.notifyDataSetChanged()
            finalLat = jsonObject.getString("lat")
            finalLgt = jsonObject.getString("lng")
            // getIntValue yields 0 for a missing key, so the service section stays hidden unless
            // "pay_is_service" is exactly 1.
            storeSerSwitch = jsonObject.getIntValue("pay_is_service") == 1
            if (storeSerSwitch) {
                findViewById<LinearLayout>(R.id.llSerGroup)
                    .visibility = View.VISIBLE
                findViewById<ImageView>(R.id.ivBtnSerSwitch)
                    .setImageDrawable(resources.getDrawable(R.mipmap.turn_on))
                findViewById<EditText>(R.id.etSerName)
                    .setText(jsonObject.getString("guide_name"))
                findViewById<EditText>(R.id.etSerID)
                    .setText(jsonObject.getString("guide_id"))
            }
        }

        // Runs in both modes, so a role-"3" user adding a store also sees the stored group name
        // and a disabled group picker.
        if (com.hk.talrelin.config.Roles.getRole() == "3") {
            //禁用老板选择
            findViewById<FrameLayout>(R.id.fl_add_store_btn_group).isEnabled = false
            findViewById<FrameLayout>(R.id.fl_add_store_btn_group).isClickable = false
            findViewById<TextView>(R.id.tv_add_store_group).isEnabled = false
            findViewById<TextView>(R.id.tv_add_store_group).isClickable = false
            findViewById<TextView>(R.id.tv_add_store_group)
                .text = SPUtils.getInstance().getString("GROUP_NAME")
        }
        // Click wiring comes last, after the k12 state and the fields have been filled.
        initClicks()
    }

    /**
     * Renders each photo cell by type. A type 1 cell shows the upload icon with no delete button.
     * A type 2 cell shows a delete button and loads its image with Glide.
     */
    private class PhotoAdapter(layoutResId: Int, data: MutableList<StorePhotoBean>) :
        BaseQuickAdapter<StorePhotoBean, BaseViewHolder>(layoutResId, data) {

        
        override fun convert(helper: BaseViewHolder, item: StorePhotoBean) {
            if (item.type == 1) {
                helper.setImageResource(
                    R.id.iv_isp_img, R.mipmap.store_photoupload
                )
                helper.getView<View>(R.id.iv_isp_btn_delete).visibility =
                    View.GONE
            } else if (item.type == 2) {
                helper.getView<View>(R.id.iv_isp_btn_delete).visibility =
                    View.VISIBLE
                // A non-empty imgHttpPath wins; otherwise the local filePath is loaded.
                if (TextUtils.isEmpty(item.imgHttpPath)) {
                    Glide.with(context).load(item.filePath).into(
                        (helper.getView<View>(
                            R.id.iv_isp_img
                        ) as ImageView)
                    )
                } else {
                    Glide.with(context).load(item.imgHttpPath).into(
                        (helper.getView<View>(
                            R.id.iv_isp_img
                        ) as ImageView)
                    )
                }
            }
        }
    }

    /**
     * Each stream is bound to the activity lifecycle, so taps stop being delivered once the
     * activity is torn down.
     */
    private fun initClicks() {

        //城市
        findViewById<FrameLayout>(R.id.fl_add_store_btn_area).clicks()
            .bindToLifecycle<Unit>(this)
            .subscribe(
                AreaPickConsumer(
                    this
                )
            )

        //选择经理
        findViewById<FrameLayout>(R.id.fl_add_store_btn_manager).clicks()
            .bindToLifecycle<Unit>(this)
            .subscribe {
                // The manager picker's answer is handled in onActivityResult. There the result
                // code must equal this same request code, not RESULT_OK.
                startActivityForResult(
                    ChooseManageActivity::class.java, null, ChooseManageActivity.REQUEST_CODE_CHOOSE_MANAGE
                )
            }

        //选择老板
        findViewById<FrameLayout>(R.id.fl_add_store_btn_group).clicks()
            .bindToLifecycle<Unit>(this)
            .subscribe {
                val bundle = Bundle()
                // The "from" extra tells the group picker it was opened from the store form.
                bundle.putString("from", "store")
                startActivityForResult(
                    ChooseGroupActivity::class.java, bundle, REQUEST_CODE_CHOOSE_GROUP
                )
            }

        //确定添加修改
        findViewById<TextView>(R.id.tv_aas_btn_enter).clicks()
            .bindToLifecycle<Unit>(this)
            .subscribe(
                StoreSubmitClickConsumer(
                    this
                )
            )

        //地址标记
        findViewById<TextView>(R.id.tv_aas_btn_address).clicks()
            .bindToLifecycle<Unit>(this)
            .subscribe(
                LocationPermissionClickConsumer(
                    this
                )
            )

        //服务设置
        findViewById<ImageView>(R.id.ivBtnSerSwitch).clicks()
            .bindToLifecycle<Unit>(this).subscribe {
            // Flipping the flag, swapping the image and toggling llSerGroup together keeps all
            // three in step.
            storeSerSwitch = !storeSerSwitch
            findViewById<ImageView>(R.id.ivBtnSerSwitch).setImageDrawable(
                resources.getDrawable(
                    if (storeSerSwitch) R.mipmap.turn_on else R.mipmap.turn_off
                )
            )
            findViewById<LinearLayout>(R.id.llSerGroup)
                .visibility = if (storeSerSwitch) View.VISIBLE else View.GONE
        }

        // 打开pdf文档
        findViewById<TextView>(R.id.tvTips).clicksFirst {
            // Opens a fixed document with a plain VIEW intent, so whichever installed app handles
            // that link shows it.
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            val uri =
                "https://files.example/packages/doc/%E6%94%AF%E4%BB%98%E5%8D%B3%E6%9C%8D%E5%8A%A1%E6%93%8D%E4%BD%9C%E6%B5%81%E7%A8%8B.pdf"
            val contentUrl = Uri.parse(uri)
            intent.data = contentUrl
            startActivity(intent)
        }

        // 场景选择
        findViewById<FrameLayout>(R.id.fl_store_scenes).clicksFirst {
            // The scene list is fetched only once. An empty cache asks the presenter to load it,
            // and getStoreScenes then caches it and opens the dialog. Later taps reuse the cache.
            if (addStorePresenterNew?.storeScenes.isNullOrEmpty()) {
                addStorePresenterNew?.storeScenes()
            } else {
                showStoreScenes()
            }
        }

        // k12
        findViewById<ImageView>(R.id.switch_k12).clicksFirst {
            // Only an exact "off" flips to "on"; any other value, null included, flips to "off".
            if (addStorePresenterNew?.k12Status == "off" ) {
                addStorePresenterNew?.k12Status = "on"
                findViewById<ImageView>(R.id.switch_k12).setImageResource(R.mipmap.turn_on)
            } else {
                addStorePresenterNew?.k12Status = "off"
                findViewById<ImageView>(R.id.switch_k12).setImageResource(R.mipmap.turn_off)
            }
            switchK12()
        }
        // Applies the current k12 state once at setup, so add mode also starts with the matching
        // rows shown or hidden.
        switchK12()
    }

    /**
     * 切换k12开关
     */
    private fun switchK12() {
        // Anything other than "off", null included, shows the tips, school name, school id and
        // scene rows.
        if (addStorePresenterNew?.k12Status == "off") {
            findViewById<TextView>(R.id.k12_tips).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_school_name).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_school_id).visibility = View.GONE
            findViewById<FrameLayout>(R.id.fl_store_scenes).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.k12_tips).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_school_name).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_school_id).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.fl_store_scenes).visibility = View.VISIBLE
        }
    }
    
    /**
     * The home arrow only opens the confirm dialog; finishing happens in its positive action.
     * Calling super afterwards still passes the event on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            buildFinishDialog()
        }
        return super.onOptionsItemSelected(item)
    }
    
    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Consuming the back key with true keeps the system from closing the screen, so leaving
        // always goes through the dialog.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            buildFinishDialog()
            true
        } else super.onKeyDown(keyCode, event)
    }
    
    /**
     * Only the positive button is set, so dismissing the dialog keeps the user on the form.
     */
    private fun buildFinishDialog() {
        MaterialDialog.Builder(mContext)
            .title("提示")
            .content(
                if (TextUtils.isEmpty(dataJson)) "确认放弃添加吗?" else "确认放弃修改吗?"
            )
            .positiveText("确定")
            .onPositive { _, _ -> finish() }
            .show()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Each request code is checked in its own if, so one result only matches the branch whose
        // code pair it carries.
        super.onActivityResult(requestCode, resultCode, data)

        //老板信息
        if (requestCode == REQUEST_CODE_CHOOSE_GROUP && resultCode == Activity.RESULT_OK) {
            // A missing group bean clears both the label and groupNum to empty.
            val staffGroupData =
                data!!.getParcelableExtra<StaffGroupBean>("staffGroupData")
            findViewById<TextView>(R.id.tv_add_store_group)
                .text = staffGroupData?.group_name ?: ""
            groupNum = staffGroupData?.group_num ?: ""
        }

        //经理信息
        if (requestCode == ChooseManageActivity.REQUEST_CODE_CHOOSE_MANAGE &&
            resultCode == ChooseManageActivity.REQUEST_CODE_CHOOSE_MANAGE) {
            // A missing keeper clears the manager label and staffNum.
            val storeKeeperBean =
                data!!.getParcelableExtra<StoreKeeperBean>("storeKeeperBean")
            findViewById<TextView>(R.id.tv_add_store_manageer)
                .text = storeKeeperBean?.name ?: ""
            staffNum = storeKeeperBean?.staff_num ?: ""
        }
        // Photo result, matched by request and result code both equal to 1; the "outPath" extra
        // holds the new picture's path.
        if (requestCode == 1 && resultCode == 1) {
            val outPath = data!!.getStringExtra("outPath")
            // The picture goes in before the last entry. Example: four pictures plus the
            // placeholder (size 5) become five pictures plus the placeholder (size 6), then the
            // cap removes the placeholder at index 5.
            storePhotoBeans.add(
                storePhotoBeans.size - 1, StorePhotoBean(
                    outPath, null, 2
                )
            )
            if (storePhotoBeans.size > MAX_PHOTO_SELECT) {
                storePhotoBeans.removeAt(MAX_PHOTO_SELECT)
            }
            photoAdapter!!.notifyDataSetChanged()
        }
        //地址标记
        if (requestCode == ADDRESS_LOCATION_CODE && resultCode == Activity.RESULT_OK) {
            // The coordinates are stored for submission, and the returned address text overwrites
            // whatever the address field held.
            finalLat = data!!.getStringExtra("finalLat")
            finalLgt = data.getStringExtra("finalLgt")
            val finalAddress = data.getStringExtra("finalAddress")
            findViewById<EditText>(R.id.et_add_store_address).setText(
                finalAddress
            )
        }
    }

    /**
     * Both success callbacks show a toast and close the screen.
     */
    override fun storeAddSuccess() {
        ToastUtils.getInstance().showShortToast("添加成功")
        finish()
    }

    override fun storeEditSuccess() {
        ToastUtils.getInstance().showShortToast("修改成功")
        finish()
    }

    /**
     * Caches the loaded scenes on the presenter so later taps skip the request, then opens the
     * picker right away.
     */
    override fun getStoreScenes(datas: MutableList<StoreScenesBean>) {
        addStorePresenterNew?.storeScenes = datas
        showStoreScenes()
    }

    private fun showStoreScenes() {
        // Each item is the scene name, or "" if it is null. The list keeps the order of
        // storeScenes, so the chosen position maps straight back to its bean.
        MaterialDialog.Builder(this)
            .items(addStorePresenterNew?.storeScenes!!.map { it.scene?:"" as CharSequence })
            .itemsCallback(object: MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog?,
                    itemView: View?,
                    position: Int,
                    text: CharSequence?
                ) {
                    // Shows the picked name and stores the matching scene bean for submission.
                    findViewById<TextView>(R.id.tv_store_scenes).text = text
                    addStorePresenterNew?.storeScene =
                        addStorePresenterNew?.storeScenes?.get(position)
                }
            }).show()
    }

    /**
     * Detaches the second presenter and drops the reference, so its callbacks stop reaching this
     * destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        addStorePresenterNew?.apply {
            detachView()
            addStorePresenterNew = null
        }
    }

    /**
     * Layout inflated for this screen.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_add_store
    }
}
