/*
 * Told of each pick only after AddressSelector has written the tab and opened the next level.
 */
package com.dalreno.tyhk.widget.address;

public interface OnItemClickListener {
    /**
     * @param tabIndex the level the item was picked on: 0 province, 1 city, 2 district
     */
    void itemClick(AddressSelector addressSelector, CityInterface city, int tabIndex);
}
