/*
 * Holds a layout mode string and its module list; only getters are declared, with no setters or
 * constructor.
 */
package com.cytevan.skkkt.main.model;

import com.cytevan.skkkt.bean.ModulesBean;

import java.util.List;

/**
 * 首页运营位；layoutMode "1" 标题图，"2" 轮播或单图，"6" 2/3/4 张图
 */
public class OperationEntity {
    private String layoutMode;
    private List<ModulesBean> modules;

    public String getLayoutMode() {
        return layoutMode;
    }

    public List<ModulesBean> getModules() {
        return modules;
    }
}
