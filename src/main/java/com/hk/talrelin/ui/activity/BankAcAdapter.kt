/*
 * Binds each BankActivityBean into a list row: the name, a validity range built from startAt and
 * endAt, a data view hidden when isBankData is "2", and a status button whose label and background
 * follow applyStatus. Every branch sets the button, tips and detail views, so a recycled row never
 * keeps a previous item's state.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.BankActivityBean

class BankAcAdapter(layoutResId: Int) : BaseQuickAdapter<BankActivityBean,BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: BankActivityBean) {
        holder.setText(R.id.label,item.name)
    holder.setText(R.id.time,"有效期："+item.startAt+"至"+item.endAt)
        // setGone with true hides the view; any isBankData value other than "2", including null,
        // leaves it visible.
        holder.setGone(R.id.data,item.isBankData=="2")
        // The status codes are compared as strings, so a numeric or null applyStatus falls to the
        // else branch.
        when(item.applyStatus){
            "2"->{
                holder.setText(R.id.btn,"审核中")
                holder.setBackgroundResource(R.id.btn,R.drawable.bg_bank_ac_btn1)
                holder.setGone(R.id.tips,true)
                holder.setGone(R.id.detail,false)
            }
            "4"->{
                holder.setText(R.id.btn,"进行中")
                holder.setBackgroundResource(R.id.btn,R.drawable.bg_bank_ac_btn2)
                holder.setGone(R.id.tips,false)
                holder.setGone(R.id.detail,false)
            }
            "5"->{
                holder.setText(R.id.btn,"已结束")
                holder.setBackgroundResource(R.id.btn,R.drawable.bg_bank_ac_btn3)
                holder.setGone(R.id.tips,true)
                holder.setGone(R.id.detail,false)
            }
            "3"->{
                holder.setText(R.id.btn,"审核失败")
                holder.setBackgroundResource(R.id.btn,R.drawable.bg_bank_ac_btn4)
                holder.setGone(R.id.tips,true)
                holder.setGone(R.id.detail,false)
            }
            else->{
                holder.setText(R.id.btn,"可报名")
                holder.setBackgroundResource(R.id.btn,R.drawable.bg_bank_ac_btn1)
                holder.setGone(R.id.tips,true)
                holder.setGone(R.id.detail,false)
            }
        }
    }
}
