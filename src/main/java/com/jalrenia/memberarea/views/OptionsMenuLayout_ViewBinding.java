/*
 * Fills the OptionsMenuLayout view fields by looking up their ids in the source, and nulls them
 * again on unbind; the binding holds the target only between those two steps.
 */
package com.jalrenia.memberarea.views;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class OptionsMenuLayout_ViewBinding<T extends OptionsMenuLayout> implements Unbinder {
  protected T target;

  public OptionsMenuLayout_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is not a LinearLayout,
    // naming the quoted field in the message; the divider uses findRequiredView because it is held
    // as a plain View.
    target.mRoom5Layout = finder.findRequiredViewAsType(source, R.id.options_menu_room5_layout, "field 'mRoom5Layout'", LinearLayout.class);
    target.mRoom5Divider = finder.findRequiredView(source, R.id.options_menu_room5_divider, "field 'mRoom5Divider'");
    target.mSettingsLayout = finder.findRequiredViewAsType(source, R.id.options_menu_settings_layout, "field 'mSettingsLayout'", LinearLayout.class);
    target.mContactUs = finder.findRequiredViewAsType(source, R.id.options_menu_contact_us_layout, "field 'mContactUs'", LinearLayout.class);
    target.mRateUs = finder.findRequiredViewAsType(source, R.id.options_menu_rate_us_layout, "field 'mRateUs'", LinearLayout.class);
    target.mLegalInformationLayout = finder.findRequiredViewAsType(source, R.id.options_menu_legal_information_layout, "field 'mLegalInformationLayout'", LinearLayout.class);
    target.mServiceInformationLayout = finder.findRequiredViewAsType(source, R.id.options_menu_service_information_layout, "field 'mServiceInformationLayout'", LinearLayout.class);
    target.mPrivatePolicyLayout = finder.findRequiredViewAsType(source, R.id.options_menu_privacy_policy_layout, "field 'mPrivatePolicyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRoom5Layout = null;
    target.mRoom5Divider = null;
    target.mSettingsLayout = null;
    target.mContactUs = null;
    target.mRateUs = null;
    target.mLegalInformationLayout = null;
    target.mServiceInformationLayout = null;
    target.mPrivatePolicyLayout = null;

    // Dropping the reference marks the binding as cleared for the check above.
    this.target = null;
  }
}
