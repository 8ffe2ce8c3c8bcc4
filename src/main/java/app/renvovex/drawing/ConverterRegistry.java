/*
 * Holds one untyped entry list whose element type depends on how the instance is used: trims
 * applied to a path, factory entries, type adapter entries, or billing phases built from JSON.
 * Each method casts the entries to the type it needs, so a registry must be filled only with the
 * kind its callers read.
 */
package app.renvovex.drawing;

import billing.BillingPhase;

import common.Factory;

import graphics.GraphicsUtils;
import graphics.ThreadLocalCache;

import registry.FactoryEntry;

import adapter.TypeAdapterEntry;

import android.graphics.Path;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ConverterRegistry {
    public final ArrayList entries;

    /**
     * Case 4 presizes the list for 20 entries; every other value, including unlisted ones, starts
     * an empty list of default capacity.
     */
    public ConverterRegistry(int i) {
        switch (i) {
            case 1:
            case 2:
            case 3:
                this.entries = new ArrayList();
                break;
            case 4:
                this.entries = new ArrayList(20);
                break;
            case 5:
                this.entries = new ArrayList();
                break;
            default:
                this.entries = new ArrayList();
                break;
        }
    }

    public ConverterRegistry() {
        this.entries = new ArrayList();
    }

    /**
     * A null array gives an empty list; elements that are not objects are skipped, and each object
     * adds one BillingPhase.
     */
    public ConverterRegistry(JSONArray jsonArray) {
        ArrayList arrayList = new ArrayList();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    BillingPhase phase = new BillingPhase();
                    jsonObject.optString("billingPeriod");
                    jsonObject.optString("priceCurrencyCode");
                    jsonObject.optString("formattedPrice");
                    jsonObject.optLong("priceAmountMicros");
                    jsonObject.optInt("recurrenceMode");
                    jsonObject.optInt("billingCycleCount");
                    arrayList.add(phase);
                }
            }
        }
        this.entries = arrayList;
    }

    public void applyTrimPaths(Path path) {
        // Walks from the last entry to the first and skips null and hidden trims. Start and end
        // are percentages and the offset is in degrees, so 50, 100 and 180 become 0.5, 1.0 and
        // 0.5.
        for (int size = this.entries.size() - 1; size >= 0; size--) {
            TrimPathContent trimPath = (TrimPathContent) this.entries.get(size);
            ThreadLocalCache cache = GraphicsUtils.SHARED_CACHE;
            if (trimPath != null && !trimPath.hidden) {
                GraphicsUtils.applyTrimPath(path, trimPath.start.getFloatValue() / 100.0f, trimPath.end.getFloatValue() / 100.0f, trimPath.offset.getFloatValue() / 360.0f);
            }
        }
    }

    /**
     * Returns the factory of the first entry whose type is cls or a supertype of it, so
     * registration order decides between overlapping types; returns null when nothing matches.
     */
    public synchronized Factory findFactory(Class cls) {
        int size = this.entries.size();
        for (int i = 0; i < size; i++) {
            FactoryEntry entry = (FactoryEntry) this.entries.get(i);
            if (entry.type.isAssignableFrom(cls)) {
                return entry.factory;
            }
        }
        return null;
    }

    /**
     * If cls already converts to cls2, the result holds only cls2. Otherwise cls2 is added once
     * for each entry that accepts cls and produces a subtype of cls2, so an empty result means no
     * conversion was found.
     */
    public synchronized ArrayList findTypeAdapters(Class cls, Class cls2) {
        ArrayList arrayList = new ArrayList();
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            ArrayList entryList = this.entries;
            int size = entryList.size();
            for (int i = 0; i < size; i++) {
                TypeAdapterEntry entry = (TypeAdapterEntry) entryList.get(i);
                if (entry.fromClass.isAssignableFrom(cls) && cls2.isAssignableFrom(entry.toClass)) {
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }
}
