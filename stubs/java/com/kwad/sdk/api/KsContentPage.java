package com.kwad.sdk.api;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Kuaishou content SDK's short-video page. Its fragment is a plain text
 * placeholder. The fragment's first resume reports onPageEnter and onVideoPlayStart, later resumes
 * onPageResume and onVideoPlayResume, and each pause onPagePause and onVideoPlayPaused, as if one
 * video played while the page is shown.
 */
public class KsContentPage {
    private final ContentItem item = new ContentItem();
    private final PageFragment fragment = new PageFragment();
    private PageListener pageListener;
    private VideoListener videoListener;
    private boolean entered;

    KsContentPage() {
        fragment.page = this;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * The placeholder page has nothing to go back through, so back is left to the host.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    private void onFragmentResume() {
        boolean first = !entered;
        entered = true;
        if (pageListener != null) {
            if (first) {
                pageListener.onPageEnter(item);
            } else {
                pageListener.onPageResume(item);
            }
        }
        if (videoListener != null) {
            if (first) {
                videoListener.onVideoPlayStart(item);
            } else {
                videoListener.onVideoPlayResume(item);
            }
        }
    }

    private void onFragmentPause() {
        if (pageListener != null) {
            pageListener.onPagePause(item);
        }
        if (videoListener != null) {
            videoListener.onVideoPlayPaused(item);
        }
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    /**
     * One item of the feed; the placeholder has a single one.
     */
    public static class ContentItem {
    }

    /**
     * Shows the placeholder text and reports resume and pause to its page. A fragment restored by
     * the system has no page and reports nothing.
     */
    public static class PageFragment extends Fragment {
        private KsContentPage page;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            TextView textView = new TextView(inflater.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundColor(Color.BLACK);
            textView.setTextColor(Color.WHITE);
            textView.setText("短视频（快手内容 SDK 的占位页面）");
            return textView;
        }

        @Override
        public void onResume() {
            super.onResume();
            if (page != null) {
                page.onFragmentResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (page != null) {
                page.onFragmentPause();
            }
        }
    }
}
