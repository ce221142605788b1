/*
 * Dialog for adding to or deducting from a member's points. Two radio buttons, each in its own
 * RadioGroup, pick the mode. Choosing one clears the other group, enables its own input field, and
 * disables and empties the other field. Each field's TextWatcher records the typed text, previews
 * the resulting total and enables the update button only for valid input. Update then dismisses
 * the dialog and reports the mode, typed amount and previewed total to the listener.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseDialog;

/**
 * 会员积分对话框
 */
public class MemberIntegralDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ImageView ivDmiBtnClose;
    private RadioGroup rgDmiMinus;
    private RadioGroup rgDmiAdd;
    private RadioButton rbDmiMinus;
    private RadioButton rbDmiAdd;
    private EditText etDmiMinus;
    private EditText etDmiAdd;
    private InputMethodManager inputManagerMinus;
    private InputMethodManager inputManagerAdd;
    private TextView tvDmiEvaluate;
    private TextView tvDmiIntegral;
    private TextView tvDmiBtnUpdate;
    // 会员积分
    private int memberIntegral = 0;
    // 修改积分类型  1：加  2：减
    private String regulation = null;
    /**
     * Latest text of whichever field changed last; both watchers set it, including when a field is
     * emptied.
     */
    private String integral = null;
    /**
     * Null unless the four-argument constructor is used.
     */
    private OnMemberIntegralListener onMemberIntegralListener;

    public MemberIntegralDialog(Context context) {
        super(context);
    }

    public MemberIntegralDialog(Context context, int themeResId,int memberIntegral,OnMemberIntegralListener onMemberIntegralListener) {
        super(context, themeResId);
        this.memberIntegral = memberIntegral;
        this.onMemberIntegralListener = onMemberIntegralListener;
    }

    protected MemberIntegralDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_integral);
        rgDmiMinus = findViewById(R.id.rg_dmi_minus);
        rgDmiAdd = findViewById(R.id.rg_dmi_add);
        rbDmiMinus = findViewById(R.id.rb_dmi_minus);
        rbDmiAdd = findViewById(R.id.rb_dmi_add);
        etDmiMinus = findViewById(R.id.et_dmi_minus);
        etDmiAdd = findViewById(R.id.et_dmi_add);
        tvDmiEvaluate = findViewById(R.id.tv_dmi_evaluate);
        tvDmiIntegral = findViewById(R.id.tv_dmi_integral);
        ivDmiBtnClose = findViewById(R.id.iv_dmi_btn_close);
        tvDmiBtnUpdate = findViewById(R.id.tv_dmi_btn_update);
        tvDmiBtnUpdate.setOnClickListener(this);
        ivDmiBtnClose.setOnClickListener(this);
        rbDmiMinus.setOnCheckedChangeListener(this);
        rbDmiAdd.setOnCheckedChangeListener(this);
        // Each manager is looked up from its field's context and is used to open the keyboard for
        // the field just enabled.
        inputManagerMinus = (InputMethodManager) etDmiMinus.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManagerAdd = (InputMethodManager) etDmiAdd.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        tvDmiIntegral.setText(memberIntegral + "");
        etDmiMinus.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                integral = s.toString();
                // Deducting requires 0 < amount ≤ memberIntegral. With 50 points, entering 20
                // previews "等于：30". Entering 0, entering 60 or leaving the field empty clears the
                // preview and disables the button.
                if (s.length() > 0 && Integer.parseInt(s.toString()) > 0 && Integer.parseInt(s.toString()) <= memberIntegral){
                    tvDmiEvaluate.setText("等于：" + (memberIntegral - Integer.parseInt(s.toString())));
                    tvDmiBtnUpdate.setBackgroundResource(R.drawable.shape_btn_bg_unpressed);
                    tvDmiBtnUpdate.setEnabled(true);
                }else {
                    tvDmiEvaluate.setText("");
                    tvDmiBtnUpdate.setBackgroundResource(R.drawable.shape_with_draw_enter_un);
                    tvDmiBtnUpdate.setEnabled(false);
                }
            }
        });

        etDmiAdd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                integral = s.toString();
                // Adding has no upper limit: with 50 points, entering 20 previews "等于：70".
                if (s.length() > 0 && Integer.parseInt(s.toString()) > 0) {
                    tvDmiEvaluate.setText("等于：" + (memberIntegral + Integer.parseInt(s.toString())));
                    tvDmiBtnUpdate.setBackgroundResource(R.drawable.shape_btn_bg_unpressed);
                    tvDmiBtnUpdate.setEnabled(true);
                } else {
                    tvDmiEvaluate.setText("");
                    tvDmiBtnUpdate.setBackgroundResource(R.drawable.shape_with_draw_enter_un);
                    tvDmiBtnUpdate.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // clearCheck on the other group unchecks its button, which calls back here with isChecked
        // false. Returning early keeps that from re-running the switch.
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()){
            case R.id.rb_dmi_minus:
                checkButton(rgDmiAdd,etDmiMinus,etDmiAdd);
                inputManagerMinus.showSoftInput(etDmiMinus,0);
                // "2" means deduct and "1" means add, matching the listener's type argument.
                // regulation stays null until a button is checked.
                regulation = "2";
                break;
            case R.id.rb_dmi_add:
                checkButton(rgDmiMinus,etDmiAdd,etDmiMinus);
                inputManagerAdd.showSoftInput(etDmiAdd,0);
                regulation = "1";
                break;
        }
    }

    private void checkButton(RadioGroup rgDmi,EditText etDmiEnable,EditText etDmiDisable) {
        // Clearing the other group first keeps only one mode checked at a time.
        rgDmi.clearCheck();
        etDmiEnable.setEnabled(true);
        etDmiEnable.setBackgroundResource(R.drawable.shape_member_dialog_edittext_bg);
        etDmiEnable.setFocusable(true);
        etDmiEnable.setFocusableInTouchMode(true);
        etDmiEnable.requestFocus();
        etDmiDisable.setEnabled(false);
        etDmiDisable.setBackgroundResource(R.drawable.shape_member_dialog_edittext_bg_un);
        // Emptying a field that held text runs its watcher, which sets integral to "" and disables
        // the update button, so a value from the previous mode is not carried over.
        etDmiDisable.getText().clear();
        tvDmiEvaluate.setText("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_dmi_btn_close:
                dismiss();
                break;
            case R.id.tv_dmi_btn_update:
                dismiss();
                // substring(3) drops the "等于：" prefix, which the preview holds whenever the button
                // is enabled; "等于：30" yields remaining "30".
                onMemberIntegralListener.onMemberIntegralListener(regulation,integral,tvDmiEvaluate.getText().toString().substring(3));
                break;
            default:break;
        }
    }

    public interface OnMemberIntegralListener{
        // 修改类型（1：增加，2：减少），修改积分，修改剩余积分
        void onMemberIntegralListener(String type,String integral,String remaining);
    }
}
