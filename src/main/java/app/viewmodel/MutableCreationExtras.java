/*
 * A CreationExtras that starts with copies of another instance's map entries. The int constructor
 * ignores its argument and starts from EmptyCreationExtras.
 */
package app.viewmodel;

import util.CommonUtils;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        CommonUtils.checkParameterNotNull(initialExtras, "initialExtras");
        map.putAll(initialExtras.map);
    }

    public MutableCreationExtras(int ignored) {
        this(EmptyCreationExtras.INSTANCE);
    }
}
