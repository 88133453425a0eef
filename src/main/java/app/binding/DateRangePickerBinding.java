/*
 * Binds a LinearLayout holding a RecyclerView, a TabLayout and a ViewPager2. inflate creates it
 * from the f_date_range_picker layout, and bind attaches it to an existing view. inflate always
 * routes through bind, so an inflated view is checked for all three children before the caller
 * receives the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import at.klimaticket.logbuch.R;

import com.google.android.material.tabs.TabLayout;

public final class DateRangePickerBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private DateRangePickerBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final RecyclerView recycler,
                                 @NonNull final TabLayout tabLayout,
                                 @NonNull final ViewPager2 viewPager) {
    super();
    this.root = rootView;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  @SuppressWarnings("IfCanBeSwitch")
  public static DateRangePickerBinding bind(@NonNull final View view) {
    // id is updated before every lookup, so when control leaves the labeled block without
    // returning it names the missing child. For example, with date_recycler and date_tab_layout
    // present but no date_view_pager, the message names date_view_pager.
    int id;
    missingId:
    {
      id = R.id.date_recycler;
      final RecyclerView recycler = ViewBindings.findChildViewById(view, R.id.date_recycler);
      if (recycler != null) {
        id = R.id.date_tab_layout;
        final TabLayout tabLayout = ViewBindings.findChildViewById(view, R.id.date_tab_layout);
        if (tabLayout != null) {
          id = R.id.date_view_pager;
          final ViewPager2 viewPager = ViewBindings.findChildViewById(view, R.id.date_view_pager);
          if (viewPager != null) {
            return new DateRangePickerBinding((LinearLayout) view, recycler, tabLayout, viewPager);
          }
        }
      }
    }
    final String missingResourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingResourceName);
  }

  /**
   * attachToParent decides whether the new view is added to parent. parent must be non-null when
   * it is true.
   */
  @NonNull
  public static DateRangePickerBinding inflate(@NonNull final LayoutInflater inflater,
                                               @Nullable final ViewGroup parent,
                                               final boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params for the
    // inflated root, while the return value stays the new view, which bind then expects to be a
    // LinearLayout.
    final View view = inflater.inflate(R.layout.f_date_range_picker, parent,
        false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
