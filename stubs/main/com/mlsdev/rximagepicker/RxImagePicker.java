/*
 * Stand-in for RxImagePicker (not served here). One picker for the app: the caller stores a fresh
 * subject on it and starts HiddenActivity, which emits the picked image's Uri on that subject.
 */
package com.mlsdev.rximagepicker;

import android.content.Context;
import android.net.Uri;

import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    private static RxImagePicker instance;

    public Context context;
    public PublishSubject<Uri> publishSubject;

    public static synchronized RxImagePicker with(Context context) {
        if (instance == null) {
            instance = new RxImagePicker();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    void onImagePicked(Uri uri) {
        if (publishSubject != null) {
            publishSubject.onNext(uri);
            publishSubject.onComplete();
        }
    }
}
