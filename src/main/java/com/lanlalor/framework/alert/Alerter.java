/*
 * Builds a temporary banner and shows it at the top of an activity's content view. Each setter
 * returns the same instance, so calls chain from create(). show() reads the collected fields,
 * builds the views and adds the banner to the content frame. It then schedules the banner's
 * removal through the banner's own message queue, and the hide listener runs after that. Each call
 * to show() adds a new banner built from the current field values.
 */
package com.lanlalor.framework.alert;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanlalor.framework.intefaces.OnHideAlertListener;

/**
 * A banner at the top of the activity with a title and a text. It stays for the duration in
 * milliseconds, then goes away and tells its OnHideAlertListener.
 */
public final class Alerter {

    private final Activity activity;
    private String title;
    private String text;
    /**
     * Default of 3000 ms, used unless setDuration changes it.
     */
    private int duration = 3000;
    /**
     * Stays 0 until a setBackgroundColor variant runs, and 0 as an ARGB value is fully
     * transparent.
     */
    private int backgroundColor;
    private Drawable icon;
    private boolean filter;
    private int filterColor;
    private OnHideAlertListener onHideListener;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(String title) {
        this.title = title;
        return this;
    }

    public Alerter setText(String text) {
        this.text = text;
        return this;
    }

    public Alerter setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Takes a color resource id.
     */
    public Alerter setBackgroundColor(int colorResId) {
        this.backgroundColor = ContextCompat.getColor(activity, colorResId);
        return this;
    }

    /**
     * Takes a color value (ARGB).
     */
    public Alerter setBackgroundColor2(int color) {
        this.backgroundColor = color;
        return this;
    }

    public Alerter setIcon(Drawable icon) {
        this.icon = icon;
        return this;
    }

    /**
     * When enabled, tints the icon with the color value.
     */
    public Alerter setFilter(boolean enabled, int color) {
        this.filter = enabled;
        this.filterColor = color;
        return this;
    }

    public Alerter setOnHideListener(OnHideAlertListener onHideListener) {
        this.onHideListener = onHideListener;
        return this;
    }

    public void show() {
        // 16 dp converted to pixels. At density 2.0 this is 32 px, used for the banner padding and
        // the gap after the icon.
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout banner = new LinearLayout(activity);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(padding, padding, padding, padding);
        banner.setBackgroundColor(backgroundColor);
        if (icon != null) {
            ImageView image = new ImageView(activity);
            image.setImageDrawable(icon);
            if (filter) {
                image.setColorFilter(filterColor);
            }
            // Padding on the right side only, which puts the gap between the icon and the texts.
            image.setPadding(0, 0, padding, 0);
            banner.addView(image);
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        TextView textView = new TextView(activity);
        textView.setText(text);
        texts.addView(titleView);
        texts.addView(textView);
        banner.addView(texts);

        // The activity's content frame is a FrameLayout, so FrameLayout.LayoutParams with
        // Gravity.TOP pins the banner at the top, over the existing layout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // postDelayed runs the removal on the main thread after duration ms. The listener fires
        // only after the banner has been removed.
        banner.postDelayed(() -> {
            content.removeView(banner);
            if (onHideListener != null) {
                onHideListener.onHide();
            }
        }, duration);
    }
}
