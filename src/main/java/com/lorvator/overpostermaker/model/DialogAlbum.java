/*
 * Plain holder with public fields and no constructor logic; every field, pathlist included, starts
 * null until a caller assigns it.
 */
package com.lorvator.overpostermaker.model;

import java.util.ArrayList;

/**
 * One device image folder (MediaStore bucket) of the album grid.
 */
public class DialogAlbum {
    public String bucket_id;
    public String foldername;
    public String coverThumb;
    public String folderPath;
    public String id;
    public ArrayList<String> pathlist;
}
