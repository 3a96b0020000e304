/*
 * Lets the password screen react once the change succeeds.
 */
package com.elbevex.psb2.setting.view;

public interface UpdatePwdView {

    public void onPasswordChanged();
}
