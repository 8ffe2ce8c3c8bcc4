package app.viewmodel;

import androidx.lifecycle.viewmodel.CreationExtras;

import utils.CommonUtils;

public final class MutableCreationExtras extends CreationExtras {
    /**
     * Starts with every entry of initialExtras copied in.
     */
    public MutableCreationExtras(CreationExtras initialExtras) {
        super();
        CommonUtils.checkParameterNotNull(initialExtras, "initialExtras");
        getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    /**
     * The int argument is never read; starts from CreationExtras.Empty.INSTANCE.
     */
    public MutableCreationExtras(int ignored) {
        this(CreationExtras.Empty.INSTANCE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        return (T) getMap$lifecycle_viewmodel_release().get(key);
    }
}
