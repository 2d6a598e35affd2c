/*
 * Stand-in for Glide's RequestOptions: the fit-centre option the app asks for.
 */
package com.bumptech.glide.request;

public class RequestOptions {
    public boolean fitCenter;

    public RequestOptions fitCenter() {
        fitCenter = true;
        return this;
    }
}
