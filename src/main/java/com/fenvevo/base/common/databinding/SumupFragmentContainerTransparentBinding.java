/*
 * Binding for the layout named sumup_fragment_container_transparent. It differs from the plain
 * container binding only in the layout resource it inflates. As there, the root FrameLayout
 * doubles as fragmentContainer. inflate inflates the layout, optionally attaches it, and then
 * delegates to bind, which rejects null and casts the root.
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

public final class SumupFragmentContainerTransparentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    private SumupFragmentContainerTransparentBinding(@NonNull FrameLayout rootView,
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
    public static SumupFragmentContainerTransparentBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, so the caller has to add getRoot() to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupFragmentContainerTransparentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sumup_fragment_container_transparent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupFragmentContainerTransparentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        FrameLayout fragmentContainer = (FrameLayout) rootView;

        return new SumupFragmentContainerTransparentBinding((FrameLayout) rootView, fragmentContainer);
    }
}
