/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package com.elbevex.psb2.order.view;

public interface MarkerView {
}
