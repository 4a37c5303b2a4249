/*
 * Plain mutable holder with no logic: the three fields start null and stay so until their setters
 * run, and nothing checks what is stored.
 */
package com.lorvator.overpostermaker.model;

/**
 * One server artwork file: its file name, its category key (the server folder) and its download URL.
 */
public class AllArtWorkData {
    private String name;
    private String key;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
