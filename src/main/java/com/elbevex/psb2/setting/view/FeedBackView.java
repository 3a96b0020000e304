/*
 * Lets the feedback screen react once feedback is accepted.
 */
package com.elbevex.psb2.setting.view;

public interface FeedBackView {

    public void onFeedbackSent();
}
