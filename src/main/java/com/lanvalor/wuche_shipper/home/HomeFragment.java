/*
 * Handles the home tab's four entries inside MainActivity. Releasing a source needs a login and
 * then a passed certification, checked through MainActivity's loginAuthentication and
 * clickToJudge; each opens its own screen and returns true to stop the tap. The message list needs
 * only a login, while the freight index and the locally kept push records open without checks.
 */
package com.lanvalor.wuche_shipper.home;

import android.view.View;

import com.lanvalor.wuche_shipper.MainActivity;
import com.lanvalor.wuche_shipper.R;
import com.lanvalor.wuche_shipper.home.freight_index.FreightIndexActivity;
import com.lanvalor.wuche_shipper.home.message.MessageActivity;
import com.lanvalor.wuche_shipper.home.message.MessageTwoActivity;
import com.lanvalor.wuche_shipper.home.send_goods.ReleaseSourceActivity;
import com.xu.xbase.bases.BasesFragment;

/**
 * 功能：首页：发布货源、通知消息、运价指数、推送记录
 */
public class HomeFragment extends BasesFragment {

    private MainActivity mMainActivity;

    public static HomeFragment getInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {
        // The cast assumes the host is MainActivity, since the checks below call its methods.
        mMainActivity = (MainActivity) mActivity;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_releaseSource://发布货源
                if (mMainActivity.loginAuthentication()) return;
                // Order matters: a logged-out user is sent to login, not to certification.
                if (mMainActivity.clickToJudge()) return;
                openActivity(ReleaseSourceActivity.class);
                break;
            case R.id.ll_message://通知消息
                if (mMainActivity.loginAuthentication()) return;
                openActivity(MessageActivity.class);
                break;
            case R.id.ll_freightIndex://运价指数
                openActivity(FreightIndexActivity.class);
                break;
            case R.id.ll_pushMessage://推送记录: the pushes kept on this phone
                openActivity(MessageTwoActivity.class);
                break;
        }
    }
}
