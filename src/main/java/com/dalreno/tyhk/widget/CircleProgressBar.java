/*
 * Draws a square circular progress ring: a full base ring in one colour, a clockwise arc from the
 * top for the progress in another, and the percentage as centred text. Progress is held in
 * currentValue out of maxValue. It is set either directly, which redraws at once, or through a
 * ValueAnimator built by the two-argument setProgress. That animator must exist before
 * stopAnimator, startAnimator or cancelAnimator are called, and its update callback also swaps the
 * two colours each time it restarts.
 */
package com.dalreno.tyhk.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.dalreno.tyhk.R;

public class CircleProgressBar extends View {

    private int circleWidth;
    private int firstColor;
    private int secondColor;
    private Paint circlePaint;
    private Paint textPaint;
    private int[] colorArray;
    private ValueAnimator animator;

    private int maxValue = 100;
    private int currentValue = 0;
    private boolean isSecond = true;
    private int secondCount = 0;
    private float alphaAngle;


    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorArray=new int[] {
                Color.parseColor("#009771"), Color.parseColor("#ff535353")
        };

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,R.styleable.circleProgressBar,defStyleAttr,0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = typedArray.getIndex(i);
            // Only attributes set in XML are visited, so an unset one leaves its field at 0.
            switch (attr){
                // 圆环宽度
                case R.styleable.circleProgressBar_circleWidth:
                    circleWidth = typedArray.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, this.getResources().getDisplayMetrics()));
                    break;
                // 底色
                case R.styleable.circleProgressBar_firstColor:
                    firstColor = typedArray.getColor(attr, Color.parseColor("#ff535353"));
                    break;
                // 进度色
                case R.styleable.circleProgressBar_secondColor:
                    secondColor = typedArray.getColor(attr, Color.parseColor("#009771"));
                    break;
                default:
                    break;
            }
        }
        typedArray.recycle();

        // Stroke width is set after the attributes are read, so the XML width, or 0 if unset,
        // takes effect.
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setStrokeWidth(circleWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        //宽高取最小值适应布局
        int minSize = Math.min(widthSpecSize, heightSpecSize);
        // The measure modes are ignored and the smaller size is used for both sides, e.g. 300 by
        // 200 becomes 200 by 200.
        setMeasuredDimension(minSize, minSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        int center = getWidth() / 2;
        // The stroke straddles the circle's path, so pulling the radius in by half the width keeps
        // it inside the view: width 200 and circleWidth 6 give center 100 and radius 97, and the
        // stroke reaches 100 from the centre.
        int radius = center - circleWidth / 2;

        //画圆环
        drawCircle(canvas, center, radius);

        //画百分比文字
        drawText(canvas, center, radius);
    }

    /**
     * 画圆环
     */
    private void drawCircle(Canvas canvas,int center,int radius) {
        circlePaint.setShader(null);
        // The arc's shadow of the last draw is not the base ring's.
        circlePaint.clearShadowLayer();
        circlePaint.setColor(firstColor);
        circlePaint.setStyle(Paint.Style.STROKE);

        canvas.drawCircle(center, center, radius, circlePaint);

        //设置一个半径的矩形区域
        RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
        circlePaint.setShadowLayer(10, 10, 10, Color.RED);
        circlePaint.setColor(secondColor);
        // Sweep is proportional to progress: currentValue 25 of 100 gives 90 degrees, drawn
        // clockwise from -90, the top of the circle.
        alphaAngle = ((float) currentValue * 360 / maxValue) * 1f;
        canvas.drawArc(rectF, -90, alphaAngle, false, circlePaint);
    }

    /**
     * 画百分比文字
     */
    private void drawText(Canvas canvas,int center,int radius) {
        // One decimal place, e.g. currentValue 25 gives "25.0%"; String.format uses the default
        // locale, so the decimal separator follows it.
        String text = String.format("%.1f", (float) currentValue * 100 / maxValue * 1f) + "%";

        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text takes the progress colour.
        textPaint.setColor(secondColor);
        textPaint.setTextSize(40);
        textPaint.setStrokeWidth(0);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);

        //垂直居中
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // Puts the middle of the font's top-to-bottom box on center: with top -38 and bottom 10
        // the baseline is center + 14, so the text spans center - 24 to center + 24.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 + center - fontMetrics.bottom;

        //水平居中,高度基线居中
        canvas.drawText(text, center, baseline, textPaint);
    }



    /*********************************对外属性********************************/

    public void setCircleWidth(int circleWidth) {
        // Takes dp and converts to px, unlike the XML attribute, which is read as px; 6 at density
        // 2 gives 12.
        this.circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circleWidth, this.getResources().getDisplayMetrics());
        circlePaint.setStrokeWidth(this.circleWidth);
        invalidate();
    }

    public void setFirstColor(int firstColor) {
        this.firstColor = firstColor;
        // drawCircle sets the paint colour itself on each draw, so the field is what decides the
        // next frame.
        circlePaint.setColor(this.firstColor);
        invalidate();
    }

    public void setSecondColor(int secondColor) {
        this.secondColor = secondColor;
        circlePaint.setColor(this.secondColor);
        invalidate();
    }

    public void setColorArray(int[] colorArray) {
        this.colorArray = colorArray;
        invalidate();
    }

    public void setProgress(int percent){
        // With maxValue 100 this is just percent; the result is clamped to 0..100, so 150 shows as
        // 100 and -5 as 0.
        currentValue = percent*maxValue/100;
        if (currentValue<0){
            currentValue=0;
        }else if (currentValue>100){
            currentValue=100;
        }
        invalidate();
    }

    public void setProgress(int percent,boolean isAnimator){
        int target = percent*maxValue/100;
        if (target<0){
            target=0;
        }else if (target>100){
            target=100;
        }
        if (isAnimator){
            // The animator is only built and configured here; it does not run until
            // startAnimator(true) is called.
            animator = ValueAnimator.ofInt(0, target);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (int) animation.getAnimatedValue();
                    // Odd restart counts swap the base and progress colours and even ones restore
                    // them, so each new lap shows in the other colour.
                    if (secondCount%2>0){
                        secondColor=Color.parseColor("#ff535353");
                        firstColor=Color.parseColor("#009771");
                    }else {
                        secondColor=Color.parseColor("#009771");
                        firstColor=Color.parseColor("#ff535353");
                    }
                    invalidate();
                    // OvershootInterpolator carries values past the target before settling, and
                    // nothing clamps them here, so with a target near 100 the value passes 100;
                    // that bumps the restart count and starts the animation again from 0.
                    if (currentValue>100){
                        secondCount++;
                        animator.start();
                    }
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(180*1000);
        }else {
            setProgress(percent);
        }
    }

    public void stopAnimator(){
        // pause keeps the current position so startAnimator(false) can resume it; before API 19
        // only cancel is available.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            animator.pause();
        }else {
            animator.cancel();;
        }
    }

    public void startAnimator(boolean startNew){
        if (startNew){
            // start runs from 0 again, while resume continues after a pause.
            animator.start();
        }else {
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                animator.resume();
            }else {
                animator.start();
            }
        }
    }

    public void cancelAnimator(){
        animator.cancel();
    }
}
