/*
 * Contract through which a password-reset result, and a sent-code reply together with its phone
 * number, reach the screen.
 */
package com.elbevex.psb2.main.callback;

import com.elbevex.psb2.bean.ForgetPwdBean;
import com.elbevex.psb2.bean.ForgetPwdGetCodeBean;

public interface ForgetPwdView {

    void onResetResult(ForgetPwdBean forgetPwdBean);

    void onCodeSent(ForgetPwdGetCodeBean forgetPwdGetCodeBean, String phone);

}
