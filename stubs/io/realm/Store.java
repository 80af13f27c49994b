// Part of the stand-in for Realm, which can't be used here (native code): the in-memory store behind
// Realm, DynamicRealm, RealmQuery and RealmResults. One store per configuration name, kept for the life of the
// process. Each model class has its own table of plain instances; a saved graph puts every linked
// object in its own table, and fields are read and written by reflection.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

final class Store {

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private final long schemaVersion;
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> stored = Collections.newSetFromMap(new IdentityHashMap<>());

    private Store(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /** The store that the configuration names; a new one takes the configuration's schema version. */
    static synchronized Store open(RealmConfiguration configuration) {
        // A later configuration with another schema version gets the store as first opened,
        // unchanged, but Realm would run a migration, delete the file or throw.
        return STORES.computeIfAbsent(configuration.name, name -> new Store(configuration.schemaVersion));
    }

    long schemaVersion() {
        return schemaVersion;
    }

    /** Runs the body; when it throws, every table and stored object is put back as it was. */
    synchronized void inTransaction(Runnable body) {
        // Nested transactions run here because the synchronized lock is reentrant, but Realm
        // throws when a transaction begins inside another.
        Runnable rollback = snapshot();
        try {
            body.run();
        } catch (RuntimeException | Error e) {
            rollback.run();
            throw e;
        }
    }

    /** The rows of the type's table that pass the condition, in the order they were stored. */
    synchronized List<Object> find(Class<?> type, Predicate<Object> condition) {
        List<Object> found = new ArrayList<>();
        for (Object row : table(type)) {
            if (condition.test(row)) {
                // The rows are the stored instances themselves, so setting a field on one changes
                // the store at once with no transaction, but Realm throws on a write made outside
                // a transaction.
                found.add(row);
            }
        }
        return found;
    }

    /** Stores the object and everything it links to; with update, rows with the same primary key are overwritten. */
    synchronized Object save(Object object, boolean update, Map<Object, Object> saved) {
        if (object == null || stored.contains(object)) {
            return object;
        }
        Object row = saved.get(object);
        if (row != null) {
            return row;
        }
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        if (key != null) {
            Object keyValue = get(key, object);
            row = table(type).stream().filter(r -> Objects.equals(get(key, r), keyValue)).findFirst().orElse(null);
            if (row != null && !update) {
                // Realm throws RealmPrimaryKeyConstraintException for a taken key, but this store
                // throws IllegalArgumentException.
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue);
            }
        }
        if (row == null) {
            row = newInstance(type);
            table(type).add(row);
            stored.add(row);
        }
        saved.put(object, row);
        for (Field field : fields(type)) {
            Object value = get(field, object);
            if (value == null && RealmList.class.isAssignableFrom(field.getType())) {
                value = new RealmList<>();
            }
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    list.add(save(item, update, saved));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = save(value, update, saved);
            }
            set(field, row, value);
        }
        return row;
    }

    /** A new object with the given primary key, stored; fails when the key is taken. */
    /** A detached deep copy: linked objects are copied too, each once. */
    synchronized Object copy(Object row, Map<Object, Object> copies) {
        if (row == null) {
            return null;
        }
        Object copy = copies.get(row);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(row.getClass());
        copies.put(row, copy);
        for (Field field : fields(row.getClass())) {
            Object value = get(field, row);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<?>) value) {
                    list.add(copy(item, copies));
                }
                value = list;
            } else if (value instanceof RealmModel) {
                value = copy(value, copies);
            }
            set(field, copy, value);
        }
        return copy;
    }

    synchronized void deleteAll(Class<?> type) {
        delete(table(type));
    }

    /** Removes the rows from their tables, from every list that holds them and from every link to them. */
    synchronized void delete(Collection<?> rows) {
        Set<Object> doomed = Collections.newSetFromMap(new IdentityHashMap<>());
        doomed.addAll(rows);
        for (List<Object> table : tables.values()) {
            table.removeIf(doomed::contains);
        }
        stored.removeAll(doomed);
        for (Object row : stored) {
            for (Field field : fields(row.getClass())) {
                Object value = get(field, row);
                if (value instanceof List) {
                    ((List<?>) value).removeIf(doomed::contains);
                } else if (value != null && doomed.contains(value)) {
                    set(field, row, null);
                }
            }
        }
    }

    /** Fails unless each step of the dotted path names a field; steps through lists go to their element type. */
    static void checkPath(Class<?> type, String path) {
        for (String name : path.split("\\.")) {
            Field field = field(type, name);
            type = RealmList.class.isAssignableFrom(field.getType())
                    ? (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0]
                    : field.getType();
        }
    }

    /** The values at the end of the dotted path; a step through a list goes to every element. */
    static List<Object> values(Object row, String path) {
        String[] names = path.split("\\.");
        List<Object> current = Collections.singletonList(row);
        for (int i = 0; i < names.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null) {
                    continue;
                }
                Object value = get(field(object.getClass(), names[i]), object);
                if (value instanceof List && i < names.length - 1) {
                    next.addAll((List<?>) value);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    private List<Object> table(Class<?> type) {
        return tables.computeIfAbsent(type, t -> new ArrayList<>());
    }

    private Runnable snapshot() {
        Map<Class<?>, List<Object>> tablesBefore = new LinkedHashMap<>();
        List<Runnable> restores = new ArrayList<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            tablesBefore.put(table.getKey(), new ArrayList<>(table.getValue()));
            for (Object row : table.getValue()) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof List) {
                        List<Object> items = new ArrayList<>((List<?>) value);
                        restores.add(() -> {
                            @SuppressWarnings("unchecked") List<Object> list = (List<Object>) value;
                            list.clear();
                            list.addAll(items);
                        });
                    }
                    restores.add(() -> set(field, row, value));
                }
            }
        }
        return () -> {
            tables.clear();
            tables.putAll(tablesBefore);
            stored.clear();
            tablesBefore.values().forEach(stored::addAll);
            restores.forEach(Runnable::run);
        };
    }

    private static Field primaryKey(Class<?> type) {
        return fields(type).stream().filter(f -> f.isAnnotationPresent(PrimaryKey.class)).findFirst().orElse(null);
    }

    private static Field field(Class<?> type, String name) {
        return fields(type).stream().filter(f -> f.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Invalid field name '" + name + "' in " + type.getSimpleName()));
    }

    private static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = t; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Transient fields are stored here too, but Realm does not persist them.
                    if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        });
    }

    private static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <E> E newInstance(Class<E> type) {
        try {
            java.lang.reflect.Constructor<E> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + type.getName(), e);
        }
    }
}
