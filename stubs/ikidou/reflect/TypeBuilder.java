// Stand-in for ikidou TypeBuilder (ikidou.reflect, not served): builds a (parameterized) Type with
// gson's TypeToken.getParameterized.
package ikidou.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TypeBuilder {
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw) {
        this.raw = raw;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw);
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    /** raw itself when no parameter was added, else raw<params...>. */
    public Type build() {
        if (args.isEmpty()) return raw;
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
