/*
 * Screen for creating a store group or editing an existing one, chosen by whether the launching
 * intent carries a parcelable "data" extra. initView fills the name and leader fields from that
 * extra. The leader row opens ChooseLeaderActivity, and onActivityResult stores the picked
 * leader's staff number in leaderNum. The confirm button checks the trimmed name and sends it with
 * leaderNum to the presenter's add or edit call. The presenter answers through
 * addStoreGroupSuccess or storeGroupEditSuccess, which close the screen, while back and toolbar
 * home both ask for confirmation first.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.GroupLeaderListBean;
import com.hk.talrelin.bean.StoreGroupInfoBean;
import com.hk.talrelin.mvp.p.AddGroupActivitypresenter;
import com.hk.talrelin.mvp.v.IAddGroupActivityView;
import com.hk.talrelin.util.ToastUtils;

//添加分组
public class AddGroupActivity extends BaseMvpActivity<AddGroupActivitypresenter> implements IAddGroupActivityView {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.et_adg_name)
    EditText etAdgName;
    @BindView(R.id.tv_adg_leader)
    TextView tvAdgLeader;
    @BindView(R.id.tv_aag_btn_enter)
    TextView tvAagBtnEnter;
    /**
     * Non-null only in edit mode. Every later choice between add and edit tests this field, so it
     * must be set in initView before any click is handled.
     */
    private StoreGroupInfoBean storeGroupInfoBean;

    /**
     * Staff number of the chosen leader, sent with both add and edit requests. It starts empty, so
     * a group saved without a leader sends "" rather than null.
     */
    private String leaderNum = "";

    @Override
    protected void initPresenter() {
        p = new AddGroupActivitypresenter(this, this);
    }

    @Override
    public void initView() {
        storeGroupInfoBean = getIntent().getParcelableExtra("data");
        tbToolbar.setTitle(storeGroupInfoBean == null ? "添加分组" : "修改分组信息");
        setSupportActionBar(tbToolbar);
        tvAdgLeader.setText("暂未分配");

        //操作为修改
        if (storeGroupInfoBean != null) {
            etAdgName.setText(storeGroupInfoBean.getGroup_name().getName());
            tvAdgLeader.setText(storeGroupInfoBean.getLeader().getName());
            // A null or empty leader code becomes "", keeping leaderNum non-null as it is in add
            // mode.
            leaderNum = TextUtils.isEmpty(storeGroupInfoBean.getLeader().getCode())?"":storeGroupInfoBean.getLeader().getCode();
            tvAagBtnEnter.setText("确认修改");
        }

    }

    @OnClick({R.id.fl_adg_btn_leader, R.id.tv_aag_btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_adg_btn_leader:
                // The picked leader comes back in onActivityResult under this same request code.
                startActivityForResult(ChooseLeaderActivity.class, null, ChooseLeaderActivity.REQUEST_CODE_CHOOSE_LEADER);
                break;
            case R.id.tv_aag_btn_enter:
                //判断是 添加还是修改
                String groupName = etAdgName.getText().toString().trim();
                // A name made only of spaces trims to empty and is rejected here, so no request is
                // sent.
                if (TextUtils.isEmpty(groupName)) {
                    ToastUtils.getInstance().showShortToast("请输入分组名称");
                    return;
                }
                if (storeGroupInfoBean == null) {
                    p.addStoreGroup(groupName, leaderNum);
                }else {
                    // Edit passes the existing group's code as the key along with the new name;
                    // add mode has no code to send.
                    p.storeGroupEdit(storeGroupInfoBean.getGroup_name().getCode(),groupName, leaderNum);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //执行不同 的逻辑判断
        if (requestCode == ChooseLeaderActivity.REQUEST_CODE_CHOOSE_LEADER && resultCode == ChooseLeaderActivity.REQUEST_CODE_CHOOSE_LEADER) {
            GroupLeaderListBean groupLeaderListBean = data.getParcelableExtra("storeData");
            tvAdgLeader.setText(groupLeaderListBean.getName());
            // Overwrites any leader loaded in initView, so the next submit sends the newly picked
            // staff number.
            leaderNum = groupLeaderListBean.getStaff_num();
        }
    }


    @Override
    public void addStoreGroupSuccess() {
        ToastUtils.getInstance().showShortToast(" 添加成功");

        finish();
    }

    @Override
    public void storeGroupEditSuccess() {
        ToastUtils.getInstance().showShortToast("修改成功");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key and stops the default finish, so leaving happens
        // only through the dialog's positive button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            buildFinishDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Unlike onKeyDown, this still returns the result of super for the home item.
            buildFinishDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Closing the dialog without pressing the positive button keeps the screen open. The message
     * wording follows add or edit mode.
     */
    private void buildFinishDialog() {
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content(storeGroupInfoBean == null?"确认放弃添加吗?":"确认放弃修改吗")
                .positiveText("确定")
                .onPositive(((dialog, which) -> {
                    finish();
                }))
                .show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_group;
    }
}
