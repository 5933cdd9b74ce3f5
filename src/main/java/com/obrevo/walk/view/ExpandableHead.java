/*
 * Custom view whose three-argument constructor reads background color, text size, text and text
 * color from the ExpandableHead styleable. onDraw uses none of these fields; it paints a fixed
 * grey circle near the top-left corner.
 */
package com.obrevo.walk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jason.feick.util.LogUtil;
import com.obrevo.walk.R;

public class ExpandableHead extends View {
    private String Tag = "ExpandableHead";
    private Paint mPaint;


    private int mHeadBackgroundColor = Color.GRAY;
    private String mHeadText = "";
    private int mHeadTextColor = Color.GRAY;
    private int mHeadTextSize = 20;

    public ExpandableHead(Context context) {
        // The one- and two-argument constructors do not read the styleable attributes, so the
        // fields keep their defaults: grey, empty text and 20 px text size.
        super(context, null);
        LogUtil.Log(Tag, "ExpandableHead(Context context)");
        initPaint();
    }

    /**
     * LayoutInflater calls this constructor for XML layouts, so attributes set in XML are not
     * applied through it.
     */
    public ExpandableHead(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LogUtil.Log(Tag, "ExpandableHead(Context context, AttributeSet attrs)");
        initPaint();
    }

    public ExpandableHead(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LogUtil.Log(Tag, "ExpandableHead(Context context, AttributeSet attrs, int defStyleAttr)");
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandableHead, defStyle, 0);
        // The case numbers are positions in the R.styleable.ExpandableHead array. Reordering that
        // declaration changes which field each value lands in.
        if (array != null) {
            int indexCount = array.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int indexValue = array.getIndex(i);
                switch (indexValue) {
                    case 0:
                        mHeadBackgroundColor = array.getColor(indexValue, Color.GRAY);
                        break;
                    case 1:
                        mHeadTextSize = array.getDimensionPixelSize(indexValue, 5);
                        break;
                    case 2:
                        mHeadText = array.getString(indexValue);
                        break;
                    case 3:
                        mHeadTextColor = array.getColor(indexValue, Color.WHITE);
                        break;
                }
            }
            // Returns the TypedArray to the system, so it must not be read after this point.
            array.recycle();
        }
        // Runs after parsing, so the paint picks up the parsed text size.
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mHeadTextSize);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The color is parsed again on every draw.
        mPaint.setColor(Color.parseColor("#cccccc"));
        // Center (20, 20) with radius 10, in pixels, regardless of the view's size.
        canvas.drawCircle(20, 20, 10, mPaint);
        super.onDraw(canvas);
    }
}
