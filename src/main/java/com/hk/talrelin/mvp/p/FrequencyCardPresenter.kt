/*
 * Loads a paged list of frequency-card data, filtered by group, store, date range and an authority
 * flag. For roles "5" and "3" it also loads the group and store choices. The caller sets the
 * filter fields before calling loadData or refresh. page holds the last page requested: it moves
 * forward before each request and back after a failed one.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.FrequencyCardListBean
import com.hk.talrelin.bean.FrequencyGroupStores
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IFrequencyCardView
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.SPUtils

import io.reactivex.disposables.Disposable

class FrequencyCardPresenter(view: IFrequencyCardView, context: Context) : BasePresenter<IFrequencyCardView, ModelLoader>(view, context) {


    var groupNum = ""
    var storeNum = ""
    /**
     * Both dates default to the day the presenter is built, so an untouched filter starts and ends
     * on that day.
     */
    var startTime: String = DateUtils.getCurrentDate()
    var endTime: String = DateUtils.getCurrentDate()
    var page = 0

    //判断是否是所有权限
    private var isAll = SPUtils.getInstance().getInt("FREQUENCY_CARD_AUTHORITY", 0)

    fun isAll(): Int {
        return isAll
    }

    /**
     * Changes only the in-memory value. The preference read at construction is not rewritten.
     */
    fun setAll(isAll: Int) {
        this.isAll = isAll
    }

    init {
        m = ModelLoader()
    }

    fun refresh(){
        page = 0
        loadData()
    }

    /**
     * Requests 20 items per page using the current group, store, date range and authority filters;
     * a failed request steps page back so the same page is requested again.
     */
    fun loadData() {
        val requestPage = ++page
        m.getFrequencyCardData(
            groupNum,
            storeNum,
            startTime,
            endTime,
            requestPage,
            20,
            isAll
        ).subscribeWith(object : ObserverPro<PageBean<FrequencyCardListBean>>() {
            override fun onSuccess(t: PageBean<FrequencyCardListBean>?) {
                t?.let {
                    v.showData(it)
                }
            }

            override fun onFailed(code: String, msg: String) {
                super.onFailed(code, msg)
                // The step back happens only if no other call has moved page in the meantime. If
                // page 3 fails while page is still 3, page returns to 2 and the next loadData asks
                // for 3 again. If refresh has since set page to 1, it stays at 1.
                if (page == requestPage) page--

                v.loadDataFailed()
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    fun loadFilterData() {
        // Any other role gets no request, so the view's filter data is never set.
        if (Roles.getRole() == "5" || Roles.getRole() == "3") {
            addDisposable(m.getFrequencyFilterData().subscribeWith(object : BaseObserver<BaseBean<FrequencyGroupStores>>() {
                override fun onNext(t: BaseBean<FrequencyGroupStores>) {
                    t.data?.let {
                        v.showFilterData(it)
                    }
                }

            }))
        }
    }
}
