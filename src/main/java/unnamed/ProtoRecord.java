/*
 * Protobuf-lite message with one repeated field, entries, which starts as the shared empty list. A
 * default instance is registered when the class loads. dynamicMethod supplies the runtime with
 * instances, a builder and message info on request.
 */
package unnamed;

public final class ProtoRecord extends GeneratedMessageLite implements MessageLiteOrBuilder {
  private static final ProtoRecord DEFAULT_INSTANCE;
  private ProtobufList entries;

  static {
    ProtoRecord defaultInstance = new ProtoRecord();
    DEFAULT_INSTANCE = defaultInstance;

    GeneratedMessageLite.registerDefaultInstance(ProtoRecord.class, defaultInstance);
  }

  public ProtoRecord() {
    this.entries = EmptyProtobufList.EMPTY;
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, GeneratedMessageLite arg) {
    Object instance;
    // The cases are offset by one: methodToInvoke 1 returns the byte 1, 3 returns message info, 4
    // a new instance, 5 a builder and 6 the default instance. Any other value yields null.
    switch (methodToInvoke - 1) {
      case 0:
        return (byte)1;
      case 2:
        Object[] objects = new Object[]{"", ProtoFieldType.class};
        ProtoRecord defaultInstance = DEFAULT_INSTANCE;
        instance = new RawMessageInfo(defaultInstance, "", objects);
        break;
      case 3:
        instance = new ProtoRecord();
        break;
      case 4:
        instance = new ProtoRecordBuilder(1, DEFAULT_INSTANCE);
        break;
      case 5:
        instance = DEFAULT_INSTANCE;
        break;
      default:
        instance = null;
    }

    return instance;
  }

}
