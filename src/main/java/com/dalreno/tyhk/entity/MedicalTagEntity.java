/*
 * Read-only single name for one medical tag, with no setters.
 */
package com.dalreno.tyhk.entity;

public class MedicalTagEntity {
    private String name;

    public String getName() {
        return name;
    }
}
