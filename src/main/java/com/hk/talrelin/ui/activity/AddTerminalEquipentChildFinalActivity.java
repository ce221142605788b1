/*
 * Last step for adding a terminal device to a store, or for editing one when the "operate" extra
 * equals "update". initView reads the intent extras into deviceId, storeNum, deviceCategory and
 * device_name. device_name alone decides whether the QR scan row and the campaign radio group are
 * shown. The confirm button sends terminalUpdate or addTerminal through the presenter. After a
 * successful add, one particular device name triggers a deviceSign request whose callback shows a
 * QR-code dialog, and successJump runs only when that dialog is dismissed; every other add calls
 * successJump at once.
 */
package com.hk.talrelin.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.bean.TerminalNameBean;
import com.hk.talrelin.bean.TerminalStoreBean;
import com.hk.talrelin.config.Roles;
import com.hk.talrelin.mvp.p.AddTerminalEquipentChildFinalActivityPresenter;
import com.hk.talrelin.mvp.v.IAddTerminalEquipentChildFinalActivityView;
import com.hk.talrelin.util.AlipayUtils;
import com.hk.talrelin.util.ImageUtils;
import com.hk.talrelin.util.ToastUtils;
import com.hk.talrelin.zxing.activity.CodeUtils;

public class AddTerminalEquipentChildFinalActivity extends BaseMvpActivity<AddTerminalEquipentChildFinalActivityPresenter> implements IAddTerminalEquipentChildFinalActivityView {
    /**
     * Only "update" selects edit mode; null or any other value means add.
     */
    private String operate;
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_aatecgf_type)
    TextView tvAatecgfType;
    @BindView(R.id.tv_aatecgf_name)
    TextView tvAatecgfName;
    @BindView(R.id.et_aatecgf_sn)
    EditText etAatecgfSn;
    @BindView(R.id.et_aatecgf_remark)
    EditText etAatecgfRemark;
    @BindView(R.id.tv_aatecgf_btn_enter)
    TextView tvAatecgfBtnEnter;
    //添加终端时需要
    private String deviceCategory;
    private String deviceId;
    private String storeNum;

    /**
     * Stays empty unless the campaign row is shown. In that case initView sets a default and the
     * radio group replaces it.
     */
    private String solution_id = "";

    /**
     * Starts as "" and is replaced by the bean's name in initView. Its value picks the optional
     * rows and the flow after a successful add.
     */
    private String device_name = "";


    /**
     * Code text returned by ScanCodeActivity. It stays empty unless a scan returns RESULT_OK and
     * is sent only with addTerminal.
     */
    String getQrCode = "";

    @Override
    protected void initPresenter() {
        p = new AddTerminalEquipentChildFinalActivityPresenter(this, this);
    }

    @OnClick(R.id.tv_aatecgf_btn_enter)
    public void onViewClicked() {
        String sn = etAatecgfSn.getText().toString().trim();
        String remark = etAatecgfRemark.getText().toString().trim();
        // The SN check runs in both modes, although in update mode the field is prefilled and
        // disabled.
        if (sn.isEmpty()) {
            ToastUtils.getInstance().showShortToast("请输入设备SN码");
            return;
        }
        if (TextUtils.equals(operate, "update")) {
            // The SN is not part of the update call; the SN field is disabled in this mode.
            p.terminalUpdate(deviceId, remark, "1", solution_id);
        } else {
            p.addTerminal(deviceCategory, deviceId, sn, remark, storeNum, solution_id, getQrCode);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_terminal_equipment_child_final;
    }


    @Override
    public void initView() {
        operate = getIntent().getStringExtra("operate");
        tbToolbar.setTitle(TextUtils.equals(operate, "update") ? "修改" : "添加终端");
        setSupportActionBar(tbToolbar);
        if (TextUtils.equals(operate, "update")) {
            // In update mode "data" must hold a TerminalStoreBean, while in add mode the same key
            // holds a TerminalNameBean, so the two launch paths must supply different types.
            TerminalStoreBean terminalStoreBean = getIntent().getParcelableExtra("data");
            tvAatecgfType.setText(terminalStoreBean.getDevice_category_name());
            tvAatecgfName.setText(terminalStoreBean.getDevice_name());
            etAatecgfSn.setText(terminalStoreBean.getDevice_sn());
            etAatecgfSn.setTextColor(getResources().getColor(R.color.colorBlackFont));
            etAatecgfRemark.setText(terminalStoreBean.getRemarks());
            deviceId = terminalStoreBean.getId();
            tvAatecgfBtnEnter.setText("确认修改");
            // Locks the SN so an update keeps the stored value.
            etAatecgfSn.setEnabled(false);
            device_name = terminalStoreBean.getDevice_name();
            storeNum = terminalStoreBean.getStore_num();
        } else {
            TerminalNameBean terminalNameBean = getIntent().getParcelableExtra("data");
            String deviceCategoryName = getIntent().getStringExtra("type");
            deviceCategory = getIntent().getStringExtra("deviceCategory");
            deviceId = terminalNameBean.getId();
            storeNum = getIntent().getStringExtra("storeNum");
            tvAatecgfType.setText(deviceCategoryName);
            tvAatecgfName.setText(terminalNameBean.getName());
            tvAatecgfBtnEnter.setText("确认添加");
            etAatecgfSn.setEnabled(true);
            device_name = terminalNameBean.getName();
            // Only these two device names show the scan row. Its listener starts ScanCodeActivity
            // with request code 10000, which onActivityResult answers.
            if (device_name.equals("MDP860") || device_name.equals("CS66")) {
                ll_scan_code.setVisibility(View.VISIBLE);
                scan_qr_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("from",AddTerminalEquipentChildFinalActivity.this.getClass().getSimpleName());

                        startActivityForResult(ScanCodeActivity.class, bundle,10000);
                    }
                });


            } else {
                ll_scan_code.setVisibility(View.GONE);
            }
        }

        // Checked after both branches, so the campaign row can also appear in update mode, using
        // the name from whichever bean was loaded.
        if (device_name.equals("支付宝N7（活动）")) {
            ll_active.setVisibility(View.VISIBLE);
            // Each of the two radio ids maps to one fixed solution id. A change to any other id
            // leaves solution_id as it was.
            active_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (active_group.getCheckedRadioButtonId() == R.id.zero_buy) {
                        solution_id = "ISIS00832873";
                    } else if (active_group.getCheckedRadioButtonId() == R.id.get_money_back) {
                        solution_id = "ISIS00825689";
                    }
                }
            });
            // Set directly rather than through the listener, so a submit with no radio change
            // still sends this id.
            solution_id = "ISIS00832873";
        } else {
            ll_active.setVisibility(View.GONE);
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void addTerminalSuccess() {
        // The SN is read again from the field, which still holds the submitted value. The reply
        // arrives in deviceSign below.
        if (device_name.equals("支付宝N7（活动）")) {
            String sn = etAatecgfSn.getText().toString().trim();
            p.deviceSign(sn);
        } else {
            successJump();
        }
    }

    private void successJump() {
        ToastUtils.getInstance().showShortToast("添加成功");
        Intent intent = new Intent();
        //角色为5时跳到终端首页
        if ("5".equals(Roles.getRole())) {
            intent.setClass(mContext, TerminalEquipmentActivity.class);
        } else {
            intent.putExtra("storeNum", storeNum);
            intent.setClass(mContext, TerminalStoreActivity.class);
        }
        startActivity(intent);
    }

    @Override
    public void terminalUpdateSuccess() {
        ToastUtils.getInstance().showShortToast("修改成功");
        Intent intent = new Intent();
        intent.putExtra("storeNum", storeNum);
        intent.setClass(mContext, TerminalStoreActivity.class);
        startActivity(intent);
    }

    @Override
    public void deviceSign(DeviceSignBean signBean) {
        View showVi = LayoutInflater.from(this).inflate(R.layout.dialog_bind_url_and_qrcode, null, false);
        TextView goto_alipay = showVi.findViewById(R.id.goto_alipay);
        TextView download_img = showVi.findViewById(R.id.download_img);
        ImageView img_qr_code = showVi.findViewById(R.id.img_qr_code);
        // Renders the sign URL as a 320 by 320 QR bitmap. The download button saves this same
        // bitmap object.
        Bitmap qr_code_bitmap = CodeUtils.createImage(signBean.activity_info_url, 320, 320, null);
        img_qr_code.setImageBitmap(qr_code_bitmap);

        goto_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlipayUtils.openAlipayWithUrl(AddTerminalEquipentChildFinalActivity.this, signBean.activity_info_url);
            }
        });

        download_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boolean result picks the toast. A failed save leaves the dialog open so the
                // user can try again.
                boolean result = ImageUtils.saveBitmapToGallery(AddTerminalEquipentChildFinalActivity.this, qr_code_bitmap);
                if (!result) {
                    ToastUtils.getInstance().showShortToast("保存失败");
                } else {
                    ToastUtils.getInstance().showShortToast("保存成功");
                }

            }
        });
        MaterialDialog dialog_result = new MaterialDialog.Builder(this)
                .customView(showVi, false)
                .build();
        // Navigation waits for the dialog to close, so the user can open the link or save the
        // image first. Any way the dialog closes leads to successJump.
        dialog_result.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                successJump();
            }
        });
        dialog_result.show();

    }

    /**
     * Campaign option row and its radio group, shown only for one device name.
     */
    @BindView(R.id.ll_active)
    LinearLayout ll_active;
    @BindView(R.id.active_group)
    RadioGroup active_group;


    /**
     * Scan row, its status label and the image that starts the scan. The label changes once a code
     * has been captured.
     */
    @BindView(R.id.ll_scan_code)
    LinearLayout ll_scan_code;
    @BindView(R.id.device_qr_code)
    TextView device_qr_code;
    @BindView(R.id.scan_qr_img)
    ImageView scan_qr_img;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10000 with RESULT_OK is used. A cancelled scan keeps the earlier
        // getQrCode and label.
        if (requestCode==10000&&resultCode==RESULT_OK){
            device_qr_code.setText("已录入");
            getQrCode = data.getStringExtra("codeResult");
        }
    }
}
