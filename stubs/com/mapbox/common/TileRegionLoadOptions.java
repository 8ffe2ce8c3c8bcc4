// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** What a tile region load covers. */
public final class TileRegionLoadOptions {
    private final Geometry geometry;
    private final List<TilesetDescriptor> descriptors;
    private final Value metadata;
    private final boolean acceptExpired;
    private final NetworkRestriction networkRestriction;

    private TileRegionLoadOptions(Builder b) {
        this.geometry = b.geometry;
        this.descriptors = Collections.unmodifiableList(new ArrayList<>(b.descriptors));
        this.metadata = b.metadata;
        this.acceptExpired = b.acceptExpired;
        this.networkRestriction = b.networkRestriction;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public List<TilesetDescriptor> getDescriptors() {
        return descriptors;
    }

    public Value getMetadata() {
        return metadata;
    }

    public boolean getAcceptExpired() {
        return acceptExpired;
    }

    public NetworkRestriction getNetworkRestriction() {
        return networkRestriction;
    }

    public static final class Builder {
        private Geometry geometry;
        private List<TilesetDescriptor> descriptors = new ArrayList<>();
        private Value metadata;
        private boolean acceptExpired;
        private NetworkRestriction networkRestriction = NetworkRestriction.NONE;

        public Builder geometry(Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder descriptors(List<TilesetDescriptor> descriptors) {
            // A null list becomes an empty one here, so getDescriptors never returns null in this
            // stub, unlike the SDK, where the descriptors may stay null.
            this.descriptors = descriptors == null ? new ArrayList<>() : descriptors;
            return this;
        }

        public Builder metadata(Value metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder acceptExpired(boolean acceptExpired) {
            this.acceptExpired = acceptExpired;
            return this;
        }

        public Builder networkRestriction(NetworkRestriction networkRestriction) {
            this.networkRestriction = networkRestriction;
            return this;
        }

        public TileRegionLoadOptions build() {
            return new TileRegionLoadOptions(this);
        }
    }
}
