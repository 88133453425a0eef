/*
 * Stand-in for the Maps SDK's marker (com.google.android.gms:play-services-maps), see ../MapView.java: made by
 * GoogleMap.addMarker, it carries the app's tag and takes itself off its map when removed.
 */
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {
    private final Consumer<Marker> remover;
    private Object tag;

    public Marker(Consumer<Marker> remover) {
        this.remover = remover;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        remover.accept(this);
    }
}
