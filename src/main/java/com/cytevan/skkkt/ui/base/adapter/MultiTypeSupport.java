/*
 * Lets a caller choose each row's layout id from its item and position.
 */
package com.cytevan.skkkt.ui.base.adapter;

/**
 * 多种条目布局：按数据返回布局id
 */
public interface MultiTypeSupport<T> {
    int getLayoutId(T item, int position);
}
