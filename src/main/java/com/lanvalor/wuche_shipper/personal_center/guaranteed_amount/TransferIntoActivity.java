/*
 * Sends a transfer-in amount. The screen shows the amount the caller passed as "money", accepts
 * input with at most two decimals, and sends it as "fee" through the presenter's putData to
 * INTO_MONEY_URL. When a reply is parsed, the server message is shown and the screen closes; the
 * caller's onResume then reloads its amounts. On failure the message is shown and the screen stays
 * open.
 */
package com.lanvalor.wuche_shipper.personal_center.guaranteed_amount;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseBean;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import butterknife.BindView;

/**
 * 转入到保证金页面
 */
public class TransferIntoActivity extends WCBaseActivity implements BaseView<String> {

	private BasePresenterImpl mPresenter;

	@BindView(R.id.tv_money)
	TextView tv_money;
	@BindView(R.id.et_intoMoney)
	EditText et_intoMoney;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_transfer_into;
	}

	@Override
	protected void initView() {
		appBar("转入到保证金");

		String money = getIntent().getStringExtra("money");
		tv_money.setText(money);

		// Limits input to 2 decimal places, as for currency amounts.
		setEditText(et_intoMoney, 2);

		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.btn_confirm:
				// Only an empty field is rejected before sending; a value such as "0" passes this
				// check.
				String fee = getETString(et_intoMoney);
				if (TextUtils.isEmpty(fee)) {
					toastShow("请填写转入金额");
					return;
				}

				showDialog();
				mParams.clear();
				mParams.put("fee", fee);
				mPresenter.putData(UrlContent.INTO_MONEY_URL, mParams, mHeaders, 200);
				break;
		}
	}

	@Override
	public void success(String response) {
		hideDialog();

		BaseBean bean = JsonUtils.GsonToBean(response, BaseBean.class);
		toastShow(bean.msg);
		// The screen closes after any parsed reply, whatever its status, once bean.msg has been
		// shown.
		finish();
	}

	@Override
	public void refresh(String response) {

	}

	@Override
	public void loadMore(String response) {

	}

	@Override
	public void failed(String msg) {
		// The entered amount stays in the field, so the user can confirm again without retyping
		// it.
		hideDialog();
		toastShow(msg);
	}

	@Override
	public void others(String response, int action) {

	}

}
