package com.example.ckpenep.slots.models;

/**
 * One symbol on a reel: its place in the reel's list and the drawable it shows.
 */
public class Slot {
    private int id;
    private int imageId;

    public Slot(int id, int imageId) {
        this.id = id;
        this.imageId = imageId;
    }

    public int getImageId() {
        return imageId;
    }
}
