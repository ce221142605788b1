/*
 * A numeric keypad view for typing a money amount as text. Digit, point and 00 keys go through
 * append, which limits the text to 8 characters, one point and two decimals. append also drops a
 * leading zero, caps the value at maxMoney, and reports the new text to moneyCountResult. delete
 * trims the last character and reports in the same way. The enter, cash and huaBei keys pass the
 * current text to keyboardEnterListener. The layout is taken from the first styleable attribute,
 * and which optional keys get wired depends on that layout.
 */
package com.hk.talrelin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hk.talrelin.R;

//数字按钮表
public class NumberKeyboardView extends FrameLayout implements View.OnClickListener {

    private static final String KB0 = "0";
    private static final String KB1 = "1";
    private static final String KB2 = "2";
    private static final String KB3 = "3";
    private static final String KB4 = "4";
    private static final String KB5 = "5";
    private static final String KB6 = "6";
    private static final String KB7 = "7";
    private static final String KB8 = "8";
    private static final String KB9 = "9";
    private static final String KBDOT = ".";
    private static final String KB00 = "00";
    private static final String INIT_CONTENT = "0";
    private StringBuffer content;
    /**
     * The point counts as a character, so '12345.67' is exactly 8.
     */
    private static final int MAX_LENGTH = 8;
    /**
     * Upper bound for the parsed amount. Text that parses above it is replaced by this value's
     * string form.
     */
    private float maxMoney = 1000000000f;

    public NumberKeyboardView(Context context) {
        this(context, null);
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView huaBeiView, cashView;
    private TextView enterView;

    public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumberKeyboardView);
        // Index 0 of the NumberKeyboardView styleable chooses the layout; without it, the default
        // keypad layout is used.
        int res = typedArray.getResourceId(0, R.layout.layout_number_keyboard);
        View view = inflate(context, res, this);
        view.findViewById(R.id.tv_btn_number_keyboard_one).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_two).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_three).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_four).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_five).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_six).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_seven).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_eight).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_nine).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_point).setOnClickListener(this);
        view.findViewById(R.id.tv_btn_number_keyboard_zero).setOnClickListener(this);
        // Only the refund layout is wired for a 00 key, and only the default layout for the huaBei
        // and cash keys, so each is looked up just for its own layout.
        if (res == R.layout.layout_number_keyboard_refund) {
            view.findViewById(R.id.tv_btn_number_keyboard_two_zero).setOnClickListener(this);
        }
        view.findViewById(R.id.iv_btn_number_keyboard_delete).setOnClickListener(this);
        if (res == R.layout.layout_number_keyboard) {
            huaBeiView = view.findViewById(R.id.tv_btn_huabei);
            huaBeiView.setOnClickListener(this);
            cashView = view.findViewById(R.id.tv_btn_cash);
            cashView.setOnClickListener(this);
        }
        enterView = view.findViewById(R.id.tv_btn_number_keyboard_enter);
        enterView.setOnClickListener(this);
        content = new StringBuffer();
        // The logo is shown only when running under this app's own package name.
        if (context.getPackageName().equals("com.hk.talrelin")) {
            view.findViewById(R.id.iv_lnk_logo).setVisibility(VISIBLE);
        } else {
            view.findViewById(R.id.iv_lnk_logo).setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_number_keyboard_delete:
                delete();
                break;
            case R.id.tv_btn_number_keyboard_zero:
                append(KB0);
                break;
            case R.id.tv_btn_number_keyboard_one:
                append(KB1);
                break;
            case R.id.tv_btn_number_keyboard_two:
                append(KB2);
                break;
            case R.id.tv_btn_number_keyboard_three:
                append(KB3);
                break;
            case R.id.tv_btn_number_keyboard_four:
                append(KB4);
                break;
            case R.id.tv_btn_number_keyboard_five:
                append(KB5);
                break;
            case R.id.tv_btn_number_keyboard_six:
                append(KB6);
                break;
            case R.id.tv_btn_number_keyboard_seven:
                append(KB7);
                break;
            case R.id.tv_btn_number_keyboard_eight:
                append(KB8);
                break;
            case R.id.tv_btn_number_keyboard_nine:
                append(KB9);
                break;
            case R.id.tv_btn_number_keyboard_point:
                append(KBDOT);
                break;
            case R.id.tv_btn_number_keyboard_two_zero:
                append(KB00);
                break;
            case R.id.tv_btn_number_keyboard_enter:
                // These keys pass the raw text, which may be empty or end with a point, for
                // example '12.'. keyboardEnterListener must be set before they are tapped.
                keyboardEnterListener.onEnterClick(content.toString());
                break;
            case R.id.tv_btn_cash:
                keyboardEnterListener.onCashClick(content.toString());
                break;
            case R.id.tv_btn_huabei:
                keyboardEnterListener.onHuaBeiClick(content.toString());
                break;
        }
    }

    /**
     * Rules run in order, and a blocked key becomes '', which leaves the text unchanged but still
     * reports it. Examples: '' + '.' is ignored; '0' + '5' gives '5', while '0' + '.' gives '0.';
     * '' + '00' gives '0'; '3.1' + '.' is dropped; '1234567' + '00' would make 9 characters and is
     * dropped.
     */
    private void append(String key) {
        String contentStr = content.toString();
        //最多输入8位数
        if (contentStr.length() + key.length() > MAX_LENGTH) {
            key = "";
        }
        if (key.equals(KBDOT) && TextUtils.isEmpty(contentStr)) {
            return;
        }
        // A lone 0 is replaced by the next digit instead of staying as a leading zero.
        if (contentStr.equals("0")&&!key.equals(KBDOT)) {
            content = new StringBuffer();
            contentStr = content.toString();
        }
        if (TextUtils.isEmpty(contentStr) && key.equals(KB00)) {
            key = KB0;
        }
        if (contentStr.contains(KBDOT) && key.equals(KBDOT)) {
            key = "";
        }
        // Blocks a third decimal. For example, '3.14' has 2 decimals, so + '5' gives 3 and is
        // dropped; '7.5' has 1, so + '00' gives 3 and is also dropped.
        int length = getNumberDecimalDigits(contentStr);
        if (length + key.length() > 2) {
            key = "";
        }
        content.append(key);
        if (maxMoney < Float.parseFloat(content.toString())) {
            //超过最大值
            content = new StringBuffer(maxMoney + "");
        }
        // moneyCountResult must be set before any key is pressed, because every append and every
        // non-empty delete report to it.
        moneyCountResult.onResuld(content.toString());
    }

    private MoneyCountResult moneyCountResult;

    public void setMoneyCountResult(MoneyCountResult moneyCountResult) {
        this.moneyCountResult = moneyCountResult;
    }

    // 删除最后一个字符
    private void delete() {
        // Deleting from empty text does nothing and reports nothing.
        if (content.length() == 0) {
            return;
        }
        content.delete(content.length() - 1, content.length());
        moneyCountResult.onResuld(content.toString());
    }

    public interface MoneyCountResult {
        void onResuld(String money);
    }


    public void setKeyboardEnterListener(KeyboardEnterListener keyboardEnterListener) {
        this.keyboardEnterListener = keyboardEnterListener;
    }


    // 获取小数位数
    private int getNumberDecimalDigits(String content) {
        // Counts the digits after the point. For '12.3', the point is at index 2, giving 4 - 2 - 1
        // = 1. Text without a point has 0.
        if (content.contains(KBDOT)) {
            int pos = content.indexOf(KBDOT);
            return content.length() - pos - 1;
        } else {
            return 0;
        }
    }


    public void setMaxMoney(float maxMoney) {
        this.maxMoney = maxMoney;
    }

    /**
     * Replaces the text without running append's checks or notifying moneyCountResult. Later keys
     * apply append's rules on top of it.
     */
    public void setContent(String content) {
        this.content = new StringBuffer(content);
    }

    public String getContent() {
        return content.toString();
    }

    private KeyboardEnterListener keyboardEnterListener;

    public void setEnterTxt(String value) {
        enterView.setText(value);
    }

    public interface KeyboardEnterListener {
        void onEnterClick(String money);

        void onCashClick(String money);

        void onHuaBeiClick(String money);
    }
}
