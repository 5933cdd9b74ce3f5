/*
 * Draws a page counter such as 1/5 as green text centered on a red rounded rectangle. Size, corner
 * radius and text size are fixed in dp in the constructor. Nothing is measured or drawn for zero
 * or one page.
 */
package com.obrevo.walk.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.util.BannerUtils;

public class NumIndicator extends BaseIndicator {

	private int width;
	private int height;
	private int radius;

	public NumIndicator(Context context) {
		this(context, null);
	}

	public NumIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mPaint.setTextSize(BannerUtils.dp2px(10));
		mPaint.setTextAlign(Paint.Align.CENTER);

		width = (int) BannerUtils.dp2px(30);
		height = (int) BannerUtils.dp2px(15);
		radius = (int) BannerUtils.dp2px(20);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int indicatorSize = config.getIndicatorSize();
		if (indicatorSize <= 1) {
			return;
		}
		// The measured size ignores both the page count and the measure specs.
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int indicatorSize = config.getIndicatorSize();
		if (indicatorSize <= 1) {
			return;
		}
		RectF oval = new RectF(0, 0, width, height);
		mPaint.setColor(Color.parseColor("#ff0000"));
		canvas.drawRoundRect(oval, radius, radius, mPaint);

		// The int sum is evaluated first, so position 0 of 5 pages gives 0 + 1 = 1 and then the
		// text 1/5.
		String drawText = config.getCurrentPosition() + 1 + "/" + indicatorSize;
		mPaint.setColor(Color.GREEN);
		// x is the horizontal center, using integer division, because text align is CENTER. y is
		// the baseline at 70% of the height, so a height of 15 gives 10.5.
		canvas.drawText(drawText, width / 2, (float) (height * 0.7), mPaint);
	}
}
