/*
 * Holds one album's folder, name and cover path, with a photo count that starts at zero and grows
 * by one on each increaseCount call.
 */
package com.torrorio.lib.media.album;

public class Album {
    public final String folder;
    public final String name;
    public final String cover;
    private int photoCount;

    public Album(String folder, String name, String cover) {
        this.folder = folder;
        this.name = name;
        this.cover = cover;
    }

    public void increaseCount() {
        photoCount++;
    }

    public int getPhotoCount() {
        return photoCount;
    }
}
