/*
 * Binds each PayGiftBean into one list row as a status icon, a send-type icon, name, title and a
 * time range; the range ends at invalidAt when that is non-null and non-empty, otherwise at endAt,
 * so startAt "A", invalidAt "" and endAt "B" show "A~B".
 */
package com.hk.talrelin.ui.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.PayGiftBean

class ActivityListAdapter(layoutResId: Int) : BaseQuickAdapter<PayGiftBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: PayGiftBean) {

        // Any status other than 10, 20 or 30, unknown codes included, falls through to the overdue
        // icon.
        holder.setImageResource(R.id.ivStatus,
            when (item.status){
                // 进行中
                10->{
                    R.mipmap.ic_activity_ing
                }
                // 待开始
                20->{
                    R.mipmap.ic_activity_not_started
                }
                // 已结束
                30->{
                    R.mipmap.ic_activity_end
                }
                else->{
                    // 已逾期
                   R.mipmap.ic_activity_overdue
                }
            })
            .setImageResource(R.id.ivActivityIcon,
                when(item.sendType){
                    // Only sendType 10 picks the second type icon; every other value, null
                    // included, shows the first.
                    10->{
                        R.mipmap.ic_activity_type2
                    }
                        else->{
                        R.mipmap.ic_activity_type1
                    }
            })
            .setText(R.id.title,item.name)
            .setText(R.id.tvSubTitle,item.title)
            .setText(R.id.time,if (item.invalidAt!=null&&item.invalidAt?.isNotEmpty()==true) "${item.startAt}~${item.invalidAt}" else "${item.startAt}~${item.endAt}")
    }
}
