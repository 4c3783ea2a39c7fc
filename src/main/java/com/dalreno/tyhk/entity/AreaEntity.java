/*
 * An area record that serves as an entry for the address picker through CityInterface. That
 * interface reads name, id and fullName under its own getter names.
 */
package com.dalreno.tyhk.entity;

import com.dalreno.tyhk.widget.address.CityInterface;

public class AreaEntity implements CityInterface {
    private String id;
    private String name;
    private String fullName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    @Override
    public String getCityName() {
        return name;
    }

    @Override
    public String getAreaId() {
        return id;
    }

    @Override
    public String getCityFullName() {
        return fullName;
    }
}
