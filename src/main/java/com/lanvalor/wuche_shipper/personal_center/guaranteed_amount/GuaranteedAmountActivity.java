/*
 * Shows two amounts taken from the user-info response and opens the transfer screens with a
 * related amount. Each onResume fetches user info again with no parameters, so the values are
 * current after coming back from a transfer. success stores the parsed data in mData and writes
 * getEnsureFee and getEnsureFeeAmount into the two TextViews. The transfer-in screen receives
 * getBalance and the transfer-out screen receives getEnsureFeeAmount, both under the key "money".
 */
package com.lanvalor.wuche_shipper.personal_center.guaranteed_amount;

import android.view.View;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.personal_center.UserInfoBean;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import butterknife.BindView;

/**
 * 保证金页面
 */
public class GuaranteedAmountActivity extends WCBaseActivity implements BaseView<String> {

	private BasePresenterImpl mPresenter;

	/**
	 * mData stays null until the first successful response; both click branches ignore taps until
	 * then.
	 */
	private UserInfoBean.DataBean mData;

	@BindView(R.id.tv_money1)
	TextView tv_money1;
	@BindView(R.id.tv_money2)
	TextView tv_money2;

	@Override
	protected int getContentViewX() {
		return R.layout.activity_guaranteed_amount;
	}

	@Override
	protected void initView() {
		appBar("保证金");

		mPresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
	}

	@Override
	protected void onResume() {
		super.onResume();

		showDialog();
		mParams.clear();
		mPresenter.getData(UrlContent.USER_INFO_URL, mParams, mHeaders, 200);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
			case R.id.ll_transferInto:
				// Returning early avoids a NullPointerException when the user taps before the
				// first load finishes or after a load has failed.
				if (mData == null)
					return;

				mBundle.clear();
				mBundle.putString("money", mData.getBalance());
				openActivity(TransferIntoActivity.class, mBundle);
				break;

			case R.id.ll_transferOut:
				if (mData == null)
					return;

				mBundle.clear();
				mBundle.putString("money", mData.getEnsureFeeAmount());
				openActivity(TransferOutActivity.class, mBundle);
				break;
		}
	}

	@Override
	public void success(String response) {
		hideDialog();

		mData = JsonUtils.GsonToBean(response, UserInfoBean.class).getData();

		tv_money1.setText(mData.getEnsureFee());
		tv_money2.setText(mData.getEnsureFeeAmount());
	}

	@Override
	public void refresh(String response) {

	}

	@Override
	public void loadMore(String response) {

	}

	@Override
	public void failed(String msg) {
		// On failure only the dialog is hidden; mData keeps its previous value, or stays null.
		hideDialog();
	}

	@Override
	public void others(String response, int action) {

	}

}
