/*
 * bind looks up the five radio buttons in a fixed order and stops at the first missing one, naming
 * its resource in a NullPointerException. Only when all five are found is the root cast to
 * RadioGroup and the array handed to the constructor, which spreads it over the named fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

/**
 * Binds the RadioGroup of the public-transport dialog whose five buttons stand for the reasons 1 to 5.
 */
public final class ReasonBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton reasonOne;

  @NonNull
  public final RadioButton reasonTwo;

  @NonNull
  public final RadioButton reasonThree;

  @NonNull
  public final RadioButton reasonFour;

  @NonNull
  public final RadioButton reasonFive;

  /**
   * reasons must hold at least five buttons in the order of ids in bind: index 0 becomes reasonOne
   * and index 4 reasonFive. A shorter array throws ArrayIndexOutOfBoundsException.
   */
  private ReasonBinding(@NonNull final RadioGroup rootView, @NonNull final RadioButton[] reasons) {
    this.rootView = rootView;
    this.reasonOne = reasons[0];
    this.reasonTwo = reasons[1];
    this.reasonThree = reasons[2];
    this.reasonFour = reasons[3];
    this.reasonFive = reasons[4];
  }

  @NonNull
  public static ReasonBinding bind(@NonNull final View rootView) {
    // This order decides which missing id is reported first and which field each button lands in.
    final int[] ids = {R.id.reason_one, R.id.reason_two, R.id.reason_three, R.id.reason_four, R.id.reason_five};
    final RadioButton[] reasons = new RadioButton[ids.length];
    for (int i = 0; i < ids.length; i++) {
      reasons[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (reasons[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ReasonBinding((RadioGroup) rootView, reasons);
  }

  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }
}
