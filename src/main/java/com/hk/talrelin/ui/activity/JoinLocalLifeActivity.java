/*
 * Collects a merchant's application to join the local-life listing into one shared MerchantRequest
 * and submits it through the presenter. On start the form is prefilled either from a "history"
 * JSON extra or, when that extra is absent, by asking the presenter for basic info that returns
 * through basicInfoSuccess. Time pickers, media pickers and the area chooser are handed to the
 * presenter, which reports back through the view callbacks; those callbacks write straight into
 * merchantRequest. The plain text fields are copied into the request only when submit is pressed.
 * The map location comes from LocationActivity under request code 1001, and a successful
 * submission returns result code 200.
 */
package com.hk.talrelin.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.LocalLifeMedia;
import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.config.Roles;
import com.hk.talrelin.mvp.p.JoinLocalLifeActivityPresenter;
import com.hk.talrelin.mvp.v.IJoinLocalLifeActivityView;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class JoinLocalLifeActivity extends BaseMvpActivity<JoinLocalLifeActivityPresenter> implements IJoinLocalLifeActivityView {

    @BindView(R.id.tbToolbar)
    Toolbar tbToolbar;
    @BindView(R.id.start_time)
    TextView start_time;
    @BindView(R.id.end_time)
    TextView end_time;
    @BindView(R.id.camera_logo)
    ImageView camera_logo;
    @BindView(R.id.intro_cover)
    ImageView intro_cover;
    @BindView(R.id.intro_img)
    ImageView intro_img;
    @BindView(R.id.intro_video)
    ImageView intro_video;
    @BindView(R.id.input_merchant_story)
    EditText input_merchant_story;
    @BindView(R.id.input_size)
    TextView input_size;
    @BindView(R.id.submit_join)
    TextView submit_join;
    @BindView(R.id.input_pay_each_one)
    EditText input_pay_each_one;
    @BindView(R.id.input_merchant_tag)
    EditText input_merchant_tag;
    @BindView(R.id.address_detail)
    EditText address_detail;
    @BindView(R.id.select_location)
    TextView select_location;
    @BindView(R.id.input_merchant_name)
    EditText input_merchant_name;
    @BindView(R.id.input_contact_name)
    EditText input_contact_name;
    @BindView(R.id.input_contact_phone)
    EditText input_contact_phone;
    @BindView(R.id.area_belong_to)
    TextView area_belong_to;


    /**
     * Shared state for every callback and for submit. inputHistory may replace this object
     * wholesale, so it runs before any listener can write into it.
     */
    MerchantRequest merchantRequest = new MerchantRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_local_life;
    }

    @Override
    protected void initPresenter() {
        p = new JoinLocalLifeActivityPresenter(this,this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("申请入驻");
        setSupportActionBar(tbToolbar);
        inputHistory();
        select_location.setOnClickListener(v->{
            // RxPermissions emits a single true only when both location permissions are granted.
            // On denial nothing happens.
            RxPermissions rxPermission = new RxPermissions(JoinLocalLifeActivity.this);
            rxPermission.request(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(isSucc ->{
                        if(isSucc){
                            // Request code 1001 is the one onActivityResult checks before reading
                            // the picked coordinates and address.
                            startActivityForResult(LocationActivity.class,null,1001);
                        }

                    });

        });


        start_time.setOnClickListener(v->{

            // true asks for the start time and false for the end time. The chosen values come back
            // through onClockSetStartTime and onClockSetEndTime, which fill slots 0 and 1 of the
            // time list.
            p.showTimePicker(true);

        });

        end_time.setOnClickListener(v->{

            p.showTimePicker(false);

        });

        camera_logo.setOnClickListener(v->{

            // The image type code goes to the presenter and returns unchanged in getImageResult
            // and uploadImgSuccess: 0 is the logo, 1 the intro picture and 2 the video cover.
            p.getImage(0);

        });

        intro_cover.setOnClickListener(v->{

            // Type 2, not 1, is the cover, so both callbacks must keep this same mapping.
            p.getImage(2);

        });

        intro_img.setOnClickListener(v->{

            p.getImage(1);

        });

        intro_video.setOnClickListener(v->{

            // Video type 0 is the only code that getVideoResult and uploadVideoSuccess act on.
            p.getVideo(0);

        });

        area_belong_to.setOnClickListener(v->{

            p.getArea();

        });

        input_merchant_story.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only shows the length and does not cut the text. For example, 37
                // characters display as "37/100".
                input_size.setText(s.length() + "/100");
            }
        });

        submit_join.setOnClickListener(v->{
            // Business hours need two non-empty entries, start at index 0 and end at index 1. If
            // either is missing, a toast is shown and nothing is sent.
            if(merchantRequest.getTime().size() < 2 || merchantRequest.getTime().get(0).isEmpty() || merchantRequest.getTime().get(1).isEmpty()){
                ToastUtils.getInstance().showShortToast("营业时间不能为空");
                return;
            }
            // Text fields are read only here, so whatever the user last typed overrides values
            // prefilled from history, basic info or the location picker.
            merchantRequest.setPerCapitaExpense(input_pay_each_one.getText().toString());
            merchantRequest.setMerchantLabels(input_merchant_tag.getText().toString());
            merchantRequest.setDetailAddress(address_detail.getText().toString());
            merchantRequest.setMerchantName(input_merchant_name.getText().toString());
            merchantRequest.setContactName(input_contact_name.getText().toString());
            merchantRequest.setContactPhone(input_contact_phone.getText().toString());
            merchantRequest.setStory(input_merchant_story.getText().toString());
            p.joinLocalLife(merchantRequest);
        });


    }
    private void inputHistory(){
        if(getIntent().hasExtra("history")){
            // The whole request is replaced, keeping its ids, area and uploaded media URLs. A
            // resubmission therefore resends the earlier media unless new uploads replace it.
            merchantRequest = JSON.parseObject(getIntent().getStringExtra("history"),MerchantRequest.class);
            if(merchantRequest.getTime().size() >= 2){
                start_time.setText(merchantRequest.getTime().get(0));
                end_time.setText(merchantRequest.getTime().get(1));
            }
            if(!merchantRequest.getBrandLogo().isEmpty()){
                Glide.with(this).load(merchantRequest.getBrandLogo()).into(camera_logo);
            }
            if(merchantRequest.getAttachmentPicture().size() > 0){
                // Only the first stored picture and the first stored video are previewed.
                Glide.with(this).load(merchantRequest.getAttachmentPicture().get(0).getAttachUrl()).into(intro_img);
            }
            if(!merchantRequest.getVideoCover().isEmpty()){
                Glide.with(this).load(merchantRequest.getVideoCover()).into(intro_cover);
            }
            if(merchantRequest.getAttachmentVideo().size() > 0){
                Glide.with(this).load(merchantRequest.getAttachmentVideo().get(0).getAttachUrl()).into(intro_video);
            }
            input_merchant_story.setText(merchantRequest.getStory());
            // The TextWatcher is registered after inputHistory runs, so the counter would not
            // update from this setText and has to be set by hand.
            input_size.setText(merchantRequest.getStory().length() +"/100");
            input_pay_each_one.setText(merchantRequest.getPerCapitaExpense());
            input_merchant_tag.setText(merchantRequest.getMerchantLabels());
            address_detail.setText(merchantRequest.getDetailAddress());
            input_merchant_name.setText(merchantRequest.getMerchantName());
            input_contact_name.setText(merchantRequest.getContactName());
            input_contact_phone.setText(merchantRequest.getContactPhone());
            // The area label is shown only when all three names are non-empty. The ids already in
            // the request are kept either way.
            if(!merchantRequest.getCountyName().isEmpty() && !merchantRequest.getProvinceName().isEmpty() && !merchantRequest.getCityName().isEmpty()){
                area_belong_to.setText(merchantRequest.getProvinceName() +"-" +merchantRequest.getCityName()+"-"+merchantRequest.getCountyName());
            }

        } else {
            // With no history, the stored merchant number, staff number and current role identify
            // whose basic info the presenter fetches.
            String MERCHANT_NUM = SPUtils.getInstance().getString("MERCHANT_NUM");
            String STAFF_NUM = SPUtils.getInstance().getString("STAFF_NUM");
            String ROLE = Roles.getRole();
            p.basicInfo(MERCHANT_NUM,STAFF_NUM,ROLE);
        }
    }

    @Override
    public void joinLocalLifeSuccess() {
        ToastUtils.getInstance().showShortToast("申请成功");
        // 200 is a custom code, not RESULT_OK. JoinLocalLifeResultActivity waits for it on request
        // 1001 so that it can close as well.
        setResult(200);
        finish();
    }

    @Override
    public void onClockSetStartTime(String time) {

        start_time.setText(time);
        merchantRequest.setTime(0,time);

    }

    @Override
    public void onClockSetEndTime(String time) {

        end_time.setText(time);
        merchantRequest.setTime(1,time);


    }

    @Override
    public void getImageResult(int type, String path) {
        // The upload starts and the local file is previewed at once. The request only gets the
        // server URL later, in uploadImgSuccess, under the same type code.
        p.upload2MLogo(type,new File(path));
        if(type == 0){
            Glide.with(mContext).load(path).into(camera_logo);
        }
        if(type == 1){
            Glide.with(mContext).load(path).into(intro_img);
        }
        if(type == 2){
            Glide.with(mContext).load(path).into(intro_cover);
        }
    }

    @Override
    public void getVideoResult(int type, String path) {
        // The preview is loaded from the local video file while the upload runs. The attachment
        // URL is set only in uploadVideoSuccess.
        p.upload100MVideo(type,new File(path));
        if(type == 0){
            Glide.with(mContext).load(path).into(intro_video);
        }
    }

    @Override
    public void getAreaResult(String provinceId, String cityId, String countyId, String provinceName, String cityName, String countyName) {
        // Names are joined as province-city-county, for example "A-B-C". Ids and names are stored
        // together so the request matches the label.
        area_belong_to.setText(provinceName+"-" + cityName +"-"+countyName);
        merchantRequest.setCountyId(countyId);
        merchantRequest.setCountyName(countyName);
        merchantRequest.setProvinceName(provinceName);
        merchantRequest.setProvinceId(provinceId);
        merchantRequest.setCityName(cityName);
        merchantRequest.setCityId(cityId);
    }

    @Override
    public void uploadImgSuccess(int type,LocalLifeMedia media) {

        if(type==0){
            merchantRequest.setBrandLogo(media.url);
        } else if(type == 1){
            // Each new picture replaces the list with a single attachment rather than adding to
            // it.
            merchantRequest.setAttachmentPicture(Arrays.asList(new MerchantRequest.Attachment(media.url)));
        } else if(type == 2){
            merchantRequest.setVideoCover(media.url);
        }

    }

    @Override
    public void uploadVideoSuccess(int type, LocalLifeMedia media) {
        if(type==0){
            merchantRequest.setAttachmentVideo(
                    Arrays.asList(new MerchantRequest.Attachment(media.url)));
        }
    }

    @Override
    public void basicInfoSuccess(JSONObject result) {
        // Either block may be missing. Name and contact are filled independently, but area
        // handling needs base_info.
        JSONObject baseInfo = result.getJSONObject("base_info");
        JSONObject contactInfo = result.getJSONObject("contact_info");
        if(baseInfo != null){
            input_merchant_name.setText(baseInfo.getString("short_name"));
        }
        if(contactInfo != null){
            input_contact_name.setText(contactInfo.getString("contact_name"));
            input_contact_phone.setText(contactInfo.getString("contact_phone"));
        }
        if(baseInfo == null){
            return;
        }
        String province = baseInfo.getString("province");
        String city = baseInfo.getString("city");
        String area = baseInfo.getString("area");
        // "address" holds a JSON array of province, city and county names
        String address = baseInfo.getString("address");
        // The province, city and area values are stored as ids, while the names come from the
        // address array. Without that array, no area is set.
        if(address == null || address.isEmpty()){
            return;
        }
        try {
            List<String> list = JSON.parseArray(address,String.class);
            // Exactly three names are required. For example, ["A","B","C"] shows "A-B-C", with A
            // as province, B as city and C as county.
            if(list == null || list.size() != 3){
                return;
            }
            area_belong_to.setText(list.get(0)+"-" +list.get(1)+"-"+list.get(2));
            merchantRequest.setCountyId(area);
            merchantRequest.setProvinceId(province);
            merchantRequest.setCityId(city);
            merchantRequest.setCountyName(list.get(2));
            merchantRequest.setProvinceName(list.get(0));
            merchantRequest.setCityName(list.get(1));
        } catch (Exception e){
            // A malformed address array is swallowed, which leaves the area label and ids unset.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen, and the item is still passed to the
        // superclass.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Rounds a coordinate to six decimal places.
     *
     * @param d   要进行处理的double
     */
    public static double formatLatLng(double d) {
        // For example, 30.1234567 times 1e6 is 30123456.7, which rounds to 30123457 and divides
        // back to 30.123457.
        return (double) Math.round(d * 1e6) / 1e6;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is used. The address goes into both the request and the field,
        // because submit re-reads the field.
        if(requestCode == 1001 && resultCode == Activity.RESULT_OK){
            String lat = data.getStringExtra("finalLat");
            String lng = data.getStringExtra("finalLgt");
            String address = data.getStringExtra("finalAddress");
            merchantRequest.setDetailAddress(address);
            address_detail.setText(address);
            try {
                // Empty coordinate strings are skipped, and a non-numeric one is caught, so the
                // earlier coordinate values stay.
                if(!lng.isEmpty()){
                    merchantRequest.setLongitude(formatLatLng(Double.parseDouble(lng)));
                }
                if(!lat.isEmpty()){
                    merchantRequest.setLatitude(formatLatLng(Double.parseDouble(lat)));
                }
            } catch (NumberFormatException e){
                e.printStackTrace();
            }


        }

    }
}
