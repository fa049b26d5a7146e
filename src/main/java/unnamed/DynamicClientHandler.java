package unnamed;

import kotlin.coroutines.Continuation;

/** Registers a client; a suspend function, so it may return COROUTINE_SUSPENDED and resume the continuation later. */
public interface DynamicClientHandler {
    Object registerClient(Object client, Continuation continuation);
}
