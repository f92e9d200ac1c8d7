/*
 * Gives the multiple picker's album list its own adapter type while every row behaviour comes
 * unchanged from PhotoAlbumSingleAdapter.
 */
package com.velriren.imagepick;

import android.content.Context;

import java.util.ArrayList;

/**
 * The album list of the multiple picker: its rows are those of the single picker.
 */
public class PhotoAlbumlMultipleAdapter extends PhotoAlbumSingleAdapter {

    public PhotoAlbumlMultipleAdapter(Context context, ArrayList<PhotoAlbumItem> list) {
        super(context, list);
    }
}
