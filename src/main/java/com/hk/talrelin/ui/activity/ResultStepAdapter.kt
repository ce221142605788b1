/*
 * Draws a three-step horizontal progress row in which each item's connector lines and icon depend
 * on its adapter position.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R

class ResultStepAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // Styling is keyed to positions 0 to 2. The first step hides its left line, and the middle
        // step tints its right line. The last step hides its right line, tints its left line and
        // shows the unselected icon.
        when {
            holder.absoluteAdapterPosition == 0 -> {
                holder.setVisible(R.id.line_left, false)
            }
            holder.absoluteAdapterPosition == 1 -> {
                holder.setBackgroundColor(R.id.line_right, Color.parseColor("#FFDAC2"))
            }
            holder.absoluteAdapterPosition == 2 -> {
                holder.setVisible(R.id.line_right, false)
                holder.setBackgroundColor(R.id.line_left, Color.parseColor("#FFDAC2"))
                holder.setImageResource(R.id.iv, R.mipmap.ic_bank_ver_result_unselect)
            }
        }

        holder.setText(R.id.lab, item)
    }

}
