/*
 * Draws a vertical picker over a WheelAdapter: the current item sits in the middle between two
 * lines, in a larger black paint with the label appended, and its neighbours above and below are
 * drawn in gray. Touch drags shift a pixel offset; whenever that offset passes half an item height
 * the current item steps by one and the offset is pulled back by a full item, so the text follows
 * the finger. On release the offset drops to 0 with no animation. Registered listeners hear when a
 * drag starts and ends. In cyclic mode indexes wrap around the ends; otherwise they stop at the
 * first and last item.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.date.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * Wheel view: a vertical list of the adapter's items with the current one in the middle and the
 * label after it. Dragging scrolls it; on release it settles on the nearest item.
 */
public class WheelView extends View {

	/**
	 * Rows the default height fits; onMeasure uses it when the parent does not fix the height.
	 */
	private static final int VISIBLE_ITEMS = 5;

	private WheelAdapter adapter;
	private int currentItem = 0;
	private String label;
	private boolean isCyclic = false;

	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	/**
	 * 40dp in pixels; it is the row spacing in onDraw and the step size for drag handling.
	 */
	private int itemHeight;

	private float lastTouchY;
	/**
	 * Pixel shift of all rows from their rest positions during a drag; positive means dragged
	 * down.
	 */
	private float scrollingOffset;
	/**
	 * True from the first move of a gesture until release, so start and finish events fire once
	 * per drag.
	 */
	private boolean isScrollingPerformed;

	private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		itemHeight = (int) (40 * density);
		itemPaint.setTextSize(16 * density);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(18 * density);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(Color.LTGRAY);
		linePaint.setStrokeWidth(density);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = itemsCount();
		// Keeps the selection inside a shorter new adapter; with an empty adapter currentItem is
		// left unchanged.
		if (count > 0 && currentItem >= count) {
			currentItem = count - 1;
		}
		invalidate();
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String newLabel) {
		label = newLabel;
		invalidate();
	}

	public boolean isCyclic() {
		return isCyclic;
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (isCyclic) {
				// Negatives wrap too: with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11 and 13
				// gives 1.
				index = ((index % count) + count) % count;
			} else {
				index = Math.max(0, Math.min(count - 1, index));
			}
		}
		if (index != currentItem) {
			currentItem = index;
			invalidate();
		}
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	/**
	 * Returns null for positions past either end when not cyclic, and onDraw leaves such rows
	 * empty.
	 */
	private String itemText(int index) {
		int count = itemsCount();
		if (count == 0) {
			return null;
		}
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return null;
			}
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is taken from the spec as given; height defaults to five rows, is capped by an
		// AT_MOST size and is replaced by an EXACTLY size.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = itemHeight * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		} else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
			height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (itemsCount() == 0) {
			return;
		}
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Draws one row beyond the two visible on each side (i from -3 to 3), so a row is already
		// in place at an edge while the offset pulls it into view.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = itemText(currentItem + i);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			Paint paint = i == 0 ? valuePaint : itemPaint;
			if (i == 0 && label != null) {
				text = text + label;
			}
			// Subtracting half of descent plus ascent (ascent is negative) centers the text
			// vertically on y instead of placing its baseline there.
			canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				// Keeps a scrolling parent from taking over the vertical drag; returning true
				// makes this view receive the following move and up events.
				getParent().requestDisallowInterceptTouchEvent(true);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!isScrollingPerformed) {
					isScrollingPerformed = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				scrollingOffset += event.getY() - lastTouchY;
				lastTouchY = event.getY();
				// every whole item dragged past the middle moves the current item by one
				while (scrollingOffset > itemHeight / 2f && (isCyclic || currentItem > 0)) {
					scrollingOffset -= itemHeight;
					setCurrentItem(currentItem - 1);
				}
				// This mirrors the loop above for upward drags: with a 100px row, an offset of
				// -130 becomes -30 and the next item is selected. When not cyclic, both loops stop
				// at the ends, so the offset keeps growing and the rows keep following the finger.
				while (scrollingOffset < -itemHeight / 2f && (isCyclic || currentItem < itemsCount() - 1)) {
					scrollingOffset += itemHeight;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// The wheel snaps to currentItem by dropping the leftover offset; a tap without
				// any move fires no listener.
				scrollingOffset = 0;
				invalidate();
				if (isScrollingPerformed) {
					isScrollingPerformed = false;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingFinished(this);
					}
				}
				return true;
		}
		return super.onTouchEvent(event);
	}
}
