/*
 * Runs one payment while a cancelable "paying" dialog is on screen, and picks the flow from the
 * intent's requestData map. If the map has a "code" key it calls barcodePay directly; otherwise it
 * first requests a pay token and then calls barcodePayNew. The presenter answers through the
 * IPayActivityView callbacks. Each reply's pay_status decides the next step: poll again through
 * barcodeOrderQuery with queryMap, open OperateFeedbackActivity with a success bundle, or open it
 * with a failure bundle that carries the request's amount. Polling repeats on a 1.5 s timer while
 * the status is "0", and requestNum counts the attempts.
 */
package com.hk.talrelin.ui.activity;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.mvp.p.PayActivityPresenter;
import com.hk.talrelin.mvp.v.IPayActivityView;
import com.hk.talrelin.util.CommonSchedulers;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.widget.PayingCancelableDialog;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PayActivity extends BaseMvpActivity<PayActivityPresenter> implements IPayActivityView {
	
	/**
	 * The requestData extra. Failure screens take "amount" from here, because failure replies are
	 * not read for an amount.
	 */
	private Map<String, String> map;
	private PayingCancelableDialog dialog;
	/**
	 * Counts the poll timers scheduled over this activity's life. It is never reset.
	 */
	private int requestNum = 0;
	/**
	 * Created only in the parameter-code branch of initView; only that branch's replies reach
	 * barcodePaySuccess and the order queries that use this map.
	 */
	private Map<String,String> queryMap;
	/**
	 * Only passed through to the success screen.
	 */
	private String couponDetail;

	@Override
	protected void initPresenter() {
		p = new PayActivityPresenter(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay;
	}
	
	@Override
	public void initView() {
		// The extra must be present, because a missing one makes containsKey throw
		// NullPointerException.
		map = (Map<String, String>) getIntent().getSerializableExtra("requestData");
		dialog = PayingCancelableDialog.newInstance();
		if (map.containsKey("code")) {//付款码
			p.barcodePay(map);
		} else {//参数码
			p.getPayToken();
			queryMap = new HashMap<>();
			// Polls are keyed by the request's req_id; the order number is added once a reply
			// supplies it.
			queryMap.put("req_id", map.get("req_id"));
		}
		// The dialog opens after the request has been issued, and it stays up until a terminal
		// status or a failure dismisses it.
		dialog.show(getSupportFragmentManager(), "paying");
		couponDetail = getIntent().getStringExtra("couponDetail");
	}

	/**
	 * 付款码支付
	 */
	@Override
	public void barcodePaySuccess(JSONObject data) {
		// The dialog's argument bundle keeps the latest order number, overwritten by every reply.
		dialog.getArguments().putString("orderNo", data.getString("order_number"));
		Bundle b;
		//付款码支付结果
		switch (data.getString("pay_status")) {
			case "0"://支付中
				// Later polls then query this specific order.
				queryMap.put("order_number", data.getString("order_number"));
				p.barcodeOrderQuery(queryMap);
				break;
			case "1"://支付成功
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS);
				b.putString("orderNo", data.getString("order_number"));
				b.putString("orderType", "mobile");
				b.putString("amount", data.getString("amount"));
				b.putString("couponDetail", couponDetail);
				startActivity(OperateFeedbackActivity.class, b);
				// Finishing removes the paying screen, so going back from the success screen does
				// not return here.
				finish();
				break;
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
				b.putString("amount", map.get("amount"));
				// Unlike the success path and the failed-query path, this failure does not call
				// finish, so this activity stays beneath the feedback screen.
				startActivity(OperateFeedbackActivity.class, b);
				break;
		}
	}

	@Override
	public void barcodePayFailed(String code, String msg) {
		dialog.dismiss();
		Bundle b  = new Bundle();
		b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
		b.putString("amount", map.get("amount"));
		b.putString("reason", msg);
		startActivity(OperateFeedbackActivity.class, b);
	}

	/**
	 * 参数码
	 */
	@Override
	public void getPayTokenSuccess(JSONObject data) {
		// The token is saved under PAY_TOKEN first, and only then is the same request map sent
		// through barcodePayNew.
		SPUtils.getInstance().putString("PAY_TOKEN", data.getString("auth_code"));
		p.barcodePayNew(map);
	}

	@Override
	public void getPayTokenFailed(String code, String msg) {
		Bundle b  = new Bundle();
		b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
		b.putString("amount", map.get("amount"));
		startActivity(OperateFeedbackActivity.class, b);
		dialog.dismiss();
	}

	@Override
	public void barcodeOrderQuerySuccess(JSONObject data) {
		dialog.getArguments().putString("orderNo", data.getString("order_number"));
		Bundle b;
		switch (data.getString("pay_status")) {
			case "0"://未支付
				// Each "0" reply schedules one more query after 1500 ms. Thirty polls therefore
				// span about 45 s plus the request time.
				Observable.timer(1500, TimeUnit.MILLISECONDS)
						.compose(CommonSchedulers.io2main())
						.doOnSubscribe(disposable -> {
							// Registered with the presenter, so the pending timer is disposed
							// together with the presenter's other subscriptions.
							p.addDisposable(disposable);
							requestNum++;
							// The counter goes up when the timer is subscribed, so the 31st
							// pending reply shows failure and cancels its timer, so no further
							// query runs.
							if(requestNum > 30) {
								disposable.dispose();
								Bundle failBundle  = new Bundle();
								failBundle.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
								failBundle.putString("amount", map.get("amount"));
								startActivity(OperateFeedbackActivity.class, failBundle);
								dialog.dismiss();
							}
						})
						.subscribe(aLong -> p.barcodeOrderQuery(queryMap));
				break;
			case "1"://支付成功
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS);
				b.putString("orderNo", data.getString("order_number"));
				b.putString("orderType", "mobile");
				b.putString("amount", data.getString("amount"));
				b.putString("couponDetail", couponDetail);
				startActivity(OperateFeedbackActivity.class, b);
				finish();
				break;
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
				b.putString("amount", map.get("amount"));
				startActivity(OperateFeedbackActivity.class, b);
				// Here a failed status also finishes this activity.
				finish();
				break;
		}
	}

	@Override
	public void barcodeOrderQueryFailed(String code, String msg) {
		// A failed request (not a failed status) also passes the presenter's message as the
		// "reason" shown on the feedback screen.
		dialog.dismiss();
		Bundle b  = new Bundle();
		b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
		b.putString("amount", map.get("amount"));
		b.putString("reason", msg);
		startActivity(OperateFeedbackActivity.class, b);
	}

	/**
	 * 会员码
	 */
	@Override
	public void memberPaySuccess(JSONObject data) {
		dialog.getArguments().putString("orderNo", data.getString("order_number"));
		Bundle b;
		//扫码支付结果
		switch (data.getString("pay_status")) {
			case "1":
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS);
				b.putString("orderNo", data.getString("order_number"));
				b.putString("orderType", "mobile");
				b.putString("amount", data.getString("amount"));
				b.putString("couponDetail", couponDetail);
				startActivity(OperateFeedbackActivity.class, b);
				break;
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
				dialog.dismiss();
				b  = new Bundle();
				b.putInt("code", OperateFeedbackActivity.RECEIPT_FAILED);
				b.putString("amount", map.get("amount"));
				startActivity(OperateFeedbackActivity.class, b);
				break;
		}
	}
}
