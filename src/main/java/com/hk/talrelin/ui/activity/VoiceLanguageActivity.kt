/*
 * Lists the voice broadcast options that VoiceLanguagePresenter fetches and lets the user switch
 * the active one. initView sets up the toolbar, the row dividers and a click handler on each row's
 * tvUseing button, then asks the presenter for the list, which arrives through showList. While
 * binding, the adapter records the selected row's index in lastPosition. A tap uses that index to
 * clear the old choice, marks the new row, saves its type and name to VoiceSPUtils and plays
 * through VoicePlay.
 */
package com.hk.talrelin.ui.activity

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fondesa.recyclerviewdivider.RecyclerViewDivider
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.VoiceLanguageBean
import com.hk.talrelin.mvp.p.VoiceLanguagePresenter
import com.hk.talrelin.mvp.v.IVoiceLanguageView
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.VoiceSPUtils
import com.hk.talrelin.voice.VoicePlay
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_voice_language.*

/**
 * 功能：个性播报设置
 */
class VoiceLanguageActivity : BaseMvpActivity<VoiceLanguagePresenter>(), IVoiceLanguageView {
    // The list is copied into a mutable one before being handed to the adapter, and the rebind
    // that follows refreshes lastPosition.
    override fun showList(list: List<VoiceLanguageBean>) {
        adapter.setNewData(list.toMutableList())
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<VoiceLanguageBean, BaseViewHolder>(R.layout.item_voice_language) {
            override fun convert(helper: BaseViewHolder, item: VoiceLanguageBean) {
                helper.setText(R.id.title, item.name)
                helper.setText(R.id.tvUseing, if (item.selected) "使用中" else "使用")
                helper.getView<AppCompatCheckedTextView>(R.id.tvUseing).isChecked = item.selected
                if (item.selected) {
                    // Each bound row that shows as selected writes its position here, so
                    // lastPosition tracks the selected row that was drawn last. Until such a row
                    // is bound, it stays at 0.
                    lastPosition = helper.adapterPosition
                }
            }
        }
    }

    var lastPosition = 0
    override fun initView() {
        tb_toolbar.title = "个性播报设置"
        tb_toolbar.navigationClicks().subscribe { finish() }
        recyclerView.adapter = adapter
        RecyclerViewDivider.with(this)
            .size(SizeUtils.dp2px(0.5f))
            .color(ContextCompat.getColor(this, R.color.colorDividingLine))
            .hideLastDivider()
            .build()
            .addTo(recyclerView)
        adapter.addChildClickViewIds(R.id.tvUseing)
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvUseing -> {
                    val item = this@VoiceLanguageActivity.adapter.getItem(position)
                    item?.apply {
                        // This runs only when a different row was in use. For example, if row 2 is
                        // active and row 4 is tapped, row 2 loses its flag and is redrawn. Tapping
                        // row 2 again skips this and just saves the choice again.
                        if (lastPosition != position) {
                            val adapter = this@VoiceLanguageActivity.adapter.getItem(lastPosition)
                            adapter!!.selected = false
                            this@VoiceLanguageActivity.adapter.notifyItemChanged(lastPosition)
                        }
                        selected = true
                        this@VoiceLanguageActivity.adapter.notifyItemChanged(position)
                        // Both keys are written on every tap, so the stored type and the display
                        // name always describe the same option.
                        VoiceSPUtils.putString("VOICE_LANGUAGE", item.type)
                        VoiceSPUtils.putString("VOICE_LANGUAGE_NAME", item.name)
                        VoicePlay.with(this@VoiceLanguageActivity).play("0.01")
                    }
                }
            }
        }
        p.getList()
    }


    override fun initPresenter() {
        p = VoiceLanguagePresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_voice_language
}
