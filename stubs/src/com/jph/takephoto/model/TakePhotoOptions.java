// Stand-in for TakePhoto (com.jph.takephoto): model.TakePhotoOptions.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    /** Whether a taken photo is turned upright by its EXIF orientation. */
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
