/*
 * Binds and clears the five view fields of a login-state view by resource id. The constructor
 * looks each view up through the finder and casts it to its field type; unbind then nulls those
 * same fields and drops the target, so it may run only once per binding.
 */
package com.jalrenia.ui.views;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

/**
 * This class resulted from a ButterKnife view binder generation.
 */

public class MALoginStateView_ViewBinding<T extends MALoginStateView> implements Unbinder
{
    protected T target;

    public MALoginStateView_ViewBinding(T target, Finder finder, Object source)
    {
        this.target = target;

        // Each lookup is required: ButterKnife throws if the id is absent from the inflated layout
        // or the view has another type.
        target.mDummyImage = finder.findRequiredViewAsType(source, R.id.simplifiedHomepageDummyUserImage, "field 'mDummyImage'", ImageView.class);
        target.mMemberAreaIcon = finder.findRequiredViewAsType(source, R.id.simplifiedHomepageMemberAreaIcon, "field 'mMemberAreaIcon'", ImageView.class);
        target.mProgressBar = finder.findRequiredViewAsType(source, R.id.simplifiedHomepageLoadingIndicator, "field 'mProgressBar'", ProgressBar.class);
        target.mUsername = finder.findRequiredViewAsType(source, R.id.simplifiedHomepageUserName, "field 'mUsername'", TrivagoTextView.class);
        target.mUserImage = finder.findRequiredViewAsType(source, R.id.simplifiedHomepageUserImage, "field 'mUserImage'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second unbind call fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mDummyImage = null;
        target.mMemberAreaIcon = null;
        target.mProgressBar = null;
        target.mUsername = null;
        target.mUserImage = null;

        this.target = null;
    }
}
