/*
 * Row view that inflates the customer record layout into itself and keeps its time and amount text
 * views for later updates. Callers fill both texts in one setValue call.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.hk.talrelin.R

class CustomerStatisticsRecordView : LinearLayout {
    lateinit var timeView: TextView
    lateinit var amountView: TextView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Views are looked up right after inflation, so the lateinit fields are set before
        // setValue can run.
        LayoutInflater.from(context).inflate(R.layout.view_customer_record, this)
        timeView = findViewById(R.id.time)
        amountView = findViewById(R.id.amount)
    }

    fun setValue(time: String, amount: String) {
        timeView.text = time
        amountView.text = amount
    }
}
