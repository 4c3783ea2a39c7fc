/*
 * Read-only id, name and images text for one evaluation entry, filled from outside the class.
 */
package com.dalreno.tyhk.entity;

public class EvaluationBean {
    private String id;
    private String name;
    private String images;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImages() {
        return images;
    }
}
