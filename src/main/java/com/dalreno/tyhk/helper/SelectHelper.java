/*
 * Reads and sets the select flag of BaseSelectBean items in a list; every method treats a null
 * list as empty, and none changes the order of the list.
 */
package com.dalreno.tyhk.helper;

import com.dalreno.tyhk.entity.base.BaseSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表选中项工具
 */
public class SelectHelper {

    /**
     * 第一个选中项，没有则为 null
     */
    public static <T extends BaseSelectBean> T getSelectBean(List<T> list) {
        if (list != null) {
            for (T t : list) {
                if (t.isSelect()) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * Returns a new list in the original order; it is empty, never null, when nothing is selected.
     */
    public static <T extends BaseSelectBean> List<T> getSelectBeans(List<T> list) {
        List<T> selected = new ArrayList<>();
        if (list != null) {
            for (T t : list) {
                if (t.isSelect()) {
                    selected.add(t);
                }
            }
        }
        return selected;
    }

    /**
     * Sets every item to the same value; for example, false clears all selections.
     */
    public static <T extends BaseSelectBean> void selectAllSelectBeans(List<T> list, boolean select) {
        if (list != null) {
            for (T t : list) {
                t.setSelect(select);
            }
        }
    }
}
