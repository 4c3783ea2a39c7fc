/*
 * Immutable name and content pair, set once in the constructor; nothing can change it afterwards.
 */
package com.dalreno.tyhk.entity;

public class DrugInfoParametersEntity {
    private String name;
    private String content;

    public DrugInfoParametersEntity(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
