/*
 * Wraps one path behind a getter and setter; it starts null.
 */
package com.lorvator.overpostermaker.model;

/**
 * One device image of the gallery grid.
 */
public class ImageModel {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
