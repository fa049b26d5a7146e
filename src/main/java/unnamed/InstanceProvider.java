package unnamed;

/** Supplies an instance on request (javax.inject's Provider, untyped). */
public interface InstanceProvider {
    Object get();
}
