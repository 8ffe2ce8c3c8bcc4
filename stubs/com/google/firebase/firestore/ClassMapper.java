// Stand-in for Firebase Firestore (com.google.firebase.firestore), for this rebuild: part of a small
// working local document store (localservices.LocalStore); written from the app's calls.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Maps the app's model objects to document data and back, by property name: public getters
 * (getX/isX) and public fields give the properties; reading sets a setter, a public field or the
 * property's own field. Honours @Exclude, @DocumentId, @ServerTimestamp and a getter's @PropertyName.
 */
final class ClassMapper {
    /** Stands for the store's time in data about to be written. */
    static final Object SERVER_TIMESTAMP = new Object();

    private ClassMapper() {
    }

    // ---------------------------------------------------------------- writing

    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object object) {
        Object value = toValue(object);
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + object.getClass().getName());
        }
        return (Map<String, Object>) value;
    }

    static Object toValue(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp
                || value instanceof GeoPoint || value instanceof DocumentReference || value == SERVER_TIMESTAMP) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return ((Number) value).doubleValue();
        // A Character is written as a one-letter String in this stub, unlike Firestore's mapper,
        // which rejects Characters.
        if (value instanceof Character) return value.toString();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                out.put((String) e.getKey(), toValue(e.getValue()));
            }
            return out;
        }
        if (value instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Collection<?>) value) out.add(toValue(item));
            return out;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        return beanToMap(value);
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                String name = getterProperty(m);
                if (name == null || out.containsKey(name) || excluded(m, bean.getClass(), name)) continue;
                if (m.isAnnotationPresent(DocumentId.class) || fieldHas(bean.getClass(), m, DocumentId.class)) continue;
                m.setAccessible(true);
                out.put(name, writeValue(invoke(m, bean), m.isAnnotationPresent(ServerTimestamp.class) || fieldHas(bean.getClass(), m, ServerTimestamp.class)));
            }
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || Modifier.isTransient(mod)) continue;
                // A public field is always stored under its Java name in this stub; Firestore also
                // honours @PropertyName on fields.
                String name = f.getName();
                if (out.containsKey(name) || f.isAnnotationPresent(Exclude.class) || f.isAnnotationPresent(DocumentId.class)) continue;
                out.put(name, writeValue(get(f, bean), f.isAnnotationPresent(ServerTimestamp.class)));
            }
        }
        // A bean with no properties gives an empty map in this stub, while Firestore's mapper
        // throws when a class has no properties to serialize.
        return out;
    }

    private static Object writeValue(Object value, boolean serverTimestamp) {
        // Any null property marked @ServerTimestamp becomes the placeholder here whatever its
        // type; Firestore accepts that annotation only on Date or Timestamp properties and throws
        // otherwise.
        if (value == null && serverTimestamp) return SERVER_TIMESTAMP;
        return toValue(value);
    }

    /** The property a public getter stands for ("getFooBar" gives "fooBar", "isFoo" gives "foo"). */
    private static String getterProperty(Method m) {
        int mod = m.getModifiers();
        if (!Modifier.isPublic(mod) || Modifier.isStatic(mod) || m.isSynthetic() || m.isBridge()) return null;
        if (m.getParameterCount() != 0 || m.getReturnType() == void.class) return null;
        String n = m.getName();
        if (n.equals("getClass")) return null;
        if (m.isAnnotationPresent(PropertyName.class)) return m.getAnnotation(PropertyName.class).value();
        String base;
        if (n.startsWith("get") && n.length() > 3) base = n.substring(3);
        else if (n.startsWith("is") && n.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) base = n.substring(2);
        else return null;
        return decapitalize(base);
    }

    private static String decapitalize(String s) {
        // Like the real mapper: a leading run of capitals is lowered ("URL" gives "url").
        int i = 0;
        while (i < s.length() && Character.isUpperCase(s.charAt(i))) i++;
        if (i == 0) return s;
        if (i == 1 || i == s.length()) return s.substring(0, i).toLowerCase(Locale.US) + s.substring(i);
        return s.substring(0, i - 1).toLowerCase(Locale.US) + s.substring(i - 1);
    }

    private static boolean excluded(Method getter, Class<?> type, String name) {
        return getter.isAnnotationPresent(Exclude.class) || fieldHas(type, getter, Exclude.class);
    }

    /** Whether the Kotlin/Java field behind a getter carries the annotation. */
    private static boolean fieldHas(Class<?> type, Method getter, Class<? extends java.lang.annotation.Annotation> annotation) {
        Field f = backingField(type, getter);
        return f != null && f.isAnnotationPresent(annotation);
    }

    private static Field backingField(Class<?> type, Method getter) {
        String n = getter.getName();
        String property = getterProperty(getter);
        if (property == null) return null;
        Field f = findField(type, property);
        if (f == null && n.startsWith("is")) f = findField(type, n);
        return f;
    }

    private static Field findField(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                if (!Modifier.isStatic(f.getModifiers())) return f;
            } catch (NoSuchFieldException ignored) {
                // look further up
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- reading

    static <T> T toObject(Map<String, Object> data, Class<T> type, DocumentReference reference) {
        Object value = convert(data, type, reference);
        return type.cast(value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type, DocumentReference reference) {
        if (type instanceof WildcardType) {
            Type[] upper = ((WildcardType) type).getUpperBounds();
            return convert(value, upper.length > 0 ? upper[0] : Object.class, reference);
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (value == null) return null;
            if (List.class.isAssignableFrom(raw) || Collection.class == raw) {
                if (!(value instanceof List)) throw mismatch(value, type);
                List<Object> out = new ArrayList<>();
                for (Object item : (List<?>) value) out.add(convert(item, p.getActualTypeArguments()[0], reference));
                return out;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(value instanceof Map)) throw mismatch(value, type);
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    out.put((String) e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1], reference));
                }
                return out;
            }
            return convert(value, raw, reference);
        }
        if (type instanceof GenericArrayType || !(type instanceof Class)) {
            return localservices.LocalStore.copyValue(value);
        }
        Class<?> c = (Class<?>) type;
        if (value == null) {
            if (c.isPrimitive()) throw new RuntimeException("Could not deserialize object. null can not be converted to " + c.getName());
            return null;
        }
        if (c == Object.class) return localservices.LocalStore.copyValue(value);
        if (c == String.class) {
            if (value instanceof String) return value;
            throw mismatch(value, c);
        }
        if (c == boolean.class || c == Boolean.class) {
            if (value instanceof Boolean) return value;
            throw mismatch(value, c);
        }
        // These narrowing conversions wrap silently in this stub, so a stored 3000000000 read as
        // int gives -1294967296; Firestore throws for values outside the int range.
        if (c == int.class || c == Integer.class) return ((Number) number(value, c)).intValue();
        if (c == long.class || c == Long.class) return ((Number) number(value, c)).longValue();
        if (c == double.class || c == Double.class) return ((Number) number(value, c)).doubleValue();
        if (c == float.class || c == Float.class) return ((Number) number(value, c)).floatValue();
        if (c == short.class || c == Short.class) return ((Number) number(value, c)).shortValue();
        if (c == byte.class || c == Byte.class) return ((Number) number(value, c)).byteValue();
        if (c == Number.class) return number(value, c);
        if (c == Timestamp.class) {
            if (value instanceof Timestamp) return value;
            throw mismatch(value, c);
        }
        if (c == Date.class) {
            if (value instanceof Timestamp) return ((Timestamp) value).toDate();
            throw mismatch(value, c);
        }
        if (c == GeoPoint.class || c == DocumentReference.class) {
            if (c.isInstance(value)) return value;
            throw mismatch(value, c);
        }
        if (c.isEnum()) {
            if (!(value instanceof String)) throw mismatch(value, c);
            try {
                return Enum.valueOf((Class<Enum>) c, (String) value);
            } catch (IllegalArgumentException e) {
                throw new RuntimeException("Could not find enum value of " + c.getName() + " for value \"" + value + "\"");
            }
        }
        if (List.class.isAssignableFrom(c) || Map.class.isAssignableFrom(c) || c == Collection.class) {
            if (!c.isInstance(value)) throw mismatch(value, c);
            return localservices.LocalStore.copyValue(value);
        }
        if (c.isArray()) throw new RuntimeException("Converting to Arrays is not supported, please use Lists instead");
        if (!(value instanceof Map)) throw mismatch(value, c);
        return mapToBean((Map<String, Object>) value, c, reference);
    }

    private static Object number(Object value, Class<?> target) {
        if (value instanceof Number) return value;
        throw mismatch(value, target);
    }

    private static RuntimeException mismatch(Object value, Type target) {
        return new RuntimeException("Could not deserialize object. Failed to convert value of type "
                + value.getClass().getName() + " to " + target.getTypeName());
    }

    private static Object mapToBean(Map<String, Object> data, Class<?> type, DocumentReference reference) {
        Object bean;
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Could not deserialize object. Class " + type.getName() + " does not define a no-argument constructor.");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize object. " + e, e);
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            AccessibleObject target = writableProperty(type, e.getKey());
            // Firestore logs a warning for each such field it cannot map, which this stub does
            // not.
            if (target == null) continue; // extra document fields are ignored
            if (target.isAnnotationPresent(Exclude.class) || target.isAnnotationPresent(DocumentId.class)) continue;
            if (target instanceof Method) {
                Method setter = (Method) target;
                invoke(setter, bean, convert(e.getValue(), setter.getGenericParameterTypes()[0], reference));
            } else {
                Field field = (Field) target;
                set(field, bean, convert(e.getValue(), field.getGenericType(), reference));
            }
        }
        if (reference != null) setDocumentId(bean, type, reference);
        return bean;
    }

    /** A setter, a public field, or the field behind a getter for the document field name. */
    private static AccessibleObject writableProperty(Class<?> type, String name) {
        String cap = name.isEmpty() ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // The setter is matched only by its name in this stub; Firestore also honours
                // @PropertyName on setters.
                if (m.getName().equals("set" + cap) && m.getParameterCount() == 1 && Modifier.isPublic(m.getModifiers())
                        && !Modifier.isStatic(m.getModifiers())) {
                    return m;
                }
            }
        }
        Field field = findField(type, name);
        if (field != null && (Modifier.isPublic(field.getModifiers()) || hasGetter(type, name, cap))) return field;
        // A boolean getter isFoo() stands for property "foo" and is backed by field isFoo.
        Field isField = findField(type, "is" + cap);
        if (isField != null && hasGetter(type, name, cap)) return isField;
        return null;
    }

    private static boolean hasGetter(Class<?> type, String name, String cap) {
        String bare = name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
        for (Method m : type.getMethods()) {
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers())) continue;
            String n = m.getName();
            if (n.equals("get" + cap) || n.equals("is" + cap) || n.equals(name) && bare != null) return true;
        }
        return false;
    }

    private static void setDocumentId(Object bean, Class<?> type, DocumentReference reference) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(DocumentId.class)) setId(f, f.getType(), bean, reference);
            }
            for (Method m : c.getDeclaredMethods()) {
                if (!m.isAnnotationPresent(DocumentId.class)) continue;
                String property = getterProperty(m);
                Field f = property == null ? null : backingField(type, m);
                if (f != null) setId(f, f.getType(), bean, reference);
            }
        }
    }

    private static void setId(Field f, Class<?> fieldType, Object bean, DocumentReference reference) {
        if (fieldType == String.class) set(f, bean, reference.getId());
        else if (fieldType == DocumentReference.class) set(f, bean, reference);
        else throw new RuntimeException("Field is annotated with @DocumentId but is " + fieldType + " instead of String or DocumentReference.");
    }

    private static Object invoke(Method m, Object target, Object... args) {
        try {
            m.setAccessible(true);
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static Object get(Field f, Object target) {
        try {
            f.setAccessible(true);
            return f.get(target);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static void set(Field f, Object target, Object value) {
        try {
            f.setAccessible(true);
            f.set(target, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
