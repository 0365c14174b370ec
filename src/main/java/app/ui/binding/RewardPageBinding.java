/*
 * Binds the fragment_task layout, a screen that combines a refresh container, a list, animation
 * views, images and many text views. inflate builds the tree without attaching, optionally adds it
 * to parent, and then calls bind. bind looks up every required child by id in a fixed sequence and
 * stops at the first null. Only when all are found does it cast the root and pass the views to the
 * constructor, which copies them into final fields. Each instance refers to the views of a single
 * tree and keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ys.ddhj.R;
import com.ys.ddhj.normalbus.weights.DefaultTextView;
import com.ys.ddhj.normalbus.weights.RewardAnimationView;

public final class RewardPageBinding implements ViewBinding {
  /**
   * This is always the same object that was passed to bind, cast to ConstraintLayout, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind's generic findViewById casts the found view to this custom type. An id that points to
   * another view class therefore fails with ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public final RewardAnimationView rewardAnimationView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DefaultTextView firstText;

  @NonNull
  public final DefaultTextView secondText;

  @NonNull
  public final DefaultTextView thirdText;

  @NonNull
  public final DefaultTextView fourthText;

  @NonNull
  public final DefaultTextView fifthText;

  @NonNull
  public final DefaultTextView sixthText;

  @NonNull
  public final DefaultTextView seventhText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final DefaultTextView ninthText;

  @NonNull
  public final DefaultTextView tenthText;

  @NonNull
  public final DefaultTextView eleventhText;

  @NonNull
  public final DefaultTextView twelfthText;

  @NonNull
  public final DefaultTextView thirteenthText;

  @NonNull
  public final DefaultTextView fourteenthText;

  @NonNull
  public final DefaultTextView fifteenthText;

  @NonNull
  public final DefaultTextView sixteenthText;

  /**
   * Arguments are positional and many neighbours share DefaultTextView, so swapping two still
   * compiles. Their order must match the call at the end of bind exactly.
   */
  public RewardPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView recyclerView,
      @NonNull RewardAnimationView rewardAnimationView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Space space, @NonNull DefaultTextView firstText,
      @NonNull DefaultTextView secondText, @NonNull DefaultTextView thirdText,
      @NonNull DefaultTextView fourthText, @NonNull DefaultTextView fifthText,
      @NonNull DefaultTextView sixthText, @NonNull DefaultTextView seventhText,
      @NonNull ImageView fourthImage, @NonNull DefaultTextView eighthText,
      @NonNull DefaultTextView ninthText, @NonNull DefaultTextView tenthText,
      @NonNull DefaultTextView eleventhText, @NonNull DefaultTextView twelfthText,
      @NonNull DefaultTextView thirteenthText, @NonNull DefaultTextView fourteenthText,
      @NonNull DefaultTextView fifteenthText, @NonNull DefaultTextView sixteenthText,
      @NonNull DefaultTextView seventeenthText) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.lottieView = lottieView;
    this.recyclerView = recyclerView;
    this.rewardAnimationView = rewardAnimationView;
    this.refreshLayout = refreshLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.fourthImage = fourthImage;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.sixteenthText = sixteenthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent but not attaching lets the root get layout params from parent.
    // addView below then attaches it with those params.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // parent is marked @Nullable, but addView is called on it whenever attachToParent is true, so
    // that combination needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardPageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The labeled block runs each lookup in turn, and id is updated before every findViewById. A
    // break therefore carries the id of the first missing view, and views later in the sequence
    // are not checked.
    missingId: {
      id = 2131230996;
      // findViewById also tests the view it is called on. A root carrying this id would be
      // returned here instead of a descendant.
      ConstraintLayout layout = rootView.findViewById(2131230996);
      if (layout == null) {
        break missingId;
      }

      id = 2131231386;
      ImageView firstImage = rootView.findViewById(2131231386);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131231420;
      ImageView secondImage = rootView.findViewById(2131231420);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131231442;
      ImageView thirdImage = rootView.findViewById(2131231442);
      if (thirdImage == null) {
        break missingId;
      }

      id = 2131232113;
      LottieAnimationView lottieView = rootView.findViewById(2131232113);
      if (lottieView == null) {
        break missingId;
      }

      id = 2131232611;
      RecyclerView recyclerView = rootView.findViewById(2131232611);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131232626;
      RewardAnimationView rewardAnimationView = rootView.findViewById(2131232626);
      if (rewardAnimationView == null) {
        break missingId;
      }

      id = 2131232751;
      SmartRefreshLayout refreshLayout = rootView.findViewById(2131232751);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131232772;
      // This lookup requires the Space to exist in the layout; like the other views, it is then
      // passed to the constructor.
      Space space = rootView.findViewById(2131232772);
      if (space == null) {
        break missingId;
      }

      id = 2131233505;
      DefaultTextView firstText = rootView.findViewById(2131233505);
      if (firstText == null) {
        break missingId;
      }

      id = 2131233506;
      DefaultTextView secondText = rootView.findViewById(2131233506);
      if (secondText == null) {
        break missingId;
      }

      id = 2131233507;
      DefaultTextView thirdText = rootView.findViewById(2131233507);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131233508;
      DefaultTextView fourthText = rootView.findViewById(2131233508);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131233509;
      DefaultTextView fifthText = rootView.findViewById(2131233509);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131233510;
      DefaultTextView sixthText = rootView.findViewById(2131233510);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131233511;
      DefaultTextView seventhText = rootView.findViewById(2131233511);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131233530;
      ImageView fourthImage = rootView.findViewById(2131233530);
      if (fourthImage == null) {
        break missingId;
      }

      id = 2131233575;
      DefaultTextView eighthText = rootView.findViewById(2131233575);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131233579;
      DefaultTextView ninthText = rootView.findViewById(2131233579);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131233622;
      DefaultTextView tenthText = rootView.findViewById(2131233622);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131233623;
      DefaultTextView eleventhText = rootView.findViewById(2131233623);
      if (eleventhText == null) {
        break missingId;
      }

      id = 2131233624;
      DefaultTextView twelfthText = rootView.findViewById(2131233624);
      if (twelfthText == null) {
        break missingId;
      }

      id = 2131233625;
      DefaultTextView thirteenthText = rootView.findViewById(2131233625);
      if (thirteenthText == null) {
        break missingId;
      }

      id = 2131233626;
      DefaultTextView fourteenthText = rootView.findViewById(2131233626);
      if (fourteenthText == null) {
        break missingId;
      }

      id = 2131233627;
      DefaultTextView fifteenthText = rootView.findViewById(2131233627);
      if (fifteenthText == null) {
        break missingId;
      }

      id = 2131233628;
      DefaultTextView sixteenthText = rootView.findViewById(2131233628);
      if (sixteenthText == null) {
        break missingId;
      }

      id = 2131233631;
      DefaultTextView seventeenthText = rootView.findViewById(2131233631);
      if (seventeenthText == null) {
        break missingId;
      }

      // The root cast runs only after all children were found. If the layout's root is not a
      // ConstraintLayout, it throws ClassCastException here.
      return new RewardPageBinding((ConstraintLayout) rootView, layout, firstImage, secondImage,
          thirdImage, lottieView, recyclerView, rewardAnimationView, refreshLayout, space,
          firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText,
          fourthImage, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText,
          fourteenthText, fifteenthText, sixteenthText, seventeenthText);
    }
    // The message uses the resource name of the failed id, in package:type/entry form. If the id
    // is unknown to these resources, getResourceName throws Resources.NotFoundException, which
    // replaces the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
