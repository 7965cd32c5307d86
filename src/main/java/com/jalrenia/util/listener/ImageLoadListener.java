/*
 * Glide request listener base that ignores load exceptions; subclasses supply the remaining
 * callbacks.
 */
package com.jalrenia.util.listener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.presenter.target.Target;

public abstract class ImageLoadListener<T> implements Glide.RequestListener<T> {
    @Override
    public void onException(Exception e, T model, Target target) {

    }
}
