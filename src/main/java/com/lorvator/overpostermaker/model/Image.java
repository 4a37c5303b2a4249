/*
 * Holds a single public path, null until assigned.
 */
package com.lorvator.overpostermaker.model;

/**
 * One image of a device album; path is its file path.
 */
public class Image {
    public String path;
}
