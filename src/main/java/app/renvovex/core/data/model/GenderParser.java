/*
 * Looks up the Product.Gender entry whose invoke() value equals the given string by scanning every
 * entry in declaration order; a non-null string that no entry matches yields null.
 */
package app.renvovex.core.data.model;

import utils.CommonUtils;

public final class GenderParser {
    public static Product.Gender fromValue(String value) {
        CommonUtils.checkParameterNotNull(value, "value");
        for (Product.Gender entry : Product.Gender.values()) {
            if (CommonUtils.equalsNullSafe(entry.invoke(), value)) {
                return entry;
            }
        }
        return null;
    }
}
