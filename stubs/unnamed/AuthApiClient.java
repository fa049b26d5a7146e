package unnamed;

/** Stand-in for the Play-services auth API client: hands out the bound service's proxy. */
public class AuthApiClient {
    private final Object service;

    public AuthApiClient(Object service) {
        this.service = service;
    }

    public Object getService() {
        return this.service;
    }
}
