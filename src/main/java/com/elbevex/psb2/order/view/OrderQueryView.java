/*
 * Receives the OrderQueryBean returned by an order query.
 */
package com.elbevex.psb2.order.view;

import com.elbevex.psb2.bean.OrderQueryBean;

public interface OrderQueryView {
    void onOrderQueried(OrderQueryBean data);
}
