/*
 * Hosts a test screen for two custom buttons. After the layout is inflated and bound, each button
 * toggles its selected state with an animation when clicked. A seek bar sets both buttons'
 * animation duration and shows the chosen value. Once the image view can run posted work, an
 * animation is started on the root layout.
 */
package com.jalrenia.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.trivagoui.button.TrivagoButton;
import com.jalrenia.util.RheindroidUtils;
import com.jalrenia.youzhan.R;

public class TestActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = TestActivity.class.getSimpleName();

    @BindView(R.id.rootContainer)
    protected View rootLayout;
    @BindView(R.id.imageViewDroidBody)
    protected ImageView mImageViewDroidBody;
    @BindView(R.id.tb1)
    protected TrivagoButton mButton1;
    @BindView(R.id.tb2)
    protected TrivagoButton mButton2;
    @BindView(R.id.seekBarAnimationDuration)
    protected SeekBar mSeekbar;
    @BindView(R.id.textViewAnimationDuration)
    protected TextView mTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // inflated layout. Every later line depends on those fields being set.
        ButterKnife.bind(this);

        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);

        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging to 300, for example, shows "ANIMATION_DURATION = 300", and both buttons
                // then use 300 for their later animations.
                mTextView.setText("ANIMATION_DURATION = " + progress);
                mButton1.setAnimationDuration(progress);
                mButton2.setAnimationDuration(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Posting defers the animation until after onCreate returns and the view has been
        // attached, so the root layout is in place when it starts.
        mImageViewDroidBody.post(() -> RheindroidUtils.animateDroid(rootLayout));
    }

    @Override
    public void onClick(View v) {
        // The type check guards the cast for any view routed here. The new selected state is the
        // inverse of the current one, so each click flips it.
        if (v instanceof TrivagoButton) {
            ((TrivagoButton) v).setSelectedAnimated(!v.isSelected());
        }
    }
}
