/*
 * Grey, contrast 0.7 and +25 brightness merge into one matrix step, so mid grey 128 becomes 153.
 */
package app.edit.effect.quaternary;

import android.content.Context;

import app.edit.core.LookFilter;

// Silver: black and white, soft and light.
public class Filter68 extends LookFilter {

    public Filter68(Context context) {
        super(context);
        saturation(0).contrast(0.7f).brightness(25);
    }
}
