// Small working replacement for the support library's SwipeRefreshLayout, which no reachable registry serves.
package android.support.v4.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
	public interface OnRefreshListener {
		void onRefresh();
	}

	private final int threshold;
	private OnRefreshListener listener;
	private boolean refreshing;
	private float downY = Float.NaN;

	public SwipeRefreshLayout(Context context) {
		super(context);
		threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
	}

	/**
	 * Always false in this stub, unlike the support library, which asks whether the child view can
	 * still scroll up.
	 */
	public boolean canChildScrollUp() {
		return false;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return track(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		track(event);
		return true;
	}

	private boolean track(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = !refreshing && !canChildScrollUp() ? event.getY() : Float.NaN;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() - downY > threshold) {
			downY = Float.NaN;
			refreshing = true;
			if (listener != null) {
				listener.onRefresh();
			}
			return true;
		}
		return false;
	}
}
