/*
 * Exposes the views of the fragment_settings screen as typed fields. inflate builds the tree and
 * passes its root to bind. bind looks up 38 children by ID in a fixed nested order, turns one of
 * them into a nested NativeAdBinding, and hands everything to the constructor in that same order.
 * The constructor keeps the section layouts, rows, animation views, refresh layout and text views
 * as final fields, and getRoot returns the root bind received. A missing child ends bind with a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.android.base.view.RadiusImageView;
import com.android.base.view.radius.RadiusRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.RewardAnimationView;

/**
 * Each field points at a view in the tree that bind received. The class never creates or replaces
 * views, so an instance stays tied to that one tree.
 */
public final class SettingsBinding implements ViewBinding {

    /**
     * This is the view passed to bind, cast to ConstraintLayout. getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A nested binding built by NativeAdBinding.bind from the view under 2131231330. The children
     * of that included block are reached through this object, not through fields of this class.
     */
    @NonNull
    public final NativeAdBinding includedBar;

    /**
     * Set from the lookup of 2131230984, the second view that bind checks.
     */
    @NonNull
    public final ConstraintLayout sectionOneLayout;

    /**
     * Set from the lookup of 2131230989, the third view that bind checks.
     */
    @NonNull
    public final ConstraintLayout sectionTwoLayout;

    /**
     * Holds the LinearLayout found under 2131232090, which arrives as the constructor parameter
     * linearBottom1. The earlier parameter named linearBottom carries the view found under
     * 2131230980 instead.
     */
    @NonNull
    public final LinearLayout linearBottom;

    /**
     * From 2131232675. It is the first of three consecutive LinearLayout lookups, 2131232675 to
     * 2131232677, which feed agreementRow, privacyRow and cancelAccountRow in that order.
     */
    @NonNull
    public final LinearLayout agreementRow;

    /**
     * From 2131232677, the last of the three consecutive LinearLayout row lookups.
     */
    @NonNull
    public final LinearLayout cancelAccountRow;

    /**
     * From 2131232676, the middle one of the three consecutive LinearLayout row lookups.
     */
    @NonNull
    public final LinearLayout privacyRow;

    /**
     * A LinearLayout from 2131232673, although it is looked up among RelativeLayout rows. Changing
     * its type in the layout means changing this field, the constructor parameter and the cast in
     * bind together.
     */
    @NonNull
    public final LinearLayout serviceRow;

    /**
     * From 2131232086, which is looked up just before the view stored as linearBottom.
     */
    @NonNull
    public final LinearLayout linearTop;

    /**
     * The LottieAnimationView found under 2131232113, the fourteenth lookup in bind.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * A RadiusImageView found under 2131232633.
     */
    @NonNull
    public final RadiusImageView avatarImage;

    /**
     * A RelativeLayout from 2131232646, the first of the row lookups.
     */
    @NonNull
    public final RelativeLayout withdrawRow;

    /**
     * A RelativeLayout from 2131232674. Its lookup sits between the LinearLayout lookups for
     * serviceRow and agreementRow.
     */
    @NonNull
    public final RelativeLayout qqGroupRow;

    /**
     * A RelativeLayout from 2131232672, looked up right before serviceRow.
     */
    @NonNull
    public final RelativeLayout inviteRow;

    /**
     * From 2131232626. TitleListBinding uses the same literal for its rewardView, and each lookup
     * searches only its own tree.
     */
    @NonNull
    public final RewardAnimationView rewardView;

    /**
     * From 2131232751, looked up after all the row views and before the Switch.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * From 2131233496, the first DefaultTextView in the final block of ten text lookups.
     */
    @NonNull
    public final DefaultTextView label;

    /**
     * From 2131233585, the last lookup in bind.
     */
    @NonNull
    public final DefaultTextView textFive;

    /**
     * From 2131233576, the second to last lookup.
     */
    @NonNull
    public final DefaultTextView textFour;

    /**
     * From 2131233501, not from 2131233496, which goes to label.
     */
    @NonNull
    public final DefaultTextView textOne;

    /**
     * From 2131233554, which reaches the constructor between headingThree and headingFour.
     */
    @NonNull
    public final DefaultTextView textThree;

    /**
     * From 2131233502, the fifth of the ten text lookups.
     */
    @NonNull
    public final DefaultTextView textTwo;

    /**
     * From 2131232466. The DefaultTextView found earlier under 2131231402 goes to the captionText
     * parameter instead.
     */
    @NonNull
    public final DefaultTextView titleText;

    /**
     * Parameters match bind's lookup order one to one, with the root first. Many parameters share
     * a type, so a misordered argument still compiles but attaches a field to the wrong view. A
     * new lookup needs a parameter at the matching position and, to expose it, a field assigned
     * below.
     */
    public SettingsBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout linearBottom,
            @NonNull ConstraintLayout sectionOneLayout,
            @NonNull ConstraintLayout sectionTwoLayout, @NonNull View viewOne, @NonNull View viewTwo,
            @NonNull NativeAdBinding includedBar,
            @NonNull ImageView iconStart, @NonNull ImageView iconEnd,
            @NonNull DefaultTextView captionText, @NonNull LinearLayout layoutOne,
            @NonNull LinearLayout layoutTwo, @NonNull LinearLayout linearTop,
            @NonNull LinearLayout linearBottom1, @NonNull LottieAnimationView lottieView,
            @NonNull RadiusRelativeLayout cardLayout, @NonNull DefaultTextView titleText,
            @NonNull RewardAnimationView rewardView, @NonNull RadiusImageView avatarImage,
            @NonNull RelativeLayout withdrawRow, @NonNull RelativeLayout relativeMiddle,
            @NonNull RelativeLayout inviteRow, @NonNull LinearLayout serviceRow,
            @NonNull RelativeLayout qqGroupRow,
            @NonNull LinearLayout agreementRow, @NonNull LinearLayout privacyRow,
            @NonNull LinearLayout cancelAccountRow, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull Switch responseSwitch, @NonNull DefaultTextView label,
            @NonNull DefaultTextView hintOne, @NonNull DefaultTextView hintTwo,
            @NonNull DefaultTextView textOne, @NonNull DefaultTextView textTwo,
            @NonNull DefaultTextView headingThree, @NonNull DefaultTextView textThree,
            @NonNull DefaultTextView headingFour, @NonNull DefaultTextView textFour,
            @NonNull DefaultTextView textFive) {
        this.rootLayout = rootLayout;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.includedBar = includedBar;
        this.linearTop = linearTop;
        this.linearBottom = linearBottom1;
        this.lottieView = lottieView;
        this.titleText = titleText;
        this.rewardView = rewardView;
        this.avatarImage = avatarImage;
        this.withdrawRow = withdrawRow;
        this.inviteRow = inviteRow;
        this.serviceRow = serviceRow;
        this.qqGroupRow = qqGroupRow;
        this.agreementRow = agreementRow;
        this.privacyRow = privacyRow;
        this.cancelAccountRow = cancelAccountRow;
        this.refreshLayout = refreshLayout;
        this.label = label;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    /**
     * Returns the same object that bind was given, without any lookup.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each of the 38 lookups runs only if the one before it succeeded, so the exception names the
     * earliest missing view even when later ones are missing too. For example, a tree lacking both
     * 2131232113 and 2131233585 fails at the fourteenth lookup and never reaches the last one.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // id is overwritten before every findViewById, so at the throw it holds the ID of the
        // check that returned null.
        int id = 2131230980;
        LinearLayout adParent = (LinearLayout) view.findViewById(2131230980);
        if (adParent != null) {
            id = 2131230984;
            ConstraintLayout adTop = (ConstraintLayout) view.findViewById(2131230984);
            if (adTop != null) {
                id = 2131230989;
                ConstraintLayout bottomLayout = (ConstraintLayout) view.findViewById(2131230989);
                if (bottomLayout != null) {
                    id = 2131231142;
                    // This lookup and the next are typed as plain View, so any view class under
                    // 2131231142 or 2131231143 passes them.
                    View bottomView = view.findViewById(2131231142);
                    if (bottomView != null) {
                        id = 2131231143;
                        View bottomView2 = view.findViewById(2131231143);
                        if (bottomView2 != null) {
                            id = 2131231330;
                            View includedBar = view.findViewById(2131231330);
                            if (includedBar != null) {
                                // NativeAdBinding.bind runs as soon as the included view is found,
                                // before the remaining lookups. Anything it throws leaves this
                                // method at once, and this method's own missing-view message is
                                // not produced.
                                NativeAdBinding includedBarBinding = NativeAdBinding.bind(
                                    includedBar);
                                id = 2131231377;
                                ImageView logoImg = (ImageView) view.findViewById(2131231377);
                                if (logoImg != null) {
                                    id = 2131231397;
                                    ImageView popupButton = (ImageView) view.findViewById(2131231397);
                                    if (popupButton != null) {
                                        id = 2131231402;
                                        // This DefaultTextView becomes the constructor's
                                        // captionText, not titleText.
                                        DefaultTextView subtitleText = (DefaultTextView) view.findViewById(2131231402);
                                        if (subtitleText != null) {
                                            id = 2131232081;
                                            LinearLayout topOne = (LinearLayout) view.findViewById(2131232081);
                                            if (topOne != null) {
                                                id = 2131232085;
                                                LinearLayout topTwo = (LinearLayout) view.findViewById(2131232085);
                                                if (topTwo != null) {
                                                    id = 2131232086;
                                                    // linearTop and the next lookup run back to back.
                                                    // The second one, under 2131232090, is the view
                                                    // stored in the linearBottom field.
                                                    LinearLayout linearTop = (LinearLayout) view.findViewById(2131232086);
                                                    if (linearTop != null) {
                                                        id = 2131232090;
                                                        LinearLayout linearBottom = (LinearLayout) view.findViewById(2131232090);
                                                        if (linearBottom != null) {
                                                            id = 2131232113;
                                                            LottieAnimationView lottieView = (LottieAnimationView) view.findViewById(2131232113);
                                                            if (lottieView != null) {
                                                                id = 2131232147;
                                                                // The RadiusRelativeLayout found here reaches the
                                                                // constructor as cardLayout.
                                                                RadiusRelativeLayout mainLayout = (RadiusRelativeLayout) view.findViewById(2131232147);
                                                                if (mainLayout != null) {
                                                                    id = 2131232466;
                                                                    DefaultTextView titleText = (DefaultTextView) view.findViewById(2131232466);
                                                                    if (titleText != null) {
                                                                        id = 2131232626;
                                                                        RewardAnimationView rewardView = (RewardAnimationView) view.findViewById(2131232626);
                                                                        if (rewardView != null) {
                                                                            id = 2131232633;
                                                                            RadiusImageView avatarImage = (RadiusImageView) view.findViewById(2131232633);
                                                                            if (avatarImage != null) {
                                                                                id = 2131232646;
                                                                                RelativeLayout withdrawRow = (RelativeLayout) view.findViewById(2131232646);
                                                                                if (withdrawRow != null) {
                                                                                    id = 2131232653;
                                                                                    RelativeLayout relativeMiddle = (RelativeLayout) view.findViewById(2131232653);
                                                                                    if (relativeMiddle != null) {
                                                                                        id = 2131232672;
                                                                                        RelativeLayout inviteRow = (RelativeLayout) view.findViewById(2131232672);
                                                                                        if (inviteRow != null) {
                                                                                            id = 2131232673;
                                                                                            LinearLayout serviceRow = (LinearLayout) view.findViewById(2131232673);
                                                                                            if (serviceRow != null) {
                                                                                                id = 2131232674;
                                                                                                RelativeLayout qqGroupRow = (RelativeLayout) view.findViewById(2131232674);
                                                                                                if (qqGroupRow != null) {
                                                                                                    id = 2131232675;
                                                                                                    LinearLayout agreementRow = (LinearLayout) view.findViewById(2131232675);
                                                                                                    if (agreementRow != null) {
                                                                                                        id = 2131232676;
                                                                                                        LinearLayout privacyRow = (LinearLayout) view.findViewById(2131232676);
                                                                                                        if (privacyRow != null) {
                                                                                                            id = 2131232677;
                                                                                                            LinearLayout cancelAccountRow = (LinearLayout) view.findViewById(2131232677);
                                                                                                            if (cancelAccountRow != null) {
                                                                                                                id = 2131232751;
                                                                                                                // RecordListBinding and TitleListBinding use the
                                                                                                                // same 2131232751 literal for their refresh layouts.
                                                                                                                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) view.findViewById(2131232751);
                                                                                                                if (refreshLayout != null) {
                                                                                                                    id = 2131232821;
                                                                                                                    // This cast targets android.widget.Switch. A view of
                                                                                                                    // another class under 2131232821 fails with
                                                                                                                    // ClassCastException, not with the missing-view
                                                                                                                    // message.
                                                                                                                    Switch responseSwitch = (Switch) view.findViewById(2131232821);
                                                                                                                    if (responseSwitch != null) {
                                                                                                                        id = 2131233496;
                                                                                                                        // The remaining ten lookups are all DefaultTextView.
                                                                                                                        // In order they map to label, hintOne, hintTwo,
                                                                                                                        // textOne, textTwo, headingThree, textThree,
                                                                                                                        // headingFour, textFour and textFive.
                                                                                                                        DefaultTextView text1 = (DefaultTextView) view.findViewById(2131233496);
                                                                                                                        if (text1 != null) {
                                                                                                                            id = 2131233499;
                                                                                                                            DefaultTextView text2 = (DefaultTextView) view.findViewById(2131233499);
                                                                                                                            if (text2 != null) {
                                                                                                                                id = 2131233500;
                                                                                                                                DefaultTextView textView = (DefaultTextView) view.findViewById(2131233500);
                                                                                                                                if (textView != null) {
                                                                                                                                    id = 2131233501;
                                                                                                                                    DefaultTextView textView2 = (DefaultTextView) view.findViewById(2131233501);
                                                                                                                                    if (textView2 != null) {
                                                                                                                                        id = 2131233502;
                                                                                                                                        DefaultTextView textView3 = (DefaultTextView) view.findViewById(2131233502);
                                                                                                                                        if (textView3 != null) {
                                                                                                                                            id = 2131233553;
                                                                                                                                            DefaultTextView textView4 = (DefaultTextView) view.findViewById(2131233553);
                                                                                                                                            if (textView4 != null) {
                                                                                                                                                id = 2131233554;
                                                                                                                                                DefaultTextView textView5 = (DefaultTextView) view.findViewById(2131233554);
                                                                                                                                                if (textView5 != null) {
                                                                                                                                                    id = 2131233555;
                                                                                                                                                    DefaultTextView textView6 = (DefaultTextView) view.findViewById(2131233555);
                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                        id = 2131233576;
                                                                                                                                                        DefaultTextView textView7 = (DefaultTextView) view.findViewById(2131233576);
                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                            id = 2131233585;
                                                                                                                                                            DefaultTextView textView8 = (DefaultTextView) view.findViewById(2131233585);
                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                // Reached only when all 38 lookups succeed. The root
                                                                                                                                                                // is cast to ConstraintLayout here, so a root of
                                                                                                                                                                // another type fails only at this point.
                                                                                                                                                                return new SettingsBinding(
                                                                                                                                                                    (ConstraintLayout) view,
                                                                                                                                                                    adParent,
                                                                                                                                                                    adTop,
                                                                                                                                                                    bottomLayout,
                                                                                                                                                                    bottomView,
                                                                                                                                                                    bottomView2,
                                                                                                                                                                    includedBarBinding,
                                                                                                                                                                    logoImg,
                                                                                                                                                                    popupButton,
                                                                                                                                                                    subtitleText,
                                                                                                                                                                    topOne,
                                                                                                                                                                    topTwo,
                                                                                                                                                                    linearTop,
                                                                                                                                                                    linearBottom,
                                                                                                                                                                    lottieView,
                                                                                                                                                                    mainLayout,
                                                                                                                                                                    titleText,
                                                                                                                                                                    rewardView,
                                                                                                                                                                    avatarImage,
                                                                                                                                                                    withdrawRow,
                                                                                                                                                                    relativeMiddle,
                                                                                                                                                                    inviteRow,
                                                                                                                                                                    serviceRow,
                                                                                                                                                                    qqGroupRow,
                                                                                                                                                                    agreementRow,
                                                                                                                                                                    privacyRow,
                                                                                                                                                                    cancelAccountRow,
                                                                                                                                                                    refreshLayout,
                                                                                                                                                                    responseSwitch,
                                                                                                                                                                    text1,
                                                                                                                                                                    text2,
                                                                                                                                                                    textView,
                                                                                                                                                                    textView2,
                                                                                                                                                                    textView3,
                                                                                                                                                                    textView4,
                                                                                                                                                                    textView5,
                                                                                                                                                                    textView6,
                                                                                                                                                                    textView7,
                                                                                                                                                                    textView8);
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here. getResourceName turns the stored integer into
        // a resource name and throws Resources.NotFoundException instead if the ID is unknown to
        // the view's resources.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // fragment_settings is inflated without attaching, so the parent only supplies layout
        // params. When attachToParent is true the view is then added with addView, which needs a
        // non-null parent, and bind runs last.
        View view = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
