/*
 * Wraps an already inflated view whose root is a ConstraintLayout holding three DefaultTextViews.
 * bind checks that all three exist and builds the binding, or throws a NullPointerException with
 * the name of the first missing id. There is no inflate method, so callers pass a tree they
 * inflated themselves.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 文本按钮布局视图绑定。
 */
public final class TwoTextButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DefaultTextView settingsButton;
    @NonNull
    public final DefaultTextView retryButton;

    /**
     * accountButton is required by bind but has no field. Only settingsButton and retryButton are
     * kept, taken from the second and third positions.
     */
    public TwoTextButtonsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull DefaultTextView settingsButton,
        @NonNull DefaultTextView retryButton,
        @NonNull DefaultTextView accountButton
    ) {
        this.rootView = rootView;
        this.settingsButton = settingsButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoTextButtonsBinding bind(@NonNull View rootView) {
        int id;
        // The block is left by break at the first null, and id still holds that view's id for the
        // message below. For example, if retryButton is missing, accountButton is never looked up.
        missingId: {
            id = 2131230944;
            DefaultTextView settingsButton = rootView.findViewById(id);
            if (settingsButton == null) {
                break missingId;
            }

            id = 2131230953;
            DefaultTextView retryButton = rootView.findViewById(id);
            if (retryButton == null) {
                break missingId;
            }

            id = 2131231117;
            DefaultTextView accountButton = rootView.findViewById(id);
            if (accountButton == null) {
                break missingId;
            }

            return new TwoTextButtonsBinding(
                (ConstraintLayout) rootView,
                settingsButton,
                retryButton,
                accountButton
            );
        }
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
