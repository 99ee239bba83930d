/*
 * Full-window overlay that points the user to one control. It fills the window with a background
 * colour, cuts a transparent hole over the target view and places a caller-supplied guide view
 * beside it. The Builder sets the target, guide view, side, shape, colour and click callback, and
 * build() adds the guide view as a child. show() attaches the overlay to the activity's decor view
 * and re-measures the target after each layout; hide() detaches it. A click anywhere on the
 * overlay invokes the callback.
 */
package com.braralix.tfive.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 新手指引: 盖在整个界面上的半透明层, 在目标控件处留出空洞, 指引图显示在目标旁边, 点击回调.
 */
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The side of the target on which the guide view is placed.
     */
    public enum Direction {LEFT, TOP, RIGHT, BOTTOM}

    public enum MyShape {CIRCULAR, RECTANGULAR}

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    private View targetView;
    private View customGuideView;
    private Direction direction;
    private MyShape shape;
    private int bgColor;
    private OnClickCallback onClickCallback;
    /**
     * Target bounds in the overlay's own coordinates; they are refreshed on every layout and read
     * by onDraw.
     */
    private final Rect targetRect = new Rect();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private GuideView(Context context) {
        super(context);
        // FrameLayout skips onDraw by default, and this turns it on so the mask is painted.
        setWillNotDraw(false);
        // CLEAR erases every pixel it covers, which is how the hole is cut.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback must be set before any click, because it is called without a check.
                onClickCallback.onClickedGuideView();
            }
        });
    }

    public void show() {
        // Requires an Activity context, because of the cast.
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The listener fires after layout, when positions are known; until then targetRect stays
        // empty.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void hide() {
        // Removing the listener stops any further repositioning once the overlay is detached.
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    /** 每次布局后重新定位目标和指引图 */
    @Override
    public void onGlobalLayout() {
        int[] target = new int[2];
        int[] self = new int[2];
        targetView.getLocationInWindow(target);
        getLocationInWindow(self);
        // Subtracting the overlay's own window position converts the target's window coordinates
        // into overlay coordinates: a target at 100,300 and an overlay at 0,75 give 100,225.
        int left = target[0] - self[0], top = target[1] - self[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
        int w = customGuideView.getWidth(), h = customGuideView.getHeight();
        switch (direction) {
            case LEFT:
                // For LEFT, the guide's right edge meets the target's left edge, and the guide is
                // centred vertically on the target.
                customGuideView.setX(targetRect.left - w);
                customGuideView.setY(targetRect.centerY() - h / 2);
                break;
            case TOP:
                customGuideView.setX(targetRect.centerX() - w / 2);
                customGuideView.setY(targetRect.top - h);
                break;
            case RIGHT:
                customGuideView.setX(targetRect.right);
                customGuideView.setY(targetRect.centerY() - h / 2);
                break;
            case BOTTOM:
                customGuideView.setX(targetRect.centerX() - w / 2);
                customGuideView.setY(targetRect.bottom);
                break;
        }
        // Redraws the mask so the hole follows the new target bounds.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The offscreen layer lets CLEAR erase only the overlay's own colour, not the window
        // content beneath it.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(bgColor);
        if (shape == MyShape.CIRCULAR) {
            // The radius is half the larger side, so an 80x40 target gets radius 40 and the circle
            // spans its full width.
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(),
                    Math.max(targetRect.width(), targetRect.height()) / 2f, clearPaint);
        } else {
            canvas.drawRect(targetRect, clearPaint);
        }
        canvas.restoreToCount(layer);
    }

    public static class Builder {
        private GuideView guideView;

        public static Builder newInstance(Context context) {
            Builder builder = new Builder();
            builder.guideView = new GuideView(context);
            return builder;
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirection(Direction direction) {
            guideView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.bgColor = color;
            return this;
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            // The guide view must be set before build(), which adds it as a wrap-content child.
            guideView.addView(guideView.customGuideView,
                    new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return guideView;
        }
    }
}
