/*
 * Exposes the composed avatar view's resource id under a constant name.
 */
package app.ids;

import at.klimaticket.logbuch.R;

public final class ViewIds {
    public static final int COMPOSED_AVATAR_VIEW_ID = R.id.composed_avatar_view;
}
