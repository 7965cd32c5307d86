/*
 * Shows one bookmark row with the hotel image, name, city and star rating, plus an overflow icon
 * that opens a popup menu of remove and share actions. The constructor builds the popup once per
 * holder and anchors it to the overflow icon. bind then rewires the row click and the menu
 * callback to the bookmark just bound, so a recycled holder reports actions for its current
 * bookmark. Actions leave the holder only through a BookmarkActionListener; while that is unset,
 * clicks do nothing. setShowsProgressBar swaps the overflow icon for a progress bar in the same
 * place.
 */
package com.jalrenia.memberarea.adapters.viewholders;

import android.content.Context;
import android.support.v7.view.SupportMenuInflater;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jalrenia.R;
import com.jalrenia.memberarea.network.search.models.Bookmark;
import com.jalrenia.trivagoui.button.RobotoTextView;
import com.jalrenia.ui.views.StarView;
import com.jalrenia.util.ListRecyclerViewAdapterViewHolder;

/**
 * ListRecyclerViewAdapterViewHolder for the BookmarksRecyclerViewAdapter
 */
public class BookmarksRecyclerViewAdapterViewHolder extends ListRecyclerViewAdapterViewHolder<Bookmark> {

    @BindView(R.id.boomarkImageView)
    ImageView mImage;
    @BindView(R.id.bookmarkHotelName)
    RobotoTextView mHotelName;
    @BindView(R.id.bookmarkCityName)
    RobotoTextView mCityName;
    @BindView(R.id.bookmarkOverflowImageView)
    ImageView mOverflow;
    @BindView(R.id.bookmarkOverflowProgressBar)
    ProgressBar mProgressBar;

    /**
     * Built over itemView in the constructor; each bind passes it the hotel category.
     */
    private final StarView mStars;
    private final MenuBuilder mMenuBuilder;
    private final MenuPopupHelper mMenuPopupHelper;
    private final Context mContext;
    /**
     * Not final and may be null; both click paths check it before use, and the adapter sets it
     * right after construction.
     */
    private BookmarkActionListener mBookmarkActionListener;

    public BookmarksRecyclerViewAdapterViewHolder(ViewGroup parent, int itemLayoutId, Context context) {
        super(parent, itemLayoutId);
        mContext = context;
        mStars = new StarView(itemView, parent.getContext());
        mMenuBuilder = new MenuBuilder(parent.getContext());
        // The popup is anchored to the overflow icon and shows the items held in mMenuBuilder,
        // which are inflated just below.
        mMenuPopupHelper = new MenuPopupHelper(parent.getContext(), mMenuBuilder, mOverflow);
        mMenuPopupHelper.setForceShowIcon(true);
        SupportMenuInflater menuInflater = new SupportMenuInflater(parent.getContext());
        menuInflater.inflate(R.menu.menu_favorites_popup, mMenuBuilder);
        // Only opens the popup; what a chosen item does is decided by the callback that bind
        // installs.
        mOverflow.setOnClickListener(view -> {
             mMenuPopupHelper.show();
        });
    }

    public void setBookmarkActionListener(BookmarkActionListener bookmarkActionListener) {
        this.mBookmarkActionListener = bookmarkActionListener;
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden view's space, so the row layout does not shift
     * when toggling.
     */
    public void setShowsProgressBar(boolean showsProgressBar) {
        if (showsProgressBar) {
            mProgressBar.setVisibility(View.VISIBLE);
            mOverflow.setVisibility(View.INVISIBLE);
        } else {
            mProgressBar.setVisibility(View.INVISIBLE);
            mOverflow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bind(final Bookmark bookmark) {
        // Replaced on every bind so the lambda captures the bookmark now shown; the listener is
        // read at click time, so one set after binding still receives the click.
        itemView.setOnClickListener(view -> {
            if (mBookmarkActionListener != null) {
                mBookmarkActionListener.onBookmarkSelected(bookmark);
            }
        });

        mHotelName.setText(bookmark.hotel.name);
        mCityName.setText(bookmark.hotel.city);
        mStars.showStars(bookmark.hotel.category);
        // Glide loads the image asynchronously into mImage, using the context passed to the
        // constructor.
        Glide.with(mContext).load(bookmark.hotel.imageUrl).into(mImage);

        // The single MenuBuilder's callback is overwritten on each bind, so remove and share act
        // on the bookmark currently shown.
        mMenuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }

            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if (mBookmarkActionListener != null) {
                    // Items other than remove and share are ignored.
                    if (item.getItemId() == R.id.menuRemoveBookmark) {
                        mBookmarkActionListener.onRemoveBookmark(bookmark);
                    } else if (item.getItemId() == R.id.menuShareBookmark) {
                        mBookmarkActionListener.onShareBookmark(bookmark);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Implemented outside this holder; each method receives the bookmark of the row that was acted
     * on.
     */
    public interface BookmarkActionListener {
        void onShareBookmark(Bookmark bookmark);
        void onBookmarkSelected(Bookmark bookmark);
        void onRemoveBookmark(Bookmark bookmark);
    }
}
