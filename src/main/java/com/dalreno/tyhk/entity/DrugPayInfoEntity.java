/*
 * Data for paying for drugs: the member's address and a registration price, both read-only.
 */
package com.dalreno.tyhk.entity;

public class DrugPayInfoEntity {
    private AddressEntity address;
    private double registerPrice;

    public AddressEntity getAddress() {
        return address;
    }

    public double getRegisterPrice() {
        return registerPrice;
    }
}
