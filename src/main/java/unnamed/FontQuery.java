package unnamed;

/** A downloadable-font request: which provider to ask and the query; identifier names it in caches. */
public final class FontQuery {
    public final String authority;
    public final String providerPackage;
    public final String query;
    public final String identifier;

    public FontQuery(String authority, String providerPackage, String query) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.identifier = authority + "-" + providerPackage + "-" + query;
    }
}
