/*
 * Holds one File reference, set through its only method.
 */
package com.lorvator.overpostermaker.model;

import java.io.File;

/**
 * One saved poster file.
 */
public class MyCreation {
    private File path;

    public void setPath(File path) {
        this.path = path;
    }
}
