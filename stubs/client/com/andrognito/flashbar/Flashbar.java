/*
 * Stand-in for Flashbar (com.andrognito.flashbar, not served by Maven Central): the Builder
 * members core/view/Alert.showAlert calls, shown with material's Snackbar at the bottom (bold
 * title over the message, background colour, tinted icon, duration, swipe to dismiss).
 */
package com.andrognito.flashbar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

public class Flashbar {

    /**
     * Only BOTTOM is declared here; the library's Gravity also has TOP, which places the bar at
     * the top of the screen.
     */
    public enum Gravity { BOTTOM }

    private final Snackbar snackbar;

    private Flashbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public void show() {
        snackbar.show();
    }

    public static class Builder {

        private final Activity activity;
        private String title = "";
        private String message = "";
        private int backgroundColorRes;
        private boolean showIcon;
        private float iconScale = 1f;
        private int icon;
        private long duration = 1000;
        private boolean swipeToDismiss;
        private int iconColorFilterRes;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Snackbar shows at the bottom, the only gravity used. */
        public Builder gravity(Gravity gravity) {
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        /** scale sizes the icon; the scale type does not apply to a text view's drawable. */
        public Builder showIcon(float scale, ImageView.ScaleType scaleType) {
            this.showIcon = true;
            this.iconScale = scale;
            return this;
        }

        public Builder icon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder duration(long milliseconds) {
            this.duration = milliseconds;
            return this;
        }

        public Builder enableSwipeToDismiss() {
            this.swipeToDismiss = true;
            return this;
        }

        public Builder iconColorFilterRes(int colorRes) {
            this.iconColorFilterRes = colorRes;
            return this;
        }

        public Flashbar build() {
            SpannableStringBuilder text = new SpannableStringBuilder(title);
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.append('\n').append(message);
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, (int) duration);
            if (backgroundColorRes != 0)
                snackbar.setBackgroundTint(ContextCompat.getColor(activity, backgroundColorRes));
            TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setMaxLines(6);
            if (showIcon && icon != 0) {
                Drawable drawable = ContextCompat.getDrawable(activity, icon).mutate();
                if (iconColorFilterRes != 0)
                    drawable.setColorFilter(new PorterDuffColorFilter(
                            ContextCompat.getColor(activity, iconColorFilterRes), PorterDuff.Mode.SRC_IN));
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * iconScale),
                        (int) (drawable.getIntrinsicHeight() * iconScale));
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding((int) (8 * activity.getResources().getDisplayMetrics().density));
            }
            // Inside a CoordinatorLayout the Snackbar swipes away by itself; elsewhere a sideways drag does it.
            if (swipeToDismiss && !(snackbar.getView().getLayoutParams() instanceof CoordinatorLayout.LayoutParams))
                snackbar.getView().setOnTouchListener(new SwipeListener(snackbar));
            return new Flashbar(snackbar);
        }
    }

    private static class SwipeListener implements View.OnTouchListener {

        private final Snackbar snackbar;
        private float downX;

        SwipeListener(Snackbar snackbar) {
            this.snackbar = snackbar;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    view.setTranslationX(event.getRawX() - downX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(view.getTranslationX()) > view.getWidth() / 3f) snackbar.dismiss();
                    else view.setTranslationX(0);
                    return true;
            }
            return false;
        }
    }
}
