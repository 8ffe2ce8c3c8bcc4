package reflect;

import java.lang.reflect.Method;

/**
 * The reflective methods that read a class's module name (Class.getModule,
 * Module.getDescriptor, ModuleDescriptor.name); all null where there are no modules.
 */
public final class ReflectionCache {
    public final Method getModuleMethod;
    public final Method getDescriptorMethod;
    public final Method nameMethod;

    public ReflectionCache(Method getModuleMethod, Method getDescriptorMethod, Method nameMethod) {
        this.getModuleMethod = getModuleMethod;
        this.getDescriptorMethod = getDescriptorMethod;
        this.nameMethod = nameMethod;
    }
}
