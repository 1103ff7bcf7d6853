/*
 * Loads one invoice by its code and shows the invoice summary together with the list of its detail
 * lines. A single request with code 200 is sent from initView. success then fills the RecyclerView
 * from the detail list and four text views from the invoice object, and failed shows the message.
 * The refresh, loadMore and others callbacks do nothing here.
 */
package com.lanvalor.wuche_shipper.personal_center.data_statistics.invoice_list;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.common.UrlContent;
import com.lanvalor.wuche_shipper.tool.BasePresenterImpl;
import com.lanvalor.wuche_shipper.x_base.WCBaseActivity;
import com.xu.xbase.bases.BaseModelImpl;
import com.xu.xbase.bases.BaseView;
import com.xu.xbase.tools.JsonUtils;

import java.util.List;

/**
 * 开票信息
 */

public class InvoicingInfoActivity extends WCBaseActivity implements BaseView<String> {

    /**
     * Filled by InvoicingInfoActivity_ViewBinding before initView runs.
     */
    RecyclerView recyclerView;
    TextView tv_taxRegistrationNumber;
    TextView tv_invoiceAmount;
    TextView tv_invoiceTitle;
    TextView tv_freightAmount;

    @Override
    protected int getContentViewX() {
        return R.layout.activity_invoicing_info;
    }

    @Override
    protected void initView() {
        appBar("发票详情");

        setRecycleViewLayoutManager(recyclerView);

        // The code is put into the extras by the list screen under the key "code". It is null if
        // the screen is opened without it.
        String code = getIntent().getStringExtra("code");
        BasePresenterImpl basePresenter = new BasePresenterImpl(this, this, new BaseModelImpl());
        showDialog();
        mParams.clear();
        mParams.put("code", code);
        // The only request this screen sends; it uses no paging parameters.
        basePresenter.getData(UrlContent.INVOICE_INFO_URL, mParams, mHeaders, 200);
    }

    @Override
    public void success(String result) {
        hideDialog();
        InvoicingInfoBean invoicingInfoBean = JsonUtils.GsonToBean(result, InvoicingInfoBean.class);
        List<InvoicingInfoBean.DetailListBean> detailList = invoicingInfoBean.getData().getDetailList();
        // A new adapter is built on each success and replaces any earlier one.
        InvoicingInfoAdapter invoicingInfoAdapter = new InvoicingInfoAdapter(detailList);
        recyclerView.setAdapter(invoicingInfoAdapter);

        InvoicingInfoBean.InvoiceBean invoice = invoicingInfoBean.getData().getInvoice();
        tv_taxRegistrationNumber.setText(invoice.getInvoiceNumber());
        // Both amounts are joined to the "¥ " prefix exactly as returned, without the two-place
        // rounding used on the list screen.
        tv_invoiceAmount.setText("¥ " + invoice.getInvoiceAmount());
        tv_invoiceTitle.setText(invoice.getInvoiceTitle());
        tv_freightAmount.setText("¥ " + invoice.getFreightAmount());
    }

    @Override
    public void failed(String msg) {
        hideDialog();
        toastShow(msg);
    }

    @Override
    public void others(String result, int code) {

    }

    @Override
    public void refresh(String result) {

    }

    @Override
    public void loadMore(String result) {

    }
}
