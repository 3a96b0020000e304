/*
 * Delivers an AlreadyPaidBean result together with an ArrayList of OrderInfo entries, or an error
 * message string when loading the list fails.
 */
package com.elbevex.psb2.order.callback;

import com.elbevex.psb2.bean.AlreadyPaidBean;
import com.elbevex.psb2.bean.OrderInfo;

import java.util.ArrayList;

public interface OrderListCallback {
    void onAlreadyPaidOrders(AlreadyPaidBean data, ArrayList<OrderInfo> localOrders);
    void onListError(String errorMessage);
}
