/*
 * Holds one album row's data, set once in the constructor and only read afterwards.
 */
package com.velriren.imagepick;

/**
 * A row of the album list: the folder path (or the label of the recent photos), how many images
 * it holds and the path of the first one.
 */
public class PhotoAlbumItem {
    private String pathName;
    private int fileCount;
    /**
     * May be null; the album adapter then shows no image for the row.
     */
    private String firstImagePath;

    public PhotoAlbumItem(String pathName, int fileCount, String firstImagePath) {
        this.pathName = pathName;
        this.fileCount = fileCount;
        this.firstImagePath = firstImagePath;
    }

    public String getPathName() {
        return pathName;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }
}
