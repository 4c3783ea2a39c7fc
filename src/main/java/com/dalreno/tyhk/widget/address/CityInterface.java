/*
 * Contract for each list entry; AddressSelector itself only calls getCityName, for both rows and
 * tab text.
 */
package com.dalreno.tyhk.widget.address;

/**
 * One entry of a level in AddressSelector.
 */
public interface CityInterface {
    /**
     * 列表中显示的名称
     */
    String getCityName();

    String getAreaId();

    String getCityFullName();
}
