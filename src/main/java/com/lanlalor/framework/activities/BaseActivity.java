package com.lanlalor.framework.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalor.framework.managers.SecurityManager;

/**
 * Shows getLayoutResourceId() with the Toolbar getToolbarId() as its action bar, and the title in
 * the view getToolbarTitleId(). Calls showLogin() on create when the activity needs an account
 * and has none.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private SecurityManager securityManager;
    private TextView toolbarTitle;

    protected abstract int getLayoutResourceId();

    protected abstract int getToolbarId();

    protected abstract int getAppBarId();

    protected abstract int getToolbarTitleId();

    protected abstract int getImageId();

    protected abstract boolean hasAccount();

    protected boolean ignoreAuth() {
        return false;
    }

    public void showLogin() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which may already attach restored fragments.
        securityManager = new SecurityManager(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        setSupportActionBar(findViewById(getToolbarId()));
        toolbarTitle = findViewById(getToolbarTitleId());
        if (toolbarTitle != null && getSupportActionBar() != null) {
            // The title view shows the title, so the toolbar's own one would repeat it.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (!ignoreAuth() && !hasAccount()) {
            showLogin();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    public SecurityManager getSecurityManager() {
        return securityManager;
    }

    public void hideKeyword() {
        View view = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
