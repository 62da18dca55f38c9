// Stand-in for Android-Image-Cropper 2.x (com.theartofdev.edmodo.cropper), which the registry does not
// serve: the option types the crop screen is built with.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {
    }

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
