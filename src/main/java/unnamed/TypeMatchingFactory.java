package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class TypeMatchingFactory implements TypeAdapterFactory {
    public final Class exactType;
    public final Class subType;
    public final TypeAdapter adapter;

    public TypeMatchingFactory(Class exactType, Class subType, TypeAdapter adapter) {
        this.exactType = exactType;
        this.subType = subType;
        this.adapter = adapter;
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        if (rawType != this.exactType && rawType != this.subType) {
            return null;
        }
        return this.adapter;
    }

    @Override
    public final String toString() {
        String name = this.subType.getName();
        String name2 = this.exactType.getName();
        String valueOf = String.valueOf(this.adapter);
        StringBuilder sb = new StringBuilder(name.length() + 14 + name2.length() + 9 + valueOf.length() + 1);
        LikePatterns.appendAll(sb, "Factory[type=", name, "+", name2);
        return Strings.concat(sb, ",adapter=", valueOf, "]");
    }
}
