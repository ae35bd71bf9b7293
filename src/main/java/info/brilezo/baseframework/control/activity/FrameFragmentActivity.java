/*
 * Sets the activity_frame layout as content and registers its contentView as the container that
 * changeFragment fills.
 */
package info.brilezo.baseframework.control.activity;

import android.os.Bundle;

import info.brilezo.baseframework.R;

/**
 * 可以包含Fragment的Activity
 */
public class FrameFragmentActivity extends FrameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame);
        setContainerViewId(R.id.contentView);
    }
}
