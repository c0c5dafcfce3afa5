package com.lanlalor.framework.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanlalor.framework.activities.BaseActivity;
import com.lanlalor.framework.managers.SecurityManager;

/**
 * Inflates getLayoutResource() and then calls onCreateView(Bundle), in which findViewById already
 * reads the inflated layout and parent and securityManager are set.
 */
public abstract class BaseFragment extends Fragment {

    private BaseActivity parent;
    private SecurityManager securityManager;
    private View root;
    private AlertDialog dialog;

    protected abstract int getLayoutResource();

    protected abstract void onCreateView(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        parent = (BaseActivity) context;
        securityManager = new SecurityManager(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(getLayoutResource(), container, false);
        onCreateView(savedInstanceState);
        return root;
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public BaseActivity getParent() {
        return parent;
    }

    public SecurityManager getSecurityManager() {
        return securityManager;
    }

    public String getTitle() {
        CharSequence title = parent.getTitle();
        return title == null ? null : title.toString();
    }

    public void setTitle(String title) {
        parent.setTitle(title);
    }

    /**
     * Acts as the back key of the activity.
     */
    public void dispatchKeyBack() {
        if (parent != null) {
            parent.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
    }

    /**
     * Shows the framework's loading dialog, once. A fragment that overrides this shows its own
     * dialog and calls it only to notify the base class, so it gets no second dialog here.
     */
    public void showDialog() {
        if (parent == null || overridesShowDialog()) {
            return;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(parent)
                    .setView(new ProgressBar(parent))
                    .setCancelable(false)
                    .create();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private boolean overridesShowDialog() {
        try {
            return getClass().getMethod("showDialog").getDeclaringClass() != BaseFragment.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * Returns true when the fragment handled the back key itself.
     */
    public boolean onBackPressed() {
        return false;
    }
}
