/*
 * Collects filter criteria for a list of paid gift activities and returns them to the calling
 * screen as extras: a start date, an end date, a status code and a selection of activities. The
 * two dates live only in their TextViews, the status in statusCode, and the activity selection as
 * a raw JSON string in acitivties. The activities picker gets the current status, dates and
 * previous selection, and its JSON answer is handled in onActivityResult. Pressing next packs all
 * four values into the result and finishes.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.widget.ChooseTimeBuildAcDialog

class PayGiftFilterActivity : BaseActivity() {
    companion object {

        const val REQUEST_CODE = 8645
        /**
         * The caller must handle the result in its own onActivityResult under the request code it
         * passes here.
         */
        fun start(c :Activity,requestCode: Int){
            c.startActivityForResult(Intent(c,PayGiftFilterActivity::class.java),requestCode)
        }
    }

    /**
     * code is what goes into the result; value is the label shown to the user.
     */
    data class StatusBean(val code: String, val value: String)

    val statuses = listOf(
        StatusBean("10", "进行中"),
        StatusBean("20", "未开始"),
        StatusBean("30", "已终止"),
        StatusBean("40", "已过期")

    )

    /**
     * Starts at the first entry, code "10", until the status dialog or the reset button changes
     * it.
     */
    var statusCode: String = statuses[0].code

    /**
     * Raw JSON list string from ChooseActivitiesActivity; empty means nothing has been chosen.
     */
    private var acitivties: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val tb_toolbar = this@PayGiftFilterActivity.findViewById<Toolbar>(R.id.tb_toolbar)
        tb_toolbar.title = "筛选"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener {
            finish()
        }



        // The picked date string goes straight into the TextView, which is read again when the
        // picker or the result is built.
        this@PayGiftFilterActivity.findViewById<FrameLayout>(R.id.startBtn).clicksFirst {
            ChooseTimeBuildAcDialog(this@PayGiftFilterActivity, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) { data ->
                this@PayGiftFilterActivity.findViewById<TextView>(R.id.startAt).text = data
            }.show()

        }


        this@PayGiftFilterActivity.findViewById<FrameLayout>(R.id.endBtn).clicksFirst {
            ChooseTimeBuildAcDialog(this@PayGiftFilterActivity, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) { data ->
                this@PayGiftFilterActivity.findViewById<TextView>(R.id.endAt).text = data
            }.show()

        }

        this@PayGiftFilterActivity.findViewById<FrameLayout>(R.id.statusBtn).clicksFirst {

            MaterialDialog.Builder(this@PayGiftFilterActivity)
                .items( statuses.map { it.value }).itemsCallback { _, _, position, _ ->
                    this@PayGiftFilterActivity.findViewById<TextView>(R.id.statusStr).text =   this@PayGiftFilterActivity.statuses[position].value
                    this@PayGiftFilterActivity.statusCode =   this@PayGiftFilterActivity.statuses[position].code
                }.show()


        }
        this@PayGiftFilterActivity.findViewById<FrameLayout>(R.id.activitiesBtn).clicksFirst {
            // Sends the current filter and earlier selection, so the chooser sees the state as it
            // is now.
            ChooseActivitiesActivity.start(
                this@PayGiftFilterActivity,
                ChooseActivitiesActivity.REQUEST_CODE, statusCode,
                this@PayGiftFilterActivity.findViewById<TextView>(R.id.startAt).text.toString()
                , this@PayGiftFilterActivity.findViewById<TextView>(R.id.endAt).text.toString(),
                acitivties
            )

        }



        this@PayGiftFilterActivity.findViewById<TextView>(R.id.rest).clicksFirst {
            acitivties = ""
            this@PayGiftFilterActivity.findViewById<TextView>(R.id.tvActivities).text = ""
            // This literal must match statuses[0].value so that label and statusCode agree after a
            // reset.
            this@PayGiftFilterActivity.findViewById<TextView>(R.id.statusStr).text = "进行中"
            this@PayGiftFilterActivity.statusCode = this@PayGiftFilterActivity.statuses[0].code
            this@PayGiftFilterActivity.findViewById<TextView>(R.id.startAt).text = ""
            this@PayGiftFilterActivity.findViewById<TextView>(R.id.endAt).text = ""

        }


        this@PayGiftFilterActivity.findViewById<TextView>(R.id.next).clicksFirst {
            // Unset dates and an empty selection are returned as empty strings, not as missing
            // extras.
            setResult(Activity.RESULT_OK, Intent()
                .putExtra("startAt",this@PayGiftFilterActivity.findViewById<TextView>(R.id.startAt).text.toString())
                .putExtra("endAt",this@PayGiftFilterActivity.findViewById<TextView>(R.id.endAt).text.toString())
                .putExtra("status", this@PayGiftFilterActivity.statusCode)
                .putExtra("ids", acitivties))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            ChooseActivitiesActivity.REQUEST_CODE -> {
                // A cancelled or empty result keeps the previous selection.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val activities = data.getStringExtra("activities")
                    if (activities != null) {
                        val s = Gson().fromJson<List<String>>(activities,
                            object : TypeToken<List<String>>() {

                            }.type
                        )
                        // An empty JSON list shows the prompt label, and any chosen item shows the
                        // details label.
                        this@PayGiftFilterActivity.findViewById<TextView>(R.id.tvActivities).text =  if (s.isNullOrEmpty()) "请选择" else "详情"
                    }

                    // A result with no "activities" extra clears the stored selection but leaves
                    // the label as it was.
                    acitivties = activities ?: ""
                }
            }
        }


    }

    override fun getLayoutId(): Int {
        return R.layout.activty_pay_gift_filter

    }
}
