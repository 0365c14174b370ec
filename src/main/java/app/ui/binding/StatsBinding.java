/*
 * Binds an already inflated ConstraintLayout root to three of its text views. bind looks up six
 * ids in order and throws a NullPointerException naming the first one that is absent. When all are
 * present, the constructor keeps the root and three of the views and does not store centerLayout,
 * centerImage or detailText.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 说明: 统计信息布局绑定类
 */
public final class StatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DefaultTextView privacyLink;
    @NonNull
    public final DefaultTextView acceptButton;
    @NonNull
    public final DefaultTextView agreementLink;

    /**
     * Arguments arrive in bind's lookup order, and the fields they fill are named differently from
     * the arguments.
     */
    public StatsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout centerLayout,
                        @NonNull ImageView centerImage, @NonNull DefaultTextView titleText,
                        @NonNull DefaultTextView subtitleText, @NonNull DefaultTextView detailText,
                        @NonNull DefaultTextView valueText) {
        this.root = rootView;
        // privacyLink holds the third lookup (titleText), acceptButton the fourth (subtitleText)
        // and agreementLink the sixth (valueText). Check this mapping before moving ids in bind.
        this.privacyLink = titleText;
        this.acceptButton = subtitleText;
        this.agreementLink = valueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the throw names the first missing view. For example, a
        // missing fifth id leaves id at that value, and the sixth lookup is skipped.
        int id;
        missingId: {
            id = 2131230980;
            ConstraintLayout centerLayout = rootView.findViewById(2131230980);
            if (centerLayout != null) {
                id = 2131231369;
                ImageView centerImage = rootView.findViewById(2131231369);
                if (centerImage != null) {
                    id = 2131233471;
                    DefaultTextView titleText = rootView.findViewById(2131233471);
                    if (titleText != null) {
                        id = 2131233486;
                        DefaultTextView subtitleText = rootView.findViewById(2131233486);
                        if (subtitleText != null) {
                            id = 2131233577;
                            DefaultTextView detailText = rootView.findViewById(2131233577);
                            if (detailText != null) {
                                id = 2131233607;
                                DefaultTextView valueText = rootView.findViewById(2131233607);
                                if (valueText != null) {
                                    // Runs only after all six lookups succeed; the cast requires a
                                    // ConstraintLayout root.
                                    return new StatsBinding((ConstraintLayout) rootView, centerLayout, centerImage, titleText, subtitleText, detailText, valueText);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
