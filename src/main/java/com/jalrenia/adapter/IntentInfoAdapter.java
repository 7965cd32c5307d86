/*
 * Lists activities that can handle an intent, each row a text view with the app's label and icon,
 * and builds an explicit intent for a chosen row.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalrenia.youzhan.R;

import java.util.List;

public class IntentInfoAdapter extends ArrayAdapter<ResolveInfo> {

    public IntentInfoAdapter(Context context, int textViewResourceId, List<ResolveInfo> objects) {
        super(context, textViewResourceId, objects);
    }

    //this is needed since activityinfo's don't contain the intent they have to start
    public Intent createIntentForItem(Intent baseIntent, int position) {
        if (baseIntent == null) {
            return null;
        }

        ResolveInfo itemAtPosition = getItem(position);
        // Cloning leaves baseIntent unchanged for other rows; the copy gets the row's package and
        // activity class, so it starts exactly that activity.
        Intent itemIntent = (Intent) baseIntent.clone();
        itemIntent.setPackage(itemAtPosition.activityInfo.packageName);
        itemIntent.setClassName(itemAtPosition.activityInfo.packageName, itemAtPosition.activityInfo.name);
        return itemIntent;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResolveInfo itemAtPosition = getItem(position);
        View view = convertView;

        if (view == null) {
            // Rows are plain TextViews made in code, so a recycled convertView is taken to be one
            // for the cast below.
            view = new TextView(getContext());
        }
        Resources resource = getContext().getResources();

        TextView listItem = (TextView)view;
        // Size and padding come from integer resources; setTextSize reads the number as scaled
        // pixels.
        listItem.setTextSize(resource.getInteger(R.integer.intent_info_adapter_text_size));
        listItem.setPadding(resource.getInteger(R.integer.intent_info_adapter_icon_padding_right), 0, resource.getInteger(R.integer.intent_info_adapter_icon_padding_left), 0);
        listItem.setText(itemAtPosition.activityInfo.loadLabel(getContext().getPackageManager()));
        listItem.setCompoundDrawablesWithIntrinsicBounds(itemAtPosition.loadIcon(getContext().getPackageManager()), null, null, null);
        return view;
    }
}
