package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the short-drama SDK's widget: the fragment that shows the content. getFragment()
 * returns the same fragment every time.
 */
public interface IDJXWidget {
    Fragment getFragment();
}
