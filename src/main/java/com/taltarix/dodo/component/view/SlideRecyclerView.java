package com.taltarix.dodo.component.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose items slide left to reveal their second child, with at most one item
 * tracked as open. The casts require a LinearLayoutManager.
 */
public class SlideRecyclerView extends RecyclerView {
    /**
     * Adapter position under the last down event, or -1 when no child was hit.
     */
    private int pressedPosition;
    /**
     * 可滑动最大值
     */
    private int   maxOffset;
    private float downX;
    private float downY;
    private int touchSlop;
    private Scroller scroller;
    @Nullable
    private ViewGroup     openedItem;
    private VelocityTracker velocityTracker;
    @Nullable
    private Rect hitRect;
    private float lastX;
    /**
     * 是否已开启滑动
     */
    private boolean       isSwiping;


    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private void addVelocityMovement(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Returns the adapter position of the topmost visible child containing (x, y), or -1. Position
     * is first visible position plus child index, e.g. first visible 5 and hit index 2 give 7.
     */
    public int findChildPosition(int x, int y) {
        if (this.getLayoutManager() == null) {
            return -1;
        }
        int res = -1;
        int firstVisiblePosition = ((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition();
        // The rect is reused across calls so each touch does not allocate.
        Rect rect = hitRect;
        if (rect == null) {
            rect = hitRect = new Rect();
        }
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(rect);
                if (rect.contains(x, y)) {
                    res = firstVisiblePosition + i;
                    break;
                }
            }
        }
        return res;
    }

    public void closeOpenedItem() {
        if (openedItem != null && openedItem.getScrollX() != 0) {
            openedItem.scrollTo(0, 0);
        }
    }

    @Override
    public void computeScroll() {
        // The scroller drives the settle animation started on ACTION_UP. Calling invalidate keeps
        // computeScroll running until it finishes.
        if (scroller.computeScrollOffset()) {
            openedItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        addVelocityMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                // Units of 1000 give velocity in pixels per second.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                // A fast horizontal fling, over 600 px/s and faster than the vertical speed, takes
                // over the gesture as a swipe.
                if (Math.abs(xVelocity) > 600 && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    isSwiping = true;
                    return true;
                }

                // Otherwise, a horizontal drag since the down of at least touch slop, and longer
                // than the vertical drag, also starts a swipe.
                if (Math.abs(x - lastX) >= touchSlop && (Math.abs(x - lastX) > Math.abs(y - downY))) {
                    isSwiping = true;
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                // A new touch stops any running settle animation so the item stays where it is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = lastX = x;
                downY = y;
                // A swipe flag left by an earlier gesture that never reached ACTION_UP is dropped.
                isSwiping = false;
                pressedPosition = findChildPosition(x, y);
                if (pressedPosition != -1) {
                    ViewGroup oldOpenedItem = openedItem;
                    // Converts the adapter position back to a child index for getChildAt.
                    openedItem = (ViewGroup) getChildAt(pressedPosition - (((LinearLayoutManager) this.getLayoutManager()).findFirstVisibleItemPosition()));
                    // Touching a different item snaps the previously open one shut without
                    // animation.
                    if (oldOpenedItem != null && openedItem != oldOpenedItem && oldOpenedItem.getScrollX() != 0) {
                        oldOpenedItem.scrollTo(0, 0);
                    }
                    if (openedItem.getChildCount() == 2) {
                        // Only items with exactly two children can slide, by the width of the
                        // second child; any other item gets -1 and stays put.
                        maxOffset = openedItem.getChildAt(1).getWidth();
                    } else {
                        maxOffset = -1;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                releaseVelocityTracker();
                break;
            }
        }
        // Returning super when no swipe is detected lets normal scrolling and clicks pass through.
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Swipe handling only runs when a swipe was intercepted on a hit child; otherwise any open
        // item is closed and RecyclerView handles the event.
        if (isSwiping && pressedPosition != -1) {
            float x = e.getX();
            addVelocityMovement(e);
            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    if (maxOffset != -1) {
                        // dx is positive when the finger moves left. Resetting downX each move
                        // makes dx a per-event step.
                        float dx = downX - x;
                        // 只在 0 到最大滑动值之间跟随手指
                        if (openedItem.getScrollX() + dx <= maxOffset && openedItem.getScrollX() + dx > 0) {
                            // A step that would pass either bound is dropped whole, not clamped,
                            // so the item may stop short until the up event settles it.
                            openedItem.scrollBy((int) dx, 0);
                        }
                        downX = x;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (maxOffset != -1) {
                        int scrollX = openedItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // Duration in ms equals the distance in px, e.g. scrollX 40 and maxOffset
                        // 120 open over 80 px in 80 ms. Negative X velocity means leftward.
                        if (velocityTracker.getXVelocity() < -600) {
                            //向左滑速度达到600 直接打开
                            scroller.startScroll(scrollX, 0, maxOffset - scrollX, 0, Math.abs(maxOffset - scrollX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            //向右滑速度达到600 直接关闭
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else if (scrollX >= maxOffset / 2) {
                            //打开OpenItem超过左宽度的一半 视为自动打开
                            scroller.startScroll(scrollX, 0, maxOffset - scrollX, 0, Math.abs(maxOffset - scrollX));
                        } else {
                            // Less than half open closes, e.g. with maxOffset 120, any scrollX
                            // below 60.
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        invalidate();
                    }
                    // Reset so the next down recomputes the target item and its offset.
                    maxOffset = -1;
                    isSwiping = false;
                    pressedPosition = -1;
                    releaseVelocityTracker();
                    break;
                }
            }
            return true;
        }
        closeOpenedItem();
        releaseVelocityTracker();
        return super.onTouchEvent(e);
    }
}
