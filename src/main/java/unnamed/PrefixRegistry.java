/*
 * Resolves a package name and a simple class name, such as Function2, into a function-type kind
 * and an arity. The constructor groups the given kinds by their package FqName. matchPrefix then
 * tries each kind in that package, in list order, and parses the digits after that kind's
 * class-name prefix. DEFAULT is built from four kinds.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind;
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class PrefixRegistry {
    public static final PrefixRegistry DEFAULT = new PrefixRegistry(CollectionsKt.listOf(new FunctionTypeKind[]{
            FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE, FunctionTypeKind.KFunction.INSTANCE,
            FunctionTypeKind.KSuspendFunction.INSTANCE}));
    /**
     * The kinds in the order given; that order also decides which kind matchPrefix tries first
     * within a package.
     */
    public final List entries;
    /**
     * Maps each package FqName to the kinds declared in it. Kinds that share a package share one
     * list, kept in the original order.
     */
    public final LinkedHashMap entriesByType;

    public PrefixRegistry(List<FunctionTypeKind> list) {
        List<FunctionTypeKind> list2 = list;
        this.entries = list2;
        Iterable iterable = list2;
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : iterable) {
            FqName prefixType = ((FunctionTypeKind) obj).getPackageFqName();
            Object obj2 = linkedHashMap.get(prefixType);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(prefixType, obj2);
            }
            ((List) obj2).add(obj);
        }
        this.entriesByType = linkedHashMap;
    }

    public final FunctionTypeKindExtractor.KindWithArity matchPrefix(final FqName prefixType, final String str) {
        prefixType.getClass();
        str.getClass();
        // A package with no registered kind gives null without inspecting the name.
        List list = (List) this.entriesByType.get(prefixType);
        if (list == null) {
            return null;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            FunctionTypeKind prefixEntry = (FunctionTypeKind) it.next();
            // The comparison is case-sensitive, and the first kind in list order whose prefix fits
            // and is followed by digits wins.
            if (StringsKt.startsWith(str, prefixEntry.getClassNamePrefix(), false)) {
                String substring = str.substring(prefixEntry.getClassNamePrefix().length());
                Integer num = null;
                // With prefix "Function", the name "Function2" gives suffix "2" and arity 2. The
                // name "Function" alone gives an empty suffix, and "FunctionX" stops at 'X', so
                // both yield no match and the loop moves to the next kind.
                if (substring.length() != 0) {
                    int i = 0;
                    int i2 = 0;
                    while (i < substring.length()) {
                        int digit = substring.charAt(i) - 48;
                        if (digit < 0 || digit >= 10) {
                            break;
                        }
                        // The value is accumulated in an int with no bound check, so a digit run
                        // past the int range wraps around.
                        i2 = (i2 * 10) + digit;
                        i++;
                    }
                    // only a suffix made entirely of ASCII digits counts
                    if (i == substring.length()) {
                        num = Integer.valueOf(i2);
                    }
                }
                if (num != null) {
                    return new FunctionTypeKindExtractor.KindWithArity(prefixEntry, num.intValue());
                }
            }
        }
        return null;
    }
}
