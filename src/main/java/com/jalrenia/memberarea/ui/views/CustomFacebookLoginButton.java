/*
 * Extends the Facebook SDK login button so that each of its three constructors applies a Roboto
 * typeface at the "normal" weight once the superclass has built the view. getDefaultStyleResource
 * supplies a project style as the button's default style.
 */
package com.jalrenia.memberarea.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;
import com.jalrenia.R;
import com.jalrenia.trivagoui.utils.RobotoTypeface;

public class CustomFacebookLoginButton extends LoginButton {
    /**
     * Weight name passed to RobotoTypeface by all three constructors, so every construction path
     * ends with the same font.
     */
    private static final String TYPEFACE_WEIGHT = "normal";

    public CustomFacebookLoginButton(Context context) {
        super(context);
        // Runs after super, so it replaces whatever typeface the superclass set while building the
        // button.
        setTypeface(RobotoTypeface.getRobotoTypeface(getContext(), TYPEFACE_WEIGHT));
    }


    public CustomFacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(RobotoTypeface.getRobotoTypeface(getContext(), TYPEFACE_WEIGHT));
    }


    public CustomFacebookLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(RobotoTypeface.getRobotoTypeface(getContext(), TYPEFACE_WEIGHT));
    }


    /**
     * @return default style resource for the button.
     */
    @Override
    protected int getDefaultStyleResource() {
        return R.style.facebook_login_button_style;
    }
}
