package app.bratetia.blureffect;

/**
 * Share screen for a picture picked in "My creations". It takes the path in the
 * "imageSaveLocation" extra and shows and shares it exactly as bluFinishedWork does.
 */
public class bluShareActivity extends bluFinishedWork {
}
