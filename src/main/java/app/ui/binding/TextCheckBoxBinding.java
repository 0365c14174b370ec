/*
 * Binds the text_check_box layout, a ConstraintLayout root with several text views, a check box,
 * four images and a divider. inflate creates the tree from the layout and hands it to bind, which
 * looks up eleven ids in a fixed order and throws NullPointerException naming the first absent
 * one. On success the constructor receives the root twice, once as rootView and once as layoutTxt,
 * and stores every view except textRead and layoutTxt.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.normalbus.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * Binds text_check_box with twelve required lookups. textRead and layoutTxt are not stored.
 */
public final class TextCheckBoxBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DefaultTextView aTxtView;
    @NonNull
    public final DefaultTextView bTxtView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView image48;

    @NonNull
    public final ImageView image49;

    @NonNull
    public final ImageView image50;

    @NonNull
    public final DefaultTextView nOptTxtView;

    @NonNull
    public final TextView text;

    @NonNull
    public final View viewDivide;

    @NonNull
    public final ImageView viewLook;

    /**
     * Parameters follow the lookup order in bind; layoutTxt and textRead are required there but
     * not kept, so they cannot be reached from a binding.
     */
    public TextCheckBoxBinding(@NonNull ConstraintLayout rootView,
                               @NonNull DefaultTextView aTxtView, @NonNull DefaultTextView bTxtView,
                               @NonNull CheckBox checkBox, @NonNull ImageView image48, @NonNull ImageView image49,
                               @NonNull ImageView image50, @NonNull ConstraintLayout layoutTxt,
                               @NonNull DefaultTextView nOptTxtView, @NonNull TextView text,
                               @NonNull DefaultTextView textRead, @NonNull View viewDivide,
                               @NonNull ImageView viewLook) {
        this.rootView = rootView;
        this.aTxtView = aTxtView;
        this.bTxtView = bTxtView;
        this.checkBox = checkBox;
        this.image48 = image48;
        this.image49 = image49;
        this.image50 = image50;
        this.nOptTxtView = nOptTxtView;
        this.text = text;
        this.viewDivide = viewDivide;
        this.viewLook = viewLook;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The root takes layout params from parent but is attached only through the addView below;
        // with attachToParent true, a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.text_check_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextCheckBoxBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id.
        int id;
        // Lookups run from aTxtView to viewLook; a missing image49, for example, leaves id at
        // R.id.image49 and skips the remaining checks.
        missingId:
        {
            id = R.id.aTxtView;
            DefaultTextView aTxtView = rootView.findViewById(id);
            if (aTxtView == null) {
                break missingId;
            }

            id = R.id.bTxtView;
            DefaultTextView bTxtView = rootView.findViewById(id);
            if (bTxtView == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.image48;
            ImageView image48 = rootView.findViewById(id);
            if (image48 == null) {
                break missingId;
            }

            id = R.id.image49;
            ImageView image49 = rootView.findViewById(id);
            if (image49 == null) {
                break missingId;
            }

            id = R.id.image50;
            ImageView image50 = rootView.findViewById(id);
            if (image50 == null) {
                break missingId;
            }

            // layoutTxt is the root itself, so it needs no lookup and cannot be missing; the cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout layoutTxt = (ConstraintLayout) rootView;

            // The labelTxtView id fills the local and the field named nOptTxtView.
            id = R.id.labelTxtView;
            DefaultTextView nOptTxtView = rootView.findViewById(id);
            if (nOptTxtView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            id = R.id.textRead;
            DefaultTextView textRead = rootView.findViewById(id);
            // textRead must exist even though the constructor drops it.
            if (textRead == null) {
                break missingId;
            }

            id = R.id.viewDivide;
            View viewDivide = rootView.findViewById(id);
            if (viewDivide == null) {
                break missingId;
            }

            id = R.id.viewLook;
            ImageView viewLook = rootView.findViewById(id);
            if (viewLook == null) {
                break missingId;
            }

            // layoutTxt is passed both as the root and as the layoutTxt argument, since the two
            // refer to the same view.
            return new TextCheckBoxBinding(layoutTxt, aTxtView, bTxtView, checkBox,
                    image48, image49, image50, layoutTxt, nOptTxtView, text, textRead, viewDivide,
                    viewLook);
        }
        // id holds the id of the failed lookup, which getResourceName turns into the
        // package-qualified name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
