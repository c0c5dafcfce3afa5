/*
 * Stand-in for SwitchMultiButton (lib.kingja.switchbutton, not served by Maven Central): a row of
 * tabs whose texts come from the switchTabs string-array attribute; a click selects a tab and
 * setSelectedTab tells the OnSwitchListener. The selected tab is filled, the others outlined.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevia.mobile.autocity.R;

public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private static final int SELECTED_COLOR = 0xFFEB7B00;

    private final float strokeRadius;
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        // Only switchTabs is read: the stroke color, stroke width, corner radius, text size and
        // first selected tab are fixed here, while the library takes them from its selectedColor,
        // strokeWidth, strokeRadius, textSize and selectedTab attributes.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        int tabsRes = a.getResourceId(R.styleable.SwitchMultiButton_switchTabs, 0);
        a.recycle();
        strokeRadius = 4 * density;
        int strokeWidth = Math.round(density);

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(strokeRadius);
        border.setStroke(strokeWidth, SELECTED_COLOR);
        setBackground(border);
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

        String[] tabs = tabsRes == 0 ? new String[0] : getResources().getStringArray(tabsRes);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, (int) (6 * density), 0, (int) (6 * density));
            final int position = i;
            tab.setOnClickListener(v -> setSelectedTab(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        paint();
    }

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        paint();
        if (onSwitchListener != null && selectedTab < getChildCount())
            onSwitchListener.onSwitch(selectedTab, ((TextView) getChildAt(selectedTab)).getText().toString());
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == selectedTab;
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(strokeRadius);
            background.setColor(selected ? SELECTED_COLOR : Color.TRANSPARENT);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : SELECTED_COLOR);
        }
    }
}
