package com.jalrenia.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrenia.util.HockeyUtil;
import com.jalrenia.util.glide.CircleTransform;
import com.jalrenia.youzhan.R;

/**
 * This view is shown for the simplified HomepageView. It represents the logged in state.
 * It therefore contains a member image (think profile pic) and a user name.
 * In case of a not logged in state we show the
 * Member Area Icon instead with no text.
 * Check the layout file for more information on this: "ma_login_state_view.xml"
 */
public class MALoginStateView extends LinearLayout
{
    /**
     * The generated binder fills these fields in initView. Each id must exist in
     * ma_login_state_view or binding throws.
     */
    @BindView(R.id.simplifiedHomepageDummyUserImage)
    ImageView mDummyImage;
    @BindView(R.id.simplifiedHomepageUserImage)
    ImageView mUserImage;
    @BindView(R.id.simplifiedHomepageUserName)
    TrivagoTextView mUsername;
    @BindView(R.id.simplifiedHomepageMemberAreaIcon)
    ImageView mMemberAreaIcon;
    @BindView(R.id.simplifiedHomepageLoadingIndicator)
    ProgressBar mProgressBar;

    public MALoginStateView(Context context)
    {
        this(context, null);
    }

    public MALoginStateView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public MALoginStateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MALoginStateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView()
    {
        // Inflating into this view must come before ButterKnife.bind, because the bound ids are
        // looked up among the inflated children.
        inflate(getContext(), R.layout.ma_login_state_view, this);
        ButterKnife.bind(this);

        setSaveEnabled(true);

        setOrientation(HORIZONTAL);
    }

    /**
     * Sets the username for the view
     */
    public void setUsername(String userName)
    {
        mUsername.setText(userName);
    }

    /**
     * Loads the given image url and applies the circle transform to it.
     * If loading fails, the dummy image or the member area icon is shown, depending on showDummy.
     */
    public void loadUserImage(String userImageUrl, boolean showDummy)
    {
        // Both callbacks only switch visibility. Returning false from them leaves Glide to deliver
        // the image or error to mUserImage as usual.
        Glide.with(getContext()).load(userImageUrl).listener(new RequestListener<String, GlideDrawable>()
        {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
            {
                if (showDummy)
                {
                    showDummyState();
                }
                else
                {
                    showMemberAreaIcon();
                }

                // A null exception is tracked with an empty message rather than failing on
                // getMessage.
                HockeyUtil.trackEvent("UserImageException", e != null ? e.getMessage() : "");

                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
            {
                // animate transition to user state
                showUserState();
                return false;
            }
        }).transform(new CircleTransform(getContext())).into(mUserImage);
    }

    /**
     * Should be called to indicate that we are currently loading something.
     * This hides the other elements (like user image, user name and ma icon) for the time
     * being and shows the loading indicator.
     */
    public void showProgress()
    {
        // Every show method starts from hideAllViews, so only the views of one state are visible
        // at a time.
        hideAllViews();
        mProgressBar.setVisibility(VISIBLE);
    }

    /**
     * Shows the MA Icon
     */
    public void showMemberAreaIcon()
    {
        hideAllViews();
        mMemberAreaIcon.setVisibility(VISIBLE);
    }

    /**
     * Hides all views - should be called as a clear-all method.
     */
    private void hideAllViews()
    {
        mMemberAreaIcon.setVisibility(GONE);
        mProgressBar.setVisibility(GONE);
        mDummyImage.setVisibility(GONE);
        mUserImage.setVisibility(GONE);
        mUsername.setVisibility(GONE);
    }

    /**
     * Hides all other views and sets the visibilities of user image and user name.
     */
    private void showUserState()
    {
        hideAllViews();

        mUserImage.setVisibility(VISIBLE);
        mUsername.setVisibility(VISIBLE);
        // This fades to full opacity. It only has a visible effect if alpha was lowered earlier.
        mUserImage.animate().alpha(1);
        mUsername.animate().alpha(1);
    }

    private void showDummyState()
    {
        hideAllViews();

        // The dummy state keeps the user name visible, unlike showMemberAreaIcon, which shows the
        // icon alone.
        mUsername.setVisibility(VISIBLE);
        mDummyImage.setVisibility(VISIBLE);
        mUsername.animate().alpha(1);
        mDummyImage.animate().alpha(1);
    }
}
