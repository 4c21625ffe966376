/*
 * Builds a tab item in code: a vertical LinearLayout with a 27dp icon above a small text label, on
 * the theme's borderless selectable background. setSelected swaps the label between two fixed
 * colors and passes the state on to the icon, while setTabPosition stores the index and selects
 * the tab at position 0.
 */
package app.tab.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.R;
import androidx.core.content.ContextCompat;

public class TabItemView extends LinearLayout {
	public TextView titleView;
	public ImageView iconView;
	/**
	 * Stays -1 until setTabPosition is called.
	 */
	public int tabPosition = -1;
	public Context context;

	public TabItemView(Context context, @DrawableRes int resId, @StringRes int textId) {
		super(context, null, 0);
		this.context = context;

		// The theme attribute is read through a TypedArray, which is recycled once the drawable
		// has been taken from it.
		int[] attrs = new int[] { R.attr.selectableItemBackgroundBorderless };
		TypedArray ta = context.obtainStyledAttributes(attrs);
		Drawable drawableFromTheme = ta.getDrawable(0);
		setBackgroundDrawable(drawableFromTheme);
		ta.recycle();

		setOrientation(LinearLayout.VERTICAL);
		// The top padding of 5 is in raw pixels, unlike the icon size below.
		setPadding(0, 5, 0, 0);
		iconView = new ImageView(context);
		// 27dp is scaled by the display density, giving 81 px at density 3.0.
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics());
		LinearLayout.LayoutParams iconViewParam = new LinearLayout.LayoutParams(size, size);
		iconViewParam.gravity = Gravity.CENTER;

		iconView.setImageResource(resId);
		iconView.setLayoutParams(iconViewParam);
		addView(iconView);

		titleView = new TextView(context);
		LinearLayout.LayoutParams titleViewParam = new LinearLayout.LayoutParams(-2, -2);
		titleViewParam.gravity = Gravity.CENTER_HORIZONTAL;

		titleView.setText(textId);
		titleView.setTextSize(11);
        titleView.setTextColor(ContextCompat.getColor(context, 2131099831));
		titleView.setLayoutParams(titleViewParam);
		addView(titleView);
	}

	public int getTabPosition() {
		return tabPosition;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		if (selected) {
            titleView.setTextColor(ContextCompat.getColor(context, 2131099790));
		} else {
            titleView.setTextColor(ContextCompat.getColor(context, 2131099831));
		}

		// Passing the state to the icon lets a state-list drawable show its selected image.
		iconView.setSelected(selected);
	}

	public void setTabPosition(int position) {
		tabPosition = position;
		// Position 0 is selected here; other positions leave the current selection as it is.
		if (tabPosition == 0) {
			setSelected(true);
		}
	}

}
