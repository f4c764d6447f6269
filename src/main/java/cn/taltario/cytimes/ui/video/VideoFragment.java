/*
 * Shows the SDK short-video content page with a circular 30-second countdown bar drawn over it.
 * initView builds the scene, loads the page, registers this fragment as page and video listener,
 * puts the page's fragment into the container and starts the bar. Pausing a video, a play error or
 * hiding the fragment stops the bar. Resuming a video or showing the fragment again passes
 * currentProgress back to the bar, and the bar's own progress listener keeps that value up to
 * date. The page callbacks only log or do nothing.
 */
package cn.taltario.cytimes.ui.video;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.taltario.cytimes.R;
import cn.taltario.cytimes.base.BaseFragment;
import cn.taltario.cytimes.ui.video.utils.KSSdkInitUtil;

import com.dalbera.components.LogUtils;
import com.kwad.sdk.api.KsContentPage;
import com.kwad.sdk.api.KsScene;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Description: 视频Fragment
 */

public class VideoFragment extends BaseFragment implements KsContentPage.PageListener, KsContentPage.VideoListener {
    @BindView(R.id.content_alliance_ad_container)
    FrameLayout content_alliance_ad_container;
    @BindView(R.id.progressBar)
    CircleTextProgressbar progressBar;
    @BindView(R.id.tv_count_down)
    TextView tv_count_down;

    /**
     * Total countdown of 30 000 ms, used both as the subject's starting value and as the progress
     * bar's duration.
     */
    private final long CONT_TIME = 30 * 1000L;
    /**
     * BehaviorSubject keeps its latest value, which the runnable reads back through getValue() on
     * each tick.
     */
    private BehaviorSubject<Long> countDownSubject = BehaviorSubject.createDefault(CONT_TIME);
    private Handler handler = new Handler();
    private Runnable countDownRunnable;
    private KsContentPage mKSPage;
    // 添加标志位以判断定时器是否在运行
    private boolean isPaused = false;
    /**
     * Holds the last value reported by the bar's listener with what id 1, and is handed to
     * setResume when the timer resumes.
     */
    private int currentProgress = 0; // 当前已经消耗的时间

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        loadKSTubePage();
    }

    private void loadKSTubePage() {
        // 倒计时结束的Runnable
        countDownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick subtracts one second and reposts itself 1000 ms later, e.g. 30000
                // becomes 29000, then 28000. When the value reaches 0, the subject is completed
                // instead. If the timer is paused while time is left, neither branch runs and the
                // chain stops rescheduling.
                if (!isPaused && countDownSubject.getValue() > 0) { // 只有在计时器未暂停时才执行倒计时
                    long newCountDownTime = countDownSubject.getValue() - 1000L;
                    countDownSubject.onNext(newCountDownTime);
                    handler.postDelayed(this, 1000);
                } else if (countDownSubject.getValue() <= 0) {
                    countDownSubject.onComplete();
                }
            }
        };

        // 使用RxJava来处理倒计时事件
        countDownSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> handler.post(countDownRunnable));

        progressBar.setProgressType(CircleTextProgressbar.ProgressType.COUNT_BACK); // 显示倒计时
        progressBar.setProgressLineWidth(3);
        progressBar.setTimeMillis(CONT_TIME);
        progressBar.setProgressColor(Color.parseColor("#FEA431"));
        progressBar.setOutLineColor(Color.parseColor("#33070707"));
        progressBar.setInCircleColor(Color.parseColor("#33070707"));
        // The bar starts full at 100. translationZ raises it in drawing order above sibling views
        // with lower Z.
        progressBar.setProgress(100);
        progressBar.setTranslationZ(100);
        progressBar.setCountdownProgressListener(1, new CircleTextProgressbar.OnCountdownProgressListener() {
            @Override
            public void onProgress(int what, int progress) {
                currentProgress = progress;
            }
        });
        KsScene mKsScene =
                KSSdkInitUtil.createKSSceneBuilder(90009005L).build();

        // The listeners are attached before the fragment is committed, so callbacks from the first
        // video reach this fragment.
        mKSPage = KSSdkInitUtil.getLoadManager().loadContentPage(mKsScene);
        mKSPage.setPageListener(this); // 页面事件监听
        mKSPage.setVideoListener(this);  //视频相关事件监听
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.content_alliance_ad_container, mKSPage.getFragment()) // 将短视频内容页fragment add进来
                .commitAllowingStateLoss();

        // The bar starts as soon as the page is requested, not when the first video plays, since
        // onVideoPlayStart does nothing.
        startTimer();
    }

    private void startTimer() {
        progressBar.reStart();
    }

    private void pauseTimer() {
        progressBar.stop();
    }

    private void resumeTimer() {
        progressBar.setResume(currentProgress);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Fragment 被隐藏，暂停倒计时
            pauseTimer();
        } else {
            // Fragment 可见，继续倒计时
            resumeTimer();
        }
    }

    @Override
    public void onPageEnter(KsContentPage.ContentItem item) {
        LogUtils.eTag("KsContentPage", "onPageEnter");
    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem item) {

    }

    @Override
    public void onPageResume(KsContentPage.ContentItem item) {
        LogUtils.eTag("KsContentPage", "onPageResume");
    }

    @Override
    public void onPagePause(KsContentPage.ContentItem item) {
        LogUtils.eTag("KsContentPage", "onPagePause");
    }

    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem item) {

    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem item) {
        // A paused video stops the bar, so time spent paused does not use up the countdown.
        pauseTimer();
    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem item) {
        resumeTimer();
    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem item) {

    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem item, int what, int extra) {
        // An error stops the bar the same way a pause does. Only a later resume callback or
        // showing the fragment again starts it again.
        pauseTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
