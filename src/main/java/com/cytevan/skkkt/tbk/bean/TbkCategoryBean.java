/*
 * Holds a category's id and name, exposed through getters only, with no setters.
 */
package com.cytevan.skkkt.tbk.bean;

/**
 * 淘宝客商品分类
 */
public class TbkCategoryBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
