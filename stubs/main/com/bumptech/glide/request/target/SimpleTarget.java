/*
 * Stand-in for Glide's SimpleTarget: receives the loaded resource at the size it asks for.
 */
package com.bumptech.glide.request.target;

import com.bumptech.glide.request.transition.Transition;

public abstract class SimpleTarget<Z> {
    public final int width;
    public final int height;

    public SimpleTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);
}
