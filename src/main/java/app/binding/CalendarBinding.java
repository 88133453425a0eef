/*
 * Binds an app bar layout that contains a compact calendar, a date-picker arrow, a toolbar with
 * its container and title, and a month label. Only bind is offered, so the caller must already
 * hold the inflated view. The root is cast to AppBarLayout and passed twice to the constructor,
 * once as the private root and once as the public appBar.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import at.klimaticket.logbuch.R;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The root itself is the app bar, so rootView and appBar always hold the same instance.
 */
public final class CalendarBinding {
  /**
   * Private; callers reach this same instance through appBar.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final AppBarLayout appBar;
  
  /**
   * A third-party calendar widget; bind only locates it and does not configure it.
   */
  @NonNull
  public final CompactCalendarView calendarView;

  @NonNull
  public final ImageView datePickerArrow;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarContainer;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView viewMonthText;

  private CalendarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CompactCalendarView calendarView, @NonNull ImageView datePickerArrow,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarContainer,
      @NonNull AppCompatTextView toolbarTitle, @NonNull AppCompatTextView viewMonthText) {
    this.rootView = rootView;
    this.appBar = appBarLayout;
    this.calendarView = calendarView;
    this.datePickerArrow = datePickerArrow;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.toolbarTitle = toolbarTitle;
    this.viewMonthText = viewMonthText;
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not an AppBarLayout therefore throws
      // ClassCastException rather than the missing-view exception, even when children are absent.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // Six lookups follow in fixed order. For example, with both the arrow and the title absent,
      // the message names date_picker_arrow because it is checked first.
      id = R.id.calendar_view;
      CompactCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.date_picker_arrow;
      ImageView datePickerArrow = ViewBindings.findChildViewById(rootView, id);
      if (datePickerArrow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // toolbar and toolbar_container are separate ids, each searched from the root. How they are
      // nested inside each other does not change whether they are found.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      LinearLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_month_text;
      AppCompatTextView viewMonthText = ViewBindings.findChildViewById(rootView, id);
      if (viewMonthText == null) {
        break missingId;
      }

      // appBarLayout fills both the rootView and the appBar parameter.
      return new CalendarBinding(appBarLayout, appBarLayout, calendarView, datePickerArrow, toolbar,
          toolbarContainer, toolbarTitle, viewMonthText);
    }
    // Reached only by a break; id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
