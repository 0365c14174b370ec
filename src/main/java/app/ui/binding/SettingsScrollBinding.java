/*
 * Binds the fragment_settings_scroll layout, whose root is a ScrollView rather than a
 * ConstraintLayout and which contains two switches, a button and eleven text views. inflate
 * creates the tree and passes it to bind. bind finds each child by id in order, stops at the first
 * missing one and reports it by resource name, and otherwise builds the binding. getRoot returns
 * the ScrollView type itself, so callers need no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ys.ddhj.R;

public final class SettingsScrollBinding implements ViewBinding {
  /**
   * Typed as ScrollView to match getRoot's return type, this is the very view passed to bind.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Switch firstSwitch;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final Switch secondSwitch;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * rootView and root both receive the same cast root object from bind. Many parameters share the
   * TextView type, so argument order must match bind or views are silently swapped.
   */
  public SettingsScrollBinding(@NonNull ScrollView rootView, @NonNull Switch firstSwitch,
      @NonNull Button button, @NonNull ScrollView root, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull TextView ninthText, @NonNull Switch secondSwitch,
      @NonNull TextView tenthText, @NonNull TextView eleventhText) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.button = button;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.secondSwitch = secondSwitch;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with parent for layout params but not attached. It is added to parent
    // below only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScrollBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = 2131230874;
      Switch firstSwitch = rootView.findViewById(2131230874);
      if (firstSwitch == null) {
        break missingId;
      }

      id = 2131230941;
      Button button = rootView.findViewById(2131230941);
      if (button == null) {
        break missingId;
      }

      // The root is cast between the button and first text lookups. A missing switch or button is
      // reported first. A root that is not a ScrollView throws ClassCastException here, before any
      // text view is checked.
      ScrollView root = (ScrollView) rootView;

      id = 2131231131;
      TextView firstText = rootView.findViewById(2131231131);
      if (firstText == null) {
        break missingId;
      }

      id = 2131231132;
      TextView secondText = rootView.findViewById(2131231132);
      if (secondText == null) {
        break missingId;
      }

      id = 2131231133;
      TextView thirdText = rootView.findViewById(2131231133);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131231134;
      TextView fourthText = rootView.findViewById(2131231134);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131231135;
      TextView fifthText = rootView.findViewById(2131231135);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131231136;
      TextView sixthText = rootView.findViewById(2131231136);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131231137;
      TextView seventhText = rootView.findViewById(2131231137);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131231138;
      TextView eighthText = rootView.findViewById(2131231138);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131231139;
      TextView ninthText = rootView.findViewById(2131231139);
      if (ninthText == null) {
        break missingId;
      }

      // The generic findViewById casts to Switch at assignment. A view of another class with this
      // id throws ClassCastException rather than reaching the missing-id path.
      id = 2131232102;
      Switch secondSwitch = rootView.findViewById(2131232102);
      if (secondSwitch == null) {
        break missingId;
      }

      id = 2131233492;
      TextView tenthText = rootView.findViewById(2131233492);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131233637;
      TextView eleventhText = rootView.findViewById(2131233637);
      if (eleventhText == null) {
        break missingId;
      }

      // rootView is cast again here. The earlier cast already proved it a ScrollView, so this one
      // cannot fail.
      return new SettingsScrollBinding((ScrollView) rootView, firstSwitch, button, root, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText,
          ninthText, secondSwitch, tenthText, eleventhText);
    }
    // The failed id is turned into package:type/entry text. An id unknown to these resources makes
    // getResourceName throw Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
