/*
 * Stand-in for SwitchMultiButton (lib.kingja.switchbutton, not served by Maven Central): a row of
 * tabs whose texts come from the switchTabs string-array attribute; a click selects a tab and
 * setSelectedTab tells the OnSwitchListener. Styled by selectedColor, disableColor (text of the
 * other tabs), strokeRadius, strokeWidth and textSize; typeface is accepted and not applied.
 */
package lib.kingja.switchbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velmevia.mobile.autocity.R;

public class SwitchMultiButton extends LinearLayout {

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }

    private final int selectedColor;
    private final int disableColor;
    private final float strokeRadius;
    private int selectedTab;
    private OnSwitchListener onSwitchListener;

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchMultiButton);
        int tabsRes = a.getResourceId(R.styleable.SwitchMultiButton_switchTabs, 0);
        selectedTab = a.getInteger(R.styleable.SwitchMultiButton_selectedTab, 0);
        selectedColor = a.getColor(R.styleable.SwitchMultiButton_selectedColor, 0xFFEB7B00);
        disableColor = a.getColor(R.styleable.SwitchMultiButton_disableColor, selectedColor);
        strokeRadius = a.getDimension(R.styleable.SwitchMultiButton_strokeRadius, 4 * density);
        int strokeWidth = a.getDimensionPixelSize(R.styleable.SwitchMultiButton_strokeWidth, (int) density);
        float textSize = a.getDimension(R.styleable.SwitchMultiButton_textSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        a.recycle();

        GradientDrawable border = new GradientDrawable();
        border.setCornerRadius(strokeRadius);
        border.setStroke(strokeWidth, selectedColor);
        setBackground(border);
        setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);

        String[] tabs = tabsRes == 0 ? new String[0] : getResources().getStringArray(tabsRes);
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(tabs[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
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
            background.setColor(selected ? selectedColor : Color.TRANSPARENT);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : disableColor);
        }
    }
}
