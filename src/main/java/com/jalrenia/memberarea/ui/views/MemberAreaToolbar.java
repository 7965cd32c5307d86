/*
 * Inflates a custom title and close label into a support Toolbar and exposes back, close and
 * logout clicks as public PublishSubjects. setUp wires the listeners, reads an optional title
 * resource and applies the ACTIVITY style. applyStyle picks the navigation icon and close label
 * visibility, then rebuilds the menu and reapplies the stored logout visibility. Because of this,
 * a choice made through setShowLogoutOption lasts across later style changes.
 */
package com.jalrenia.memberarea.ui.views;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

import java.io.Serializable;

import rx.subjects.PublishSubject;

public class MemberAreaToolbar extends Toolbar {

    /**
     * Serializable, so a chosen style can be stored in a Bundle or an Intent extra.
     */
    public enum ToolbarStyle implements Serializable {
        ACTIVITY, DRAWER, DIALOG_ACTIVITY
    }

    /**
     * A PublishSubject delivers only to its current subscribers, so clicks made before anyone
     * subscribes are dropped.
     */
    public final PublishSubject<View> onBackPressedSubject = PublishSubject.create();
    public final PublishSubject<MenuItem> onLogoutPressedSubject = PublishSubject.create();
    public final PublishSubject<View> onClosePressedSubject = PublishSubject.create();

    @BindView(R.id.memberAreaToolbarTitleTextView)
    protected RobotoTextView mTitleTextView;
    @BindView(R.id.memberAreaToolbarCloseTextView)
    protected RobotoTextView mCloseTextView;

    private boolean mShowLogoutOption;

    public MemberAreaToolbar(Context context) {
        super(context);
        setUp(null);
    }

    public MemberAreaToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(attrs);
    }

    public MemberAreaToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(attrs);
    }

    /**
     * A null style does nothing. Any other style also clears and re-inflates the menu.
     */
    public void applyStyle(ToolbarStyle toolbarStyle) {
        if (toolbarStyle != null) {
            switch (toolbarStyle) {
                case ACTIVITY:
                    setNavigationIcon(R.drawable.ic_arrow_left_dark);
                    mCloseTextView.setVisibility(View.GONE);
                    break;
                case DRAWER:
                    setNavigationIcon(null);
                    mCloseTextView.setVisibility(View.GONE);
                    break;
                case DIALOG_ACTIVITY:
                    setNavigationIcon(null);
                    mCloseTextView.setVisibility(View.VISIBLE);
                    break;
            }

            // Clearing first keeps a repeated applyStyle from adding a second copy of the menu
            // items.
            getMenu().clear();
            inflateMenu(R.menu.menu_member_area);
            // The fresh menu has its XML default visibility, so the stored flag is applied again.
            setShowLogoutOption(mShowLogoutOption);
        }
    }

    public void setShowLogoutOption(boolean showLogoutOption) {
        MenuItem logoutItem = getMenu().findItem(R.id.menuLogout);
        // When the menu has no logout item, only the flag is stored, and the next applyStyle
        // applies it.
        if (logoutItem != null) {
            logoutItem.setVisible(showLogoutOption);
        }
        mShowLogoutOption = showLogoutOption;
    }

    /**
     * Private Methods
     */

    private void setUp(AttributeSet attrs) {
        inflate(getContext(), R.layout.toolbar_member_area, this);
        ButterKnife.bind(this);

        // The subjects receive the clicked view, or the clicked menu item for logout.
        setNavigationOnClickListener(onBackPressedSubject::onNext);
        mCloseTextView.setOnClickListener(onClosePressedSubject::onNext);
        setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.menuLogout) {
                onLogoutPressedSubject.onNext(menuItem);
            }
            // Returns false for every item, so each click is reported as unhandled.
            return false;
        });

        setBackgroundResource(R.drawable.toolbar_background);

        if (attrs != null) {
            // Only a resource reference sets the title; a literal android:text value returns 0 and
            // is ignored.
            int titleRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0);
            if (titleRes != 0) {
                mTitleTextView.setText(getContext().getString(titleRes));
            }
        }

        // Also inflates the menu. mShowLogoutOption is still false at this point, so the logout
        // item starts hidden.
        applyStyle(ToolbarStyle.ACTIVITY);
    }
}
