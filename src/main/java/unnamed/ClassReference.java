/*
 * Wraps a Java Class as a Kotlin-style class reference for use without full Kotlin reflection. A
 * static table maps Function0 through Function22 to their arity. computeSimpleName derives a
 * Kotlin-style short name from the wrapped class. equals and hashCode both go through what
 * ReflectionIdentity.objectTypeOf returns, so two references are compared by that result rather
 * than by the wrapped Class directly.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.jvm.functions.*;
import kotlin.text.StringsKt;

public final class ClassReference implements KClassRef, Reflective {

    public final Class jClass;

    @Override
    public Class getJClass() {
        return jClass;
    }

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    // Maps each listed class to its position in the list.
    public static final Map indexByClass;

    static {
        // The list order makes each class's index equal its arity: Function0 maps to 0 and
        // Function22 maps to 22.
        Iterable classes = CollectionsKt.listOf(new Class[]{
                Function0.class,
                Function1.class,
                Function2.class,
                Function3.class,
                Function4.class,
                Function5.class,
                Function6.class,
                Function7.class,
                Function8.class,
                Function9.class,
                Function10.class,
                Function11.class,
                Function12.class,
                Function13.class,
                Function14.class,
                Function15.class,
                Function16.class,
                Function17.class,
                Function18.class,
                Function19.class,
                Function20.class,
                Function21.class,
                Function22.class
        });

        // Pre-sizes the pair list to the list's size, falling back to 10 for an iterable of
        // unknown size.
        ArrayList pairs = new ArrayList<>(
                CollectionsKt.collectionSizeOrDefault(classes, 10)
        );
        int i = 0;
        for (Object item : classes) {
            int next = i + 1;
            // A negative index can only come from int overflow, which 23 entries never reach.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            pairs.add(new Pair((Class) item, Integer.valueOf(i)));
            i = next;
        }

        indexByClass = MapsKt.toMap(pairs);
    }

    // Simple name of the class, or null for anonymous classes.
    public String computeSimpleName() {
        // An anonymous class falls through to return null; every other kind of class yields a
        // name.
        if (!getJClass().isAnonymousClass()) {
            if (getJClass().isLocalClass()) {
                String simpleName = getJClass().getSimpleName();
                Method enclosingMethod = getJClass().getEnclosingMethod();
                if (enclosingMethod != null) {
                    // For a local class declared inside a method, text up to and including the
                    // method name plus $ is dropped, e.g. "foo$Local" in method foo gives "Local";
                    // if that prefix is absent, the full simple name is returned.
                    return StringsKt.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
                }
                Constructor enclosingConstructor = getJClass().getEnclosingConstructor();
                if (enclosingConstructor != null) {
                    // Same stripping when the local class sits inside a constructor, using the
                    // constructor's name as the prefix.
                    return StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
                }
                // A local class with neither an enclosing method nor an enclosing constructor
                // keeps the text after its last $, so "x$Inner" gives "Inner", and a name with no
                // $ is returned unchanged.
                int index = StringsKt.lastIndexOf(simpleName, '$', StringsKt.getLastIndex(simpleName), false);
                if (index == -1) {
                    return simpleName;
                }
                index++;
                return simpleName.substring(index, simpleName.length());
            }

            // For arrays, a primitive element type that PrimitiveNames can name gives that name
            // plus "Array"; object arrays, and primitives it cannot name, give plain "Array".
            if (getJClass().isArray()) {
                Class<?> elementType = getJClass().getComponentType();
                String arrayName = null;
                if (elementType.isPrimitive()) {
                    String elementName = PrimitiveNames.simpleNameOf(elementType.getName());
                    if (elementName != null) {
                        arrayName = elementName.concat("Array");
                    }
                }
                return arrayName != null ? arrayName : "Array";
            }

            // Non-array classes use PrimitiveNames' name when it has one, otherwise the Java
            // simple name.
            String primitiveName = PrimitiveNames.simpleNameOf(getJClass().getName());
            return primitiveName != null ? primitiveName : getJClass().getSimpleName();
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Null and any object that is not a ClassReference are unequal; otherwise both sides are
        // compared through objectTypeOf.
        return other instanceof ClassReference ? ReflectionIdentity.objectTypeOf(this).equals(ReflectionIdentity.objectTypeOf((KClassRef) other)) : false;
    }

    @Override
    public int hashCode() {
        // Hashes the same objectTypeOf value that equals compares, keeping hashCode consistent
        // with equals.
        return ReflectionIdentity.objectTypeOf(this).hashCode();
    }

    @Override
    public String toString() {
        return getJClass().toString() + " (Kotlin reflection is not available)";
    }
}
