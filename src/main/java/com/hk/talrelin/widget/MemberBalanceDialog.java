/*
 * Dialog for deducting an amount from a member's balance. It shows the balance, checks each edit
 * of the amount field against it and previews what would remain. Tapping update closes the dialog
 * and passes the entered amount and the previewed remainder to the listener; the close icon only
 * dismisses.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseDialog;
import com.hk.talrelin.util.DounbleDecimalFilter;

/**
 * 会员余额对话框
 *
 */
public class MemberBalanceDialog extends BaseDialog implements View.OnClickListener {

    // 账户余额
    private TextView tvDmbBalance;
    /**
     * Only the four-argument constructor sets this. With the other constructors it stays 0, so no
     * positive amount passes the check in afterTextChanged.
     */
    private double balance = 0.00;
    //输入框
    private EditText etDmbMinus;
    // 等于：
    private TextView tvDmbEvaluate;
    private TextView tvDmbBtnUpdate;
    /**
     * Null unless the four-argument constructor is used.
     */
    private OnMemberBalanceListener onMemberBalanceListener;

    public MemberBalanceDialog(Context context) {
        super(context);
    }

    public MemberBalanceDialog(Context context, int themeResId,double balance,
                               OnMemberBalanceListener onMemberBalanceListener) {
        super(context, themeResId);
        this.onMemberBalanceListener = onMemberBalanceListener;
        this.balance = balance;
    }

    protected MemberBalanceDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_balance);
        findViewById(R.id.iv_dmb_btn_close).setOnClickListener(this);
        tvDmbBtnUpdate = findViewById(R.id.tv_dmb_btn_update);
        tvDmbBalance = findViewById(R.id.tv_dmb_balance);
        tvDmbBtnUpdate.setOnClickListener(this);
        tvDmbEvaluate = findViewById(R.id.tv_dmb_evaluate);
        etDmbMinus = findViewById(R.id.et_dmb_minus);
        // Shown with two decimals, e.g. 100 becomes "100.00".
        tvDmbBalance.setText(String.format("%.2f",balance));
        etDmbMinus.setFilters(new InputFilter[]{new DounbleDecimalFilter()});
        etDmbMinus.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled and the preview set only for 0 < amount ≤ balance; with
                // balance 100 and input 30.5 the preview reads "等于：69.50". Empty, zero or
                // too-large input clears the preview and disables the button.
                if (s.length() > 0 && Double.parseDouble(s.toString()) > 0 && Double.parseDouble(s.toString()) <= balance){
                    tvDmbBtnUpdate.setBackgroundResource(R.drawable.shape_btn_bg_unpressed);
                    tvDmbBtnUpdate.setEnabled(true);
                    tvDmbEvaluate.setText("等于：" + String.format("%.2f",balance - Double.parseDouble(s.toString())));
                }else {
                    tvDmbBtnUpdate.setBackgroundResource(R.drawable.shape_with_draw_enter_un);
                    tvDmbBtnUpdate.setEnabled(false);
                    tvDmbEvaluate.setText("");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dmb_btn_close:
                dismiss();
                break;
            case R.id.tv_dmb_btn_update:
                dismiss();
                // substring(3) strips the three-character "等于：" prefix, which the preview always
                // holds while the button is enabled, so the listener receives e.g. "69.50".
                onMemberBalanceListener.onMemberIBalanceListener(
                        etDmbMinus.getText().toString(),tvDmbEvaluate.getText().toString().substring(3));
                break;
            default:break;
        }
    }

    public interface OnMemberBalanceListener{
        // 修改余额，修改剩余余额
        void onMemberIBalanceListener(String money,String remaining);
    }
}
