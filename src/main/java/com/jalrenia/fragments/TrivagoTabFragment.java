/*
 * Base for tab fragments that load content and hold RxJava subscriptions for the life of their
 * view. Each time a view is created, it swaps in a fresh subscription container and calls
 * loadContent with the saved state. It then calls subscribe with the new container so the subclass
 * can register its streams, and finally sizes the progress bar. The container is unsubscribed when
 * the fragment is destroyed. Subclasses also supply the tab position, data check, refresh and
 * cleanup hooks.
 */
package com.jalrenia.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import rx.subscriptions.CompositeSubscription;

public abstract class TrivagoTabFragment extends Fragment {

    /**
     * Replaced on every onViewCreated, so onDestroy only unsubscribes the latest container.
     */
    private CompositeSubscription compositeSubscription;
    private DeviceUtils deviceUtils;

    /**
     * Must be bound before onViewCreated runs, because adjustProgressBarHeight reads and sets its
     * layout params.
     */
    @BindView(R.id.progressBar) public ProgressBar mProgressBar;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When a view is created again, the previous container goes through unsubscribe() before it is
        // replaced.
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
        }
        compositeSubscription = new CompositeSubscription();
        loadContent(savedInstanceState);
        subscribe(compositeSubscription);
        // deviceUtils has to be set before the height adjustment, which asks it for the status bar
        // height.
        initDeviceUtils();
        adjustProgressBarHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }

    public abstract void setTabPosition(int position);
    public abstract boolean hasData();
    public abstract void refreshData();
    public abstract void clearSubscriptions();
    protected abstract void loadContent(Bundle savedInstanceState);
    protected abstract void subscribe(CompositeSubscription compositeSubscription);

    private void initDeviceUtils() {
        deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();
    }

    // Lets the progress bar fill the screen height left below the gallery and the tab bar.
    private void adjustProgressBarHeight() {
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenWidth = size.x;
        int screenHeight = size.y;

        ViewGroup.LayoutParams params = mProgressBar.getLayoutParams();
        // The dimensions are float pixels and are summed before one truncating cast. For example,
        // a 1920 screen height with a 600.5 gallery, a 144 tab bar and a 72 status bar gives 1920
        // - (int) 816.5 = 1920 - 816 = 1104.
        params.height = screenHeight - (int) (
                getResources().getDimension(R.dimen.details_gallery_height) +
                getResources().getDimension(R.dimen.hotel_detail_tabbar_height_48dp) +
                deviceUtils.getStatusBarHeight());
        mProgressBar.setLayoutParams(params);
    }
}
