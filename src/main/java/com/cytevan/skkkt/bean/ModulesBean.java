/*
 * Read-only home module data with an image path, a link target and a code, exposed through getters
 * only.
 */
package com.cytevan.skkkt.bean;

/**
 * 首页运营位中的一个模块
 */
public class ModulesBean {
    //图片路径，前面需拼上 modules_domain
    private String moduleImg;
    private String targetLink;
    //"10" 为签到
    private String moduleCode;

    public String getModuleImg() {
        return moduleImg;
    }

    public String getTargetLink() {
        return targetLink;
    }

    public String getModuleCode() {
        return moduleCode;
    }
}
