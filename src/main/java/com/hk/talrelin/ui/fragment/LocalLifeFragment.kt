/*
 * Runs the local-life merchant screen. The presenter loads the user's stores. If there are none,
 * the fragment shows the adv_view panel with join and mini-program entry points; otherwise it
 * shows the refreshable store panel. The selected store is held in localLifeStore, which is shared
 * by the selection loop, the store-picker dialog and every button handler, and its merchant number
 * is also saved in SPUtils under "LOCAL_LIFE_MERCHANT_NO". Presenter results come back through the
 * view callbacks for the store list, join state and evaluation count, and onActivityResult reloads
 * data when a child screen returns code 200.
 */
package com.hk.talrelin.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.LocalLifeJoinState
import com.hk.talrelin.bean.LocalLifeStore
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.LocalLifeFragmentPresenter
import com.hk.talrelin.mvp.v.ILocalLifeFragmentView
import com.hk.talrelin.ui.activity.JoinLocalLifeActivity
import com.hk.talrelin.ui.activity.JoinLocalLifeResultActivity
import com.hk.talrelin.ui.activity.LocalLifeEvaluationListActivity
import com.hk.talrelin.ui.activity.LocalLifeIntentionActivity
import com.hk.talrelin.ui.activity.LocalLifeSecretActivity
import com.hk.talrelin.ui.activity.RedeemLocalLifeActivity
import com.hk.talrelin.ui.activity.RedeemLocalLifeRecordsActivity
import com.hk.talrelin.util.SPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class LocalLifeFragment : BaseMvpFragment<LocalLifeFragmentPresenter>(), ILocalLifeFragmentView {

    /**
     * The currently selected store, null until a non-empty list arrives. setStoreListAndTitle,
     * setSecretRoom and the button handlers dereference it with !!, so it must be set before they
     * run.
     */
    var localLifeStore: LocalLifeStore? = null

    companion object {
        fun getInstance(): LocalLifeFragment {
            return LocalLifeFragment()
        }
    }

    override fun initPresenter() {
        // The presenter receives this view and the host activity, and its results come back
        // through the ILocalLifeFragmentView overrides below.
        p = LocalLifeFragmentPresenter(this, activity)
    }

    override fun loadData() {
        p.localLifeStoreList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_local_life
    }

    override fun initView() {
        // Dark status-bar icons suit the light page background.
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()

        // Clearing the store lets the selection loop pick again from scratch. The refresh
        // indicator is ended as soon as the request is issued, not when the result arrives.
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_local_life).setOnRefreshListener {
            localLifeStore = null
            loadData()
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_local_life).finishRefresh(true)
        }
    }

    override fun myLocalLifeStoreListSuccess(datas: List<LocalLifeStore>?) {
        // A null or empty list switches to the adv_view panel. checkJoinState answers later
        // through joinState, which sets up the join image.
        if (datas == null || datas.size == 0) {
            view!!.findViewById<RelativeLayout>(R.id.adv_view).visibility = View.VISIBLE
            p.checkJoinState()
            view!!.findViewById<ImageView>(R.id.goto_wx).setOnClickListener {
                p.miniUpTalrelin()
            }
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_local_life).visibility = View.GONE
        } else {
            view!!.findViewById<RelativeLayout>(R.id.adv_view).visibility = View.GONE
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_local_life).visibility = View.VISIBLE
            // Select the store with the highest merchant number
            for (store in datas) {
                // The loop keeps the highest merchantNo, starting from any store already held. For
                // example, with nothing held and numbers 3, 7, 5, it picks 3, then 7, and keeps 7.
                // A reload that does not clear localLifeStore first keeps the current store unless
                // the list holds a higher number.
                if (localLifeStore == null || store.merchantNo > localLifeStore!!.merchantNo) {
                    localLifeStore = store
                    SPUtils.getInstance()
                            .putString("LOCAL_LIFE_MERCHANT_NO", store.merchantNo.toString())
                }
            }
            // Both branches fill the title and picker; only a multi-store list gets the down
            // arrow, padded by 5dp (15px at density 3).
            if (datas.size > 1) {
                setStoreListAndTitle(datas)
                view!!.findViewById<TextView>(R.id.select_title).compoundDrawablePadding = (resources.displayMetrics.density * 5).toInt()
                view!!.findViewById<TextView>(R.id.select_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.local_life_down_arrow, 0)
            } else {
                setStoreListAndTitle(datas)
            }
            // These run after a store has been chosen because they read localLifeStore.
            setSecretRoom()
            setOtherButton()
            p.getEvaluation()
        }
    }

    fun setOtherButton() {
        view!!.findViewById<ImageView>(R.id.card_and_ticket).setOnClickListener {
            startActivity(RedeemLocalLifeActivity::class.java)
        }
        view!!.findViewById<ImageView>(R.id.total_of_used).setOnClickListener {
            var bundle = Bundle()
            // Uses the same test as setSecretRoom: the flag is true when scriptStatusList contains
            // "0".
            if (localLifeStore!!.scriptStatusList.contains("0")) {
                bundle.putBoolean("密室", true)
            } else {
                bundle.putBoolean("密室", false)
            }
            startActivity(RedeemLocalLifeRecordsActivity::class.java, bundle)
        }

        view!!.findViewById<ImageView>(R.id.record_of_deal).setOnClickListener {
            startActivity(LocalLifeIntentionActivity::class.java)
        }
        view!!.findViewById<ImageView>(R.id.goto_secret_room).setOnClickListener {

            startActivity(LocalLifeSecretActivity::class.java)
        }
        view!!.findViewById<ImageView>(R.id.evaluation_control).setOnClickListener {
            // Request code 2001 makes onActivityResult refresh the unread evaluation count when
            // this screen returns 200.
            startActivityForResult(LocalLifeEvaluationListActivity::class.java, Bundle(), 2001)
        }
    }

    /**
     * Every call inflates a new picker view and adapter over datas and rebinds the title click.
     * Re-calling it after a selection therefore redraws the highlight and title. The dialog
     * variable is shared with the adapter so that an item click can dismiss whichever dialog is
     * showing.
     */
    fun setStoreListAndTitle(datas: List<LocalLifeStore>) {
        view!!.findViewById<TextView>(R.id.select_title).text = localLifeStore!!.merchantName
        val storeView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_change_my_locallife_store, null, false)
        val recyclerView = storeView.findViewById<RecyclerView>(R.id.local_life_item_recycler)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        var dialog: MaterialDialog? = null
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val child = holder.itemView as LinearLayout

                var textView = holder.itemView.findViewById<TextView>(R.id.text_of_locallife_store_name)
                textView.text = datas[position].merchantName
                // Items are matched by merchantNo. The else branch resets the colours and icon
                // because recycled holders may still carry the selected style.
                if (datas[position].merchantNo == localLifeStore!!.merchantNo) {
                    textView.setTextColor(resources.getColor(R.color.white))
                    child.setBackgroundResource(R.drawable.bg_blue_corner_10dp)
                    textView.compoundDrawablePadding = (resources.displayMetrics.density * 5).toInt()
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.item_select_true, 0)
                } else {
                    textView.setTextColor(resources.getColor(R.color.black))
                    child.setBackgroundResource(R.drawable.bg_white_corner_10dp)
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
                holder.itemView.setOnClickListener {
                    // Selecting an item persists the new merchant number and refreshes the title,
                    // secret-room button and evaluations. setOtherButton is not re-run because its
                    // handlers read localLifeStore at click time.
                    localLifeStore = datas[position]
                    SPUtils.getInstance()
                            .putString("LOCAL_LIFE_MERCHANT_NO", localLifeStore!!.merchantNo.toString())

                    setStoreListAndTitle(datas)
                    setSecretRoom()
                    p.getEvaluation()
                    dialog?.dismiss()
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val child = LayoutInflater.from(parent.context).inflate(R.layout.item_of_dialog_locallife_store_item, parent, false)
                return object : RecyclerView.ViewHolder(child) {

                }
            }

            override fun getItemCount(): Int {
                return datas.size
            }

        }
        // Each tap builds a new dialog around this call's storeView.
        view!!.findViewById<TextView>(R.id.select_title).clicksFirst {
            dialog = MaterialDialog.Builder(requireContext())
                    .customView(storeView, false)
                    .build()

            dialog?.window?.apply {
                setBackgroundDrawableResource(android.R.color.transparent)
                val radius = 10 * resources.displayMetrics.density
                // RoundRectShape takes x/y radius pairs for the four corners, so eight values. At
                // density 2 each corner is 20px.
                decorView.background = ShapeDrawable(RoundRectShape(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius), null, null)).apply {
                    paint.color = Color.WHITE
                }
            }
            dialog?.show()
        }
    }

    fun setSecretRoom() {
        // The secret-room entry appears only when the store's scriptStatusList contains "0".
        if (localLifeStore!!.scriptStatusList.contains("0")) {
            view!!.findViewById<ImageView>(R.id.goto_secret_room).visibility = View.VISIBLE
        } else {
            view!!.findViewById<ImageView>(R.id.goto_secret_room).visibility = View.GONE
        }
    }

    /**
     * On failure both panels are hidden and the presenter's message is shown in empty_info.
     */
    override fun myLocalLifeStoreListFailed(msg: String?) {
        view!!.findViewById<RelativeLayout>(R.id.adv_view).visibility = View.GONE
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_local_life).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.empty_info).text = msg
    }

    override fun evaluationCount(number: Int) {
        // The badge shows only positive counts; zero or a negative count hides it.
        if (number > 0) {
            view!!.findViewById<TextView>(R.id.unread_number).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.unread_number).text = number.toString()
        } else {
            view!!.findViewById<TextView>(R.id.unread_number).visibility = View.GONE
        }
    }

    override fun joinState(localLifeJoinState: LocalLifeJoinState?) {
        // joinStatus 0 opens the application screen with request 1001, so a successful return
        // reloads the store list. Status 3 shows the checking image and opens the result screen
        // without expecting a result. Any other status is treated as failed and passes
        // reviewResult and merchantId.
        if (localLifeJoinState!!.joinStatus == 0) {
            view!!.findViewById<ImageView>(R.id.join_local_life).setImageResource(R.mipmap.join_local_life)
            view!!.findViewById<ImageView>(R.id.join_local_life).setOnClickListener {
                //跳转到申请页面
                startActivityForResult(JoinLocalLifeActivity::class.java, Bundle(), 1001)
            }
        } else if (localLifeJoinState.joinStatus == 3) {
            view!!.findViewById<ImageView>(R.id.join_local_life).setImageResource(R.mipmap.join_local_life_checking)
            view!!.findViewById<ImageView>(R.id.join_local_life).setOnClickListener {
                startActivity(JoinLocalLifeResultActivity::class.java, Bundle())
            }
        } else {
            view!!.findViewById<ImageView>(R.id.join_local_life).setImageResource(R.mipmap.join_local_life_failed)
            view!!.findViewById<ImageView>(R.id.join_local_life).setOnClickListener {
                val bCurrentUser1 = Bundle()
                bCurrentUser1.putString("msg", localLifeJoinState!!.reviewResult)
                bCurrentUser1.putString("id", localLifeJoinState!!.merchantId)
                startActivityForResult(JoinLocalLifeResultActivity::class.java, bCurrentUser1, 1001)

            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 200 is a custom result, not Activity.RESULT_OK (-1), so child screens must set it
        // explicitly. Request 1001 reloads the stores and 2001 refreshes the evaluation count.
        if (requestCode == 1001 && resultCode == 200) {
            loadData()
        }
        if (requestCode == 2001 && resultCode == 200) {
            p.getEvaluation()
        }
    }
}
