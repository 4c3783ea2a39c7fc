/*
 * Read-only result of one upload holding two strings; both stay null if the response lacks them.
 */
package com.dalreno.tyhk.entity;

/**
 * An uploaded file: fullUrl to show it, sourcePath to send back to the server.
 */
public class UploadImageEntity {
    private String fullUrl;
    private String sourcePath;

    public String getFullUrl() {
        return fullUrl;
    }

    public String getSourcePath() {
        return sourcePath;
    }
}
