/*
 * Shows each string in the list as one row's tv_address text. The row's modify and delete buttons
 * are registered as child clicks, so the hosting screen's listener can handle them with the row
 * position.
 */
package com.lanvalor.wuche_shipper.personal_center.general_information.shipping_address;

import android.support.annotation.Nullable;

import com.lanvalor.wuche_shipper.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 常用收货地址适配器
 */
public class ShippingAddressAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

	/**
	 * Rows are plain strings (contact, phone and address), shown as they are.
	 */
	public ShippingAddressAdapter(@Nullable List<String> data) {
		super(R.layout.item_shipping_address, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, String item) {
		// Recycled rows are bound again, so the child-click registration is repeated on every
		// bind.
		helper.addOnClickListener(R.id.tv_modify).addOnClickListener(R.id.tv_delete);
		helper.setText(R.id.tv_address, item);
	}

}
