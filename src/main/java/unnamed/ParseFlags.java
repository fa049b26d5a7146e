package unnamed;

/** The AV1 sequence-header fields that frame-header parsing depends on. */
public final class ParseFlags {
    public boolean reducedHeader;
    public boolean timingInfoPresent;
    public boolean screenContentToolsSelectable;
    public boolean integerMvSelectable;
    public boolean frameIdsPresent;
    public int orderHintBits;
}
