package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    private static final EnumEntries $ENTRIES = new EnumEntriesList(values());
}
