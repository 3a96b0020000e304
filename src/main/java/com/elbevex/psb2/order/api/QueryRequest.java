/*
 * Declares a MessageHelper subclass that adds no members of its own.
 */
package com.elbevex.psb2.order.api;

import com.elbevex.psb2.base.MessageHelper;

public class QueryRequest extends MessageHelper {

}
