/*
 * Handles the submit click by reading the form fields and checking them in a fixed order, stopping
 * at the first failure with a toast. It then builds the request map. Selected photos are split
 * into remote URLs kept as they are and local files; the local files are compressed on the io
 * scheduler, and StoreSubmitConsumer receives the results on the main thread.
 */
package com.hk.talrelin.ui.activity

import android.text.TextUtils
import android.widget.EditText
import com.hk.talrelin.R
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.default
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 提交门店信息按钮点击回调
 */
class StoreSubmitClickConsumer(private val activity: AddStoreActivity) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        //门店名称
        val storeName = activity.findViewById<EditText>(R.id.et_add_store_name).text.toString().trim { it <= ' ' }
        //门店地址
        val storeAddress = activity.findViewById<EditText>(R.id.et_add_store_address).text.toString().trim { it <= ' ' }
        //门店电话
        val storePhone = activity.findViewById<EditText>(R.id.et_add_store_phone).text.toString().trim { it <= ' ' }

        //门店服务人员
        val storeSerName = activity.findViewById<EditText>(R.id.etSerName).text.toString().trim { it <= ' ' }

        //门店服务人员ID
        val storeSerId = activity.findViewById<EditText>(R.id.etSerID).text.toString().trim { it <= ' ' }
        //门店备注
        val storeRemak = activity.findViewById<EditText>(R.id.et_remark).text.toString().trim { it <= ' ' }


        // Only the first failing check is shown. Nothing is submitted until every check passes,
        // including the school checks further down.
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.getInstance().showShortToast("请输入门店名称")
            return
        }

        if (TextUtils.isEmpty(storePhone)) {
            ToastUtils.getInstance().showShortToast("请输入门店电话")
            return
        }

        if (activity.areas!!.size == 0) {
            ToastUtils.getInstance().showShortToast("请选择门店区域")
            return
        }

        // Latitude and longitude must both be non-empty; either one missing fails.
        if (TextUtils.isEmpty(activity.finalLat) || TextUtils.isEmpty(activity.finalLgt)) {
            ToastUtils.getInstance().showShortToast("请从地图选择位置")
            return
        }
        if (TextUtils.isEmpty(storeAddress)) {
            ToastUtils.getInstance().showShortToast("请输入街道地址")
            return
        }
        if (TextUtils.isEmpty(activity.storeStatus)) {
            ToastUtils.getInstance().showShortToast("请选择门店状态")
            return
        }
        // Service staff name and ID are required only when storeSerSwitch is on.
        if (activity.storeSerSwitch) {
            if (TextUtils.isEmpty(storeSerName)) {
                ToastUtils.getInstance().showShortToast("请输入服务人员名称")
                return
            }
            if (TextUtils.isEmpty(storeSerId)) {
                ToastUtils.getInstance().showShortToast("请输入服务人员ID")
                return
            }
        }
        // The map allows null values, so activity fields are stored as they are.
        val requestmap = HashMap<String, String?>()
        requestmap["store_name"] = storeName
        requestmap["store_address"] = storeAddress
        requestmap["group_num"] = activity.groupNum
        requestmap["lng"] = activity.finalLgt
        requestmap["lat"] = activity.finalLat
        requestmap["staff_num"] = activity.staffNum
        requestmap["store_status"] = activity.storeStatus
        requestmap["phone"] = storePhone
        requestmap["remark"] = storeRemak
        // When the switch is on, pay_is_service is "1" and the staff fields are added; otherwise
        // it is "0" and the staff fields are left out.
        if (activity.storeSerSwitch) {
            requestmap["pay_is_service"] = "1"
            requestmap["guide_name"] = storeSerName
            requestmap["guide_id"] = storeSerId
        } else {
            requestmap["pay_is_service"] = "0"
        }
        // If addStorePresenterNew is null, haima_switch is stored as null and the school block
        // below is skipped.
        requestmap["haima_switch"] = activity.addStorePresenterNew?.k12Status

        // Only a k12Status of exactly "on" makes school name, school ID and a scene required.
        if (activity.addStorePresenterNew?.k12Status == "on") {
            val schoolname=activity.findViewById<EditText>(R.id.et_school_name).text.toString().trim()
            if (schoolname.isEmpty()){
                ToastUtils.getInstance().showShortToast("请输入学校名称")
                return
            }
            requestmap["school_name"]=schoolname
            //校园ID
            val schoolId = activity.findViewById<EditText>(R.id.et_school_id).text.toString().trim()
            if (schoolId.isEmpty()){
                ToastUtils.getInstance().showShortToast("请输入学校ID")
                return
            }
            requestmap["school_id"] = schoolId
            if (activity.addStorePresenterNew?.storeScene == null) {
                ToastUtils.getInstance().showShortToast("请输入选择交易场景")
                return
            }
            // The check above guarantees a scene here; a null id or scene name is sent as an empty
            // string.
            val sceneId = activity.addStorePresenterNew?.storeScene?.id ?: ""
            requestmap["scene_id"] = sceneId
            val sceneName = activity.addStorePresenterNew?.storeScene?.scene ?: ""
            requestmap["scene_name"] = sceneName

        }


        // Compressed images go to a subdirectory of the app's external files. If that directory is
        // unavailable, the target falls back to an empty path string.
        val atPath = activity.mContext.getExternalFilesDir("上传图片")?.path ?: ""
        val needUpLoadImgPath = ArrayList<String>()
        val pic = ArrayList<String>()
        // Only beans of type 2 count. A bean with no filePath adds its imgHttpPath to pic;
        // otherwise its local path is queued for compression. For example, one remote and two
        // local photos give pic one entry and two paths to compress.
        for (bean in activity.storePhotoBeans) {
            if (bean.type == 2) {
                if (TextUtils.isEmpty(bean.filePath)) {
                    pic.add(bean.imgHttpPath!!)
                } else
                    needUpLoadImgPath.add(bean.filePath!!)
            }

        }
        // The whole list is a single Flowable item, so all images are compressed in one map call
        // and StoreSubmitConsumer runs once with all the files together.
        val disposable = Flowable.just(needUpLoadImgPath).subscribeOn(Schedulers.io()).map(LubanCompressFunction(activity, atPath))
            .observeOn(AndroidSchedulers.mainThread())
            .default(activity)
            .subscribe (StoreSubmitConsumer(activity, requestmap, pic))
        activity.p!!.addDisposable(disposable)

    }
}
