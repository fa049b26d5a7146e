package unnamed;

/** Whether an algorithm may run given the FIPS setting (Tink's AlgorithmFipsCompatibility). */
public enum BoringCryptoRequirement {
    ALGORITHM_REQUIRES_BORINGCRYPTO;

    /** True outside FIPS-only mode; this app never restricts itself to FIPS. */
    public boolean isAvailable() {
        return true;
    }
}
