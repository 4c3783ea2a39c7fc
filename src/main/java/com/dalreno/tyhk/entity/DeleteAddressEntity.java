/*
 * Immutable event that carries the id of a deleted address; the constructor is its only writer.
 */
package com.dalreno.tyhk.entity;

/**
 * Posted on RxBus when an address is deleted.
 */
public class DeleteAddressEntity {
    private String addressId;

    public DeleteAddressEntity(String addressId) {
        this.addressId = addressId;
    }

    public String getAddressId() {
        return addressId;
    }
}
