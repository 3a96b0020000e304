/*
 * Adds two Doubles through their decimal string forms, so 0.1 + 0.2 gives 0.3 rather than
 * 0.30000000000000004.
 */
package com.elbevex.psb2.util;

import java.math.BigDecimal;

/**
 * 管理与数字处理相关
 * 
 */
public class NumberUtils {
    /**
     * 精确的加法运算
     */
    public static Double add(Double d1, Double d2) {
        BigDecimal b1 = new BigDecimal(d1.toString());
        BigDecimal b2 = new BigDecimal(d2.toString());
        return new Double(b1.add(b2).doubleValue());
    }

}
