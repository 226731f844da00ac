/*
 * Wraps the permission-explanation dialog layout so callers reach its button, image, title and
 * message as typed fields instead of looking each one up by id. inflate builds the view tree from
 * the layout, optionally adds it to a parent, and hands the root to bind; bind can also be called
 * directly on a tree inflated elsewhere. bind resolves all four children before it constructs the
 * object, so an instance only exists when every view was found. If any view is absent, bind throws
 * an exception that names the first missing resource.
 */
package com.fenvevo.base.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevo.base.common.R;
import com.fenvevo.designlib.circuitui.components.SumUpButton;

public final class SumupAlertDialogPermissionExplanationBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SumUpButton continueButton;

    @NonNull
    public final ImageView imagePermissionExplanation;

    @NonNull
    public final TextView messagePermissionExplanation;

    @NonNull
    public final TextView titlePermissionExplanation;

    private SumupAlertDialogPermissionExplanationBinding(@NonNull LinearLayout rootView,
            @NonNull SumUpButton continueButton, @NonNull ImageView imagePermissionExplanation,
            @NonNull TextView messagePermissionExplanation,
            @NonNull TextView titlePermissionExplanation) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.imagePermissionExplanation = imagePermissionExplanation;
        this.messagePermissionExplanation = messagePermissionExplanation;
        this.titlePermissionExplanation = titlePermissionExplanation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SumupAlertDialogPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SumupAlertDialogPermissionExplanationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attachment is done below instead. As a result, parent must be non-null whenever
        // attachToParent is true, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.sumup_alert_dialog_permission_explanation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SumupAlertDialogPermissionExplanationBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in a fixed order, so when several views are missing the message names
            // the button first, then the image, message and title.
            id = R.id.continue_button;
            SumUpButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.image_permission_explanation;
            ImageView imagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
            if (imagePermissionExplanation == null) {
                break missingId;
            }

            id = R.id.message_permission_explanation;
            TextView messagePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
            if (messagePermissionExplanation == null) {
                break missingId;
            }

            id = R.id.title_permission_explanation;
            TextView titlePermissionExplanation = ViewBindings.findChildViewById(rootView, id);
            if (titlePermissionExplanation == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the passed tree is not a
            // LinearLayout.
            return new SumupAlertDialogPermissionExplanationBinding((LinearLayout) rootView, continueButton,
                    imagePermissionExplanation, messagePermissionExplanation, titlePermissionExplanation);
        }
        // getResourceName yields the full resource name, for example package:id/continue_button,
        // so the message says exactly which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
