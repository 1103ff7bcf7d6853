package com.lanvalor.wuche_shipper.personal_center.login_register;

/**
 * The registration form's data; RegisterActivity creates it and reads nothing from it.
 */
public class RegisterBean {
}
