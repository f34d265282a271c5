package com.cytevan.skkkt.bean;

/**
 * 绑定信息（MyFragment 中只声明了该类型的字段）
 */
public class BindBean {
}
