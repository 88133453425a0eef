/*
 * Binds a row layout rooted at a LinearLayout to four required children: a RelativeLayout
 * container, an arrow ImageView and two text views. bind checks them one after another in a fixed
 * order and builds the binding only when all four are found. The first absent view stops the
 * search and is named in a NullPointerException. The public fields then give callers direct access
 * to the views without further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import at.klimaticket.logbuch.R;

public final class PowerSaveModeRowBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout buttonContainer;

    @NonNull
    public final ImageView powerSaveModeRightArrow;

    @NonNull
    public final AppCompatTextView powerSaveModeTextEntry;

    @NonNull
    public final AppCompatTextView powerSaveModeTextEntryDetail;

    private PowerSaveModeRowBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonContainer, @NonNull ImageView powerSaveModeRightArrow, @NonNull AppCompatTextView powerSaveModeTextEntry, @NonNull AppCompatTextView powerSaveModeTextEntryDetail) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.powerSaveModeRightArrow = powerSaveModeRightArrow;
        this.powerSaveModeTextEntry = powerSaveModeTextEntry;
        this.powerSaveModeTextEntryDetail = powerSaveModeTextEntryDetail;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerSaveModeRowBinding bind(@NonNull View rootView) {
        // id holds the ID of the view looked up last, so when a lookup returns null it already
        // names the missing view; e.g. with buttonContainer present but the arrow absent, id is
        // R.id.power_save_mode_right_arrow when the block is left.
        int id;
        missingId: {
            id = R.id.buttonContainer;
            RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonContainer != null) {
                id = R.id.power_save_mode_right_arrow;
                ImageView powerSaveModeRightArrow = ViewBindings.findChildViewById(rootView, id);
                if (powerSaveModeRightArrow != null) {
                    id = R.id.power_save_mode_text_entry;
                    AppCompatTextView powerSaveModeTextEntry = ViewBindings.findChildViewById(rootView, id);
                    if (powerSaveModeTextEntry != null) {
                        id = R.id.power_save_mode_text_entry_detail;
                        AppCompatTextView powerSaveModeTextEntryDetail = ViewBindings.findChildViewById(rootView, id);
                        if (powerSaveModeTextEntryDetail != null) {
                            // The cast throws ClassCastException if rootView is not a
                            // LinearLayout, even though all four children were found.
                            return new PowerSaveModeRowBinding((LinearLayout) rootView, buttonContainer,
                                    powerSaveModeRightArrow, powerSaveModeTextEntry, powerSaveModeTextEntryDetail);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break, after a failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
