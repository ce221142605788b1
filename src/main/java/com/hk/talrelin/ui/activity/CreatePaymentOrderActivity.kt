/*
 * Builds a payment-collection order from a form. The user picks whether the payee or the payer
 * supplies the amount, can take a photo once camera permission is granted, and can edit a question
 * list in another screen. The image path and the question list are set asynchronously into fields
 * that the create button reads, so whatever they hold at tap time is sent. The presenter does the
 * upload and the submission.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.content.Intent
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.CreatePaymentOrderPresenter
import com.hk.talrelin.util.DounbleDecimalFilter
import com.hk.talrelin.util.default
import com.hk.talrelin.widget.CreatePaymentOrderPhotoDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_create_payment_order.*

class CreatePaymentOrderActivity :
    BaseMvpActivityKt<CreatePaymentOrderPresenter>(),
    IBaseView {

    companion object {
        const val B_EDIT = 0
        const val C_EDIT = 1
    }
    //0  b  金额由收款方填写
    //1  c  金额由付款方填写
    private var inputType = B_EDIT

    // Empty until the upload callback sets it, so an order created before the upload finishes has
    // an empty image.
    var path = ""

    // Replaced only by a successfully parsed result in onActivityResult.
    private var collectInfoList: List<ReceiptQuestionBean> = ArrayList()
    override fun initPresenter() {
        p = CreatePaymentOrderPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_payment_order
    }

    override fun initView() {
        ImmersionBar.with(this, false)
            .titleBar(toolbar)
            .init()
        back.setOnClickListener {
            finish()
        }
        edit_amount.filters = arrayOf(DounbleDecimalFilter())

        // Each tap flips the mode and updates the label, hint and enabled state together. A
        // disabled field keeps any typed text, which the create button then ignores.
        change_input.setOnClickListener {
            inputType = if (inputType == B_EDIT) {
                C_EDIT
            } else {
                B_EDIT
            }
            change_input.text = if (inputType == B_EDIT) {
                "由收款方填写金额"
            } else {
                "由付款方填写金额"
            }

            if (inputType == C_EDIT) {
                edit_amount.hint = "金额由付款方填写"
            } else {
                edit_amount.hint = ""
            }
            edit_amount.isEnabled = inputType == B_EDIT
        }
        photo.setOnClickListener {
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .default(this)
                .subscribe {
                    // A denied permission leaves the dialog closed.
                    if (it) {
                        photoDialog.show()
                    }
                }
        }

        collect_info.setOnClickListener {
            collectInfoList.let {
                CollectInfoActivity.start(this, it)
            }
        }
        create.setOnClickListener {
            var money = edit_amount.text.toString().trim()
            // In B_EDIT an empty amount stops creation. In C_EDIT a typed "12.5" is replaced by
            // "0".
            if (inputType == B_EDIT) {
                if (money.isEmpty()) {
                    ToastUtils.showShort("请输入收款金额")
                    return@setOnClickListener
                }
            } else {
                money = "0"
            }
            val message = input_remark.text.toString().trim()
            val title = et_title.text.toString().trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入收款标题")
                return@setOnClickListener
            }
            var count = et_count.text.toString().trim()
            if (count.isEmpty()) {
                count = "0"
            }

            p.createPaymentOrder(
                CreatePaymentOrderBean(
                    money,
                    count,
                    message,
                    title,
                    path,
                    collectInfoList
                )
            )
        }
    }

    // Each picked image is uploaded, and the returned path overwrites the previous one.
    val photoDialog: CreatePaymentOrderPhotoDialog by lazy {
        CreatePaymentOrderPhotoDialog(this, {
            p.uploadImg(it) {
                path = it
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing "data" extra or a null parse leaves the current list unchanged.
        if (requestCode == 12 &&
            resultCode == RESULT_OK &&
            data != null
        ) {
            val json = data.getStringExtra("data")
            if (json != null) {
                GsonUtils.fromJson<List<ReceiptQuestionBean>?>(
                    json,
                    object : TypeToken<List<ReceiptQuestionBean>?>() {}.type
                )?.let {
                    collectInfoList = it
                }
            }
        }
    }

}
