package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Binding for a row whose root must be a RelativeLayout. There is no inflate method, so callers
 * must inflate the layout themselves and pass its root to bind().
 */
public final class LabelValueBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final DefaultTextView rewardAmountText;

    @NonNull
    public final DefaultTextView claimButton;

    /**
     * leadingIcon, valueText and textOne are checked for presence but not stored. The claimButton
     * field is filled from textTwo, the last view looked up, not from the parameter named
     * valueText.
     */
    public LabelValueBinding(@NonNull RelativeLayout rootLayout, @NonNull DefaultTextView labelText,
            @NonNull ImageView leadingIcon, @NonNull DefaultTextView valueText, @NonNull DefaultTextView textOne,
            @NonNull DefaultTextView textTwo) {
        this.rootLayout = rootLayout;
        this.rewardAmountText = labelText;
        this.claimButton = textTwo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Two of the lookups use named IDs from the app's R class. The rest use literal IDs. The first
     * missing view stops the chain and is named in the exception.
     */
    @NonNull
    public static LabelValueBinding bind(@NonNull View view) {
        int id = 2131230867;
        DefaultTextView textView = (DefaultTextView) view.findViewById(2131230867);
        if (textView != null) {
            id = 2131231358;
            ImageView endIcon = (ImageView) view.findViewById(2131231358);
            if (endIcon != null) {
                id = R.id.text2;
                DefaultTextView text2 = (DefaultTextView) view.findViewById(R.id.text2);
                if (text2 != null) {
                    id = com.ys.ddhj.R.id.textView;
                    DefaultTextView textView2 = (DefaultTextView) view.findViewById(
                            com.ys.ddhj.R.id.textView);
                    if (textView2 != null) {
                        id = 2131233792;
                        DefaultTextView textThree = (DefaultTextView) view.findViewById(2131233792);
                        if (textThree != null) {
                            return new LabelValueBinding((RelativeLayout) view, textView, endIcon,
                                    text2, textView2, textThree);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
