/*
 * Gives typed access to the views of the fragment_dj_search layout. inflate creates the view tree,
 * adds it to the parent if asked, and passes the root to bind. bind looks up nine children by ID
 * and builds the binding from them, or throws a NullPointerException naming the first child that
 * is missing. The constructor keeps the query field, the button, one icon, the two lists, the
 * refresh layout and the two text views as final fields. getRoot hands back the root that bind was
 * given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.base.view.RecyclerView;
import com.ys.ddhj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.normalbus.weights.DefaultTextView;

public final class SearchBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText queryEdit;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final ImageView iconView;

    /**
     * This RecyclerView is the com.android.base.view type imported above, not the androidx class
     * that RecordListBinding and TitleListBinding use.
     */
    @NonNull
    public final RecyclerView listView;

    /**
     * Comes from 2131232618, the second RecyclerView lookup in bind. listView comes from
     * 2131232614, the first.
     */
    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final DefaultTextView titleText;

    @NonNull
    public final DefaultTextView subtitleText;

    public SearchBinding(@NonNull ConstraintLayout rootLayout, @NonNull EditText queryEdit,
            @NonNull ImageButton clearButton, @NonNull ImageView iconOne,
            @NonNull ImageView iconTwo, @NonNull RecyclerView listView, @NonNull RecyclerView resultList,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull DefaultTextView titleText,
            @NonNull DefaultTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.queryEdit = queryEdit;
        this.clearButton = clearButton;
        // Filled from iconTwo, the view found under 2131231406, and not from iconOne, found under
        // 2131231397.
        this.iconView = iconTwo;
        this.listView = listView;
        this.resultList = resultList;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The first lookup uses an ID from the app's R class, while the others are literal IDs.
     * The chain stops at the first null, and id then names that view in the exception.
     */
    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        int id = R.id.edit_query;
        EditText editQuery = (EditText) view.findViewById(R.id.edit_query);
        if (editQuery != null) {
            id = 2131231355;
            // RecordListBinding casts the same literal 2131231355 to ImageView. In this layout it
            // must resolve to an ImageButton, or the cast throws.
            ImageButton leftButton = (ImageButton) view.findViewById(2131231355);
            if (leftButton != null) {
                id = 2131231397;
                ImageView leftIcon = (ImageView) view.findViewById(2131231397);
                if (leftIcon != null) {
                    id = 2131231406;
                    ImageView mainImage = (ImageView) view.findViewById(2131231406);
                    if (mainImage != null) {
                        id = 2131232614;
                        RecyclerView recyclerView = (RecyclerView) view.findViewById(2131232614);
                        if (recyclerView != null) {
                            id = 2131232618;
                            RecyclerView resultsList = (RecyclerView) view.findViewById(2131232618);
                            if (resultsList != null) {
                                id = 2131232620;
                                // This lookup expects a SmartRefreshLayout, which becomes the
                                // refreshLayout field.
                                SmartRefreshLayout scrollView = (SmartRefreshLayout) view.findViewById(2131232620);
                                if (scrollView != null) {
                                    id = 2131233618;
                                    DefaultTextView textOne = (DefaultTextView) view.findViewById(2131233618);
                                    if (textOne != null) {
                                        id = 2131233620;
                                        DefaultTextView textTwo = (DefaultTextView) view.findViewById(2131233620);
                                        if (textTwo != null) {
                                            // The root is cast to ConstraintLayout here. A root of
                                            // any other type throws ClassCastException only after
                                            // all nine children have been found.
                                            return new SearchBinding((ConstraintLayout) view, editQuery,
                                                    leftButton, leftIcon, mainImage, recyclerView, resultsList,
                                                    scrollView, textOne, textTwo);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached, so parent only supplies layout params. parent must be
        // non-null when attachToParent is true, because addView is then called on it before bind
        // runs.
        View view = inflater.inflate(R.layout.fragment_dj_search, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
