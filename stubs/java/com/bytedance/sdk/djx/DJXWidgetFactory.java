package com.bytedance.sdk.djx;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

/**
 * Stand-in for the short-drama SDK's widget factory (DJXSdk.factory()). Each widget's fragment is
 * a plain text placeholder saying which SDK screen it stands in for.
 */
public class DJXWidgetFactory {

    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return widget("短剧列表（短剧 SDK 的占位页面）");
    }

    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return widget("短剧信息流（短剧 SDK 的占位页面）");
    }

    private static IDJXWidget widget(String text) {
        final StandInFragment fragment = new StandInFragment();
        Bundle args = new Bundle();
        args.putString("text", text);
        fragment.setArguments(args);
        return new IDJXWidget() {
            @Override
            public Fragment getFragment() {
                return fragment;
            }
        };
    }

    /**
     * Shows the placeholder text given in its arguments.
     */
    public static class StandInFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setText(requireArguments().getString("text"));
            return textView;
        }
    }
}
