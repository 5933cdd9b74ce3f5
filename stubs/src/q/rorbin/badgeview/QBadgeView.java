// Stand-in for BadgeView (q.rorbin.badgeview): QBadgeView, drawing the badge in the target view's overlay.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class QBadgeView extends View implements Badge {
    /** The badge each target shows; binding a new one to a target takes the old one off. */
    private static final Map<View, QBadgeView> BOUND = new WeakHashMap<>();

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBadgeRect = new RectF();
    private final Drawable mOverlayDrawable = new BadgeDrawable();

    private View mTargetView;
    private int mBadgeNumber;
    private int mGravity = Gravity.END | Gravity.TOP;
    private float mOffsetX;
    private float mOffsetY;
    private float mStrokeWidth;

    public QBadgeView(Context context) {
        super(context);
        mBackgroundPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(11));
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mOffsetX = dp(1);
        mOffsetY = dp(1);
    }

    /** Draws this badge over the target; the target keeps its place in the layout. */
    public Badge bindTarget(View targetView) {
        // Unlike the library, which moves the target into a wrapping container view inside its
        // parent, this stub paints the badge in the target's ViewOverlay, so the view hierarchy
        // and layout stay untouched.
        if (mTargetView != null) {
            mTargetView.getOverlay().remove(mOverlayDrawable);
        }
        QBadgeView previous = BOUND.put(targetView, this);
        if (previous != null && previous != this) {
            targetView.getOverlay().remove(previous.mOverlayDrawable);
            previous.mTargetView = null;
        }
        mTargetView = targetView;
        mOverlayDrawable.setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(mOverlayDrawable);
        targetView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (v == mTargetView) {
                mOverlayDrawable.setBounds(0, 0, right - left, bottom - top);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        mBadgeNumber = badgeNum;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        mTextPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()) : size);
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        mGravity = gravity;
        refresh();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBackgroundPaint.setColor(color);
        refresh();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        mOffsetX = isDpValue ? dp(offsetX) : offsetX;
        mOffsetY = isDpValue ? dp(offsetY) : offsetY;
        refresh();
        return this;
    }

    @Override
    public Badge stroke(int color, float width, boolean isDpValue) {
        mStrokePaint.setColor(color);
        mStrokeWidth = isDpValue ? dp(width) : width;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        refresh();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the badge simply stops drawing; the library's hide(true)
        // instead plays an exploding animation before the badge goes.
        setBadgeNumber(0);
    }

    private void refresh() {
        mOverlayDrawable.invalidateSelf();
        if (mTargetView != null) {
            mTargetView.invalidate();
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void drawBadge(Canvas canvas, Rect bounds) {
        if (mBadgeNumber == 0) {
            return;
        }
        String text = mBadgeNumber < 0 ? null : (mBadgeNumber > 99 ? "99+" : String.valueOf(mBadgeNumber));
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float height;
        float width;
        if (text == null) {
            height = width = dp(8);
        } else {
            height = (metrics.descent - metrics.ascent) + dp(2);
            width = Math.max(height, mTextPaint.measureText(text) + height / 2);
        }
        int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        float left;
        if (horizontal == Gravity.LEFT) {
            left = bounds.left + mOffsetX;
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = bounds.exactCenterX() - width / 2;
        } else {
            left = bounds.right - mOffsetX - width;
        }
        float top;
        if (vertical == Gravity.BOTTOM) {
            top = bounds.bottom - mOffsetY - height;
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = bounds.exactCenterY() - height / 2;
        } else {
            top = bounds.top + mOffsetY;
        }
        mBadgeRect.set(left, top, left + width, top + height);
        float radius = height / 2;
        canvas.drawRoundRect(mBadgeRect, radius, radius, mBackgroundPaint);
        if (mStrokeWidth > 0) {
            canvas.drawRoundRect(mBadgeRect, radius, radius, mStrokePaint);
        }
        if (text != null) {
            float baseline = mBadgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(text, mBadgeRect.centerX(), baseline, mTextPaint);
        }
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            drawBadge(canvas, getBounds());
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
