/*
 * Declares the callback through which an address picker reports a finished choice, handing over
 * the chosen province, city, county and street objects together in one call.
 */
package com.dalreno.tyhk.widget.address.widget;

import com.dalreno.tyhk.widget.address.bean.City;
import com.dalreno.tyhk.widget.address.bean.County;
import com.dalreno.tyhk.widget.address.bean.Province;
import com.dalreno.tyhk.widget.address.bean.Street;

public interface OnAddressSelectedListener {
    /**
     * 地址选择完成回调
     *
     * @param province
     * @param city
     * @param county
     * @param street
     */
    void onAddressSelected(Province province, City city, County county, Street street);
}
