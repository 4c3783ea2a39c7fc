/*
 * Serializable wrapper around one String, drugPy, set through the constructor or setter and read
 * back by its getter.
 */
package com.dalreno.tyhk.entity;

import java.io.Serializable;

public class SearchKey implements Serializable {
    private String drugPy;

    public SearchKey(String drugPy) {
        this.drugPy = drugPy;
    }

    public String getDrugPy() {
        return drugPy;
    }

    public void setDrugPy(String drugPy) {
        this.drugPy = drugPy;
    }
}
