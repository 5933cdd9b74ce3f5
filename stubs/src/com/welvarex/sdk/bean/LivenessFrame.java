package com.welvarex.sdk.bean;

/**
 * One picture taken during liveness detection (JPEG bytes). Part of the stand-in for the LinkFace
 * liveness SDK, which no registry serves.
 */
public class LivenessFrame {

    private final byte[] image;

    public LivenessFrame(byte[] image) {
        this.image = image;
    }

    public byte[] getImage() {
        return image;
    }
}
