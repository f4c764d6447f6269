/*
 * Draws a ring around centred text and fills it with a clockwise arc as a progress value from 0 to
 * 100 changes. It can also drive that value itself on a timer. All timing goes through one
 * main-thread Handler and one Runnable. Each step moves progress by one, redraws, notifies the
 * listener and posts itself again until the current direction reaches its end. stop, reStart and
 * setResume work only by removing or posting that Runnable.
 */
package cn.taltario.cytimes.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description: 圆形倒计时进度条。画内圆、外圈和进度弧，文字居中；
 * 计时开始后每 timeMillis / 100 毫秒走一格（COUNT 0→100，COUNT_BACK 100→0），每一格都回调监听。
 */
public class CircleTextProgressbar extends AppCompatTextView {

    public enum ProgressType {
        /** 顺数进度，0 到 100 */
        COUNT,
        /** 倒数进度，100 到 0 */
        COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        /**
         * what is the id given to setCountdownProgressListener, passed back so one listener can
         * serve several bars.
         */
        void onProgress(int what, int progress);
    }

    private static final int MAX_PROGRESS = 100;

    private ProgressType progressType = ProgressType.COUNT;
    private int progressLineWidth = 8;
    private int outLineWidth = 2;
    private int progressColor = Color.BLUE;
    private int outLineColor = Color.BLACK;
    private int inCircleColor = Color.TRANSPARENT;
    /**
     * The default of 3000 ms gives one step every 3000 / 100 = 30 ms.
     */
    private long timeMillis = 3000;
    private int progress = 0;

    private int listenerWhat;
    private OnCountdownProgressListener countdownProgressListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The step comes before the end check, so the listener also receives the final value,
            // 100 for COUNT or 0 for COUNT_BACK.
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            if (countdownProgressListener != null) {
                countdownProgressListener.onProgress(listenerWhat, progress);
            }
            if (!isFinished()) {
                // This is integer division, so a timeMillis below 100 gives a delay of 0 and the
                // steps follow each other with no pause.
                handler.postDelayed(this, timeMillis / MAX_PROGRESS);
            }
        }
    };

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
    }

    public void setProgressType(ProgressType progressType) {
        // Changing the type leaves progress where it is; call reStart to begin from the new type's
        // start value.
        this.progressType = progressType;
    }

    public void setProgressLineWidth(int progressLineWidth) {
        this.progressLineWidth = progressLineWidth;
        invalidate();
    }

    /**
     * The time one full run from 0 to 100 (or back) takes.
     */
    public void setTimeMillis(long timeMillis) {
        // The value is read at each post, so a change takes effect from the next step; 5000 gives
        // 50 ms per step.
        this.timeMillis = timeMillis;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setOutLineColor(int outLineColor) {
        this.outLineColor = outLineColor;
        invalidate();
    }

    public void setInCircleColor(int inCircleColor) {
        this.inCircleColor = inCircleColor;
        invalidate();
    }

    /**
     * Sets the value and redraws without posting a step or calling the listener; a running count
     * carries on from this value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.countdownProgressListener = listener;
    }

    /**
     * Resets the progress to its start (0 for COUNT, 100 for COUNT_BACK) and starts counting.
     */
    public void reStart() {
        progress = progressType == ProgressType.COUNT ? 0 : MAX_PROGRESS;
        invalidate();
        start();
    }

    /**
     * Pauses the count; the progress stays where it is.
     */
    public void stop() {
        // removeCallbacks drops every pending post of the Runnable, so nothing runs until start
        // posts again.
        handler.removeCallbacks(progressRunnable);
    }

    /**
     * Continues counting from the given progress.
     */
    public void setResume(int progress) {
        this.progress = progress;
        invalidate();
        start();
    }

    private void start() {
        // Clearing first keeps at most one step pending, so calling reStart twice does not double
        // the speed.
        stop();
        // Nothing is posted when the value is already at or past the end, for example after
        // setResume(100) under COUNT.
        if (!isFinished()) {
            handler.postDelayed(progressRunnable, timeMillis / MAX_PROGRESS);
        }
    }

    private boolean isFinished() {
        // Uses >= and <=, so a value set outside the range, such as 120 or -5, still counts as
        // finished.
        return progressType == ProgressType.COUNT ? progress >= MAX_PROGRESS : progress <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring uses the shorter side, so a 200 by 100 view gets a circle 100 pixels across at
        // its centre.
        int size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outRadius = size / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        // The fill stops at the inner edge of the outline, so it does not show outside the ring.
        canvas.drawCircle(cx, cy, outRadius - outLineWidth, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outLineWidth);
        paint.setColor(outLineColor);
        // A stroke is centred on its path, so the radius is pulled in by half the width to stay
        // inside the view; outRadius 50 and width 2 give a stroke from 48 to 50.
        canvas.drawCircle(cx, cy, outRadius - outLineWidth / 2f, paint);

        // The text is drawn after the circles so it sits on the fill, and before the arc so the
        // arc lies on top.
        super.onDraw(canvas);

        // The arc sits just inside the outline; with outRadius 50, outline 2 and progress width 8,
        // its centre line is at 44 and the stroke spans 40 to 48.
        float arcRadius = outRadius - outLineWidth - progressLineWidth / 2f;
        arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        paint.setStrokeWidth(progressLineWidth);
        paint.setColor(progressColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The arc starts at the top (-90 degrees) and sweeps clockwise; putting 360f first keeps
        // the maths in float, so progress 25 gives 90 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / MAX_PROGRESS, false, paint);
        // The shared paint goes back to a butt cap, so each draw starts with the cap it was
        // created with.
        paint.setStrokeCap(Paint.Cap.BUTT);
    }
}
