/*
 * Shows a merchant's basic and contact details and a list of its channels. initView parses the
 * JSON string passed in the intent under json and adds each value after the label already in the
 * matching TextView. It then attaches the adapter and asks the presenter for channels. The
 * presenter answers through channelInfo, which replaces the adapter's rows. Tapping a channel
 * opens ChannelInfoActivity with that row's channel_id and channel_code. Two JSON libraries meet
 * here: fastjson for the intent payload and Gson JsonObject for the channel rows.
 */
package com.hk.talrelin.ui.activity;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.JsonObject;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivityKt;
import com.hk.talrelin.mvp.p.ChannelPresenter;
import com.hk.talrelin.mvp.v.IChannelView;

import java.util.List;

public class BasicInfoActiity extends BaseMvpActivityKt<ChannelPresenter> implements IChannelView {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_abi_full_name)
    TextView tvAbiFullName;
    @BindView(R.id.tv_abi_service_phone)
    TextView tvAbiServicePhone;
    @BindView(R.id.tv_abi_real_address)
    TextView tvAbiRealAddress;
    @BindView(R.id.tv_abi_short_name)
    TextView tvAbiShortName;
    @BindView(R.id.tv_abi_contact_name)
    TextView tvAbiContactName;
    @BindView(R.id.tv_abi_contact_duties)
    TextView tvAbiContactDuties;
    @BindView(R.id.tv_abi_contact_phone)
    TextView tvAbiContactPhone;
    @BindView(R.id.tv_abi_contact_email)
    TextView tvAbiContactEmail;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_abi_merchant_num)
    TextView tvAbiMerchantNum;

    /**
     * Rows are Gson JsonObjects, and each row must carry channel_name, which is shown as a string.
     */
    private BaseQuickAdapter adapter = new BaseQuickAdapter<JsonObject, BaseViewHolder>(R.layout.item_channel) {

        @Override
        protected void convert(BaseViewHolder helper, JsonObject item) {
            helper.setText(R.id.content, item.get("channel_name").getAsString());
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPresenter() {
        p = new ChannelPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("基础资料");
        setSupportActionBar(tbToolbar);
        JSONObject json = JSONObject.parseObject(getIntent().getStringExtra("json"));
        // If parsing gives null, the method stops here, so neither the adapter, the click listener
        // nor the channel request is set up.
        if (json == null)
            return;
        // Each section is optional; if base_info or contact_info is missing, those labels keep
        // only their text from the layout.
        if (json.getJSONObject("base_info") != null) {
            JSONObject object = json.getJSONObject("base_info");
            // Appends to the text the layout already holds, so each TextView shows its label
            // followed by the value.
            tvAbiFullName.setText(tvAbiFullName.getText() + object.getString("full_name"));
            tvAbiServicePhone.setText(tvAbiServicePhone.getText() + object.getString("service_phone"));
            tvAbiRealAddress.setText(tvAbiRealAddress.getText() + object.getString("real_address"));
            tvAbiShortName.setText(tvAbiShortName.getText() + object.getString("short_name"));
            tvAbiMerchantNum.setText(tvAbiMerchantNum.getText() + object.getString("merchant_num"));
        }

        if (json.getJSONObject("contact_info") != null) {
            JSONObject object1 = json.getJSONObject("contact_info");
            tvAbiContactName.setText(tvAbiContactName.getText() + object1.getString("contact_name"));
            tvAbiContactDuties.setText(tvAbiContactDuties.getText() + object1.getString("contact_duties"));
            tvAbiContactPhone.setText(tvAbiContactPhone.getText() + object1.getString("contact_phone"));
            tvAbiContactEmail.setText(tvAbiContactEmail.getText() + object1.getString("contact_email"));
        }

        recyclerview.setAdapter(adapter);
        // Asks for channel rows, which arrive through channelInfo.
        p.channelInfo();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Both ids are read from the tapped row's Gson object, so every row must carry
                // channel_id and channel_code as well as channel_name.
                ChannelInfoActivity.start(mContext, ((JsonObject) adapter.getItem(position)).get("channel_id").getAsString(), ((JsonObject) adapter.getItem(position)).get("channel_code").getAsString());
            }
        });
    }

    @Override
    public void channelInfo(List<JsonObject> datas) {
        // Replaces the whole list with the new rows rather than appending to it.
        adapter.setNewData(datas);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_basic_info;
    }
}
