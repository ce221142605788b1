/*
 * Shows an untitled, full-width dialog while an order payment is in progress, and lets the user
 * revoke that order. The layout has three panels: paying, confirmation and result. Click handlers
 * switch which panel is visible. Fifteen seconds after attach, a cancel button appears. Cancel
 * swaps to the confirmation panel, negative swaps back, and positive calls revokeOrder with the
 * orderNo argument. On success the result panel is shown, and once it is laid out the dialog
 * dismisses itself three seconds later. Timers and requests share one CompositeDisposable that is
 * disposed on dismiss, and dismissal also finishes the host activity.
 */
package com.hk.talrelin.widget

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.ModelLoader
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.globalLayouts

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.util.concurrent.TimeUnit

class PayingCancelableDialog : DialogFragment() {
    /**
     * Collects the timers and the revoke request so that onDismiss can stop them together.
     * Anything added after it is disposed is disposed at once.
     */
    private val disposable = CompositeDisposable()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The title feature is requested here, before inflation, because window features must be
        // set before the content view exists.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_paying_cancelable, container)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The 15-second timer only passes the filter if the dialog is still visible when it fires.
        // This way the cancel button is revealed only on a dialog that is on screen.
        Observable.timer(15, TimeUnit.SECONDS).io2main()
            .filter { isVisible }
            .subscribe {
                val cancel = requireView().findViewById<TextView>(R.id.cancel)
                cancel.visibility = View.VISIBLE
            }.addTo(disposable)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A colour value of 0 is fully transparent, so only the layout's own background is
                // drawn.
                window.setBackgroundDrawable(ColorDrawable(0))
                val dm = DisplayMetrics()
                activity!!.windowManager.defaultDisplay.getMetrics(dm)
                val params = window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }
        }

        val resultView = requireView().findViewById<LinearLayout>(R.id.resultView)
        // globalLayouts emits on every layout pass. The visibility filter and take(1) react only
        // to the first pass after resultView becomes visible; that pass starts a 3-second timer
        // and then dismisses the dialog.
        resultView.globalLayouts().filter { resultView.visibility == View.VISIBLE }.take(1)
            .flatMap {
                Observable.timer(
                    3,
                    TimeUnit.SECONDS
                )
            }
            .subscribe { this@PayingCancelableDialog.dismiss() }
            .addTo(disposable)

        val cancel = requireView().findViewById<TextView>(R.id.cancel)
        // Cancel revokes nothing. It only swaps the paying panel for the confirmation panel.
        cancel.clicks().subscribe {
            requireView().findViewById<LinearLayout>(R.id.payingView).visibility =
                View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.confirmView).visibility =
                View.VISIBLE
        }

        val negative = requireView().findViewById<TextView>(R.id.negative)
        negative.clicks().subscribe {
            requireView().findViewById<LinearLayout>(R.id.payingView).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.confirmView).visibility =
                View.GONE
        }

        val positive = requireView().findViewById<TextView>(R.id.positive)
        // Each click starts a new revokeOrder request for the orderNo argument, which must be
        // present. Only onNext is overridden, so the panels change only when the request emits a
        // result.
        positive.clicks().subscribe { ModelLoader().revokeOrder(arguments!!.getString("orderNo")!!)
            .subscribeWith(object : BaseObserver<JSONObject>() {
                override fun onNext(t: JSONObject) {
                    requireView().findViewById<ConstraintLayout>(R.id.confirmView).visibility =
                        View.GONE
                    requireView().findViewById<LinearLayout>(R.id.resultView).visibility =
                        View.VISIBLE
                }
            }).addTo(disposable) }.addTo(disposable)
    }

    /**
     * Disposing first stops pending timers and requests from touching the view after dismissal.
     * The context must be an Activity, and that activity is then finished too.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        super.onDismiss(dialog)
        (context as Activity).finish()
    }


    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(orderNo: String? = null): PayingCancelableDialog {
            // The orderNo is stored under the same "orderNo" key that the positive click handler
            // reads.
            return PayingCancelableDialog().apply {
                arguments = Bundle().apply {
                    putString("orderNo", orderNo)
                }
            }
        }
    }
}
