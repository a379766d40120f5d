/*
 * Mutable description of one media folder: its name, path, thumbnail, last-modified time, and the
 * file and subfolder entries added to it. Entries are stored as strings in two raw ArrayLists
 * created empty in the constructor, so the counts start at zero and the list getters never return
 * null.
 */
package com.garretra.camera.settings;

import java.util.ArrayList;

public class MediaFolder {
    /**
     * Raw ArrayLists; addFile and addSubfolder put only strings in them, but nothing else
     * restricts their element type.
     */
    private ArrayList files;
    private ArrayList subfolders;
    private String thumbnail;
    private String name;
    private String path;
    private long lastModified;

    public MediaFolder() {
        // Created here so addFile, addSubfolder and getFileCount work on a new folder without a
        // null check.
        files = new ArrayList();
        subfolders = new ArrayList();
    }

    public int getFileCount() {
        return files.size();
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void addFile(String file) {
        // No duplicate check: adding the same path twice stores it twice and raises getFileCount
        // by two.
        files.add(file);
    }

    public String getPath() {
        return path;
    }

    public void addSubfolder(String subfolder) {
        subfolders.add(subfolder);
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Returns the internal list itself, so a caller's add or remove changes this folder's contents
     * and its file count.
     */
    public ArrayList getFiles() {
        return files;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList getSubfolders() {
        return subfolders;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }
}
