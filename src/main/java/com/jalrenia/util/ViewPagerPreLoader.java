/*
 * Preloads images for items near a pager position through Glide, using a fixed ring of reusable
 * zero-size targets. Subclasses supply the items to load and the request for each. preload walks
 * the items backwards and takes the next target from the ring for each one. cancelAll cancels
 * every target in the ring. The ring holds preLoad targets, so a call that loads more items than
 * that reuses targets from the start of the ring.
 */
package com.jalrenia.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.presenter.target.SimpleTarget;

import java.util.ArrayDeque;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class ViewPagerPreLoader<T> {
    private final Context context;
    private final int preLoad;

    private final PreLoadTargetQueue preloadTargetQueue;


    public ViewPagerPreLoader(Context context, int preLoad) {
        this.context = context;
        this.preLoad = preLoad;
        preloadTargetQueue = new PreLoadTargetQueue(preLoad);

    }

    /**
     * Items come from getItems(position, offset); for three items the requests run for index 2,
     * then 1, then 0.
     */
    public void preload(int position, int offset) {
        List<T> items = getItems(position, offset);
        // load the items in reverse list order
        for(int i = items.size() - 1; i >=0; i--){
            preloadItem(items, i);
        }
    }

    public void cancelAll() {
        // Calling next() preLoad times visits each target once, because every call moves the head
        // to the tail.
        for (int i = 0; i < preLoad; i++) {
            Glide.cancel(preloadTargetQueue.next());
        }
    }

    private void preloadItem(List<T> items, int position) {
        T item = items.get(position);

        // An IllegalArgumentException from building or starting the request is swallowed, so the
        // remaining items still get preloaded.
        try {
            getRequest(item)
                    .asIs()
                    .into(preloadTargetQueue.next())
                    .with(context);
        } catch (IllegalArgumentException ex) {
            // preloading is optional, the image is then just not preloaded
        }
    }

    protected abstract Glide.Request<T> getRequest(T item);

    protected abstract List<T> getItems(int position, int offset);


    private static class PreLoadTargetQueue {
        private final Queue<PreLoadTarget> queue;

        // Constructor
        @SuppressLint("NewApi") //"incompatible" versions are covered with LinkedList
        private PreLoadTargetQueue(int size) {
            // ArrayDeque needs API level 9; older versions fall back to LinkedList.
            if (Build.VERSION.SDK_INT >= 9) {
                queue = new ArrayDeque<PreLoadTarget>(size);
            } else {
                queue = new LinkedList<PreLoadTarget>();
            }
            for (int i = 0; i < size; i++) {
                queue.offer(new PreLoadTarget());
            }
        }


        // retrieve one target from queue
        public PreLoadTarget next() {
            // Rotates the queue: the head is returned and re-queued at the tail, so targets are
            // handed out round-robin and the size stays fixed.
            PreLoadTarget result = queue.poll();
            queue.offer(result);
            return result;
        }
    }

    private static class PreLoadTarget extends SimpleTarget {
        @Override
        protected int[] getSize() {
            // assure that image of preload has size 0
            return new int[]{0, 0};
        }

        /**
         * The loaded bitmap is discarded; the target exists only to drive the load.
         */
        @Override
        public void onImageReady(Bitmap bitmap) {

        }
    }
}
