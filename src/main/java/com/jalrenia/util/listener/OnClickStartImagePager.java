/*
 * Click listener that puts its stored image index into the pager's extras bundle and starts the
 * image pager activity from the context it was given.
 */
package com.jalrenia.util.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalrenia.activities.ImagePagerActivity;
import com.jalrenia.activities.extras.ImagePagerActivityExtras;

/**
 * Opens the full-screen image pager at the tapped image.
 */
public class OnClickStartImagePager implements View.OnClickListener {

    private final int imageIndex;
    private final Context context;

    /**
     * The context must be able to start activities directly, such as an Activity, because no
     * new-task flag is added.
     */
    public OnClickStartImagePager(int imageIndex, Context context) {
        this.imageIndex = imageIndex;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        ImagePagerActivityExtras extras = new ImagePagerActivityExtras();
        extras.imageIndex = imageIndex;
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtras(extras.buildBundle());
        context.startActivity(intent);
    }
}
