/*
 * Binds the item_single_text layout to its one title view, and inflate creates that layout first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

/**
 * 说明: 单文本布局绑定类
 */
public final class SingleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DefaultTextView title;

    public SingleTextBinding(@NonNull ConstraintLayout rootView, @NonNull DefaultTextView title) {
        this.root = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root, not parent, is returned; attaching
        // is done separately on the next line.
        final android.view.View root = inflater.inflate(R.layout.item_single_text, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before the lookup so the error message below can name this resource.
        id = 2131233640;
        DefaultTextView title =  rootView.findViewById(2131233640);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
        // is thrown after the title lookup succeeds.
        return new SingleTextBinding((ConstraintLayout) rootView, title);
    }
}
