/*
 * Binds the fragment_dj_detail layout: a panel with a title, a card, a selection view, icons, two
 * animation views and several labels under a ConstraintLayout root. inflate builds the tree and
 * passes it to bind. bind looks up fourteen children in a fixed order inside a labelled block. It
 * stops at the first one missing and throws a NullPointerException that names it. The resulting
 * object exposes twelve of those views plus the root as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ys.ddhj.R;
import com.ys.ddhj.aext.weights.AppTitleView;
import com.ys.ddhj.aext.weights.DjSelectView;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.RewardAnimationView;

/**
 * 奖励面板视图绑定对象，包含标题、图标和动画等控件。
 */
public final class RewardPanelBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DjSelectView contentLayout;
    @NonNull
    public final DefaultTextView labelFirst;
    @NonNull
    public final FrameLayout iconLayout;
    @NonNull
    public final ConstraintLayout rewardCard;
    @NonNull
    public final DefaultTextView labelSecond;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final AppTitleView titleText;
    @NonNull
    public final RewardAnimationView rewardAnimation;
    @NonNull
    public final DefaultTextView labelThird;
    @NonNull
    public final DefaultTextView labelFourth;

    /**
     * Sixteen parameters in lookup order, with the root passed twice as rootView and rootLayout.
     * Twelve views are kept as fields; labelFifth, extraView and the second root reference are
     * not, and callers find them through getRoot().
     */
    public RewardPanelBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppTitleView titleText,
        @NonNull ConstraintLayout rewardCard,
        @NonNull DjSelectView contentLayout,
        @NonNull FrameLayout iconLayout,
        @NonNull ImageView iconImage,
        @NonNull ImageView badgeImage,
        @NonNull LottieAnimationView animationView,
        @NonNull RewardAnimationView rewardAnimation,
        @NonNull ConstraintLayout rootLayout,
        @NonNull DefaultTextView labelFirst,
        @NonNull DefaultTextView labelSecond,
        @NonNull DefaultTextView labelThird,
        @NonNull DefaultTextView labelFourth,
        @NonNull DefaultTextView labelFifth,
        @NonNull View extraView
    ) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.rewardCard = rewardCard;
        this.contentLayout = contentLayout;
        this.iconLayout = iconLayout;
        this.iconImage = iconImage;
        this.badgeImage = badgeImage;
        this.animationView = animationView;
        this.rewardAnimation = rewardAnimation;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardPanelBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // parent only supplies layout params during inflation; attachment happens through addView
        // below when requested.
        View view = inflater.inflate(R.layout.fragment_dj_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RewardPanelBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress and is assigned before every findViewById. For example,
        // if badgeImage is missing, the message uses the sixth id and the eight lookups after it
        // never run.
        int id;
        missingId: {
            id = 2131230875;
            AppTitleView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131230987;
            ConstraintLayout rewardCard = rootView.findViewById(id);
            if (rewardCard == null) {
                break missingId;
            }

            id = 2131231076;
            DjSelectView contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131231183;
            FrameLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = 2131231355;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131231419;
            ImageView badgeImage = rootView.findViewById(id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131232113;
            LottieAnimationView animationView = rootView.findViewById(id);
            if (animationView == null) {
                break missingId;
            }

            id = 2131232626;
            RewardAnimationView rewardAnimation = rootView.findViewById(id);
            if (rewardAnimation == null) {
                break missingId;
            }

            // The root cast sits in the middle of the sequence. A root of another type fails with
            // ClassCastException only after the first eight lookups succeed, and before any label
            // is checked.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131233517;
            DefaultTextView labelFirst = rootView.findViewById(id);
            if (labelFirst == null) {
                break missingId;
            }

            id = 2131233518;
            DefaultTextView labelSecond = rootView.findViewById(id);
            if (labelSecond == null) {
                break missingId;
            }

            id = 2131233549;
            DefaultTextView labelThird = rootView.findViewById(id);
            if (labelThird == null) {
                break missingId;
            }

            id = 2131233657;
            DefaultTextView labelFourth = rootView.findViewById(id);
            if (labelFourth == null) {
                break missingId;
            }

            id = 2131233676;
            DefaultTextView labelFifth = rootView.findViewById(id);
            if (labelFifth == null) {
                break missingId;
            }

            // extraView is typed as plain View, so any view with this id passes the check.
            id = 2131233746;
            View extraView = rootView.findViewById(id);
            if (extraView == null) {
                break missingId;
            }

            // rootLayout fills both the rootView and rootLayout slots, so getRoot returns the same
            // object that was cast above.
            return new RewardPanelBinding(
                rootLayout,
                titleText,
                rewardCard,
                contentLayout,
                iconLayout,
                iconImage,
                badgeImage,
                animationView,
                rewardAnimation,
                rootLayout,
                labelFirst,
                labelSecond,
                labelThird,
                labelFourth,
                labelFifth,
                extraView
            );
        }
        // Reached only by break; getResourceName converts the id held at that moment into a
        // readable name for the message.
        throw new NullPointerException(
            "Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)
            )
        );
    }
}
