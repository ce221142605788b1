/*
 * Edits the list of questions a payer must answer. The JSON list in the "data" extra is parsed,
 * and each question is wrapped with its own options adapter. New questions are built from the
 * title and options fields, and rows can be deleted. Save returns the plain question list as JSON
 * under "data" with RESULT_OK. start launches the screen for a result with request code 12.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import kotlinx.android.synthetic.main.activity_collect_info.*

/**
 * Questions the payer fills in: type 1 text, type 2 choice among options.
 */
class CollectInfoActivity : BaseActivity() {

    // Each row shows the title and a required or optional label, where only isRequired == 1 counts
    // as required. It points the nested options list at the item's own adapter, so options are not
    // rebuilt on every bind.
    private val adapter by lazy {
        object : BaseQuickAdapter<ChildReceiptQuestionBean, BaseViewHolder>(R.layout.item_collect_info) {
            override fun convert(holder: BaseViewHolder, item: ChildReceiptQuestionBean) {
                holder.setText(R.id.title, item.data.title)
                    .setText(R.id.required, if (item.data.isRequired == 1) "必填" else "选填")
                holder.getView<RecyclerView>(R.id.options).adapter = item.adapter
            }
        }
    }

    companion object {
        fun start(activity: Activity, list: List<ReceiptQuestionBean>) {
            activity.startActivityForResult(
                Intent(activity, CollectInfoActivity::class.java).putExtra("data", GsonUtils.toJson(list)), 12
            )
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_collect_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "收集信息"
        tb_toolbar.setNavigationOnClickListener { finish() }
        rv_questions.adapter = adapter
        // When parsing gives null, the safe call skips forEach and the list starts empty.
        GsonUtils.fromJson<List<ReceiptQuestionBean>?>(
            intent.getStringExtra("data"), object : TypeToken<List<ReceiptQuestionBean>?>() {}.type
        )?.forEach { add(it) }
        adapter.addChildClickViewIds(R.id.delete)
        // Removes the tapped row by adapter position, together with its child adapter.
        adapter.setOnItemChildClickListener { _, _, position -> adapter.removeAt(position) }
        add.setOnClickListener {
            val title = et_question.text.toString().trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入问题")
                return@setOnClickListener
            }
            // Splits on both the ASCII comma and the full-width comma, trims and drops blanks. For
            // example, "a, b，，c" yields the three options a, b and c.
            val options = et_options.text.split(",", "，").map { it.trim() }.filter { it.isNotEmpty() }
                .map { ReceiptQuestionBean.Question(it) }
            // With no options the question becomes type 1 and options is stored as null rather
            // than an empty list; otherwise it is type 2. The required flag is 1 when the checkbox
            // is ticked and 0 otherwise.
            add(ReceiptQuestionBean(if (options.isEmpty()) 1 else 2, title, if (cb_required.isChecked) 1 else 0, options.ifEmpty { null }))
            et_question.text.clear()
            et_options.text.clear()
        }
        save.setOnClickListener {
            // Maps each row back to its bare question, so the child adapters are not serialized.
            setResult(RESULT_OK, Intent().putExtra("data", GsonUtils.toJson(adapter.data.map { it.data })))
            finish()
        }
    }

    // The options are copied with toMutableList for the child adapter, and a question without
    // options passes null.
    private fun add(q: ReceiptQuestionBean) {
        adapter.addData(ChildReceiptQuestionBean(q, CollectInfoChildAdapter(q.options?.toMutableList())))
    }
}
