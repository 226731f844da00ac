/*
 * Typed handle for a layout made of a single FrameLayout that acts as the fragment container, so
 * rootView and fragmentContainer are the same view. Use inflate to create the tree, or bind to
 * wrap a tree that is already inflated. bind does no child lookup; it rejects null and casts the
 * root.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvevo.base.common.R;

public final class SumupFragmentContainerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same FrameLayout as rootView, exposed under its own name.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private SumupFragmentContainerBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling inflate with attachToParent true and a null parent fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.sumup_fragment_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupFragmentContainerBinding bind(@NonNull View rootView) {
        // A null root would otherwise pass the casts and leave both fields null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a FrameLayout.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new SumupFragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
    }
}
