/*
 * Wraps the views of the fragment_zhuxiao layout in one object, so callers reach them as typed
 * fields instead of looking them up. inflate builds the layout without attaching it, adds it to
 * the parent if asked, then hands the root to bind. bind looks up ten required child views in a
 * fixed order and fails on the first one that is absent, so a binding exists only when all of them
 * were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.ActionBarView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class CheckListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ActionBarView actionBar;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;
    @NonNull
    public final LinearLayout buttonRow;
    @NonNull
    public final DefaultTextView labelText;
    @NonNull
    public final DefaultTextView valueText;
    /**
     * eggView1 and eggView2 receive the constructor's firstText and secondText, so the names
     * differ between the constructor and the fields.
     */
    @NonNull
    public final DefaultTextView eggView1;
    @NonNull
    public final DefaultTextView eggView2;

    public CheckListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ActionBarView actionBar,
            @NonNull CheckBox checkBox,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull ImageView iconView,
            @NonNull LinearLayout buttonRow,
            @NonNull DefaultTextView labelText,
            @NonNull DefaultTextView valueText,
            @NonNull DefaultTextView firstText,
            @NonNull DefaultTextView secondText) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.checkBox = checkBox;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.buttonRow = buttonRow;
        this.labelText = labelText;
        this.valueText = valueText;
        this.eggView1 = firstText;
        this.eggView2 = secondText;
    }

    /**
     * Returns the same RelativeLayout that bind cast and stored, the top of the inflated layout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Because the view is inflated with false and added afterwards, attachToParent true needs
        // a non-null parent for addView. With false, parent may be null and, when given, only
        // supplies layout parameters.
        View root = inflater.inflate(R.layout.fragment_zhuxiao, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckListBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so when the block is left early it
        // names the view that was missing.
        int id;
        // Every break leaves this labeled block, skips the constructor call and falls through to
        // the exception below.
        missingId: {
            // This id comes from the app's R class rather than a numeric literal, so the layout
            // must use that same id for the action bar.
            id = R.id.action_bar;
            ActionBarView actionBar = rootView.findViewById(R.id.action_bar);
            if (actionBar == null) {
                break missingId;
            }

            id = 2131230966;
            // The views are looked up in this order, so when several are absent only the first one
            // is reported.
            CheckBox checkBox = rootView.findViewById(2131230966);
            if (checkBox == null) {
                break missingId;
            }

            id = 2131231142;
            View firstDivider = rootView.findViewById(2131231142);
            if (firstDivider == null) {
                break missingId;
            }

            id = 2131231143;
            View secondDivider = rootView.findViewById(2131231143);
            if (secondDivider == null) {
                break missingId;
            }

            id = 2131231415;
            ImageView iconView = rootView.findViewById(2131231415);
            if (iconView == null) {
                break missingId;
            }

            id = 2131232088;
            LinearLayout buttonRow = rootView.findViewById(2131232088);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131233484;
            DefaultTextView labelText = rootView.findViewById(2131233484);
            if (labelText == null) {
                break missingId;
            }

            id = 2131233493;
            DefaultTextView valueText = rootView.findViewById(2131233493);
            if (valueText == null) {
                break missingId;
            }

            id = 2131233621;
            DefaultTextView firstText = rootView.findViewById(2131233621);
            if (firstText == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView secondText = rootView.findViewById(2131233657);
            if (secondText == null) {
                break missingId;
            }

            // The icon is required but not kept; the last two text views are the easter-egg
            // targets. The cast fails if the root is not a RelativeLayout.
            return new CheckListBinding((RelativeLayout) rootView, actionBar, checkBox, firstDivider, secondDivider, iconView, buttonRow, labelText, valueText, firstText, secondText);
        }
        // getResourceName turns the numeric id into its resource name for the message; it throws
        // Resources.NotFoundException if the id is not among the app's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning, so no binding with a null field is ever created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
