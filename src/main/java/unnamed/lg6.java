package unnamed;

/**
 * Second copy of the protobuf-lite message base, whose generated code is {@code l(code, arg)} with
 * the same codes as {@link ContextHolder#dynamicMethod(int)}.
 */
public abstract class lg6 extends ContextHolder {
    public static void g(Class type, lg6 defaultInstance) {
        registerDefaultInstance(type, defaultInstance);
    }

    public abstract Object l(int method, lg6 arg);

    @Override
    public Object dynamicMethod(int method) {
        return l(method, null);
    }
}
