/*
 * Binds each order record to its list row: Glide loads the record's icon URL into the image view,
 * five text views show the payment time, type, status, amount and store name, and the status color
 * and the refund line are then set from the record's state. Rows are recycled, so both checks set
 * the status color and the refund line's visibility on every branch; otherwise a reused row would
 * keep the previous record's look.
 */
package com.hk.talrelin.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hk.talrelin.R;
import com.hk.talrelin.bean.OrderRecordBean;

import java.util.List;

public class OrderRecordAdapter extends BaseQuickAdapter<OrderRecordBean.ResultBean.DataBean,BaseViewHolder> {
    /**
     * The layout must contain every view ID that convert looks up, and data is the initial list
     * handed to the base adapter.
     */
    public OrderRecordAdapter(int layoutResId, List<OrderRecordBean.ResultBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderRecordBean.ResultBean.DataBean item) {
        Glide.with(getContext()).load(item.getIco_url())
                .into((ImageView) helper.getView(R.id.iv_irs_icon));
        helper.setText(R.id.tv_irs_time,item.getPay_at());
        helper.setText(R.id.tv_irs_from,item.getPay_type());
        helper.setText(R.id.tv_irs_status,item.getPay_status());
        helper.setText(R.id.tv_irs_money,item.getDeal_amount());
        helper.setText(R.id.tv_out_number,item.getStoreName());

        // This is a substring match, so any status text that contains the refund word gets the red
        // color, not just one exact value.
        if(item.getPay_status().contains("退款")){//退款状态标红
            helper.setTextColor(R.id.tv_irs_status, Color.parseColor("#FF4242"));
        }else{
            helper.setTextColor(R.id.tv_irs_status,Color.parseColor("#444444"));
        }

        if(item.getRefund_orders() != null) { //退款订单详情
            helper.getView(R.id.tv_irs_refund).setVisibility(View.VISIBLE);
            // Only refund status 0 and 2 show the refund amount followed by a label, e.g. an
            // amount plus the in-progress text for 0. Any other value, such as 1, hides the line
            // just as a record with no refund does.
            if(item.getRefund_orders().getRefund_status() == 0) { //退款处理中
                helper.setTextColor(R.id.tv_irs_refund, Color.parseColor("#0090FF"));
                helper.setText(R.id.tv_irs_refund, item.getRefund_orders().getRefund_amount() + "退款处理中");
            }else if(item.getRefund_orders().getRefund_status() == 2) { //退款失败
                helper.setTextColor(R.id.tv_irs_refund, Color.parseColor("#FF4242"));
                helper.setText(R.id.tv_irs_refund, item.getRefund_orders().getRefund_amount() + "退款失败");
            }else {
                helper.getView(R.id.tv_irs_refund).setVisibility(View.GONE);
            }
        }else {
            helper.getView(R.id.tv_irs_refund).setVisibility(View.GONE);
        }
    }
}
