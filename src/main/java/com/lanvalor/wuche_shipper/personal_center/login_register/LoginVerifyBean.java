package com.lanvalor.wuche_shipper.personal_center.login_register;

import com.xu.xbase.bases.BaseBean;

/**
 * Reply of LOGIN_VERIFY_URL: needImage "0" means the login goes ahead without an image captcha.
 */
public class LoginVerifyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compare with the text "0". Check data for null before the comparison.
         */
        private String needImage;

        public String getNeedImage() {
            return needImage;
        }
    }
}
