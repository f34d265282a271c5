package com.cytevan.skkkt.ui.base;

/**
 * 与BaseActivity相同的界面基类(标题栏字段、initView/initData、返回、EventBus注册)
 */
public class BaseNoActivity extends BaseActivity {
}
