/*
 * Captures a full generic Java type at runtime, including its type arguments, together with its
 * raw class, using Gson's internal type helpers. A subclass created with a type argument, such as
 * new TypeToken<List<String>>() {}, records List<String> as type and List as rawType. fromJavaType
 * and fromClass wrap a given type directly. Equality and hashing depend only on the canonical
 * type.
 */
package app.typetoken;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeToken<T> {
    final Type type;
    final int hash;
    final Class<? super T> rawType;

    protected TypeToken() {
        this.type = getSuperclassTypeParameter(getClass());
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // The hash is computed once, since type never changes after construction.
        this.hash = this.type.hashCode();
    }

    public static TypeToken<?> fromJavaType(Type type) {
        return new TypeToken<>(type);
    }

    public static <T> TypeToken<T> fromClass(Class<T> cls) {
        return new TypeToken<>(cls);
    }

    TypeToken(Type type) {
        this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        // A raw subclass, declared without a type argument, has a plain Class as its superclass
        // and gets the exception below.
        if (!(superclass instanceof Class)) {
            return $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        }
        throw new RuntimeException("Missing type parameter.");
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final boolean equals(Object o) {
        return (o instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) o).type);
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
