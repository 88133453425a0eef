/*
 * Binds an emissions section whose LinearLayout root holds eleven child views: text views for
 * headings and totals, two LinearLayout containers and a SelectorArrowView. bind checks the ids
 * one after another in a fixed order and returns only when every view is found; on the first miss
 * it stops, leaving later ids unchecked, and throws with the missing id's resource name.
 * StatisticsBinding calls bind on the view it finds at its emissions id, so a failure here
 * surfaces while the whole statistics screen is being bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

import de.solvaren.solvaren.views.SelectorArrowView;

public final class EmissionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bannerHeading;

  @NonNull
  public final LinearLayout comparisonContainer;

  @NonNull
  public final AppCompatTextView compensateText;

  @NonNull
  public final LinearLayout graphsContainer;

  /**
   * A custom view type; the layout must declare this exact class, or a subclass, at item_selector
   * for the implicit cast in bind to succeed.
   */
  @NonNull
  public final SelectorArrowView itemSelector;

  @NonNull
  public final AppCompatTextView mixValue;

  @NonNull
  public final AppCompatTextView overallText;

  @NonNull
  public final AppCompatTextView overallUnit;

  @NonNull
  public final AppCompatTextView overallValue;

  @NonNull
  public final AppCompatTextView overallValueAsterisk;

  @NonNull
  public final AppCompatTextView statisticsCo2Subtitle;

  private EmissionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView bannerHeading, @NonNull LinearLayout comparisonContainer,
      @NonNull AppCompatTextView compensateText, @NonNull LinearLayout graphsContainer,
      @NonNull SelectorArrowView itemSelector, @NonNull AppCompatTextView mixValue,
      @NonNull AppCompatTextView overallText, @NonNull AppCompatTextView overallUnit,
      @NonNull AppCompatTextView overallValue, @NonNull AppCompatTextView overallValueAsterisk,
      @NonNull AppCompatTextView statisticsCo2Subtitle) {
    this.rootView = rootView;
    this.bannerHeading = bannerHeading;
    this.comparisonContainer = comparisonContainer;
    this.compensateText = compensateText;
    this.graphsContainer = graphsContainer;
    this.itemSelector = itemSelector;
    this.mixValue = mixValue;
    this.overallText = overallText;
    this.overallUnit = overallUnit;
    this.overallValue = overallValue;
    this.overallValueAsterisk = overallValueAsterisk;
    this.statisticsCo2Subtitle = statisticsCo2Subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every lookup writes id before searching, so after a break id names exactly the view that was
    // not found; a missing mix_value, for example, leaves id equal to R.id.mix_value and the
    // message ends with that resource's name.
    missingId: {
      id = R.id.bannerHeading;
      AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
      if (bannerHeading == null) {
        break missingId;
      }

      id = R.id.comparison_container;
      // findChildViewById returns a generic type, so a view of the wrong class at this id fails
      // here with ClassCastException instead of taking the break.
      LinearLayout comparisonContainer = ViewBindings.findChildViewById(rootView, id);
      if (comparisonContainer == null) {
        break missingId;
      }

      id = R.id.compensate_text;
      AppCompatTextView compensateText = ViewBindings.findChildViewById(rootView, id);
      if (compensateText == null) {
        break missingId;
      }

      id = R.id.graphs_container;
      LinearLayout graphsContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphsContainer == null) {
        break missingId;
      }

      id = R.id.item_selector;
      SelectorArrowView itemSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      id = R.id.mix_value;
      AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, id);
      if (mixValue == null) {
        break missingId;
      }

      id = R.id.overall_text;
      AppCompatTextView overallText = ViewBindings.findChildViewById(rootView, id);
      if (overallText == null) {
        break missingId;
      }

      id = R.id.overall_unit;
      AppCompatTextView overallUnit = ViewBindings.findChildViewById(rootView, id);
      if (overallUnit == null) {
        break missingId;
      }

      id = R.id.overall_value;
      AppCompatTextView overallValue = ViewBindings.findChildViewById(rootView, id);
      if (overallValue == null) {
        break missingId;
      }

      id = R.id.overall_value_asterisk;
      AppCompatTextView overallValueAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (overallValueAsterisk == null) {
        break missingId;
      }

      id = R.id.statistics_co2_subtitle;
      AppCompatTextView statisticsCo2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCo2Subtitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most are the same
      // AppCompatTextView type, so a swap would still compile and bind the wrong text views.
      return new EmissionsBinding((LinearLayout) rootView, bannerHeading, comparisonContainer,
          compensateText, graphsContainer, itemSelector, mixValue, overallText, overallUnit,
          overallValue, overallValueAsterisk, statisticsCo2Subtitle);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
