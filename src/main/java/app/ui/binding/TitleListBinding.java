/*
 * Binds the fragment_dj_recommend layout. inflate builds the tree and attaches it if asked. bind
 * then finds six children by ID in order, throws naming the first one that is absent, and passes
 * the found views to the constructor. The fields hold the title view, the animation, the list, the
 * reward animation and the refresh layout, and getRoot returns the root bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.aext.weights.AppTitleView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.RewardAnimationView;

public final class TitleListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LottieAnimationView animationView;

    /**
     * This is the androidx RecyclerView from 2131232617, unlike the com.android.base.view type
     * used in SearchBinding.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RewardAnimationView rewardView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final AppTitleView titleView;

    /**
     * The arguments arrive in bind's lookup order, with the root first.
     */
    public TitleListBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppTitleView titleView,
            @NonNull LottieAnimationView animationView, @NonNull RecyclerView listView,
            @NonNull RewardAnimationView rewardView, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull DefaultTextView textOne) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.animationView = animationView;
        this.listView = listView;
        this.rewardView = rewardView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleListBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the throw names the child that returned null. For
        // example, a tree without 2131232626 fails at the fourth check.
        int id = 2131230875;
        // The AppTitleView found here becomes titleView in the constructor.
        AppTitleView adTop = (AppTitleView) view.findViewById(2131230875);
        if (adTop != null) {
            id = 2131232110;
            LottieAnimationView lottieView = (LottieAnimationView) view.findViewById(2131232110);
            if (lottieView != null) {
                id = 2131232617;
                RecyclerView recyclerView = (RecyclerView) view.findViewById(2131232617);
                if (recyclerView != null) {
                    id = 2131232626;
                    RewardAnimationView rewardView = (RewardAnimationView) view.findViewById(2131232626);
                    if (rewardView != null) {
                        id = 2131232751;
                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(2131232751);
                        if (refreshLayout != null) {
                            id = 2131233580;
                            DefaultTextView text1 = (DefaultTextView) view.findViewById(2131233580);
                            if (text1 != null) {
                                // The root is cast to ConstraintLayout only after all six lookups
                                // have succeeded.
                                return new TitleListBinding((ConstraintLayout) view, adTop, lottieView,
                                        recyclerView, rewardView, refreshLayout, text1);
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
    public static TitleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false and then added by addView, so parent must
        // be non-null whenever attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_dj_recommend, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
