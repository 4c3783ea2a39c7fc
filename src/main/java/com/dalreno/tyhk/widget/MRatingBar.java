/*
 * Draws five stars in code and lets the user pick a whole-star rating by tapping or dragging.
 * Sizes come from screen density at construction; onMeasure reserves room for every star, onDraw
 * fills the first progress stars, and touches map x positions to star counts, reporting changes to
 * the listener.
 */
package com.dalreno.tyhk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分，星星在代码里画。
 * Starts at 5 stars. Touch changes the rating only when an OnRatingChangeListener is set, so a bar
 * that only shows a score (setStar) can't be changed.
 */
public class MRatingBar extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();
    private int starSize;
    private int starSpace;
    private int progress = STAR_COUNT;
    private OnRatingChangeListener onRatingChangeListener;

    public MRatingBar(Context context) {
        this(context, null);
    }

    public MRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        starSize = (int) (24 * density);
        starSpace = (int) (6 * density);
        // 五角星：外半径 starSize/2，内半径约为外半径的 0.4
        float r = starSize / 2f;
        // Ten points alternate outer and inner radius at 36-degree steps, starting at -90 degrees
        // so one point faces straight up.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 a star is 48 px with 12 px gaps, so the content is 5*48+4*12 = 288 px wide
        // and 48 px high.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * starSize + (STAR_COUNT - 1) * starSpace;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Centres the row vertically when the view is taller than one star.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - starSize) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            paint.setColor(i < progress ? COLOR_ON : COLOR_OFF);
            canvas.save();
            canvas.translate(getPaddingLeft() + i * (starSize + starSpace), top);
            canvas.drawPath(starPath, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onRatingChangeListener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // 按下也算一次选择，继续往下
            case MotionEvent.ACTION_MOVE:
                // At density 2, x 100 past the padding gives 100/60 = 1, plus 1, so two stars.
                int star = (int) ((event.getX() - getPaddingLeft()) / (starSize + starSpace)) + 1;
                // A touch left of the first star still gives 1 and one past the last gives 5, so
                // touch never sets a rating below 1.
                star = Math.max(1, Math.min(STAR_COUNT, star));
                if (star != progress) {
                    progress = star;
                    invalidate();
                    onRatingChangeListener.onRatingChange(progress);
                }
                break;
        }
        // All events are consumed, so UP and CANCEL end the gesture with no other handling.
        return true;
    }

    /**
     * 显示评分（四舍五入到整星）
     */
    public void setStar(float star) {
        // Rounds half up, so 3.5 gives 4 and 2.4 gives 2; the listener is not called.
        progress = Math.round(star);
        invalidate();
    }

    /**
     * 当前星数 1–5
     */
    public int getProgress() {
        return progress;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(int RatingCount);
    }
}
