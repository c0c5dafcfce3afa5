package com.lanlalor.framework.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the platform EditText: AppCompatEditText marks getText() @Nullable, and callers use
 * the text without a null check.
 */
public class EditText extends android.widget.EditText {
    public EditText(Context context) {
        super(context);
    }

    public EditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
