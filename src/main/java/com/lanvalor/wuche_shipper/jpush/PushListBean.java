/*
 * Wraps the list of push messages under the key pushJson; the list stays null until set.
 */
package com.lanvalor.wuche_shipper.jpush;

import java.util.List;

/**
 * 功能：本地保存的推送列表（SP "message_key"）
 */
public class PushListBean {

    private List<PushBean> pushJson;

    public List<PushBean> getPushJson() {
        return pushJson;
    }

    public void setPushJson(List<PushBean> pushJson) {
        this.pushJson = pushJson;
    }
}
