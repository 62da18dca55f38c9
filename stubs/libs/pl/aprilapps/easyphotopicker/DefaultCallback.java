// Stand-in for EasyImage 1.x (pl.aprilapps.easyphotopicker), which the registry does not serve: the
// callback a screen overrides to receive the picked pictures.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {
    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }
}
