/*
 * Adds and multiplies doubles through BigDecimals built from Double.toString, then converts back
 * to double. For example, add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004.
 */
package com.norvotia.b.serv.uilts;

import java.math.BigDecimal;

/**
 * 精确的小数运算 (报价合计)
 */
public class Arith {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
