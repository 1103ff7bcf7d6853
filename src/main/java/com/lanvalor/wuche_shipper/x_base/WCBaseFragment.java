package com.lanvalor.wuche_shipper.x_base;

import com.xu.xbase.bases.BasesFragment;

/**
 * Base of the app's tab pages: the progress dialog is the hosting screen's.
 */
public abstract class WCBaseFragment extends BasesFragment {
    /**
     * The host must be a WCBaseActivity, or this throws ClassCastException. mActivity is only set
     * in onCreateView.
     */
    public void showDialog() {
        ((WCBaseActivity) mActivity).showDialog();
    }

    public void hideDialog() {
        ((WCBaseActivity) mActivity).hideDialog();
    }
}
