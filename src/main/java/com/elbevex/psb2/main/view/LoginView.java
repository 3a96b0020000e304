/*
 * Operations a login presenter drives on its screen: showing a login result and opening the main
 * or forgot-password screen.
 */
package com.elbevex.psb2.main.view;

import com.elbevex.psb2.bean.LoginBean;

public interface LoginView {

    /**
     * 显示登录结果
     * @param loginBean
     */
    void showLoginResult(LoginBean loginBean);

    /**
     * 跳转到首页
     */
    void openMainPage();

    void openForgetPassword();

}
