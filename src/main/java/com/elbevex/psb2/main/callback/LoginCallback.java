/*
 * Single-method callback that hands a login response to its implementer.
 */
package com.elbevex.psb2.main.callback;

import com.elbevex.psb2.bean.LoginBean;

public interface LoginCallback {

    void onLoginResult(LoginBean loginBean);

}
