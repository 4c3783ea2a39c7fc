/*
 * Read-only id and name of one comment tag, with no setters.
 */
package com.dalreno.tyhk.entity;

public class CommentTagEntity {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
