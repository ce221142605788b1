/*
 * Shows the review result of a join application. When both "msg" and "id" extras are present, it
 * shows the failure reason, and its button asks the presenter for the saved application, which
 * returns through joinHistory and opens the form for editing. Otherwise it shows a pending state
 * whose button just closes the screen.
 */
package com.hk.talrelin.ui.activity;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.mvp.p.JoinLocalLifeResultActivityPresenter;
import com.hk.talrelin.mvp.v.IJoinLocalLifeResultActivityView;

public class JoinLocalLifeResultActivity extends BaseMvpActivity<JoinLocalLifeResultActivityPresenter> implements IJoinLocalLifeResultActivityView {

    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.msg)
    TextView msg;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.click_btn)
    TextView click_btn;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_local_life_result;
    }

    @Override
    protected void initPresenter() {
        p = new JoinLocalLifeResultActivityPresenter(this,this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("入驻审核结果");
        setSupportActionBar(tbToolbar);
        // Both extras are needed for the failure view. With only one of them, the pending view is
        // shown.
        boolean hasId = getIntent().hasExtra("msg") && getIntent().hasExtra("id") ? true : false ;
        if(hasId){
            img.setImageResource(R.mipmap.join_failed);
            msg.setText("入驻失败");
            error_msg.setText("失败原因："+ getIntent().getStringExtra("msg"));
            click_btn.setText("修改资料");
            click_btn.setOnClickListener(v->{
                // The id extra is read when the button is clicked and names the application the
                // presenter loads.
                p.getJoinHistory(getIntent().getStringExtra("id"));
            });

        } else {
            img.setImageResource(R.mipmap.join_check);
            msg.setText("入驻审核中....");
            click_btn.setText("返回");
            click_btn.setOnClickListener(v->{
                finish();
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the code JoinLocalLifeActivity sets after a successful resubmission. This screen
        // then passes 200 on and closes.
        if(requestCode == 1001 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    @Override
    public void joinHistory(MerchantRequest history) {
        Intent intent = new Intent(this,JoinLocalLifeActivity.class);
        // The request is serialized with fastjson, and JoinLocalLifeActivity parses this "history"
        // extra back into a MerchantRequest to prefill its form.
        intent.putExtra("history", JSON.toJSONString(history));
        startActivityForResult(intent,1001);
    }
}
