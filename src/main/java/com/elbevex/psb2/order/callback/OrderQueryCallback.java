/*
 * Delivers an order query result as an OrderQueryBean, or an error message on failure.
 */
package com.elbevex.psb2.order.callback;

import com.elbevex.psb2.bean.OrderQueryBean;

public interface OrderQueryCallback {
    void onQueryResult(OrderQueryBean data);

    void onQueryError(String errorMessage);
}
