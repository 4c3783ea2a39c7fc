/*
 * Holds one selection flag, false until set, which SelectHelper reads and writes across a list of
 * items.
 */
package com.dalreno.tyhk.entity.base;

/**
 * A list item that can be selected. The flag is local UI state.
 */
public class BaseSelectBean {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
