package com.theartofdev.edmodo.cropper;

/** Stand-in for Android-Image-Cropper (served by no registry): only the guideline setting its callers name. */
public class CropImageView {

    /** When the crop window's guidelines show; this stand-in crops without a window. */
    public enum Guidelines {
        ON
    }
}
