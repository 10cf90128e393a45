package com.quanozo.project.base.event;

/**
 * 支付结果event
 */
public class RayResultEvent {
    /**
     * 支付类型
     */
    public int payResultType;
}
