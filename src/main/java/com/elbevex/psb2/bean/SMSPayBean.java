package com.elbevex.psb2.bean;

/**
 * SMS payment reply: {code, msg}. Only its arrival is used.
 */
public class SMSPayBean {
}
