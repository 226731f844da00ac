/*
 * Gives typed access to a close-button layout whose root view is itself the button image, so the
 * binding's root and btnClose refer to the same view. inflate builds the layout and passes it to
 * bind, which only checks for null and casts the root.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

public final class SumupButtonCloseBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Same object as rootView; there is no child view to search for.
     */
    @NonNull
    public final ImageView btnClose;

    private SumupButtonCloseBinding(@NonNull ImageView rootView, @NonNull ImageView btnClose) {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupButtonCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.sumup_button_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupButtonCloseBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass the casts silently and produce a binding whose
        // fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not an ImageView.
        ImageView btnClose = (ImageView) rootView;

        return new SumupButtonCloseBinding((ImageView) rootView, btnClose);
    }
}
